/*
 * Maps one student record from a JSON reply onto public fields, each bound by @SerializedName to
 * the exact key the reply uses. It has no database annotations and is not Serializable, so it
 * exists only in memory once Gson reads it or the full-argument constructor fills it. Almost every
 * value is kept as text, including ages, years and pincodes. Only newRegCheck, transferCount and
 * stringList have other types.
 */
package com.briromex.stsmdm.DomainModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentListRe {

    /**
     * Gson matches the upper-case keys from FIRSTL through THIRDL case-sensitively, so the reply
     * must send them exactly in upper case or these fields stay null.
     */
    @SerializedName("FIRSTL")
    @Expose
    public String fIRSTL;
    @SerializedName("GROUP_ID")
    @Expose
    public String gROUPID;
    @SerializedName("GROUP_NAME")
    @Expose
    public String gROUPNAME;
    @SerializedName("ISLOCKED")
    @Expose
    public String iSLOCKED;
    @SerializedName("SECONDL")
    @Expose
    public String sECONDL;
    /**
     * SUB0 to SUB9 are ten separate String fields, not an array, so code that walks them has to
     * name each one. A reply with an eleventh key such as SUB10 would be dropped silently, because
     * Gson skips keys that have no matching field.
     */
    @SerializedName("SUB0")
    @Expose
    public String sUB0;
    @SerializedName("SUB1")
    @Expose
    public String sUB1;
    @SerializedName("SUB2")
    @Expose
    public String sUB2;
    @SerializedName("SUB3")
    @Expose
    public String sUB3;
    @SerializedName("SUB4")
    @Expose
    public String sUB4;
    @SerializedName("SUB5")
    @Expose
    public String sUB5;
    @SerializedName("SUB6")
    @Expose
    public String sUB6;
    @SerializedName("SUB7")
    @Expose
    public String sUB7;
    @SerializedName("SUB8")
    @Expose
    public String sUB8;
    @SerializedName("SUB9")
    @Expose
    public String sUB9;
    @SerializedName("THIRDL")
    @Expose
    public String tHIRDL;
    @SerializedName("aadhaar_uid_no")
    @Expose
    public String aadhaarUidNo;
    @SerializedName("aca_year")
    @Expose
    public String acaYear;
    @SerializedName("age_reason")
    @Expose
    public String ageReason;
    @SerializedName("bpl_status")
    @Expose
    public String bplStatus;
    @SerializedName("cast_certi")
    @Expose
    public String castCerti;
    @SerializedName("child_enroll_no")
    @Expose
    public String childEnrollNo;
    @SerializedName("created_date")
    @Expose
    public String createdDate;
    @SerializedName("disability")
    @Expose
    public String disability;
    @SerializedName("enroll_by")
    @Expose
    public String enrollBy;
    @SerializedName("father_aadhar_no")
    @Expose
    public String fatherAadharNo;
    @SerializedName("father_caste")
    @Expose
    public String fatherCaste;
    @SerializedName("father_caste_no")
    @Expose
    public String fatherCasteNo;
    @SerializedName("is_active")
    @Expose
    public String isActive;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("lst_upd_ip")
    @Expose
    public String lstUpdIp;
    @SerializedName("mother_aadhar_no")
    @Expose
    public String motherAadharNo;
    @SerializedName("mother_caste")
    @Expose
    public String motherCaste;
    @SerializedName("mother_caste_no")
    @Expose
    public String motherCasteNo;
    /**
     * A boxed Boolean, so a reply without this key leaves it null rather than false. Unboxing it
     * in an if or a boolean assignment then throws a NullPointerException, which a null-safe test
     * such as Boolean.TRUE.equals(newRegCheck) avoids.
     */
    @SerializedName("newRegCheck")
    @Expose
    public Boolean newRegCheck;
    @SerializedName("privious_year_standard")
    @Expose
    public String priviousYearStandard;
    @SerializedName("school_id")
    @Expose
    public String schoolId;
    @SerializedName("semester")
    @Expose
    public String semester;
    @SerializedName("special_need")
    @Expose
    public String specialNeed;
    @SerializedName("standard")
    @Expose
    public String standard;
    /**
     * Declared with element type Object, so Gson picks the element classes from the JSON itself.
     * Strings become String, numbers become Double, objects become maps and arrays become lists,
     * so callers must check types before casting. The field stays null when the key is missing,
     * whereas an empty array gives an empty list.
     */
    @SerializedName("stringList")
    @Expose
    public List<Object> stringList = null;
    @SerializedName("sts_student_flag")
    @Expose
    public String stsStudentFlag;
    /**
     * The key stu_Pincode has a capital P, unlike its neighbours, and Gson will not match
     * stu_pincode to it.
     */
    @SerializedName("stu_Pincode")
    @Expose
    public String stuPincode;
    @SerializedName("stu_add_line1")
    @Expose
    public String stuAddLine1;
    /**
     * Held as a String even where the value looks numeric. Gson's String reading accepts a JSON
     * number and keeps its text, so a reply sending 12 or "12" arrives as the same characters
     * "12", and any arithmetic needs an explicit parse.
     */
    @SerializedName("stu_age")
    @Expose
    public String stuAge;
    @SerializedName("stu_bhagyalakshmi_band_no")
    @Expose
    public String stuBhagyalakshmiBandNo;
    @SerializedName("stu_caste")
    @Expose
    public String stuCaste;
    @SerializedName("stu_city")
    @Expose
    public String stuCity;
    @SerializedName("stu_district")
    @Expose
    public String stuDistrict;
    @SerializedName("stu_email")
    @Expose
    public String stuEmail;
    @SerializedName("stu_femail")
    @Expose
    public String stuFemail;
    @SerializedName("stu_ffname")
    @Expose
    public String stuFfname;
    @SerializedName("stu_fname")
    @Expose
    public String stuFname;
    @SerializedName("stu_gender")
    @Expose
    public String stuGender;
    @SerializedName("stu_isdead")
    @Expose
    public String stuIsdead;
    @SerializedName("stu_lname")
    @Expose
    public String stuLname;
    @SerializedName("stu_memail")
    @Expose
    public String stuMemail;
    @SerializedName("stu_mfname")
    @Expose
    public String stuMfname;
    @SerializedName("stu_mmobile")
    @Expose
    public String stuMmobile;
    @SerializedName("stu_mname")
    @Expose
    public String stuMname;
    @SerializedName("stu_mobile_no")
    @Expose
    public String stuMobileNo;
    @SerializedName("stu_pmobile")
    @Expose
    public String stuPmobile;
    @SerializedName("stu_relegion")
    @Expose
    public String stuRelegion;
    @SerializedName("stu_schoolmedium")
    @Expose
    public String stuSchoolmedium;
    @SerializedName("stu_state")
    @Expose
    public String stuState;
    @SerializedName("stu_village")
    @Expose
    public String stuVillage;
    @SerializedName("student_id")
    @Expose
    public String studentId;
    @SerializedName("student_status")
    @Expose
    public String studentStatus;
    /**
     * A boxed Integer for the same reason as newRegCheck: a missing key leaves it null, and
     * auto-unboxing to int throws. A whole number such as 2 reads normally, while a JSON number
     * with a fraction, such as 1.5, fails to parse into this field.
     */
    @SerializedName("transfer_count")
    @Expose
    public Integer transferCount;
    @SerializedName("updated_date")
    @Expose
    public String updatedDate;
    @SerializedName("updated_user")
    @Expose
    public String updatedUser;

    /**
     * Gson builds the record through this no-argument constructor and then sets only the fields
     * whose keys appear, leaving the others null.
     */
    public StudentListRe(){}


    /**
     * Takes all seventy-one fields in declaration order and assigns each one directly. With so
     * many adjacent String parameters, the compiler cannot notice two swapped arguments, so
     * callers have to match positions against the field list. The stringList reference is stored
     * as given, not copied.
     */
    public StudentListRe(String fIRSTL, String gROUPID, String gROUPNAME, String iSLOCKED, String sECONDL, String sUB0,
                         String sUB1, String sUB2, String sUB3, String sUB4, String sUB5, String sUB6, String sUB7, String sUB8,
                         String sUB9, String tHIRDL, String aadhaarUidNo, String acaYear, String ageReason, String bplStatus,
                         String castCerti, String childEnrollNo, String createdDate, String disability, String enrollBy,
                         String fatherAadharNo, String fatherCaste, String fatherCasteNo, String isActive, String locality, String lstUpdIp,
                         String motherAadharNo, String motherCaste, String motherCasteNo, Boolean newRegCheck, String priviousYearStandard,
                         String schoolId, String semester, String specialNeed, String standard, List<Object> stringList, String stsStudentFlag,
                         String stuPincode, String stuAddLine1, String stuAge, String stuBhagyalakshmiBandNo, String stuCaste,
                         String stuCity, String stuDistrict, String stuEmail, String stuFemail, String stuFfname, String stuFname,
                         String stuGender, String stuIsdead, String stuLname, String stuMemail, String stuMfname, String stuMmobile,
                         String stuMname, String stuMobileNo, String stuPmobile, String stuRelegion, String stuSchoolmedium,
                         String stuState, String stuVillage, String studentId, String studentStatus, Integer transferCount,
                         String updatedDate, String updatedUser) {

        this.fIRSTL = fIRSTL;
        this.gROUPID = gROUPID;
        this.gROUPNAME = gROUPNAME;
        this.iSLOCKED = iSLOCKED;
        this.sECONDL = sECONDL;
        this.sUB0 = sUB0;
        this.sUB1 = sUB1;
        this.sUB2 = sUB2;
        this.sUB3 = sUB3;
        this.sUB4 = sUB4;
        this.sUB5 = sUB5;
        this.sUB6 = sUB6;
        this.sUB7 = sUB7;
        this.sUB8 = sUB8;
        this.sUB9 = sUB9;
        this.tHIRDL = tHIRDL;
        this.aadhaarUidNo = aadhaarUidNo;
        this.acaYear = acaYear;
        this.ageReason = ageReason;
        this.bplStatus = bplStatus;
        this.castCerti = castCerti;
        this.childEnrollNo = childEnrollNo;
        this.createdDate = createdDate;
        this.disability = disability;
        this.enrollBy = enrollBy;
        this.fatherAadharNo = fatherAadharNo;
        this.fatherCaste = fatherCaste;
        this.fatherCasteNo = fatherCasteNo;
        this.isActive = isActive;
        this.locality = locality;
        this.lstUpdIp = lstUpdIp;
        this.motherAadharNo = motherAadharNo;
        this.motherCaste = motherCaste;
        this.motherCasteNo = motherCasteNo;
        this.newRegCheck = newRegCheck;
        this.priviousYearStandard = priviousYearStandard;
        this.schoolId = schoolId;
        this.semester = semester;
        this.specialNeed = specialNeed;
        this.standard = standard;
        this.stringList = stringList;
        this.stsStudentFlag = stsStudentFlag;
        this.stuPincode = stuPincode;
        this.stuAddLine1 = stuAddLine1;
        this.stuAge = stuAge;
        this.stuBhagyalakshmiBandNo = stuBhagyalakshmiBandNo;
        this.stuCaste = stuCaste;
        this.stuCity = stuCity;
        this.stuDistrict = stuDistrict;
        this.stuEmail = stuEmail;
        this.stuFemail = stuFemail;
        this.stuFfname = stuFfname;
        this.stuFname = stuFname;
        this.stuGender = stuGender;
        this.stuIsdead = stuIsdead;
        this.stuLname = stuLname;
        this.stuMemail = stuMemail;
        this.stuMfname = stuMfname;
        this.stuMmobile = stuMmobile;
        this.stuMname = stuMname;
        this.stuMobileNo = stuMobileNo;
        this.stuPmobile = stuPmobile;
        this.stuRelegion = stuRelegion;
        this.stuSchoolmedium = stuSchoolmedium;
        this.stuState = stuState;
        this.stuVillage = stuVillage;
        this.studentId = studentId;
        this.studentStatus = studentStatus;
        this.transferCount = transferCount;
        this.updatedDate = updatedDate;
        this.updatedUser = updatedUser;
    }


}
