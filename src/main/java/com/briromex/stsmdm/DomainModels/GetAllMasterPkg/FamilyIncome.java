/*
 * Holds one family income option: an id, a range label and a status string, each kept as text
 * exactly as the JSON supplies it.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FamilyIncome {
    @SerializedName("family_income_id")
    @Expose
    public String familyIncomeId;
    @SerializedName("family_income_range")
    @Expose
    public String familyIncomeRange;
    @SerializedName("status")
    @Expose
    public String status;

    public FamilyIncome(){}

    /**
     * Arguments follow the field order, id first, then range, then status.
     */
    public FamilyIncome(String familyIncomeId, String familyIncomeRange, String status) {
        this.familyIncomeId = familyIncomeId;
        this.familyIncomeRange = familyIncomeRange;
        this.status = status;
    }
}
