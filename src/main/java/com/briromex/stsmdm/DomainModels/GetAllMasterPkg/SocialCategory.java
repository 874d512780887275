/*
 * Holds one social category option: an id and two name strings, under soc_categ_na_kannad,
 * social_category_id and social_category_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialCategory {

    @SerializedName("soc_categ_na_kannad")
    @Expose
    public String socCategNaKannad;
    @SerializedName("social_category_id")
    @Expose
    public String socialCategoryId;
    @SerializedName("social_category_name")
    @Expose
    public String socialCategoryName;

    public SocialCategory(){}

    /**
     * Argument order differs from the other master lists: socCategNaKannad comes first, before the
     * id and the name.
     */
    public SocialCategory(String socCategNaKannad, String socialCategoryId, String socialCategoryName) {
        this.socCategNaKannad = socCategNaKannad;
        this.socialCategoryId = socialCategoryId;
        this.socialCategoryName = socialCategoryName;
    }
}
