/*
 * Holds one school-management entry: its id and two name strings, mapped to JSON keys that start
 * with sts_.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllSchoolManagementList {

    @SerializedName("sts_school_mgmt_id")
    @Expose
    public String stsSchoolMgmtId;
    @SerializedName("sts_school_name")
    @Expose
    public String stsSchoolName;
    @SerializedName("sts_school_name_kannad")
    @Expose
    public String stsSchoolNameKannad;


    public AllSchoolManagementList() {
    }

    /**
     * Arguments are stored in the same order as the fields: id, name, then the stsSchoolNameKannad
     * value.
     */
    public AllSchoolManagementList(String stsSchoolMgmtId, String stsSchoolName, String stsSchoolNameKannad) {
        this.stsSchoolMgmtId = stsSchoolMgmtId;
        this.stsSchoolName = stsSchoolName;
        this.stsSchoolNameKannad = stsSchoolNameKannad;
    }
}
