package com.briromex.stsmdm.APIModels.CchEntry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Answer of mdmSearchCchentry: one CCH entry under the keys CchEntryFinal sends (staff_type_id = staff type id)
public class CchSearchData {
    @SerializedName("receipient_id")
    @Expose
    private String receipientId;
    @SerializedName("staff_name")
    @Expose
    private String staffName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("addharNo")
    @Expose
    private String addharNo;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("dob")
    @Expose
    private String staffDateBirth;
    @SerializedName("doj")
    @Expose
    private String staffDateJoining;
    @SerializedName("bankId")
    @Expose
    private String bankId;
    @SerializedName("staff_type_id")
    @Expose
    private String staffid;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("acName")
    @Expose
    private String acName;
    @SerializedName("acNumber")
    @Expose
    private String acNumber;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;
    @SerializedName("micrCode")
    @Expose
    private String micrCode;
    @SerializedName("benefit")
    @Expose
    private String benefit;
    @SerializedName("non_teaching_staff_id")
    @Expose
    private String nonTeachingStaffId1;
    @SerializedName("schoolBankId")
    @Expose
    private String schoolBankId;

    public String getReceipientId() {
        return receipientId; }

    public String getStaffName() {
        return staffName; }

    public String getGender() {
        return gender; }

    public String getMobileNo() {
        return mobileNo; }

    public String getAddharNo() {
        return addharNo; }

    public String getCategory() {
        return category; }

    public String getStaffDateBirth() {
        return staffDateBirth; }

    public String getStaffDateJoining() {
        return staffDateJoining; }

    public String getBankId() {
        return bankId; }

    public String getStaffid() {
        return staffid; }

    public String getBranchName() {
        return branchName; }

    public String getAcName() {
        return acName; }

    public String getAcNumber() {
        return acNumber; }

    public String getIfscCode() {
        return ifscCode; }

    public String getMicrCode() {
        return micrCode; }

    public String getBenefit() {
        return benefit; }

    public String getNonTeachingStaffId1() {
        return nonTeachingStaffId1; }

    public String getSchoolBankId() {
        return schoolBankId; }
}
