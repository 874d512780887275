/*
 * Gson target for an attendance response: a status-and-message envelope wraps a payload holding
 * one attendance session's identifiers and its per-student rows. Gson maps each JSON key named in
 * @SerializedName onto its property. A key missing from the JSON keeps the initializer default
 * (empty string, zero or empty list), while an explicit JSON null overwrites it, which is why the
 * properties are nullable.
 */
package com.briromex.stsmdm.APIModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MdmCurrentAttendanceListModel {

    @SerializedName("payload")
    @Expose
    var responseObject: ResponseObject? = null

    @SerializedName("message")
    @Expose
    var returnMessage: String? = ""

    @SerializedName("status")
    @Expose
    var returnStatus: Int? = 0

    class ResponseObject {

        @SerializedName("list")
        @Expose
        var attendanceList: List<Attendance> = ArrayList()

        @SerializedName("attendance_id")
        @Expose
        var attendanceId: Int? = 0

        @SerializedName("school_id")
        @Expose
        var schoolId: String? = ""

        @SerializedName("shift_id")
        @Expose
        var shiftId: String? = ""

        @SerializedName("standard")
        @Expose
        var standard: String? = ""

        @SerializedName("aca_year")
        @Expose
        var acaYear: String? = ""

        @SerializedName("division_name")
        @Expose
        var divisionName: String? = ""

        @SerializedName("division_id")
        @Expose
        var divisionId: String? = ""

        @SerializedName("attendance_by")
        @Expose
        var attendanceBy: String? = ""

        @SerializedName("attendance_of")
        @Expose
        var attendanceOf: String? = ""

        @SerializedName("attendance_date")
        @Expose
        var attendanceDate: String? = ""

        /**
         * One student's row, carrying its own copy of the session identifiers alongside the
         * student's enrolment number and name.
         */
        class Attendance {

            @SerializedName("attendance_id")
            @Expose
            var attendanceId: Int? = 0

            @SerializedName("child_enroll_no")
            @Expose
            var childEnrollNo: String? = ""

            @SerializedName("stu_name")
            @Expose
            var stuName: String? = ""

            @SerializedName("school_id")
            @Expose
            var schoolId: String? = ""

            @SerializedName("standard")
            @Expose
            var standard: String? = ""

            @SerializedName("division_id")
            @Expose
            var divisionId: String? = ""

            @SerializedName("shift_id")
            @Expose
            var shiftId: String? = ""

            @SerializedName("aca_year")
            @Expose
            var acaYear: String? = ""

            @SerializedName("is_present")
            @Expose
            var isPresent: String? = ""

            @SerializedName("attendance_date")
            @Expose
            var attendanceDate: String? = ""

            @SerializedName("attendance_by")
            @Expose
            var attendanceBy: String? = ""

            @SerializedName("division_name")
            @Expose
            var divisionName: String? = ""

            @SerializedName("attendance_of")
            @Expose
            var attendanceOf: String? = ""
        }
    }
}
