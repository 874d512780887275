/*
 * Holds one religion option: an id and two name strings, under the keys religion_id,
 * religion_nam_kannd and religion_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Religion {
    @SerializedName("religion_id")
    @Expose
    public String religionId;
    @SerializedName("religion_nam_kannd")
    @Expose
    public String religionNamKannd;
    @SerializedName("religion_name")
    @Expose
    public String religionName;


    public Religion(){}

    /**
     * Argument order is id, then religionNamKannd, then religionName, so the two names must not be
     * swapped.
     */
    public Religion(String religionId, String religionNamKannd, String religionName) {
        this.religionId = religionId;
        this.religionNamKannd = religionNamKannd;
        this.religionName = religionName;
    }
}
