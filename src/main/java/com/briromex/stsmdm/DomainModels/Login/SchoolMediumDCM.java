/*
 * Holds one school medium from the server as three string fields bound to JSON keys by
 * @SerializedName. Both constructors only assign fields and check nothing.
 */
package com.briromex.stsmdm.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolMediumDCM {

    @SerializedName("medium_id")
    @Expose
    public String mediumId;
    @SerializedName("medium_na_kannad")
    @Expose
    public String mediumNaKannad;
    @SerializedName("medium_name")
    @Expose
    public String mediumName;

    public SchoolMediumDCM() {
    }

    public SchoolMediumDCM(String mediumId, String mediumNaKannad, String mediumName) {

        this.mediumId = mediumId;
        this.mediumNaKannad = mediumNaKannad;
        this.mediumName = mediumName;
    }
}
