/*
 * Holds one student's attendance row, exchanged with the server through Gson and partly persisted
 * by ORMLite in table "stdDB". Presence is kept twice: as booleans for in-app use and as string
 * flags for JSON. The first full constructor derives "Y"/"N" strings from the booleans. Milk and
 * meal presence each have two string fields under different JSON keys (is_presentMilk vs
 * is_present_milk, is_presentMdm vs is_present_mdm), and the constructors fill only the first of
 * each pair. Only four fields carry @DatabaseField: serverEnrollmentId, entryByUserId,
 * updateByUserId and lastSyncTimeStamp.
 */
package com.briromex.stsmdm.DomainModels.Attendance.StudentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "stdDB")
public class StudentAttendaceDCM {
    @Expose
    @SerializedName("child_enroll_no")
    @DatabaseField(columnName = "serverEnrollmentId")
    public String serverEnrollmentId;
    /**
     * String flags default to "", so the no-arg and three-argument constructors produce empty
     * strings rather than null for flags they do not set.
     */
    @Expose
    @SerializedName("is_present")
    public
    String isPresent = "";
    @Expose
    @SerializedName("is_presentMilk")
    public
    String isPresentMilk = "";
    @Expose
    @SerializedName("is_presentMdm")
    public
    String isPresentMdm = "";
    @Expose
    @SerializedName("attendance_of")
    public
    String attendanceOf = "";
    @Expose
    public String isAdmit;
    @Expose
    @SerializedName("stu_fname")
    public
    String stuFname = "";
    @Expose
    @SerializedName("stu_name")
    public
    String stuname = "";
    @Expose
    @SerializedName("stu_mname")
    public
    String stuMname = "";
    @Expose
    @SerializedName("stu_lname")
    public
    String stuLname = "";
    /**
     * The boolean and string forms match only at construction; writing either one later does not
     * update the other.
     */
    public boolean isPresentBool;
    public boolean isPresentMdmBool;
    public boolean isPresentMilkBool;
    @Expose
    @SerializedName("attendance_id")
    public String serverAttendanceId = "";
    /**
     * Second milk flag under its own key; no constructor sets it, so it stays "" unless assigned
     * directly.
     */
    @Expose
    @SerializedName("is_present_milk")
    public String is_present_milk = "";
    @Expose
    @SerializedName("is_present_mdm")
    public String is_present_mdm = "";
    public boolean wasCheck;
    // Additional fields for sync and status management
    @Expose
    @SerializedName("isSyncComplete")
    public boolean isSyncComplete = false;
    @Expose
    @SerializedName("entryByUserId")
    @DatabaseField(columnName = "entryByUserId")
    public String entryByUserId; // User ID of the entry creator

    @Expose
    @SerializedName("updateByUserId")
    @DatabaseField(columnName = "updateByUserId")
    public String updateByUserId; // User ID of the last updater

    @Expose
    @SerializedName("lastSyncTimeStamp")
    @DatabaseField(columnName = "lastSyncTimeStamp")
    public String lastSyncTimeStamp; // Last sync timestamp

    @Expose
    @SerializedName("is_active")
    public String is_active;
    /**
     * Has no annotations; only the two long constructors set it.
     */
    public  int autoAttendanceid;

/**
 * ORMLite and Gson can use this constructor to build instances reflectively. Field initializers
 * still run, so the strings start as "" and isSyncComplete starts false.
 */
public StudentAttendaceDCM() {
}

    /**
     * Note that milk comes before mdm in the parameter list. Example: isPresentBool true,
     * isPresentMilkBool true, isPresentMdmBool false gives isPresent "Y", isPresentMilk "Y",
     * isPresentMdm "N". stuname is not set and stays "".
     */
    public StudentAttendaceDCM(int autoAttendanceid,
                               String serverAttendanceId, String serverEnrollmentId, String stuFname, String stuMname,
                               String stuLname, boolean isPresentBool, boolean isPresentMilkBool, boolean isPresentMdmBool) {
        this.autoAttendanceid= autoAttendanceid;
        this.serverAttendanceId = serverAttendanceId;
        this.serverEnrollmentId = serverEnrollmentId;
        this.stuFname = stuFname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.isPresentBool = isPresentBool;
        this.isPresentMdmBool = isPresentMdmBool;
        this.isPresentMilkBool = isPresentMilkBool;

        if (isPresentBool) {
        isPresent = "Y";
        }else{
            isPresent = "N";
        }
        if (isPresentMdmBool) {
            isPresentMdm ="Y";
        } else {
            isPresentMdm = "N";
        }
        if (isPresentMilkBool) {
           isPresentMilk = "Y";
        } else {
            isPresentMilk = "N";
        }
    }

    /**
     * Sets only these three fields; the other flags stay "" and the booleans stay false.
     */
    public StudentAttendaceDCM(String serverEnrollmentId,String isPresent,String attendanceOf) {
        this.serverEnrollmentId = serverEnrollmentId;
        this.isPresent = isPresent;
        this.attendanceOf = attendanceOf;
    }

    /**
     * Like the constructor above but also sets stuname; the boolean parameters again list milk
     * before mdm.
     */
    public StudentAttendaceDCM(int autoAttendanceid,String serverAttendanceId, String serverEnrollmentId, String stuFname, String stuname, String stuMname, String stuLname, boolean isPresentBool, boolean isPresentMilkBool, boolean isPresentMdmBool) {
        this.autoAttendanceid= autoAttendanceid;
        this.serverAttendanceId = serverAttendanceId;
        this.serverEnrollmentId = serverEnrollmentId;
        this.stuFname = stuFname;
        this.stuname = stuname;
        this.stuMname = stuMname;
        this.stuLname = stuLname;
        this.isPresentBool = isPresentBool;
        this.isPresentMdmBool = isPresentMdmBool;
        this.isPresentMilkBool = isPresentMilkBool;

        if (isPresentBool) {
            isPresent = "N";
        }else{
            isPresent = "Y";
        }
        if (isPresentMdmBool) {
            isPresentMdm ="N";
        } else {
            isPresentMdm = "Y";
        }
        if (isPresentMilkBool) {
            isPresentMilk = "N";
        } else {
            isPresentMilk = "Y";
        }
    }

}
