/*
 * Gson request body for promoting one student. Each field is written under the JSON key in its
 * @SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIStudentPromotionRequest {
    @SerializedName("aca_year")
    @Expose
    public String acaYear;
    @SerializedName("admitToStandard")
    @Expose
    public String admitToStandard;
    @SerializedName("child_enroll_no")
    @Expose
    public String childEnrollNo;
    @SerializedName("max_standard")
    @Expose
    public String maxStandard;
    @SerializedName("school_id")
    @Expose
    public String schoolId;
    @SerializedName("standard")
    @Expose
    public String standard;
    @SerializedName("stu_fname")
    @Expose
    public String stuFname;

    /**
     * All seven parameters are Strings, so passing them out of order still compiles; the order is
     * year, admit-to standard, enrolment number, max standard, school, standard, first name.
     */
    public APIStudentPromotionRequest(String acaYear, String admitToStandard, String childEnrollNo, String maxStandard, String schoolId, String standard, String stuFname) {
        this.acaYear = acaYear;
        this.admitToStandard = admitToStandard;
        this.childEnrollNo = childEnrollNo;
        this.maxStandard = maxStandard;
        this.schoolId = schoolId;
        this.standard = standard;
        this.stuFname = stuFname;
    }

    /**
     * Leaves every field null so values can be assigned one at a time.
     */
    public APIStudentPromotionRequest() {
    }
}
