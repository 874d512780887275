/*
 * Holds one section of a standard as an id and a name, under the upper-case JSON keys SECTION_ID
 * and SECTION_NAME.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionDCM {

    @SerializedName("SECTION_ID")
    @Expose
    public String sectionId;

    @SerializedName("SECTION_NAME")
    @Expose
    public String sectionName;

    public SectionDCM(){

    }

    /**
     * The first argument becomes sectionId, the second sectionName.
     */
    public SectionDCM(String id,String sectionName){
        this.sectionId = id;
        this.sectionName = sectionName;
    }
}
