/*
 * Represents one student's entry inside AttendanceBatch's "list", mapped to JSON by Gson. It
 * carries the enrollment number, attendance id, presence flags for attendance, milk and meal, and
 * attendance_of. Values are filled by the six-argument constructor, and each getter and setter
 * reads or writes its field directly.
 */
package com.briromex.stsmdm.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceRecord {
    /**
     * All six JSON keys here also appear in StudentAttendaceDCM, so both classes describe the same
     * per-student JSON shape.
     */
    @Expose
    @SerializedName("child_enroll_no")
    private String childEnrollNo;
    /**
     * attendanceId, isPresentMilk and isPresentMdm are public, so they can be changed without
     * going through the setters; the other fields are private.
     */
    @Expose
    @SerializedName("attendance_id")
    public String attendanceId;

    @Expose
    @SerializedName("is_present")
    private String isPresent;

    @Expose
    @SerializedName("attendance_of")
    private String attendanceOf;

    @Expose
    @SerializedName("is_present_milk")
    public String isPresentMilk;

    @Expose
    @SerializedName("is_present_mdm")
    public String isPresentMdm;


    /**
     * The parameters run childEnrollNo, isPresent, then attendanceId, which differs from the field
     * order. Since all the arguments are Strings, swapping two of them still compiles.
     */
    public StudentAttendanceRecord(String childEnrollNo, String isPresent, String attendanceId,String attendanceOf,String isPresentMilk, String isPresentMdm) {
        this.childEnrollNo = childEnrollNo;
        this.isPresent = isPresent;
        this.attendanceId = attendanceId;
        this.attendanceOf = attendanceOf;
        this.isPresentMilk = isPresentMilk;
        this.isPresentMdm = isPresentMdm;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getChildEnrollNo() {
        return childEnrollNo;
    }

    public void setChildEnrollNo(String childEnrollNo) {
        this.childEnrollNo = childEnrollNo;
    }

    public String getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(String isPresent) {
        this.isPresent = isPresent;
    }

    public String getAttendanceOf() {
        return attendanceOf;
    }

    public void setAttendanceOf(String attendanceOf) {
        this.attendanceOf = attendanceOf;
    }

    public String getIsPresentMilk() {
        return isPresentMilk;
    }

    public void setIsPresentMilk(String isPresentMilk) {
        this.isPresentMilk = isPresentMilk;
    }

    public String getIsPresentMdm() {
        return isPresentMdm;
    }

    public void setIsPresentMdm(String isPresentMdm) {
        this.isPresentMdm = isPresentMdm;
    }
}
