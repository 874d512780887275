/*
 * Maps one subject record two ways: Gson reads it from the server's JSON through @SerializedName
 * keys, and ORMLite stores it in the local SQLite table StudentSubjectMasterDB through
 * @DatabaseField columns. The same object therefore travels from the network to the device without
 * copying. isSyncComplete is persisted and serialized together with the subject data.
 */
package com.briromex.stsmdm.DomainModels.GetStudentSubjectMaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "StudentSubjectMasterDB")
public class GetStudentSubjectMasterDCM {
    /**
     * ORMLite assigns this key when a row is created. The JSON key id maps onto the same field,
     * because all four annotations apply to it despite the blank line.
     */
    @DatabaseField(generatedId = true, columnName = "id")

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("crt_dt")
    @Expose
    @DatabaseField(columnName = "crtDt")
    public String crtDt;
    @SerializedName("crt_ip")
    @Expose
    @DatabaseField(columnName = "crtIp")
    public String crtIp;
    @SerializedName("crt_usr")
    @Expose
    @DatabaseField(columnName = "crtUsr")
    public String crtUsr;
    @SerializedName("status")
    @Expose
    @DatabaseField(columnName = "status")
    public String status;
    @SerializedName("subject_id")
    @Expose
    @DatabaseField(columnName = "subjectId")
    public String subjectId;
    @SerializedName("subject_name")
    @Expose
    @DatabaseField(columnName = "subjectName")
    public String subjectName;
    @SerializedName("subject_type")
    @Expose
    @DatabaseField(columnName = "subjectType")
    public String subjectType;

    /**
     * A primitive, so it is false when the JSON lacks the key or the object comes from the no-arg
     * constructor.
     */
    @SerializedName("isSyncComplete")
    @Expose
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete;

    public GetStudentSubjectMasterDCM() {
    }

    public GetStudentSubjectMasterDCM(int id, String crtDt, String crtIp, String crtUsr, String status, String subjectId, String subjectName, String subjectType, boolean isSyncComplete) {
        this.id = id;
        this.crtDt = crtDt;
        this.crtIp = crtIp;
        this.crtUsr = crtUsr;
        this.status = status;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.subjectType = subjectType;
        this.isSyncComplete = isSyncComplete;
    }
}
