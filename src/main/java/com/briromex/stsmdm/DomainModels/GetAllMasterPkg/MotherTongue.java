/*
 * Holds one mother tongue option: an id and two name strings, under the keys mother_tongue_id,
 * mother_tongue_na_kannad and mother_tongue_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MotherTongue {
    @SerializedName("mother_tongue_id")
    @Expose
    public String motherTongueId;
    @SerializedName("mother_tongue_na_kannad")
    @Expose
    public String motherTongueNaKannad;

    @SerializedName("mother_tongue_name")
    @Expose
    public String motherTongueName;


    public MotherTongue(){}

    /**
     * The motherTongueNaKannad value comes second, before the plain name, matching the field
     * order.
     */
    public MotherTongue(String motherTongueId, String motherTongueNaKannad, String motherTongueName) {
        this.motherTongueId = motherTongueId;
        this.motherTongueNaKannad = motherTongueNaKannad;
        this.motherTongueName = motherTongueName;
    }
}
