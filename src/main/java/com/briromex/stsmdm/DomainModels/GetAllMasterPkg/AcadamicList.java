/*
 * Carries a single academic year id, read from or written to JSON under the key aca_year_id.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcadamicList {
    @SerializedName("aca_year_id")
    @Expose
    public String acaYearId;

    public AcadamicList() {
    }

    public AcadamicList(String acaYearId){
        this.acaYearId = acaYearId;
    }
}
