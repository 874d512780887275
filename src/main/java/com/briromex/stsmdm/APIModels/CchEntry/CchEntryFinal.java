package com.briromex.stsmdm.APIModels.CchEntry;

// Body of loadcchentry / updatecchentry / loadDeleteCCHEntry; the field names are the JSON keys
public class CchEntryFinal {
    private String non_teaching_staff_id;
    private String schoolBankId;
    private String receipient_id;
    private String staff_type_id;
    private String staff_name;
    private String dob;
    private String gender;
    private String mobileNo;
    private String doj;
    private String addharNo;
    private String category;
    private String benefit;
    private String bankId;
    private String branchName;
    private String acName;
    private String acNumber;
    private String ifscCode;
    private String micrCode;
    private String school_id;
    private String crt_user;

    public void setNon_teaching_staff_id(String non_teaching_staff_id) {
        this.non_teaching_staff_id = non_teaching_staff_id; }

    public void setSchoolBankId(String schoolBankId) {
        this.schoolBankId = schoolBankId; }

    public void setReceipient_id(String receipient_id) {
        this.receipient_id = receipient_id; }

    public void setStaff_type_id(String staff_type_id) {
        this.staff_type_id = staff_type_id; }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name; }

    public void setDob(String dob) {
        this.dob = dob; }

    public void setGender(String gender) {
        this.gender = gender; }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo; }

    public void setDoj(String doj) {
        this.doj = doj; }

    public void setAddharNo(String addharNo) {
        this.addharNo = addharNo; }

    public void setCategory(String category) {
        this.category = category; }

    public void setBenefit(String benefit) {
        this.benefit = benefit; }

    public void setBankId(String bankId) {
        this.bankId = bankId; }

    public void setBranchName(String branchName) {
        this.branchName = branchName; }

    public void setAcName(String acName) {
        this.acName = acName; }

    public void setAcNumber(String acNumber) {
        this.acNumber = acNumber; }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode; }

    public void setMicrCode(String micrCode) {
        this.micrCode = micrCode; }

    public void setSchool_id(String school_id) {
        this.school_id = school_id; }

    public void setCrt_user(String crt_user) {
        this.crt_user = crt_user; }
}
