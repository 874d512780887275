/*
 * Describes one student record used both as the JSON body exchanged with the server and as a row
 * of the local stdDB table, so most fields carry both a Gson key and an ORMLite column. The fields
 * follow the form sections marked below: academic year, previous schooling, personal and caste
 * details, contact, and admission and bank data, followed by sync and server-reply fields. A
 * record is built empty, from five identifying values, or from every persisted field at once. Most
 * values are plain strings with no checks. Sync state lives in isSyncComplete, isResultChanged and
 * lastSyncTimeStamp.
 */
package com.briromex.stsmdm.DomainModels.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "stdDB")
public class StudentDCM {

    public Double totalOverAllMarks;
    public Double totalSubjectOverAllMarks;

    /**
     * An int starting at 0 that is neither a column nor exposed. It is separate from id, the key
     * ORMLite generates, and no constructor sets it.
     */
    public int masterDaoAutoIncID = 0;
    /**
     * Starts false, so a student made by the no-arg or five-argument constructor counts as not yet
     * synced. Gson builds through the no-arg constructor and keeps false when the JSON omits the
     * key.
     */
    @SerializedName("isSyncComplete")
    @Expose
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete = false;

    /**
     * Same default as isSyncComplete: false until the full constructor, Gson or a database read
     * supplies another value.
     */
    @SerializedName("isResultChanged")
    @Expose
    @DatabaseField(columnName = "isResultChanged")
    public boolean isResultChanged = false;

    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    /**
     * The server's child_enroll_no key lands in a column named serverEnrollmentId. JSON keys and
     * column names are set independently, so renaming one never renames the other.
     */
    @SerializedName("child_enroll_no")
    @Expose
    @DatabaseField(columnName = "serverEnrollmentId")
    public String serverEnrollmentId;

    /**
     * Like almost every field below, a String with no checks: an empty, null or badly formed value
     * is stored and sent as given.
     */
    @SerializedName("school_id")
    @Expose
    @DatabaseField(columnName = "schoolId")
    public String schoolId;

    @SerializedName("stu_fname")
    @Expose
    @DatabaseField(columnName = "stuFname")
    public String stuFname;


    @SerializedName("stu_lname")
    @Expose
    @DatabaseField(columnName = "stuLname")
    public String stuLname;

//----------------------------Current ACADEMIC YEAR-------------------------------------------

    @SerializedName("aca_year")
    @Expose
    @DatabaseField(columnName = "acaYear")
    public String acaYear;

    /**
     * Stream and sub-stream are independent strings, and nothing here requires subStreamGroup to
     * belong to streamGroup.
     */
    @SerializedName("stream_group")
    @Expose
    @DatabaseField(columnName = "streamGroup")
    public String streamGroup;

    @SerializedName("sub_stream_group")
    @Expose
    @DatabaseField(columnName = "subStreamGroup")
    public String subStreamGroup;

    /**
     * The field and JSON key are standard but the column is standardId, so raw queries and ORMLite
     * column lookups must use standardId.
     */
    @SerializedName("standard")
    @Expose
    @DatabaseField(columnName = "standardId")
    public String standard;

    @SerializedName("stu_schoolmedium")
    @Expose
    @DatabaseField(columnName = "stuSchoolmedium")
    public String stuSchoolmedium;

    //-------------------------------------Pre Schooling----------------------------------

    @SerializedName("stu_mother_tongue")
    @Expose
    @DatabaseField(columnName = "stuMotherTongue")
    public String stuMotherTongue;

    /**
     * Previous-school fields are all optional strings. A student without a transfer may leave them
     * null, and ORMLite then stores NULL in those columns.
     */
    @SerializedName("pre_sch_affiliation")
    @Expose
    @DatabaseField(columnName = "preSchAffiliation")
    public String preSchAffiliation;

    @SerializedName("transfer_certi_no")
    @Expose
    @DatabaseField(columnName = "transferCertiNo")
    public String transferCertiNo;

    /**
     * Dates such as transferDate, stuDob and admissionDate are kept as text, so any format check
     * or date comparison falls to the code that fills or reads them.
     */
    @SerializedName("transfer_date")
    @Expose
    @DatabaseField(columnName = "transferDate")
    public String transferDate;


    @SerializedName("pre_sch_name")
    @Expose
    @DatabaseField(columnName = "preSchName")
    public String preSchName;

    @SerializedName("pre_sch_type")
    @Expose
    @DatabaseField(columnName = "preSchType")
    public String preSchType;

    @SerializedName("pre_sch_address1")
    @Expose
    @DatabaseField(columnName = "preSchAddress1")
    public String preSchAddress1;

    @SerializedName("pre_sch_district")
    @Expose
    @DatabaseField(columnName = "preSchDistrict")
    public String preSchDistrict;

    @SerializedName("pre_sch_taluka")
    @Expose
    @DatabaseField(columnName = "preSchTaluka")
    public String preSchTaluka;

    @SerializedName("pre_sch_city")
    @Expose
    @DatabaseField(columnName = "preSchCity")
    public String preSchCity;

    @SerializedName("pre_sch_pincode")
    @Expose
    @DatabaseField(columnName = "preSchPincode")
    public String preSchPincode;

    //-------------------------------------Personal Info----------------------------------

    //STUDETN NAME
    @SerializedName("stu_mname")
    @Expose
    @DatabaseField(columnName = "stuMname")
    public String stuMname;

    @SerializedName("stu_ffname")
    @Expose
    @DatabaseField(columnName = "stuFfname")
    public String stuFfname;

    @SerializedName("father_mname")
    @Expose
    @DatabaseField(columnName = "fatherMname")
    public String fatherMname;

    @SerializedName("father_lname")
    @Expose
    @DatabaseField(columnName = "fatherLname")
    public String fatherLname;

    @SerializedName("stu_mfname")
    @Expose
    @DatabaseField(columnName = "stuMfname")
    public String stuMfname;

    @SerializedName("mother_mname")
    @Expose
    @DatabaseField(columnName = "motherMname")
    public String motherMname;

    @SerializedName("mother_lname")
    @Expose
    @DatabaseField(columnName = "motherLname")
    public String motherLname;

    /**
     * Birth data is held in four unlinked strings: stuDob, stuYear, stuMonth and stuDobD. Nothing
     * derives one from another, so updating one leaves the others as they were.
     */
    @SerializedName("stu_dob")
    @Expose
    @DatabaseField(columnName = "stuDob")
    public String stuDob;

    @SerializedName("stu_year")
    @Expose
    @DatabaseField(columnName = "stuYear")
    public String stuYear;

    @SerializedName("stu_month")
    @Expose
    @DatabaseField(columnName = "stuMonth")
    public String stuMonth;

    @SerializedName("stu_gender")
    @Expose
    @DatabaseField(columnName = "stuGender")
    public String stuGender;

    @SerializedName("stu_relegion")
    @Expose
    @DatabaseField(columnName = "stuRelegion")
    public String stuRelegion;

    @SerializedName("stu_caste_no")
    @Expose
    @DatabaseField(columnName = "stuCasteNo")
    public String stuCasteNo;

    @SerializedName("bpl_card_no")
    @Expose
    @DatabaseField(columnName = "bplCardNo")
    public String bplCardNo;

    /**
     * Identity numbers are Strings, so leading zeros survive and no length or digit check is made.
     */
    @SerializedName("aadhaar_uid_no")
    @Expose
    @DatabaseField(columnName = "aadhaarUidNo")
    public String aadhaarUidNo;

    @SerializedName("father_aadhar_no")
    @Expose
    @DatabaseField(columnName = "fatherAadharNo")
    public String fatherAadharNo;

    @SerializedName("mother_aadhar_no")
    @Expose
    @DatabaseField(columnName = "motherAadharNo")
    public String motherAadharNo;

    @SerializedName("student_caste")
    @Expose
    @DatabaseField(columnName = "stuCaste")
    public String stuCaste;

    @SerializedName("stu_subcaste")
    @Expose
    @DatabaseField(columnName = "stuSubcaste")
    public String stuSubcaste;

    @SerializedName("cast_certi")
    @Expose
    @DatabaseField(columnName = "castCerti")
    public String castCerti;

    @SerializedName("father_caste")
    @Expose
    @DatabaseField(columnName = "fatherCaste")
    public String fatherCaste;

    @SerializedName("father_caste_no")
    @Expose
    @DatabaseField(columnName = "fatherCasteNo")
    public String fatherCasteNo;

    @SerializedName("mother_caste")
    @Expose
    @DatabaseField(columnName = "motherCaste")
    public String motherCaste;

    @SerializedName("mother_caste_no")
    @Expose
    @DatabaseField(columnName = "motherCasteNo")
    public String motherCasteNo;

    @SerializedName("bpl_status")
    @Expose
    @DatabaseField(columnName = "bplStatus")
    public String bplStatus;

    @SerializedName("stu_benefit_card_no")
    @Expose
    @DatabaseField(columnName = "stuBenefitCardNo")
    public String stuBenefitCardNo;

    @SerializedName("stu_bhagyalakshmi_band_no")
    @Expose
    @DatabaseField(columnName = "stuBhagyalakshmiBandNo")
    public String stuBhagyalakshmiBandNo;

    @SerializedName("disability")
    @Expose
    @DatabaseField(columnName = "disability")
    public String disability;

    //-------------------- Contact Information------------------------------------
    @SerializedName("stu_pincode")
    @Expose
    @DatabaseField(columnName = "stuPincode")
    public String stuPincode;

    @SerializedName("stu_district")
    @Expose
    @DatabaseField(columnName = "stuDistrict")
    public String stuDistrict;

    @SerializedName("stu_city")
    @Expose
    @DatabaseField(columnName = "stuCity")
    public String stuCity;

    @SerializedName("stu_village")
    @Expose
    @DatabaseField(columnName = "stuVillage")
    public String stuVillage;

    @SerializedName("locality")
    @Expose
    @DatabaseField(columnName = "locality")
    public String locality;

    @SerializedName("stu_add_line1")
    @Expose
    @DatabaseField(columnName = "stuAddLine1")
    public String stuAddLine1;

    @SerializedName("stu_email")
    @Expose
    @DatabaseField(columnName = "stuEmail")
    public String stuEmail;

    /**
     * Phone numbers and e-mail addresses are plain strings, and this class applies no format rule
     * to them.
     */
    @SerializedName("stu_pmobile")
    @Expose
    @DatabaseField(columnName = "stuPmobile")
    public String stuPmobile;

    @SerializedName("stu_femail")
    @Expose
    @DatabaseField(columnName = "stuFemail")
    public String stuFemail;

    @SerializedName("stu_mmobile")
    @Expose
    @DatabaseField(columnName = "stuMmobile")
    public String stuMmobile;

    @SerializedName("stu_memail")
    @Expose
    @DatabaseField(columnName = "stuMemail")
    public String stuMemail;
    //------------------------Admission details-----------------------

    @SerializedName("admission_date")
    @Expose
    @DatabaseField(columnName = "admissionDate")
    public String admissionDate;

    @SerializedName("bank_name")
    @Expose
    @DatabaseField(columnName = "bankName")
    public String bankName;

    /**
     * The account number is a String too, which keeps leading zeros and avoids numeric overflow on
     * long numbers.
     */
    @SerializedName("acc_no")
    @Expose
    @DatabaseField(columnName = "accNo")
    public String accNo;

    @SerializedName("bank_ifsc_code")
    @Expose
    @DatabaseField(columnName = "bankIfscCode")
    public String bankIfscCode;


    /**
     * Kept as text in whatever form the writer chooses; this class neither sets nor compares it.
     */
    @SerializedName("lastSyncTimeStamp")
    @Expose
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;

    /**
     * Both user ids are plain strings that the class never fills itself.
     */
    @SerializedName("entryByUserId")
    @Expose
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @SerializedName("updateByUserId")
    @Expose
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    @SerializedName("social_category")
    @Expose
    @DatabaseField(columnName = "socialCategory")
    public String socialCategory;

    /**
     * Persisted and serialized like the data fields, so a selection flag set locally is also
     * written to the table and to any JSON built from this object.
     */
    @SerializedName("isSelected")
    @Expose
    @DatabaseField(columnName = "isSelected")
    public boolean isSelected;

    @SerializedName("acknowledgement_no")
    @Expose
    @DatabaseField(columnName = "acknowledgementNo")
    public String acknowledgementNo;

    /**
     * The JSON key message maps to the column return_message. This column, stu_section and
     * is_active use snake case while most columns are camelCase, so read each columnName rather
     * than deriving it.
     */
    @SerializedName("message")
    @Expose
    @DatabaseField(columnName = "return_message")
    public String returnMessage;

    /**
     * A primitive boolean bound to the JSON key status; when the key is missing, Gson leaves it
     * false.
     */
    @SerializedName("status")
    @Expose
    @DatabaseField(columnName = "status")
    public boolean status;

    @SerializedName("stu_dob_d")
    @Expose
    @DatabaseField(columnName = "stuDobD")
    public String stuDobD;

    @SerializedName("stu_relegion_other")
    @Expose
    @DatabaseField(columnName = "stuRelegionOther")
    public String stuRelegionOther;

    @SerializedName("upld_date")
    @Expose
    @DatabaseField(columnName = "upldDate")
    public String upldDate;

    @SerializedName("upld_user")
    @Expose
    @DatabaseField(columnName = "upldUser")
    public String upldUser;

    /**
     * A boxed Boolean, so it is null after the no-arg or five-argument constructor or when the
     * JSON omits it. The full constructor autoboxes its primitive validateObject argument, so that
     * path never leaves it null.
     */
    @SerializedName("validateobject")
    @Expose
    @DatabaseField(columnName = "validateobject")
    public Boolean validateobject;

    @SerializedName("stu_mother_tongue_other")
    @Expose
    @DatabaseField(columnName = "stuMotherTongueOther")
    public String stuMotherTongueOther;

    /**
     * The only private field. Other code sets it only through the full constructor, while Gson and
     * ORMLite read and write it by reflection.
     */
    @SerializedName("stu_section")
    @Expose
    @DatabaseField(columnName = "stu_section")
    private String section;
    /**
     * Both is_active and isAdmit are Strings, not booleans like status and isSelected, so their
     * values are text and have no false default.
     */
    @SerializedName("is_active")
    @Expose
    @DatabaseField(columnName = "is_active")
    public String is_active;

    @SerializedName("is_admit")
    @Expose
    @DatabaseField(columnName = "isAdmit")
    public String isAdmit;


    /**
     * ORMLite needs a no-argument constructor to build the rows it reads, and Gson uses it too. It
     * leaves every field at its declared default.
     */
    public StudentDCM() {
    }


    //********************all improtant data via constructor
    public StudentDCM(int id, String serverEnrollmentId, String schoolId, String stuFname, String stuLname) {
        // Sets only the local id, enrollment number, school and two name parts. Every other field
        // keeps its default, so the remaining strings and validateobject are null and the sync
        // flags are false.
        this.id = id;
        this.serverEnrollmentId = serverEnrollmentId;
        this.schoolId = schoolId;
        this.stuFname = stuFname;
        this.stuLname = stuLname;
    }

    /* A fully-initialized student */
    public StudentDCM(int id, String serverEnrollmentId, String schoolId, String acaYear,   // standard level data
                      String streamGroup, String subStreamGroup, String standard, String stuSchoolmedium,
                      String stuMotherTongue, String preSchAffiliation, String transferCertiNo, String transferDate,// pre-schooling Details
                      String preSchName, String preSchType, String preSchAddress1, String preSchDistrict, String preSchTaluka,
                      String preSchCity, String preSchPincode, String stuFname, String stuMname, String stuLname,// Personal Information
                      String stuFfname, String fatherMname, String fatherLname, String stuMfname, String motherMname,
                      String motherLname, String stuDob, String stuYear, String stuMonth,
                      String stuGender, String stuRelegion, String stuCasteNo, String bplCardNo,
                      String aadhaarUidNo, String fatherAadharNo, String motherAadharNo, String stuCaste,// Identification Details
                      String stuSubcaste, String castCerti, String fatherCaste, String fatherCasteNo, String motherCaste,//Caste Information
                      String motherCasteNo, String bplStatus, String stuBenefitCardNo, String stuBhagyalakshmiBandNo, String disability,// Otheres
                      String stuPincode, String stuDistrict, String stuCity,    //Communication Information
                      String stuVillage, String locality, String stuAddLine1, String stuEmail, String stuPmobile,
                      String stuFemail, String stuMmobile, String stuMemail,
                      String admissionDate, String bankName, String accNo, String bankIfscCode,// Admission Details
                      boolean isSyncComplete,
                      String lastSyncTimeStamp, String entryByUserId, String updateByUserId,
                      String socialCategory, boolean isSelected,
                      String acknowledgementNo, String returnMessage, boolean status, String stuDobD, String stuRelegionOther, String upldDate, String upldUser, boolean validateObject, String stuMotherTongueOther, String section, String is_active,
                      String isAdmit, boolean isResultChanged) {
        // Copies each argument into the same-named field, except validateObject, which goes into
        // validateobject. It leaves the totals and masterDaoAutoIncID untouched. Arguments follow
        // the section comments, not the field order: for example, stuFname comes after
        // preSchPincode together with stuMname and stuLname, and isResultChanged is last. Since
        // almost all parameters are Strings, swapping two positional arguments still compiles and
        // stores data in the wrong columns, so check callers against this list.
        this.id = id;
        this.serverEnrollmentId = serverEnrollmentId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.streamGroup = streamGroup;
        this.subStreamGroup = subStreamGroup;
        this.standard = standard;
        this.stuSchoolmedium = stuSchoolmedium;
        this.stuMotherTongue = stuMotherTongue;
        this.preSchAffiliation = preSchAffiliation;
        this.transferCertiNo = transferCertiNo;
        this.transferDate = transferDate;
        this.preSchName = preSchName;
        this.preSchType = preSchType;
        this.preSchAddress1 = preSchAddress1;
        this.preSchDistrict = preSchDistrict;
        this.preSchTaluka = preSchTaluka;
        this.preSchCity = preSchCity;
        this.preSchPincode = preSchPincode;
        this.stuFname = stuFname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.stuFfname = stuFfname;
        this.fatherMname = fatherMname;
        this.fatherLname = fatherLname;
        this.stuMfname = stuMfname;
        this.motherMname = motherMname;
        this.motherLname = motherLname;
        this.stuDob = stuDob;
        this.stuYear = stuYear;
        this.stuMonth = stuMonth;
        this.stuGender = stuGender;
        this.stuRelegion = stuRelegion;
        this.stuCasteNo = stuCasteNo;
        this.bplCardNo = bplCardNo;
        this.aadhaarUidNo = aadhaarUidNo;
        this.fatherAadharNo = fatherAadharNo;
        this.motherAadharNo = motherAadharNo;
        this.stuCaste = stuCaste;
        this.stuSubcaste = stuSubcaste;
        this.castCerti = castCerti;
        this.fatherCaste = fatherCaste;
        this.fatherCasteNo = fatherCasteNo;
        this.motherCaste = motherCaste;
        this.motherCasteNo = motherCasteNo;
        this.bplStatus = bplStatus;
        this.stuBenefitCardNo = stuBenefitCardNo;
        this.stuBhagyalakshmiBandNo = stuBhagyalakshmiBandNo;
        this.disability = disability;
        this.stuPincode = stuPincode;
        this.stuDistrict = stuDistrict;
        this.stuCity = stuCity;
        this.stuVillage = stuVillage;
        this.locality = locality;
        this.stuAddLine1 = stuAddLine1;
        this.stuEmail = stuEmail;
        this.stuPmobile = stuPmobile;
        this.stuFemail = stuFemail;
        this.stuMmobile = stuMmobile;
        this.stuMemail = stuMemail;
        this.admissionDate = admissionDate;
        this.bankName = bankName;
        this.accNo = accNo;
        this.bankIfscCode = bankIfscCode;
        this.isSyncComplete = isSyncComplete;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;
        this.socialCategory = socialCategory;
        this.isSelected = isSelected;
        this.acknowledgementNo = acknowledgementNo;
        this.returnMessage = returnMessage;
        this.status = status;
        this.stuDobD = stuDobD;
        this.stuRelegionOther = stuRelegionOther;
        this.upldDate = upldDate;
        this.upldUser = upldUser;
        this.validateobject = validateObject;
        this.stuMotherTongueOther = stuMotherTongueOther;
        this.section = section;
        this.is_active = is_active;
        this.isAdmit = isAdmit;
        this.isResultChanged = isResultChanged;

    }
}
