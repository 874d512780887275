/*
 * Pairs a month label for display with the value used for it, both strings under month_display and
 * month_value.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthMaster {

    @SerializedName("month_display")
    @Expose
    public String monthDisplay;
    @SerializedName("month_value")
    @Expose
    public String monthValue;

   public  MonthMaster(){}

    public MonthMaster(String monthDisplay, String monthValue) {
        this.monthDisplay = monthDisplay;
        this.monthValue = monthValue;
    }
}
