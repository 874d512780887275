/*
 * Response for a teacher attendance save, holding a message and a status. Gson reads them from the
 * JSON keys return_messege and status, and @Expose keeps both included when Gson honours only
 * exposed fields.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APIDailyTeacherAttendanceDataToSaveResponseModel implements Serializable {
    /**
     * The key spelling must match the JSON exactly, or the field stays null after parsing.
     */
    @SerializedName("return_messege")
    @Expose
    public String returnMessege;
    @SerializedName("status")
    @Expose
    public String status;

    public String getReturnMessege() {
        return returnMessege;
    }

    public void setReturnMessege(String returnMessege) {
        this.returnMessege = returnMessege;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
