/*
 * Holds one teacher's attendance entry: server attendance id, teacher id, three name parts,
 * presence and sync details, mapped to JSON keys by the @SerializedName annotations. Only the four
 * fields with @DatabaseField (stsTeacherId, entryByUserId, updateByUserId, lastSyncTimeStamp)
 * become ORMLite columns of the TeacherMasterDB table. Presence is held twice, as a boolean and as
 * a "Y"/"N" string, and only the constructor keeps the two in step.
 */
package com.briromex.stsmdm.DomainModels.Attendance.TeacherModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TeacherMasterDB")
public class TeacherAttendaceDCM {

    /**
     * Local counter that only the constructor sets; it has no JSON key annotation and no column.
     */
    public int autoAttendanceid;

    @SerializedName("attendance_id")
    @Expose
    public String serverAttendanceId;

    @SerializedName("sts_teacher_id")
    @Expose
    @DatabaseField(columnName = "stsTeacherId")
    public String stsTeacherId;

    @SerializedName("first_name")
    @Expose
    public String first_name;

    @SerializedName("father_name")
    @Expose
    public String father_name;

    @SerializedName("last_name")
    @Expose
    public String last_name;

    /**
     * Boolean form of presence; a later write to this field or to isPresent does not update the
     * other.
     */
    public boolean isPresentBool;

    @SerializedName("is_present")
    @Expose
    public String isPresent;

    @SerializedName("timeOfAttendance")
    @Expose
    public String attendanceOf;

    @SerializedName("entryByUserId")
    @Expose
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @SerializedName("updateByUserId")
    @Expose
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    @SerializedName("isSyncComplete")
    @Expose
    public boolean isSyncComplete=false;

    @SerializedName("lastSyncTimeStamp")
    @Expose
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;


    public TeacherAttendaceDCM(int autoAttendanceid, String serverAttendanceId, String stsTeacherId, String first_name, String father_name, String last_name, boolean isPresentBool) {
        this.autoAttendanceid = autoAttendanceid;
        this.serverAttendanceId = serverAttendanceId;
        this.stsTeacherId = stsTeacherId;
        this.first_name = first_name;
        this.father_name = father_name;
        this.last_name = last_name;
        this.isPresentBool = isPresentBool;
        // Presence is sent as a one-letter string, so true gives "Y" and false gives "N".
        if(isPresentBool){
            this.isPresent = "Y";
        }else{
            this.isPresent = "N";
        }
    }
}
