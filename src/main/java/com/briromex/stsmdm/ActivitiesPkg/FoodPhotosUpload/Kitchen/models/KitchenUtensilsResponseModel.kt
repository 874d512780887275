/*
 * Describes the JSON reply that holds kitchen utensil records, for Gson to fill field by field.
 * The outer class carries a return status, a message and the list of records. KitchenAdapter
 * displays that list and reads purposeName, metalName, purchaseDate, unit, oldDocname, folderName
 * and kitchenUtensilsId from each record.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KitchenUtensilsResponseModel {
    /**
     * Every field is a nullable String with a null default, so a key absent from the JSON leaves
     * null. The SerializedName value, not the Kotlin name, has to match the JSON key. Expose only
     * takes effect when Gson is built to skip fields without it.
     */
    @SerializedName("return_status")
    @Expose
    var status: String? = null

    @SerializedName("return_message")
    @Expose
    var message: String? = null

    @SerializedName("responseObject")
    @Expose
    var responseObject: List<KitchenUtensil>? = null

    class KitchenUtensil {
        @SerializedName("capacity")
        @Expose
        var capacity: String? = null

        @SerializedName("folderName")
        @Expose
        var folderName: String? = null

        @SerializedName("kitchenSourceName")
        @Expose
        var kitchenSourceName: String? = null

        @SerializedName("kitchenUtensilsId")
        @Expose
        var kitchenUtensilsId: String? = null

        @SerializedName("metal")
        @Expose
        var metal: String? = null

        @SerializedName("metalName")
        @Expose
        var metalName: String? = null

        @SerializedName("oldDocname")
        @Expose
        var oldDocname: String? = null

        @SerializedName("otherPurpose")
        @Expose
        var otherPurpose: String? = null

        @SerializedName("otherSourceFund")
        @Expose
        var otherSourceFund: String? = null

        @SerializedName("purchaseDate")
        @Expose
        var purchaseDate: String? = null

        @SerializedName("purchaseMode")
        @Expose
        var purchaseMode: String? = null

        @SerializedName("purpose")
        @Expose
        var purpose: String? = null

        @SerializedName("purposeName")
        @Expose
        var purposeName: String? = null

        @SerializedName("schoolId")
        @Expose
        var schoolId: String? = null

        @SerializedName("schoolName")
        @Expose
        var schoolName: String? = null

        @SerializedName("sourceFund")
        @Expose
        var sourceFund: String? = null

        /**
         * This record-level status is read from the key status. It is separate from the reply's
         * own status, which comes from return_status.
         */
        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("unit")
        @Expose
        var unit: String? = null

        @SerializedName("unitType")
        @Expose
        var unitType: String? = null

        @SerializedName("utilisedAmt")
        @Expose
        var utilisedAmt: String? = null
    }
}
