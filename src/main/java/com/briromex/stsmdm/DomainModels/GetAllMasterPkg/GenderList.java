/*
 * Holds one gender option: an id and two name strings, under the JSON keys gender_id,
 * gender_na_kannad and gender_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenderList {
    @SerializedName("gender_id")
    @Expose
    public String genderId;
    @SerializedName("gender_na_kannad")
    @Expose
    public String genderNaKannad;
    @SerializedName("gender_name")
    @Expose
    public String genderName;



    public GenderList(){}

    /**
     * Argument order puts genderNaKannad before genderName, so the two names must not be swapped.
     */
    public GenderList(String genderId, String genderNaKannad, String genderName) {
        this.genderId = genderId;
        this.genderNaKannad = genderNaKannad;
        this.genderName = genderName;
    }
}
