/*
 * Defines one ORMLite row of the syncAllMasterDB table: six text columns beside an int key that
 * the database generates. No index, uniqueness rule or foreign key is declared, so the same
 * serverId can be stored in more than one row.
 */
package com.briromex.stsmdm.DomainModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "syncAllMasterDB")
public class SyncAllMasterDCM implements Serializable {

    /**
     * The database generates this key on create and writes it back into the field, so the id
     * passed to the constructor does not decide the key of a new row.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "serverId")
    public String serverId;

    @DatabaseField(columnName = "titleEnglish")
    public String titleEnglish;

    @DatabaseField(columnName = "titleKannad")
    public String titleKannad;

    @DatabaseField(columnName = "entryType")
    public String entryType;

    @DatabaseField(columnName = "entryDate")
    public String entryDate;

    @DatabaseField(columnName = "dependantServerId")
    public String dependantServerId;

    public SyncAllMasterDCM() {
    }

    public SyncAllMasterDCM(int id, String serverId, String titleEnglish, String titleKannad, String entryType, String entryDate, String dependantServerId) {
        this.id = id;
        this.serverId = serverId;
        this.titleEnglish = titleEnglish;
        this.titleKannad = titleKannad;
        this.entryType = entryType;
        this.entryDate = entryDate;
        this.dependantServerId = dependantServerId;
    }
}
