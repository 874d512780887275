/*
 * Describes the signed-in user's session. The same object is read from a JSON reply through Gson's
 * @SerializedName keys and saved as a row of the userDB table through ORMLite's @DatabaseField
 * columns, with each column named after its JSON key. Every persisted field is a String, and msg
 * is the one field Gson reads that has no column. Implementing Serializable lets the whole object
 * also travel through Java serialization.
 */
package com.briromex.stsmdm.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "userDB")
public class SessionDCM implements Serializable {

    @DatabaseField(columnName = "id", id=true, generatedId = false)
    public String id="0";

    @SerializedName("user_id")
    @Expose
    @DatabaseField(columnName = "user_id")
    public String userId;

    @SerializedName("login_name")
    @Expose
    @DatabaseField(columnName = "login_name")
    public String loginName;

    @SerializedName("dsgn_id")
    @Expose
    @DatabaseField(columnName = "dsgn_id")
    public String dsgnId;

    @SerializedName("emp_id")
    @Expose
    @DatabaseField(columnName = "emp_id")
    public String empId;

    @SerializedName("first_name")
    @Expose
    @DatabaseField(columnName = "first_name")
    public String firstName;

    @SerializedName("emp_no")
    @Expose
    @DatabaseField(columnName = "emp_no")
    public String empNo;


    @SerializedName("login_password")
    @Expose
    @DatabaseField(columnName = "login_password")
    public String loginPassword;

    @SerializedName("post_city")
    @Expose
    @DatabaseField(columnName = "post_city")
    public String postCity;

    @SerializedName("service_flg")
    @Expose
    @DatabaseField(columnName = "service_flg")
    public String serviceFlg;

    @SerializedName("user_status")
    @Expose
    @DatabaseField(columnName = "user_status")
    public String userStatus;

    @SerializedName("work_brc")
    @Expose
    @DatabaseField(columnName = "work_brc")
    public String workBrc;

    @SerializedName("work_brc_name")
    @Expose
    @DatabaseField(columnName = "work_brc_name")
    public String workBrcName;

    @SerializedName("work_crc")
    @Expose
    @DatabaseField(columnName = "work_crc")
    public String workCrc;

    @SerializedName("work_crc_name")
    @Expose
    @DatabaseField(columnName = "work_crc_name")
    public String workCrcName;

    @SerializedName("work_name")
    @Expose
    @DatabaseField(columnName = "work_name")
    public String workName;

    @SerializedName("work_pincode")
    @Expose
    @DatabaseField(columnName = "work_pincode")
    public String workPincode;

    @SerializedName("work_district")
    @Expose
    @DatabaseField(columnName = "work_district")
    public String workDistrict;

    @SerializedName("work_district_name")
    @Expose
    @DatabaseField(columnName = "work_district_name")
    public String workDistrictName;

    @SerializedName("work_state")
    @Expose
    @DatabaseField(columnName = "work_state")
    public String workState;

    @SerializedName("work_state_name")
    @Expose
    @DatabaseField(columnName = "work_state_name")
    public String workStateName;


    @SerializedName("work_taluka")
    @Expose
    @DatabaseField(columnName = "work_taluka")
    public String workTaluka;

    @SerializedName("work_taluka_name")
    @Expose
    @DatabaseField(columnName = "work_taluka_name")
    public String workTalukaName;

    @SerializedName("work_village")
    @Expose
    @DatabaseField(columnName = "work_village")
    public String workVillage;

    @SerializedName("work_village_name")
    @Expose
    @DatabaseField(columnName = "work_village_name")
    public String workVillageName;

    /**
     * Stored as text like the other flags here, so any test of its value has to compare strings
     * rather than booleans or numbers.
     */
    @SerializedName("frst_login_flg")
    @Expose
    @DatabaseField(columnName = "frst_login_flg")
    public String frstLoginFlg;

    @SerializedName("school_id")
    @Expose
    @DatabaseField(columnName = "school_id")
    public String schoolId;

    @SerializedName("school_name")
    @Expose
    @DatabaseField(columnName = "school_name")
    public String schoolName;


    /**
     * ORMLite needs this no-argument constructor to build objects from table rows before it sets
     * their columns, and Gson uses it too when reading a reply.
     */
    public SessionDCM() {
    }

    /**
     * Takes twenty-eight strings: id first, then the other fields in alphabetical order rather
     * than declaration order. Callers must match positions carefully, because the compiler cannot
     * catch two swapped String arguments. It sets every persisted field and leaves msg null.
     */
    public SessionDCM(String id, String dsgnId, String empId, String empNo, String firstName, String frstLoginFlg, String loginName, String loginPassword,
                      String postCity, String schoolId, String schoolName, String serviceFlg, String userId, String userStatus, String workBrc, String workBrcName,
                      String workCrc, String workCrcName, String workDistrict, String workDistrictName, String workName, String workPincode, String workState,String workStateName,
                      String workTaluka, String workTalukaName, String workVillage, String workVillageName) {
        this.id = id;
        this.dsgnId = dsgnId;
        this.empId = empId;
        this.empNo = empNo;
        this.firstName = firstName;
        this.frstLoginFlg = frstLoginFlg;
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        this.postCity = postCity;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.serviceFlg = serviceFlg;
        this.userId = userId;
        this.userStatus = userStatus;
        this.workBrc = workBrc;
        this.workBrcName = workBrcName;
        this.workCrc = workCrc;
        this.workCrcName = workCrcName;
        this.workDistrict = workDistrict;
        this.workDistrictName = workDistrictName;
        this.workName = workName;
        this.workPincode = workPincode;
        this.workState = workState;
        this.workStateName = workStateName;
        this.workTaluka = workTaluka;
        this.workTalukaName = workTalukaName;
        this.workVillage = workVillage;
        this.workVillageName = workVillageName;
    }


    @SerializedName("msg")
    @Expose
    public String msg;


}
