/*
 * Holds one school id with the teacher-to-school pairs that belong to it, read and written by Gson
 * under the JSON keys school_id and list.
 */
package com.briromex.stsmdm.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolTeacherGroup {

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("list")
    @Expose
    private List<TeacherSchoolMapping> list;

    /**
     * The list reference is stored as given and not copied, so later changes the caller makes to
     * it are seen through getList.
     */
    public SchoolTeacherGroup(String schoolId, List<TeacherSchoolMapping> list) {
        this.schoolId = schoolId;
        this.list = list;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public List<TeacherSchoolMapping> getList() {

        return list;
    }

    public void setList(List<TeacherSchoolMapping> list) {

        this.list = list;
    }
}
