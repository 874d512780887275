/*
 * Request body for saving student attendance, carrying a Serializable list of
 * StudentAttendanceMasterDCM records.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APIDailyAttendanceDataToSaveRequestModel implements Serializable {

    public List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMs = new ArrayList<>();

    /**
     * Replaces the default empty list with the caller's reference, so a null argument leaves the
     * field null.
     */
    public APIDailyAttendanceDataToSaveRequestModel(List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMs) {
        this.studentAttendanceMasterDCMs = studentAttendanceMasterDCMs;
    }

    /**
     * Keeps the empty ArrayList from the field initializer.
     */
    public APIDailyAttendanceDataToSaveRequestModel() {
    }
}
