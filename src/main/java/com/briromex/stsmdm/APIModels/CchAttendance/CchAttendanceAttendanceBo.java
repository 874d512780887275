/*
 * Gathers one attendance batch for Gson to read or write: header values under school_id, aca_year,
 * attendance_date, attendance_id, crt_ip and crt_usr, plus per-staff CChAttendanceDetails entries
 * under list. Several header keys also appear on each CChAttendanceDetails entry, so both levels
 * can carry their own copy of the same value.
 */
package com.briromex.stsmdm.APIModels.CchAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CchAttendanceAttendanceBo {
    @SerializedName("aca_year")
    @Expose
    private String acaYear;
    @SerializedName("attendance_date")
    @Expose
    private String attendanceDate;
    /**
     * A boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("attendance_id")
    @Expose
    private Integer attendanceId;
    @SerializedName("crt_ip")
    @Expose
    private String crtIp;
    @SerializedName("crt_usr")
    @Expose
    private String crtUsr;
    @SerializedName("list")
    @Expose
    private List<CChAttendanceDetails> list;
    @SerializedName("school_id")
    @Expose
    private String schoolId;

    private List<CChAttendanceDetails> CchListJson;

    public String getAcaYear() {
        return acaYear;
    }

    public void setAcaYear(String acaYear) {
        this.acaYear = acaYear;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public Integer getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(Integer attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getCrtIp() {
        return crtIp;
    }

    public void setCrtIp(String crtIp) {
        this.crtIp = crtIp;
    }

    public String getCrtUsr() {
        return crtUsr;
    }

    public void setCrtUsr(String crtUsr) {
        this.crtUsr = crtUsr;
    }

    public List<CChAttendanceDetails> getList() {
        return list;
    }

    public void setList(List<CChAttendanceDetails> list) {
        this.list = list;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public List<CChAttendanceDetails> getCchListJson() {
        return CchListJson;
    }

    public void setCchListJson(List<CChAttendanceDetails> cchListJson) {
        CchListJson = cchListJson;
    }
}
