/*
 * Wraps a list of APICCHAttendanceList records as one response object, read and replaced through a
 * single getter and setter. The list stays null until it is set.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import java.util.List;

public class APICCHAttendanceMainResponse {

    private List<APICCHAttendanceList> cchattendanceList;

    public List<APICCHAttendanceList> getCchattendanceList() {
        return cchattendanceList;
    }

    public void setCchattendanceList(List<APICCHAttendanceList> cchattendanceList) {
        this.cchattendanceList = cchattendanceList;
    }
}
