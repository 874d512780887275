/*
 * Response holding the student attendance records that Gson reads from the JSON key
 * attendanceList.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APIGetDailyAttendaceFromResponseModel implements Serializable {

    /**
     * Starts as an empty list, which stays in place when the JSON lacks this key.
     */
    @SerializedName("attendanceList")
    @Expose
    public List<StudentAttendanceMasterDCM> attendanceList = new ArrayList<>();
}
