/*
 * Gson target for a response whose payload is a list of per-section attendance summaries with
 * present, absent and total counts. Unlike MdmCurrentAttendanceListModel, every field defaults to
 * null, so any key missing from the JSON reads as null.
 */
package com.briromex.stsmdm.APIModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SATSAttendanceListModel {

    @SerializedName("responseObject")
    @Expose
    var responseObject: List<ResponseObject>? = null

    @SerializedName("return_message")
    @Expose
    var returnMessage: String? = null

    @SerializedName("return_status")
    @Expose
    var returnStatus: String? = null

    @SerializedName("attendanceList")
    @Expose
    var attendanceList: List<Any>? = null

    class ResponseObject {

        @SerializedName("ABSENT_STUDENTS")
        @Expose
        var absentStudents: Int? = null

        @SerializedName("PRESENT_STUDENTS")
        @Expose
        var presentStudents: Int? = null

        @SerializedName("SCHOOL_ID")
        @Expose
        var schoolId: String? = null

        @SerializedName("SECTION_ID")
        @Expose
        var sectionId: String? = null

        @SerializedName("SECTION_NAME")
        @Expose
        var sectionName: String? = null

        @SerializedName("STANDARD")
        @Expose
        var standard: String? = null

        @SerializedName("TOTAL_STUDENTS")
        @Expose
        var totalStudents: Int? = null
    }
}
