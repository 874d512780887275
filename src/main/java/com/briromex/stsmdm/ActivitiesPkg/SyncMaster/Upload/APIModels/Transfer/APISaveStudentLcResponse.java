/*
 * Response for the student Lc save, mapping five JSON keys (child_enroll_no, lc_no,
 * return_messege, standard, student_name) onto public strings. Gson fills these when it parses the
 * reply, and the constructors let code build one directly.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.Transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APISaveStudentLcResponse {

    @SerializedName("child_enroll_no")
    @Expose
    public String childEnrollNo;
    @SerializedName("lc_no")
    @Expose
    public String lcNo;
    @SerializedName("return_messege")
    @Expose
    public String returnMessege;
    @SerializedName("standard")
    @Expose
    public String standard;
    @SerializedName("student_name")
    @Expose
    public String studentName;

    public APISaveStudentLcResponse(String childEnrollNo, String lcNo, String returnMessege, String standard, String studentName) {
        this.childEnrollNo = childEnrollNo;
        this.lcNo = lcNo;
        this.returnMessege = returnMessege;
        this.standard = standard;
        this.studentName = studentName;
    }

    /**
     * Lets Gson create the object before filling it, leaving any field without a matching key
     * null.
     */
    public APISaveStudentLcResponse() {
    }
}
