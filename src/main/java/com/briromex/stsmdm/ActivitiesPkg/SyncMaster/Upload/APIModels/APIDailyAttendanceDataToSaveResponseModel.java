/*
 * Response for one saved attendance record, holding an attendance id, a result string and a
 * prescription id as public strings. They can be filled directly, through the three-argument
 * constructor or through the setters.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import java.io.Serializable;

public class APIDailyAttendanceDataToSaveResponseModel implements Serializable {
    public String attendaceId;
    public String result;
    public String prescription_id;

    public APIDailyAttendanceDataToSaveResponseModel(String attendaceId, String result, String prescription_id) {
        this.attendaceId = attendaceId;
        this.result = result;
        this.prescription_id = prescription_id;
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public APIDailyAttendanceDataToSaveResponseModel() {
    }

    public String getAttendaceId() {
        return attendaceId;
    }

    public void setAttendaceId(String attendaceId) {
        this.attendaceId = attendaceId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }
}
