/*
 * Gson model for one student's promotion result, keeping child_enroll_no, is_admit and
 * return_message as plain strings.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIStudentPromotionResponse {
    @SerializedName("child_enroll_no")
    @Expose
    public String childEnrollNo;
    @SerializedName("is_admit")
    @Expose
    public String isAdmit;
    @SerializedName("return_message")
    @Expose
    public String returnMessage;

    public APIStudentPromotionResponse(String childEnrollNo, String isAdmit, String returnMessage) {
        this.childEnrollNo = childEnrollNo;
        this.isAdmit = isAdmit;
        this.returnMessage = returnMessage;
    }

    /**
     * Lets Gson or callers create an empty instance whose fields are all null.
     */
    public APIStudentPromotionResponse() {
    }
}
