/*
 * Pairs a TYPE_ID with a TYPE_NAME, both Strings that Gson reads from upper-case JSON keys.
 */
package com.briromex.stsmdm.APIModels.SatsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetImageType {
    @SerializedName("TYPE_ID")
    @Expose
    private String tYPEID;
    @SerializedName("TYPE_NAME")
    @Expose
    private String tYPENAME;

    /**
     * Fills both fields in argument order, id first and then name; the explicit super() call only
     * runs Object's constructor.
     */
    public GetImageType(String tYPEID, String tYPENAME) {
        super();
        this.tYPEID = tYPEID;
        this.tYPENAME = tYPENAME;
    }

    public String getTYPEID() {
        return tYPEID;
    }

    public void setTYPEID(String tYPEID) {
        this.tYPEID = tYPEID;
    }

    public String getTYPENAME() {
        return tYPENAME;
    }

    public void setTYPENAME(String tYPENAME) {
        this.tYPENAME = tYPENAME;
    }
}
