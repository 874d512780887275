/*
 * Pairs one teacher id with one school id under the JSON keys sts_teacher_id and school_id;
 * SchoolTeacherGroup uses it as the element type of its list.
 */
package com.briromex.stsmdm.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSchoolMapping {

    @SerializedName("sts_teacher_id")
    @Expose
    private String stsTeacherId;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    /**
     * Neither id is checked, so null or empty values are kept exactly as passed.
     */
    public TeacherSchoolMapping(String stsTeacherId, String schoolId) {
        this.stsTeacherId = stsTeacherId;
        this.schoolId = schoolId;
    }

    public String getStsTeacherId() {
        return stsTeacherId;
    }

    public void setStsTeacherId(String stsTeacherId) {
        this.stsTeacherId = stsTeacherId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
