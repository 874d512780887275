/*
 * Request body carrying a single school_id, which Gson writes under that exact JSON key through
 * @SerializedName.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APITeacherListRequestModel implements Serializable {

    @SerializedName("school_id")
    @Expose
    public String school_id;

    public APITeacherListRequestModel(String school_id) {
        this.school_id = school_id;
    }
}
