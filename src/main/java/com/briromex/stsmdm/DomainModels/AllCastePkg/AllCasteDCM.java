/*
 * Holds caste entries decoded from a JSON object's "allCasteList" key; an absent key leaves the
 * list null, not empty.
 */
package com.briromex.stsmdm.DomainModels.AllCastePkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCasteDCM {

    @SerializedName("allCasteList")
    @Expose
    public List<AllCasteList> allCasteList = null;

    public AllCasteDCM(List<AllCasteList> allCasteList) {
        this.allCasteList = allCasteList;
    }

    public AllCasteDCM() {
    }
}
