/*
 * One caste entry: Gson copies the JSON keys CASTE_ID, CASTE_NAME and CASTE_NAME_KND into the
 * three string fields, or callers fill them in that order through the three-argument constructor.
 */
package com.briromex.stsmdm.DomainModels.AllCastePkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCasteList {

    @SerializedName("CASTE_ID")
    @Expose
    public String cASTEID;
    @SerializedName("CASTE_NAME")
    @Expose
    public String cASTENAME;
    @SerializedName("CASTE_NAME_KND")
    @Expose
    public String cASTENAMEKND;

    public AllCasteList(String cASTEID, String cASTENAME, String cASTENAMEKND) {
        this.cASTEID = cASTEID;
        this.cASTENAME = cASTENAME;
        this.cASTENAMEKND = cASTENAMEKND;
    }

    public AllCasteList() {
    }
}
