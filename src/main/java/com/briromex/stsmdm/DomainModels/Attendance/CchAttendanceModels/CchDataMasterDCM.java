/*
 * Describes one staff entry that Gson reads from snake_case JSON keys and ORMLite stores in the
 * CchMasterDB table. Each field name, JSON key and column name is the same word. Every value is a
 * string except the generated row id.
 */
package com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CchMasterDB")

public class CchDataMasterDCM {

    /**
     * Assigned by ORMLite on insert; it has no JSON annotations.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    @DatabaseField(columnName = "staff_name")
    @SerializedName("staff_name")
    @Expose
    public String staff_name;

    @DatabaseField(columnName = "school_id")
    @SerializedName("school_id")
    @Expose
    public String school_id;

    @DatabaseField(columnName = "staff_type")
    @SerializedName("staff_type")
    @Expose
    public String staff_type;

    @DatabaseField(columnName = "staff_id")
    @SerializedName("staff_id")
    @Expose
    public String staff_id;

    @DatabaseField(columnName = "aca_year")
    @SerializedName("aca_year")
    @Expose
    public String aca_year;

    @DatabaseField(columnName = "non_teaching_staff_id")
    @SerializedName("non_teaching_staff_id")
    @Expose
    public String non_teaching_staff_id;


    /**
     * Takes the id of a row that already exists; the arguments follow field order.
     */
    public CchDataMasterDCM(int id, String staff_name, String school_id,
                            String staff_type, String staff_id, String aca_year,
                            String non_teaching_staff_id
    ) {
        this.id = id;
        this.staff_name = staff_name;
        this.school_id = school_id;
        this.staff_type = staff_type;
        this.staff_id = staff_id;
        this.aca_year = aca_year;
        this.non_teaching_staff_id = non_teaching_staff_id;

    }

    /**
     * Used by ORMLite to build the objects for the rows it reads.
     */
    public CchDataMasterDCM() {
    }

    /**
     * Leaves id at 0, so ORMLite generates it when the object is created; the other fields match
     * the seven-argument constructor.
     */
    public CchDataMasterDCM(String staff_name, String school_id,
                            String staff_type, String staff_id, String aca_year,
                            String non_teaching_staff_id
    ) {
        this.staff_name = staff_name;
        this.school_id = school_id;
        this.staff_type = staff_type;
        this.staff_id = staff_id;
        this.aca_year = aca_year;
        this.non_teaching_staff_id = non_teaching_staff_id;
    }


}
