/*
 * Holds the Gson-mapped reply for an SNF attendance request: a status string, a message, and a
 * list of per-child records. Every field is nullable, so a key missing from the JSON leaves the
 * field at its initial value. The `@Expose` tags only take effect when Gson is built to exclude
 * fields without them.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SNFAttendanceListModel {

    @SerializedName("return_status")
    @Expose
    var status: String? = null

    @SerializedName("return_message")
    @Expose
    var message: String? = null

    /**
     * Stays null when the reply has no `attendanceList` key. Readers must handle both null and an
     * empty list.
     */
    @SerializedName("attendanceList")
    @Expose
    var attendanceList: List<Attendance>? = null

    class Attendance {
        @SerializedName("attendance_id")
        @Expose
        var attendanceId: Int? = null

        @SerializedName("snf_id")
        @Expose
        var snfId: String? = null

        @SerializedName("child_enroll_no")
        @Expose
        var childEnrollNo: String? = null

        @SerializedName("school_id")
        @Expose
        var schoolId: String? = null

        @SerializedName("attendance_date")
        @Expose
        var attendanceDate: String? = null

        @SerializedName("is_present_attend")
        @Expose
        var isPresentAttend: String? = null

        @SerializedName("section")
        @Expose
        var section: String? = null

        @SerializedName("standard")
        @Expose
        var standard: String? = null

        @SerializedName("stu_name")
        @Expose
        var stuName: String? = null

        @SerializedName("section_name")
        @Expose
        var sectionName: String? = null

        /**
         * Defaults to an empty string rather than null, so a reply without this key yields "". An
         * explicit JSON null still overwrites it with null.
         */
        @SerializedName("snf_item")
        @Expose
        var snfItem: String? = ""

        @SerializedName("snf_reason")
        @Expose
        var snfReason: String? = ""

    }


}
