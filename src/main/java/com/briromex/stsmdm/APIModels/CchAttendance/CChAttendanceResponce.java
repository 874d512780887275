/*
 * Carries a two-field JSON reply, attendaceId and result, both kept as Strings.
 */
package com.briromex.stsmdm.APIModels.CchAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CChAttendanceResponce {
    /**
     * The key is spelled attendaceId and must stay so to match the JSON; the field and its
     * accessors use the same spelling.
     */
    @SerializedName("attendaceId")
    @Expose
    private String attendaceId;
    @SerializedName("result")
    @Expose
    private String result;

    public String getAttendaceId() {
        return attendaceId;
    }

    public void setAttendaceId(String attendaceId) {
        this.attendaceId = attendaceId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
