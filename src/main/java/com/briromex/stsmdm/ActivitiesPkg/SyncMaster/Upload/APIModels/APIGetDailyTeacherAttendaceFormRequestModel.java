/*
 * Request body carrying only a school id, which Gson writes under the key school_id. The single
 * constructor is the only way to build it.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APIGetDailyTeacherAttendaceFormRequestModel implements Serializable {
    @SerializedName("school_id")
    public String school_id;

    public APIGetDailyTeacherAttendaceFormRequestModel(String school_id) {
        this.school_id = school_id;
    }
}
