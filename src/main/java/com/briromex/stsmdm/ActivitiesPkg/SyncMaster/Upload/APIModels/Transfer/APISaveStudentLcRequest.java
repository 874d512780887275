/*
 * Request body pairing a child enrollment number with an academic year, which Gson writes under
 * child_enroll_no and aca_year. It can be built filled in, or built empty and filled later through
 * the public fields.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.Transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APISaveStudentLcRequest {


    @SerializedName("child_enroll_no")
    @Expose
    public String childEnrollNo;
    @SerializedName("aca_year")
    @Expose
    public String acaYear;

    public APISaveStudentLcRequest(String childEnrollNo, String acaYear) {
        this.childEnrollNo = childEnrollNo;
        this.acaYear = acaYear;
    }

    public APISaveStudentLcRequest() {
    }
}
