/*
 * Holds one caste entry from a master list: an id and two name strings, under upper-case JSON keys
 * that match the field names exactly.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCasteList {
    @SerializedName("CASTE_ID")
    @Expose
    public String CASTE_ID;

    @SerializedName("CASTE_NAME")
    @Expose
    public String CASTE_NAME;

    @SerializedName("CASTE_NAME_KND")
    @Expose
    public String CASTE_NAME_KND;
    /**
     * The empty constructor lets the fields be filled one at a time after creation.
     */
    public AllCasteList() {
    }

    public AllCasteList(String CASTE_ID, String CASTE_NAME, String CASTE_NAME_KND){
        this.CASTE_ID = CASTE_ID;
        this.CASTE_NAME = CASTE_NAME;
        this.CASTE_NAME_KND = CASTE_NAME_KND;
    }
}
