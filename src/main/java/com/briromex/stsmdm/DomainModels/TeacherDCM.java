/*
 * Describes one teacher record: Gson maps each JSON key to a field, and ORMLite maps each field to
 * a column of the local TeacherMasterDB table. The JSON keys are snake_case while most column
 * names are camelCase, so a value arrives under one name and is queried under another; for
 * example, date_of_join is read into column dateOfJoin. Almost every value, including dates and
 * flags such as islocked, is held as a string; only id and isSyncComplete are typed. The class
 * also implements Serializable, so whole records can pass through Java serialization.
 */
package com.briromex.stsmdm.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized copies unreadable.
 */
@DatabaseTable(tableName = "TeacherMasterDB")
public class TeacherDCM implements Serializable {
    /**
     * The explicit 0 marks the row as unsaved; ORMLite generates a key on insert and writes it
     * back into this field.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int id = 0;

    @DatabaseField(columnName = "caste")
    @SerializedName("caste")
    @Expose
    public String caste;

    @DatabaseField(columnName = "crtDt")
    @SerializedName("crt_dt")
    @Expose
    public String crtDt;

    /**
     * Kept as raw text in whatever format the JSON supplies, with no parsing here; the same holds
     * for crtDt and dob.
     */
    @DatabaseField(columnName = "dateOfJoin")
    @SerializedName("date_of_join")
    @Expose
    public String dateOfJoin;

    @DatabaseField(columnName = "dob")
    @SerializedName("dob")
    @Expose
    public String dob;

    @DatabaseField(columnName = "dsgnId")
    @SerializedName("dsgn_id")
    @Expose
    public String dsgnId;

    @DatabaseField(columnName = "fax")
    @SerializedName("fax")
    @Expose
    public String fax;

    @DatabaseField(columnName = "firstName")
    @SerializedName("first_name")
    @Expose
    public String firstName;

    @DatabaseField(columnName = "gender")
    @SerializedName("gender")
    @Expose
    public String gender;

    /**
     * One of the fields whose JSON key and column name are identical, along with caste, dob, fax,
     * gender, islocked, status, landline, mobile1 and salutation.
     */
    @DatabaseField(columnName = "identitynumber")
    @SerializedName("identitynumber")
    @Expose
    public String identitynumber;

    /**
     * Held as a string, not a boolean, so callers compare it against text values.
     */
    @DatabaseField(columnName = "islocked")
    @SerializedName("islocked")
    @Expose
    public String islocked;

    @DatabaseField(columnName = "schoolId")
    @SerializedName("school_id")
    @Expose
    public String schoolId;

    @DatabaseField(columnName = "status")
    @SerializedName("status")
    @Expose
    public String status;

    @DatabaseField(columnName = "stsTeacherId")
    @SerializedName("sts_teacher_id")
    @Expose
    public String stsTeacherId;

    @DatabaseField(columnName = "teacherType")
    @SerializedName("teacher_type")
    @Expose
    public String teacherType;

    @DatabaseField(columnName = "userId")
    @SerializedName("user_id")
    @Expose
    public String userId;

    /**
     * The key and column keep the spelling curent, unlike current_city below; the JSON key must
     * match it exactly for Gson to fill the field.
     */
    @DatabaseField(columnName = "curentAddress1")
    @SerializedName("curent_address1")
    @Expose
    public String curentAddress1;

    @DatabaseField(columnName = "curentAddress2")
    @SerializedName("curent_address2")
    @Expose
    public String curentAddress2;

    @DatabaseField(columnName = "currentCity")
    @SerializedName("current_city")
    @Expose
    public String currentCity;

    @DatabaseField(columnName = "currentDistrict")
    @SerializedName("current_district")
    @Expose
    public String currentDistrict;

    @DatabaseField(columnName = "currentPincode")
    @SerializedName("current_pincode")
    @Expose
    public String currentPincode;

    @DatabaseField(columnName = "currentState")
    @SerializedName("current_state")
    @Expose
    public String currentState;

    @DatabaseField(columnName = "currentVillage")
    @SerializedName("current_village")
    @Expose
    public String currentVillage;

    @DatabaseField(columnName = "emailId")
    @SerializedName("email_id")
    @Expose
    public String emailId;

    @DatabaseField(columnName = "fatherName")
    @SerializedName("father_name")
    @Expose
    public String fatherName;

    @DatabaseField(columnName = "landline")
    @SerializedName("landline")
    @Expose
    public String landline;

    @DatabaseField(columnName = "lastName")
    @SerializedName("last_name")
    @Expose
    public String lastName;

    @DatabaseField(columnName = "middleName")
    @SerializedName("middle_name")
    @Expose
    public String middleName;

    @DatabaseField(columnName = "mobile1")
    @SerializedName("mobile1")
    @Expose
    public String mobile1;

    @DatabaseField(columnName = "photoIdProof")
    @SerializedName("photo_id_proof")
    @Expose
    public String photoIdProof;

    @DatabaseField(columnName = "salutation")
    @SerializedName("salutation")
    @Expose
    public String salutation;

    /**
     * Has no initializer, so it defaults to false, and JSON without this key leaves it false.
     */
    @DatabaseField(columnName = "isSyncComplete")
    @SerializedName("isSyncComplete")
    @Expose
    public boolean isSyncComplete;
    /**
     * Takes all 32 fields positionally in declaration order, 30 of them strings, so swapped
     * arguments still compile; passing 0 as id lets ORMLite generate the key.
     */
    public TeacherDCM(int id, String caste, String crtDt, String dateOfJoin, String dob, String dsgnId, String fax, String firstName, String gender, String identitynumber, String islocked, String schoolId, String status, String stsTeacherId, String teacherType, String userId, String curentAddress1, String curentAddress2, String currentCity, String currentDistrict, String currentPincode, String currentState, String currentVillage, String emailId, String fatherName, String landline, String lastName, String middleName, String mobile1, String photoIdProof, String salutation, boolean isSyncComplete) {
        this.id = id;
        this.caste = caste;
        this.crtDt = crtDt;
        this.dateOfJoin = dateOfJoin;
        this.dob = dob;
        this.dsgnId = dsgnId;
        this.fax = fax;
        this.firstName = firstName;
        this.gender = gender;
        this.identitynumber = identitynumber;
        this.islocked = islocked;
        this.schoolId = schoolId;
        this.status = status;
        this.stsTeacherId = stsTeacherId;
        this.teacherType = teacherType;
        this.userId = userId;
        this.curentAddress1 = curentAddress1;
        this.curentAddress2 = curentAddress2;
        this.currentCity = currentCity;
        this.currentDistrict = currentDistrict;
        this.currentPincode = currentPincode;
        this.currentState = currentState;
        this.currentVillage = currentVillage;
        this.emailId = emailId;
        this.fatherName = fatherName;
        this.landline = landline;
        this.lastName = lastName;
        this.middleName = middleName;
        this.mobile1 = mobile1;
        this.photoIdProof = photoIdProof;
        this.salutation = salutation;
        this.isSyncComplete = isSyncComplete;
    }

    /**
     * Required by ORMLite to build objects from rows, and used by Gson as the starting object
     * before it sets the fields.
     */
    public TeacherDCM() {
    }
}
