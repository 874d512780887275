/*
 * Holds one class group's attendance submission as a Gson-mapped payload: the school, standard,
 * division, shift and academic year that identify the group, the date and who took it, creator
 * audit fields, and a list of per-student StudentAttendanceRecord entries. JSON keys come from the
 * @SerializedName values, so renaming a Java field keeps the wire format while editing an
 * annotation changes it. Both constructors fill the same fields, except that only the second sets
 * prescription_id. The rest of the class is direct getters and setters.
 */
package com.briromex.stsmdm.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceBatch {
    /**
     * Boxed Integer, so it may be null; the constructors pass whatever they get straight through.
     */
    @Expose
    @SerializedName("attendance_id")
    private Integer attendanceId;

    /**
     * Per-student rows sent under "list"; the caller's list reference is stored as is, so later
     * changes to that list show up in this batch.
     */
    @Expose
    @SerializedName("list")
    private List<StudentAttendanceRecord> list;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("standard")
    private String standard;

    @Expose
    @SerializedName("division_id")
    private String divisionId;

    @Expose
    @SerializedName("shift_id")
    private String shiftId;

    @Expose
    @SerializedName("aca_year")
    private String acaYear;

    @Expose
    @SerializedName("crt_usr")
    private String crtUsr;

    @Expose
    @SerializedName("crt_ip")
    private String crtIp;

    /**
     * A plain String with no format check here, so the caller's text is sent unchanged.
     */
    @Expose
    @SerializedName("attendance_date")
    private String attendanceDate;

    @Expose
    @SerializedName("attendance_by")
    private String attendanceBy;

    /**
     * The field keeps its snake-case name, which is why its accessors are getPrescription_id and
     * setPrescription_id.
     */
    @Expose
    @SerializedName("prescription_id")
    private Integer prescription_id;

    /**
     * Leaves prescription_id null, so it is absent or null in the JSON depending on the Gson
     * settings.
     */
    public AttendanceBatch(Integer attendanceId, String schoolId, String standard, String divisionId, String shiftId, String acaYear, String crtUsr, String crtIp, String attendanceDate, String attendanceBy, List<StudentAttendanceRecord> list) {
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.list = list;
    }
    /**
     * Same argument order as the constructor above, with prescription_id appended last.
     */
    public AttendanceBatch(Integer attendanceId, String schoolId, String standard, String divisionId, String shiftId, String acaYear, String crtUsr, String crtIp, String attendanceDate, String attendanceBy, List<StudentAttendanceRecord> list,Integer prescription_id) {
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.list = list;
        this.prescription_id = prescription_id;
    }

    public Integer getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(Integer attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getAcaYear() {
        return acaYear;
    }

    public void setAcaYear(String acaYear) {
        this.acaYear = acaYear;
    }

    public String getCrtUsr() {
        return crtUsr;
    }

    public void setCrtUsr(String crtUsr) {
        this.crtUsr = crtUsr;
    }

    public String getCrtIp() {
        return crtIp;
    }

    public void setCrtIp(String crtIp) {
        this.crtIp = crtIp;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getAttendanceBy() {
        return attendanceBy;
    }

    public void setAttendanceBy(String attendanceBy) {
        this.attendanceBy = attendanceBy;
    }



    /**
     * Returns the stored reference, so edits to the returned list change this batch's payload.
     */
    public List<StudentAttendanceRecord> getList() {
        return list;
    }

    public void setList(List<StudentAttendanceRecord> list) {
        this.list = list;
    }

    public Integer getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(Integer prescription_id) {
        this.prescription_id = prescription_id;
    }
}
