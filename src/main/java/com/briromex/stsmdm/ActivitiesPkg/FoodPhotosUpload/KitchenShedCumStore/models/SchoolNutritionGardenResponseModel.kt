/*
 * Maps the same reply envelope as the kitchen model (return_message, return_status and a
 * responseObject list), but its rows add four garden keys. All row values are String?, so a reply
 * without the garden keys still parses and leaves them null. The row class has the same simple
 * name as the row class in KitchenShedCumStoreResponseModel, yet the two are distinct types. A
 * list parsed by one model cannot be assigned to the other.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SchoolNutritionGardenResponseModel {
    @SerializedName("return_message")
    @Expose
    var message: String? = null

    @SerializedName("return_status")
    @Expose
    var status: String? = null

    /**
     * Here KitchenShedCumStore resolves to the nested class below, the one with garden fields. An
     * absent key keeps this empty list.
     */
    @SerializedName("responseObject")
    @Expose
    var responseObject: List<KitchenShedCumStore> = ArrayList()

    /**
     * This is a nested class, not an inner one, so Gson can instantiate rows without an enclosing
     * instance.
     */
    class KitchenShedCumStore{
        @SerializedName("status")
        @Expose
        var status:String?=null

        @SerializedName("schoolId")
        @Expose
        var schoolId:String?=null

        @SerializedName("kitchenStoreRoomId")
        @Expose
        var kitchenStoreRoomId:String?=null

        @SerializedName("schoolName")
        @Expose
        var schoolName:String?=null

        @SerializedName("dinOthSourceOfFund")
        @Expose
        var dinOthSourceOfFund:String?=null

        @SerializedName("dinSourceFundName")
        @Expose
        var dinSourceFundName:String?=null

        @SerializedName("dinAmountUtilised")
        @Expose
        var dinAmountUtilised:String?=null

        @SerializedName("kitOthSourceOfFund")
        @Expose
        var kitOthSourceOfFund:String?=null

        @SerializedName("kitSourceOfFund")
        @Expose
        var kitSourceOfFund:String?=null

        @SerializedName("dinSourceOfFund")
        @Expose
        var dinSourceOfFund:String?=null

        @SerializedName("buildingStatus")
        @Expose
        var buildingStatus:String?=null

        @SerializedName("amtReleased")
        @Expose
        var amtReleased:String?=null

        // This value is kept as text like the other amounts. Comparing kitEstimatedCost with
        // amtReleased as strings would put "900" after "1200", so parse both first.
        @SerializedName("kitEstimatedCost")
        @Expose
        var kitEstimatedCost:String?=null

        @SerializedName("otherRouteBuilding")
        @Expose
        var otherRouteBuilding:String?=null

        @SerializedName("hwSourceOfFund")
        @Expose
        var hwSourceOfFund:String?=null

        @SerializedName("hwAmountUtilised")
        @Expose
        var hwAmountUtilised:String?=null

        @SerializedName("oldDocname")
        @Expose
        var oldDocname:String?=null

        @SerializedName("handWashingStatus")
        @Expose
        var handWashingStatus:String?=null

        @SerializedName("kitchenTypeName")
        @Expose
        var kitchenTypeName:String?=null

        @SerializedName("kitAmountUtilised")
        @Expose
        var kitAmountUtilised:String?=null

        @SerializedName("hwOthSourceOfFund")
        @Expose
        var hwOthSourceOfFund:String?=null

        @SerializedName("kitYear")
        @Expose
        var kitYear:String?=null

        @SerializedName("hwSourceFundName")
        @Expose
        var hwSourceFundName:String?=null

        @SerializedName("dinYearConstruction")
        @Expose
        var dinYearConstruction:String?=null

        @SerializedName("kitchenSourceName")
        @Expose
        var kitchenSourceName:String?=null

        @SerializedName("kitchenConditionName")
        @Expose
        var kitchenConditionName:String?=null

        @SerializedName("dinYear")
        @Expose
        var dinYear:String?=null

        @SerializedName("hwYearConstruction")
        @Expose
        var hwYearConstruction:String?=null

        @SerializedName("kitYearConstruction")
        @Expose
        var kitYearConstruction:String?=null

        @SerializedName("kitchenType")
        @Expose
        var kitchenType:String?=null

        @SerializedName("kitCondition")
        @Expose
        var kitCondition:String?=null

        @SerializedName("buildupArea")
        @Expose
        var buildupArea:String?=null

        // Gson matches by key, not position, so placing diningHallStatus lower here than in the
        // kitchen row does not change parsing.
        @SerializedName("diningHallStatus")
        @Expose
        var diningHallStatus:String?=null

        @SerializedName("folderName")
        @Expose
        var folderName:String?=null

        @SerializedName("hwYear")
        @Expose
        var hwYear:String?=null

        // These four keys appear only in this model. Gson skips unknown keys by default, so a
        // garden reply parsed into the kitchen model drops them without error.
        @SerializedName("gardenStatus")
        @Expose
        var gardenStatus:String?=null

        @SerializedName("gardenConditionName")
        @Expose
        var gardenConditionName:String?=null

        @SerializedName("cropTypeName")
        @Expose
        var cropTypeName:String?=null

        @SerializedName("gardenSourceName")
        @Expose
        var gardenSourceName:String?=null
    }
}
