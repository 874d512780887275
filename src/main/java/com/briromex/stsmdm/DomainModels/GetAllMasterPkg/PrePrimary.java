/*
 * Holds one pre-primary option as an id and a name, read and written under the keys prePrimari_id
 * and prePrimari_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrePrimary {
    @SerializedName("prePrimari_id")
    @Expose
    public String prePrimariId;
    @SerializedName("prePrimari_name")
    @Expose
    public String prePrimariName;


    public PrePrimary(){}

    public PrePrimary(String prePrimariId, String prePrimariName) {
        this.prePrimariId = prePrimariId;
        this.prePrimariName = prePrimariName;
    }
}
