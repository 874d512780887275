/*
 * Holds one standard of a school with its sections: id, name and school id, plus the nested
 * SectionDCM list read from the JSON key sectionList. Gson fills the nested list in the same pass
 * as the standard.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandardDCM {

    @SerializedName(value = "standard_id")
    @Expose
    public String standardId;

    @SerializedName(value = "standard_name")
    @Expose
    public String standardName;

    @SerializedName(value = "school_id")
    @Expose
    public String school_id;

    @SerializedName(value = "sectionList")
    @Expose
    public List<SectionDCM> sectionList;

    public StandardDCM(){}

    /**
     * The section list reference is stored as given and not copied, so later changes to it by the
     * caller are seen here.
     */
    public StandardDCM(String standardId, String standardName, String school_id, List<SectionDCM> sectionList) {
        this.standardId = standardId;
        this.standardName = standardName;
        this.school_id = school_id;
        this.sectionList = sectionList;
    }
}
