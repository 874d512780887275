/*
 * Holds one staff member's attendance record as JSON, mapped by Gson through the @SerializedName
 * keys, and is the element type of the lists in CChAttendanceList and CchAttendanceAttendanceBo.
 * Fields are public and also have getters and setters, so reading or writing either way has the
 * same effect. Keys mix snake case with one camel-case key, schoolBankId, and each must match the
 * JSON exactly.
 */
package com.briromex.stsmdm.APIModels.CchAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CChAttendanceDetails {
    /**
     * Presence is carried as a String, not a boolean, so comparisons must match the exact text the
     * JSON holds.
     */
    @SerializedName("is_present")
    @Expose
    public String isPresent;
    @SerializedName("school_id")
    @Expose
    public String schoolId;
    @SerializedName("staff_name")
    @Expose
    public String staffName;
    @SerializedName("staff_type")
    @Expose
    public String staffType;
    /**
     * The two staff id fields are boxed Integers, so either stays null when its key is absent, and
     * unboxing it to int would then throw NullPointerException.
     */
    @SerializedName("staff_id")
    @Expose
    public Integer staffId;
    @SerializedName("non_teaching_staff_id")
    @Expose
    public Integer nonTeachingStaffId;
    @SerializedName("aca_year")
    @Expose
    public String aca_year;
    @SerializedName("attendance_id")
    @Expose
    public Integer attendance_id;
    @SerializedName("attendance_date")
    @Expose
    public String attendance_date;
    @SerializedName("schoolBankId")
    @Expose
    public String schoolBankId;

    public String getIsPresent() {
        return isPresent; }


    public void setIsPresent(String isPresent) {
        this.isPresent = isPresent; }

    public String getSchoolId() {
        return schoolId; }


    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId; }

    public String getStaffName() {
        return staffName; }

    public void setStaffName(String staffName) {
        this.staffName = staffName; }

    public String getStaffType() {
        return staffType; }


    public void setStaffType(String staffType) {
        this.staffType = staffType; }

    public Integer getStaffId() {
        return staffId; }


    public void setStaffId(Integer staffId) {
        this.staffId = staffId; }

    public Integer getNonTeachingStaffId() {
        return nonTeachingStaffId; }


    public void setNonTeachingStaffId(Integer nonTeachingStaffId) {
        this.nonTeachingStaffId = nonTeachingStaffId; }

    public String getAca_year() {
        return aca_year; }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year; }

    public Integer getAttendance_id() {
        return attendance_id; }


    public void setAttendance_id(Integer attendance_id) {
        this.attendance_id = attendance_id; }


    public String getAttendance_date() {
        return attendance_date; }

    public void setAttendance_date(String attendance_date) {
        this.attendance_date = attendance_date; }

    public String getSchoolBankId() {
        return schoolBankId; }

    public void setSchoolBankId(String schoolBankId) {
        this.schoolBankId = schoolBankId; }



}
