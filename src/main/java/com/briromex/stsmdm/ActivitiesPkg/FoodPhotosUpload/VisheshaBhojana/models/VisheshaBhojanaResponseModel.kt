/*
 * Describes the JSON reply that Gson maps for special-meal records: a status and message envelope
 * around a list of records. Every record field is a nullable String, so counts and costs arrive as
 * text, and absent keys stay null. The class has a no-argument constructor, so responseObject
 * starts as an empty list when the key is missing.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VisheshaBhojanaResponseModel {

    /**
     * The JSON keys return_message and return_status are read into message and status; the
     * backticks only quote the names.
     */
    @SerializedName("return_message")
    @Expose
    var `message`: String? = null
    @SerializedName("return_status")
    @Expose
    var `status`: String? = null
    @SerializedName("responseObject")
    @Expose
    var responseObject: List<VisheshaBhojana> = ArrayList()

    /**
     * Holds one record; the adapter shows its date, food items and beneficiaries and passes its
     * id, folderName and oldDocname on.
     */
    class VisheshaBhojana {

        @SerializedName("visheshaBhojanaId")
        @Expose
        var visheshaBhojanaId: String? = null

        @SerializedName("schoolId")
        @Expose
        var schoolId: String? = null

        @SerializedName("schoolName")
        @Expose
        var schoolName: String? = null

        @SerializedName("partialOrFullMeals")
        @Expose
        var partialOrFullMeals: String? = null

        @SerializedName("foodItemsProvided")
        @Expose
        var foodItemsProvided: String? = null

        @SerializedName("costVisheshaBhojana")
        @Expose
        var costVisheshaBhojana: String? = null

        @SerializedName("beneficiaries")
        @Expose
        var beneficiaries: String? = null

        @SerializedName("beneficiariesName")
        @Expose
        var beneficiariesName: String? = null

        @SerializedName("visheshaBhojanaDate")
        @Expose
        var visheshaBhojanaDate: String? = null

        @SerializedName("folderName")
        @Expose
        var folderName: String? = null

        @SerializedName("oldDocname")
        @Expose
        var oldDocname: String? = null

        // This is the record's own status, separate from the envelope's return_status above.
        @SerializedName("status")
        @Expose
        var status: String? = null
    }
}
