/*
 * Holds one entry of a student promotion list response, one object per student, with school,
 * standard, name and location fields. Gson fills it by matching each JSON key to a
 * @SerializedName. Every value is a String except is_sync, which maps to a boolean.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.getStudentPromotionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetStudentPromotionListResponse {
    @Expose
    @SerializedName("aca_year")
    public String acaYear;
    /**
     * This key is camelCase while the others are snake_case, so it must match the server's
     * spelling exactly or the field stays null.
     */
    @Expose
    @SerializedName("admitToStandard")
    public String admitToStandard;
    @Expose
    @SerializedName("child_enroll_no")
    public String childEnrollNo;
    /**
     * Standards arrive as Strings, so any comparison between standard, admitToStandard and
     * maxStandard has to parse them first.
     */
    @Expose
    @SerializedName("max_standard")
    public String maxStandard;
    @Expose
    @SerializedName("school_id")
    public String schoolId;
    @Expose
    @SerializedName("school_name")
    public String schoolName;
    @Expose
    @SerializedName("standard")
    public String standard;
    @Expose
    @SerializedName("stu_city")
    public String stuCity;
    @Expose
    @SerializedName("stu_district")
    public String stuDistrict;
    @Expose
    @SerializedName("stu_fname")
    public String stuFname;
    @Expose
    @SerializedName("stu_state")
    public String stuState;
    @Expose
    @SerializedName("stu_village")
    public String stuVillage;
    @Expose
    @SerializedName("student_id")
    public String studentId;
    @Expose
    @SerializedName("student_status")
    public String studentStatus;

    /**
     * isAdmit is kept as a String, so callers compare its text rather than test it as a flag.
     */
    @Expose
    @SerializedName("is_admit")
    public String isAdmit;
    /**
     * The JSON key is_sync fills isSyncComplete; if the key is absent the primitive keeps its
     * default of false.
     */
    @Expose
    @SerializedName("is_sync")
    public boolean isSyncComplete;






    /**
     * Takes sixteen arguments in field order, fifteen of them Strings, so the compiler cannot
     * catch two adjacent values passed in the wrong order.
     */
    public APIGetStudentPromotionListResponse(String acaYear,
                                              String admitToStandard,
                                              String childEnrollNo,
                                              String maxStandard,
                                              String schoolId,
                                              String schoolName,
                                              String standard,
                                              String stuCity,
                                              String stuDistrict,
                                              String stuFname,
                                              String stuState,
                                              String stuVillage,
                                              String studentId,
                                              String studentStatus, String isAdmit, boolean isSyncComplete) {
        this.acaYear = acaYear;
        this.admitToStandard = admitToStandard;
        this.childEnrollNo = childEnrollNo;
        this.maxStandard = maxStandard;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.standard = standard;
        this.stuCity = stuCity;
        this.stuDistrict = stuDistrict;
        this.stuFname = stuFname;
        this.stuState = stuState;
        this.stuVillage = stuVillage;
        this.studentId = studentId;
        this.studentStatus = studentStatus;
        this.isAdmit = isAdmit;
        this.isSyncComplete = isSyncComplete;
    }

    /**
     * Leaves every String null and isSyncComplete false until Gson or the caller assigns them.
     */
    public APIGetStudentPromotionListResponse() {
    }
}
