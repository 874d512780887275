package com.briromex.stsmdm.ActivitiesPkg.FoodTest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Answer of the SNF save/update/delete endpoints: {"return_status": "1000"/"999", "return_message": "..."}
class SNFEntryModel {
    @SerializedName("return_status")
    @Expose
    var status: String? = null

    @SerializedName("return_message")
    @Expose
    var message: String? = null
}
