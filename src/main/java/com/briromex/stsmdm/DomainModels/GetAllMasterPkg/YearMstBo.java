/*
 * Holds one academic year as an id and a short name, under the JSON keys aca_year_id and
 * aca_year_short_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearMstBo {

    @SerializedName("aca_year_id")
    @Expose
    public String acaYearId;
    @SerializedName("aca_year_short_name")
    @Expose
    public String acaYearShortName;

    public YearMstBo(){}

    /**
     * Both values are stored as given, id first, with no check for null or empty text.
     */
    public YearMstBo(String acaYearId, String acaYearShortName) {
        this.acaYearId = acaYearId;
        this.acaYearShortName = acaYearShortName;
    }
}
