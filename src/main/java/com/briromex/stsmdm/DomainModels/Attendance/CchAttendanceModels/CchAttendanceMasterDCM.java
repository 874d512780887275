/*
 * Describes one attendance record that is both a Gson JSON object and a row of the local
 * CchAttendanceMasterDB table through ORMLite. A record is built in one of three ways: by JSON
 * decoding, by ORMLite reading rows through the no-argument constructor, or by one of four
 * constructors that each fill a different subset of fields. The boolean isSyncComplete starts
 * false and is stored with the record. studentListJson holds the student list as one raw JSON
 * string that lives only in the database column.
 */
package com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CchAttendanceMasterDB")

public class CchAttendanceMasterDCM {

    /**
     * Local row key that ORMLite assigns on insert while it is still 0; the constructors without
     * an id rely on that.
     */
    @DatabaseField(generatedId =true, columnName ="id" )
    public int id;

    @SerializedName("attendance_id")
    @Expose
    @DatabaseField(columnName = "attendanceId")
    public String attendanceId;

    @SerializedName("school_id")
    @Expose
    @DatabaseField(columnName = "schoolId")
    public String schoolId;

    @SerializedName("aca_year")
    @Expose
    @DatabaseField(columnName = "acaYear")
    public String acaYear;

    @SerializedName("attendance_date")
    @Expose
    @DatabaseField(columnName = "attendanceDate")
    public String attendanceDate;

    @SerializedName("attendance_by")
    @Expose
    @DatabaseField(columnName = "attendanceBy")
    public String attendanceBy;

    /**
     * Initialized to false, so a record built without setting it is stored and serialized as not
     * synced.
     */
    @SerializedName("isSyncComplete")
    @Expose
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete = false;

    /**
     * Stored in column CchListJson, not studentListJson, so queries must use that column name; it
     * has no Gson annotations and holds the list as plain text.
     */
    @DatabaseField(columnName = "CchListJson")
    public String studentListJson;

    @SerializedName("crt_usr")
    @Expose
    @DatabaseField(columnName = "crtUsr")
    public  String crtUsr;

    @SerializedName("crt_ip")
    @Expose
    @DatabaseField(columnName = "crtIp")
    public  String crtIp;

    @SerializedName("tableType")
    @Expose
    @DatabaseField(columnName = "tableType")
    public  String tableType;

    /**
     * Leaves crtUsr, crtIp and tableType null.
     */
    public CchAttendanceMasterDCM(int id, String attendanceId, String schoolId,
                                  String acaYear,
                                  String attendanceDate, String attendanceBy,
                                  boolean isSyncComplete, String studentListJson) {
        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        this.studentListJson = studentListJson;


    }

    /**
     * Only the parameters that match fields are stored; attendenceViaTab, branchId, cchId, updDt,
     * updUsr and updIp are accepted but not kept on the object.
     */
    public CchAttendanceMasterDCM(int id, String attendanceId, String schoolId,
                                  String attendenceViaTab, String branchId, String cchId,
                                  String acaYear,
                                  String attendanceDate, String attendanceBy, boolean isSyncComplete, String studentListJson,
                                  String crtUsr,
                                  String crtIp, String updDt, String updUsr, String updIp, String tableType) {
        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.attendanceBy = attendanceBy;
        this.isSyncComplete = isSyncComplete;
        this.studentListJson = studentListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
        this.tableType=tableType;
    }

    /**
     * Without an id the field stays 0, so ORMLite generates one when this object is created in the
     * table; attendanceBy and tableType stay null.
     */
    public CchAttendanceMasterDCM(String attendanceId, String schoolId,
                                 String acaYear,
                                  String attendanceDate, boolean isSyncComplete,
                                  String studentListJson, String crtUsr, String crtIp) {
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.isSyncComplete = isSyncComplete;
        this.studentListJson = studentListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
    }

    /**
     * Same as the previous constructor but takes an explicit id, for a row that is already stored;
     * attendanceBy and tableType stay null.
     */
    public CchAttendanceMasterDCM(int id, String attendanceId, String schoolId, String acaYear,
                                  String attendanceDate, boolean isSyncComplete,
                                  String studentListJson,String crtUsr, String crtIp) {
        this.id = id;
        this.attendanceId = attendanceId;
        this.schoolId = schoolId;
        this.acaYear = acaYear;
        this.attendanceDate = attendanceDate;
        this.isSyncComplete = isSyncComplete;
        this.studentListJson = studentListJson;
        this.crtUsr = crtUsr;
        this.crtIp = crtIp;
    }

    /**
     * ORMLite needs this no-argument constructor to build objects from query results.
     */
    public CchAttendanceMasterDCM() {

    }


}
