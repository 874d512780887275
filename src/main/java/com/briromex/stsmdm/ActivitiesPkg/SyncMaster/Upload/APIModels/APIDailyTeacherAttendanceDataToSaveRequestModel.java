/*
 * Request body for saving teacher attendance, carrying a Serializable list of
 * TeacherAttendanceMasterDCM records.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APIDailyTeacherAttendanceDataToSaveRequestModel implements Serializable {

    public List<TeacherAttendanceMasterDCM> teacherAttendanceMasterDCMs = new ArrayList<>();

    /**
     * Replaces the default empty list with the caller's reference, so a null argument leaves the
     * field null.
     */
    public APIDailyTeacherAttendanceDataToSaveRequestModel(List<TeacherAttendanceMasterDCM> teacherAttendanceMasterDCMs) {
        this.teacherAttendanceMasterDCMs = teacherAttendanceMasterDCMs;
    }

    /**
     * Keeps the empty ArrayList from the field initializer.
     */
    public APIDailyTeacherAttendanceDataToSaveRequestModel() {
    }
}
