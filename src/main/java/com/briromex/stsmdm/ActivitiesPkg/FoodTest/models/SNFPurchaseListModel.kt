/*
 * Holds the Gson-mapped reply for the SNF purchase request. The rows come as a list of lists: the
 * outer list holds groups and each inner list holds purchase rows. The purchase screen shows only
 * the first row's date and total for each group.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SNFPurchaseListModel {
    @SerializedName("return_status")
    @Expose
    var status: String? = null

    @SerializedName("return_message")
    @Expose
    var message: String? = null

    @SerializedName("responseObject")
    @Expose
    var responseData: List<List<ResponseData>>? = ArrayList()


    class ResponseData {
        @SerializedName("SNF_PUR_ID")
        @Expose
        var snfPurId: String? = null

        @SerializedName("SCHOOL_ID")
        @Expose
        var schoolId: String? = null

        @SerializedName("PUR_ITEM")
        @Expose
        var purItem: String? = null

        @SerializedName("PUR_QUANTITY")
        @Expose
        var purQuantity: String? = null

        @SerializedName("PUR_RATE")
        @Expose
        var purRate: String? = null

        @SerializedName("PUR_TOTAL_AMOUNT")
        @Expose
        var purTotalAmount: String? = null

        @SerializedName("PURCHASE_DATE")
        @Expose
        var purchaseDate: String? = null

        // Kept apart from `purTotalAmount`. The screen reads this field from the first row of each
        // group as that group's total.
        @SerializedName("TOTAL_AMOUNT")
        @Expose
        var totalAmount: String? = null
    }
}
