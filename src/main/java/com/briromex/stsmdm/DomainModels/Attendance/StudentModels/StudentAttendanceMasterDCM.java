/*
 * Stores one attendance session for a class group, both as a row of ORMLite table
 * "StudentAttendanceMasterDB" and as a Gson payload. Student rows are held in two forms. list is
 * sent in JSON under "list" but is not a database column. studentListJson is a column holding the
 * rows as a JSON string. The second constructor rebuilds list by parsing studentListJson, while
 * the first leaves list null, so whichever constructor is used decides which form is populated.
 */
package com.briromex.stsmdm.DomainModels.Attendance.StudentModels;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "StudentAttendanceMasterDB")
public class StudentAttendanceMasterDCM {
    /**
     * generatedId means the database assigns this key when the row is created, so a value passed
     * to a constructor beforehand does not become the row's key.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    /**
     * A String here, whereas AttendanceBatch holds the same "attendance_id" key as an Integer.
     */
    @Expose
    @SerializedName("attendance_id")
    @DatabaseField(columnName = "attendanceId")
    public String attendanceId;

    @Expose
    @SerializedName("school_id")
    @DatabaseField(columnName = "schoolId")
    public String schoolId;

    /**
     * JSON key "standard" maps to the differently named column "standardId".
     */
    @Expose
    @SerializedName("standard")
    @DatabaseField(columnName = "standardId")
    public String standard;

    @Expose
    @SerializedName("division_id")
    @DatabaseField(columnName = "divisionId")
    public String divisionId;

    @Expose
    @SerializedName("shift_id")
    @DatabaseField(columnName = "shiftId")
    public String shiftId;

    @Expose
    @SerializedName("aca_year")
    @DatabaseField(columnName = "acaYear")
    public String acaYear;

    @Expose
    @SerializedName("attendance_date")
    @DatabaseField(columnName = "attendanceDate")
    public String attendanceDate;

    @Expose
    @SerializedName("attendance_by")
    @DatabaseField(columnName = "attendanceBy")
    public String attendanceBy;


    // Additional fields for sync and status management
    @Expose
    @SerializedName("isSyncComplete")
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete = false;
    @Expose
    @SerializedName("crt_usr")
    @DatabaseField(columnName = "crtUsr")
    public String crtUsr; // Creator user ID

    @Expose
    @SerializedName("crt_ip")
    @DatabaseField(columnName = "crtIp")
    public String crtIp; // Creator IP address

    @Expose
    @SerializedName("lastSyncTimeStamp")
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp; // Last sync timestamp

    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId; // User ID of the entry creator

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId; // User ID of the last updater

    @Expose
    @SerializedName("tableType")
    @DatabaseField(columnName = "tableType")
    public String tableType;

    /**
     * A String here, while AttendanceBatch carries prescription_id as an Integer.
     */
    @Expose
    @SerializedName("prescription_id")
    @DatabaseField(columnName = "prescription_id")
    public String prescription_id;

    @DatabaseField(columnName = "studentListJson")
    public String studentListJson; // JSON string of student list for storage

    /**
     * Not a column, so a row read back by ORMLite leaves this null until it is rebuilt from
     * studentListJson, for example through the second constructor.
     */
    @Expose
    @SerializedName("list")
    public List<StudentAttendaceDCM> list;

    /**
     * No-arg constructor for ORMLite and Gson; isSyncComplete starts false and list starts null.
     */
    public StudentAttendanceMasterDCM() {
    }

    /**
     * Sets every stored column, including the audit fields and tableType, but leaves list and
     * prescription_id null, so the student rows exist only as studentListJson text.
     */
    public StudentAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard, String divisionId,
                                      String shiftId, String acaYear, String attendanceDate, String attendanceBy,
                                      boolean isSyncComplete, String studentListJson, String crtUsr, String crtIp,
                                      String lastSyncTimeStamp, String entryByUserId, String updateByUserId, String tableType) {
        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        this.studentListJson = studentListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;
        this.tableType = tableType;
    }
    // Constructor using studentListJson and deserializing it into the list
    public StudentAttendanceMasterDCM(int id, String attendanceId, String schoolId, String standard, String divisionId,
                                      String shiftId, String acaYear, String attendanceDate, String attendanceBy,
                                      boolean isSyncComplete, List<StudentAttendaceDCM> list, String studentListJson) {
        // crtUsr, crtIp, the user-id fields, lastSyncTimeStamp, tableType and prescription_id all
        // stay null on this path.
        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.standard = standard;
        this.divisionId = divisionId;
        this.shiftId = shiftId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;

        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        // The anonymous TypeToken subclass keeps the ArrayList<StudentAttendaceDCM> element type
        // at runtime, so Gson builds typed rows instead of generic maps. A null studentListJson
        // gives a null list, and malformed text throws JsonSyntaxException out of the constructor.
        this.studentListJson = studentListJson; // Store the JSON string
        // The list parameter is ignored; the list is always rebuilt from studentListJson
        this.list = new Gson().fromJson(studentListJson,
                new TypeToken<ArrayList<StudentAttendaceDCM>>() {}.getType());
    }

}
