/*
 * Holds one option of a status list as a display name and a value, under the JSON keys
 * bpl_status_name and bpl_status_value.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bplstatus {

    @SerializedName("bpl_status_name")
    @Expose
    public String bplStatusName;
    @SerializedName("bpl_status_value")
    @Expose
    public String bplStatusValue;

   public Bplstatus(){}

    public Bplstatus(String bplStatusName, String bplStatusValue) {
        this.bplStatusName = bplStatusName;
        this.bplStatusValue = bplStatusValue;
    }
}
