/*
 * Holds a school's image record under four upper-case JSON keys: SCHOOL_ID, SCHOOL_IMAGE_TYPE,
 * SCHOOL_IMAGE and SCHOOL_IMAGE_NAME. Gson maps all four as Strings, and the image itself travels
 * as a String inside the JSON. The keys must keep their exact case to match.
 */
package com.briromex.stsmdm.APIModels.SatsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SatsSchoolProfileImage {
    @SerializedName("SCHOOL_ID")
    @Expose
    private String SCHOOL_ID;

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public String getSCHOOL_IMAGE_TYPE() {
        return SCHOOL_IMAGE_TYPE;
    }

    public void setSCHOOL_IMAGE_TYPE(String SCHOOL_IMAGE_TYPE) {
        this.SCHOOL_IMAGE_TYPE = SCHOOL_IMAGE_TYPE;
    }

    public String getSCHOOL_IMAGE() {
        return SCHOOL_IMAGE;
    }

    public void setSCHOOL_IMAGE(String SCHOOL_IMAGE) {
        this.SCHOOL_IMAGE = SCHOOL_IMAGE;
    }

    public String getSCHOOL_IMAGE_NAME() {
        return SCHOOL_IMAGE_NAME;
    }

    public void setSCHOOL_IMAGE_NAME(String SCHOOL_IMAGE_NAME) {
        this.SCHOOL_IMAGE_NAME = SCHOOL_IMAGE_NAME;
    }

    /**
     * These three fields are declared after the accessors that use them. Java allows this, and
     * Gson finds them whatever their order of declaration.
     */
    @SerializedName("SCHOOL_IMAGE_TYPE")
    @Expose
    private String SCHOOL_IMAGE_TYPE;
    @SerializedName("SCHOOL_IMAGE")
    @Expose
    private String SCHOOL_IMAGE;
    @SerializedName("SCHOOL_IMAGE_NAME")
    @Expose
    private String SCHOOL_IMAGE_NAME;
}
