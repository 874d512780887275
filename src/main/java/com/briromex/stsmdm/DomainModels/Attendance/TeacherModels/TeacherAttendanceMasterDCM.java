/*
 * Represents one attendance sheet for a school, standard, division, shift and academic year,
 * stored as a row of TeacherAttendanceMasterDB through ORMLite and exchanged as JSON through Gson.
 * The per-teacher entries exist in two forms: list holds TeacherAttendaceDCM objects for JSON, and
 * teacherListJson holds the same entries as JSON text in a single column. The list-taking
 * constructor rebuilds list from that text, so teacherListJson must be filled before the entries
 * can be read back from a stored row.
 */
package com.briromex.stsmdm.DomainModels.Attendance.TeacherModels;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "TeacherAttendanceMasterDB")
public class TeacherAttendanceMasterDCM {

    @SerializedName("isSyncComplete")
    @Expose
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete = false;

    /**
     * ORMLite fills this with a generated key when the row is created, because generatedId is set.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id; // autoIncrement

    @SerializedName("attendanceId")
    @Expose
    @DatabaseField(columnName = "attendanceId")
    public String attendanceId;

    @SerializedName("school_id")
    @Expose
    @DatabaseField(columnName = "schoolId")
    public String schoolId;

    @SerializedName("standard")
    @Expose
    @DatabaseField(columnName = "standardId")
    public String standard;

    @SerializedName("division_id")
    @Expose
    @DatabaseField(columnName = "divisionId")
    public String divisionId;

    @SerializedName("shift_id")
    @Expose
    @DatabaseField(columnName = "shiftId")
    public String shiftId;

    @SerializedName("aca_year")
    @Expose
    @DatabaseField(columnName = "acaYear")
    public String acaYear;

    @SerializedName("attendanceDate")
    @Expose
    @DatabaseField(columnName = "attendanceDate")
    public String attendanceDate;

    @SerializedName("attendanceBy")
    @Expose
    @DatabaseField(columnName = "attendanceBy")
    public String attendanceBy;

    @SerializedName("list")
    @Expose
    public List<TeacherAttendaceDCM> list = null;

    /**
     * JSON text of the teacher entries, held in one column because list itself is not stored.
     */
    @DatabaseField(columnName = "teacherListJson")
    public String teacherListJson;

    @SerializedName("crt_usr")
    @Expose
    @DatabaseField(columnName = "crtUsr")
    public String crtUsr;

    @SerializedName("crt_ip")
    @Expose
    @DatabaseField(columnName = "crtIp")
    public String crtIp;

    @SerializedName("lastSyncTimeStamp")
    @Expose
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp;

    @SerializedName("entryByUserId")
    @Expose
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId;

    @SerializedName("updateByUserId")
    @Expose
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows; here every field keeps
     * its default, so isSyncComplete is false and list is null.
     */
    public TeacherAttendanceMasterDCM(){

    }

    /**
     * Sets every stored field, including the creator, IP, sync and user fields, but leaves list
     * null, so the entries are reachable only through teacherListJson.
     */
    public TeacherAttendanceMasterDCM(
            int id,
            String attendanceId,
            String schoolId,
            String standard,
            String divisionId,
            String shiftId,
            String acaYear,
            String attendanceDate,
            String attendanceBy,
            boolean isSyncComplete,
            String teacherListJson,
            String crtUsr,
            String crtIp,
            String lastSyncTimeStamp,
            String entryByUserId,
            String updateByUserId

            ) {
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
        this.teacherListJson = teacherListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.lastSyncTimeStamp = lastSyncTimeStamp;
        this.entryByUserId = entryByUserId;
        this.updateByUserId = updateByUserId;
    }

    /**
     * Sets the core fields and the entries but not crtUsr, crtIp, lastSyncTimeStamp, entryByUserId
     * or updateByUserId, which stay null.
     */
    public TeacherAttendanceMasterDCM(
            int id,
            String attendanceId,
            String schoolId,
            String standard,
            String divisionId,
            String shiftId,
            String acaYear,
            String attendanceDate,
            String attendanceBy,
            boolean isSyncComplete,
            List<TeacherAttendaceDCM> list,
            String teacherListJson
            ) {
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

        // The text is parsed into an ArrayList of TeacherAttendaceDCM. A null teacherListJson
        // makes Gson return null, so list is null too, and malformed text throws
        // JsonSyntaxException. For example [{"sts_teacher_id":"T1","is_present":"Y"}] gives one
        // entry with stsTeacherId T1 and isPresent "Y", while isPresentBool stays false because
        // the text has no key for it.
        this.teacherListJson = teacherListJson;

        // The list is rebuilt from the stored JSON; the list argument is not used
        this.list = new Gson().fromJson(teacherListJson,new TypeToken<ArrayList<TeacherAttendaceDCM>>(){}.getType());
    }

}
