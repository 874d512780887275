/*
 * Maps a meeting-list JSON reply onto objects for Gson. The outer envelope holds a status string,
 * a message and responseObject, and responseObject's "getBo" array becomes a list of Meeting
 * records. Each property is nullable and starts as null, so a key missing from the JSON leaves
 * that property null. Callers must null-check at every level before reading a meeting.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.Model

import com.google.gson.annotations.SerializedName

class MeetingResponseModel {
    /**
     * Holds the payload. It stays null when the reply has no "responseObject" key, even if the
     * status and message are present.
     */
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null

    @SerializedName("return_status")
    val returnStatus: String? = null

    @SerializedName("return_message")
    val returnMessage: String? = null

    class ResponseObject {
        /**
         * The wire key "getBo" is read into a property named meetings. Any rename must keep the
         * annotation value, not the Kotlin name.
         */
        @SerializedName("getBo")
        val meetings: List<Meeting>? = null

        class Meeting {
            /**
             * Because this is Int?, a JSON number parses. A non-numeric string under this key
             * makes Gson throw while parsing rather than set null.
             */
            @SerializedName("MEET_ID")
            val meetId: Int? = null

            @SerializedName("MEET_CODE")
            val meetCode: String? = null

            @SerializedName("MEET_TITLE")
            val meetTitle: String? = null

            /**
             * MEET_DESC is expected as a nested object, not a plain string.
             */
            @SerializedName("MEET_DESC")
            val meetDesc: MeetDesc? = null

            @SerializedName("MEET_DATE")
            val meetDate: String? = null

            @SerializedName("MEET_TIME")
            val meetTime: String? = null

            @SerializedName("MEET_TYPE_ID")
            val meetTypeId: Int? = null

            @SerializedName("MEET_CURRENT_STATUS")
            val meetCurrentStatus: String? = null

            @SerializedName("MEET_DOC_FLAG")
            val meetDocFlag: String? = null

            @SerializedName("MEET_MODE")
            val meetMode: String? = null

            @SerializedName("MEET_VENUE")
            val meetVenue: String? = null

            @SerializedName("LIVE_STREAM")
            val liveStream: String? = null

            @SerializedName("FILENAME")
            val filename: String? = null

            @SerializedName("FINAL_SAVE")
            val finalSave: String? = null

            @SerializedName("MEETING_YEAR")
            val meetingYear: String? = null

            @SerializedName("MEETING_STATUS")
            val meetingStatus: String? = null

            @SerializedName("MOM_VERIFY_FLAG")
            val momVerifyFlag: String? = null

            /**
             * This key is camelCase, unlike the upper-case keys around it. The annotation must
             * match it exactly.
             */
            @SerializedName("folderName")
            val folderName: String? = null

            @SerializedName("MEETING_ORGANIZED_LEVEL")
            val meetingOrganizedLevel: String? = null

            @SerializedName("MEETING_ORGANIZED_ID")
            val meetingOrganizedId: String? = null

            @SerializedName("POST_CITY")
            val postCity: String? = null
        }

        class MeetDesc {
            /**
             * Map<String, Any> keeps the nested values untyped. Gson's default handling puts JSON
             * numbers into Any as Double, so callers must cast each value themselves.
             */
            @SerializedName("h")
            val h: Map<String, Any>? = null
        }
    }
}
