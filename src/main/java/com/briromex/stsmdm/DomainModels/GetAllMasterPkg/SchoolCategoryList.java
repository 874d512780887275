/*
 * Holds one school category option as an id and a name, read and written under school_category_id
 * and school_category_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolCategoryList {

    @SerializedName("school_category_id")
    @Expose
    public String schoolCategoryId;
    @SerializedName("school_category_name")
    @Expose
    public String schoolCategoryName;

   public SchoolCategoryList(){}

    /**
     * Both values are stored as given, id first, with no check for null or empty text.
     */
    public SchoolCategoryList(String schoolCategoryId, String schoolCategoryName) {
        this.schoolCategoryId = schoolCategoryId;
        this.schoolCategoryName = schoolCategoryName;
    }
}
