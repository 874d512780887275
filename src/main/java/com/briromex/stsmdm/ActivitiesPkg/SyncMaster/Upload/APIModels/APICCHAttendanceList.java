/*
 * Holds one attendance record as a plain bean: an attendance id, a school id, an academic-year
 * string and a date string, plus a list of APICCHListDate7 entries. Each field is read and written
 * through its own getter and setter pair, with nothing checked or converted on the way.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels;

import java.util.List;

public class APICCHAttendanceList {

    private String attendance_id;
    private String school_id;
    private String aca_year;
    private String attendance_date;

    /**
     * Starts as null. The setter stores the caller's list reference as it is.
     */
    private List<APICCHListDate7> listDate7;

    public String getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(String attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getAca_year() {
        return aca_year;
    }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year;
    }

    public String getAttendance_date() {
        return attendance_date;
    }

    public void setAttendance_date(String attendance_date) {
        this.attendance_date = attendance_date;
    }

    public List<APICCHListDate7> getListDate7s() {
        return listDate7;
    }

    public void setListDate7s(List<APICCHListDate7> listDate7s) {
        this.listDate7 = listDate7s;
    }
}
