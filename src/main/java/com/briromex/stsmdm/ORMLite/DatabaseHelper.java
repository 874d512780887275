/*
 * Manages the app's SQLite database through ORMLite. On first open it creates eight entity tables;
 * on a version change it drops and recreates seven of them. It hands out DAOs that are built on
 * first request and cached in fields, and close() resets several of those fields before closing
 * the helper. backup and importDB copy the raw database file to or from a caller-given path and
 * report the outcome with a Toast.
 */
package com.briromex.stsmdm.ORMLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchDataMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.ORMLite.DbStructureConfig.Database;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file
    private final static String DATABASE_NAME = Database.DatabaseName;
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 2;

    /**
     * Each DAO starts null and is filled by its getter on first call; the public fields can also
     * be read directly, but they stay null until their getter has run.
     */
    private Dao<SessionDCM, String> SessionDao = null;
    public Dao<StudentDCM, String> studentDetailDao = null;
    public Dao<SyncAllMasterDCM, String> syncAllMasterDao = null;
    public Dao<StudentAttendanceMasterDCM,String> studentAttendanceMasterDao = null;
    public Dao<TeacherAttendanceMasterDCM,String> teacherAttendanceMasterDao = null;
    public Dao<TeacherDCM,String> teacherDao = null;
    public Dao<CchAttendanceMasterDCM, String> cchAttendanceMasterDCMStringDao = null;
    public Dao<CchDataMasterDCM,String> cchDataMasterDao = null;

    private Context mContext;
    public DatabaseHelper(Context context) {
        // With DATABASE_VERSION at 2, a file on disk with a lower version makes the platform call
        // onUpgrade when it opens.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Uses DatabaseUrl as the database name, so the helper can open a file other than the default
     * one; backup and importDB still work on the default name.
     */
    public DatabaseHelper(Context context, String DatabaseUrl) {
        super(context, DatabaseUrl, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The tables are created in order, so if one createTable throws, the later tables are not
        // created and the failure is only logged.
        try {
            TableUtils.createTable(connectionSource, SessionDCM.class);
            TableUtils.createTable(connectionSource, StudentDCM.class);
            TableUtils.createTable(connectionSource, SyncAllMasterDCM.class);
            TableUtils.createTable(connectionSource, StudentAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherDCM.class);
            TableUtils.createTable(connectionSource, TeacherAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, CchAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, CchDataMasterDCM.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The session table is neither dropped nor recreated here, so its rows survive a version
        // change while the other seven tables start empty; passing true makes dropTable ignore
        // errors, so a missing table does not stop the rest.
        try {
            // Drop the tables
            TableUtils.dropTable(connectionSource, StudentDCM.class, true);
            TableUtils.dropTable(connectionSource, SyncAllMasterDCM.class, true);
            TableUtils.dropTable(connectionSource, StudentAttendanceMasterDCM.class, true);
            TableUtils.dropTable(connectionSource, TeacherDCM.class, true);
            TableUtils.dropTable(connectionSource, TeacherAttendanceMasterDCM.class, true);
            TableUtils.dropTable(connectionSource, CchAttendanceMasterDCM.class, true);
            TableUtils.dropTable(connectionSource, CchDataMasterDCM.class, true);
            // Create the tables again
            TableUtils.createTable(connectionSource, StudentDCM.class);
            TableUtils.createTable(connectionSource, SyncAllMasterDCM.class);
            TableUtils.createTable(connectionSource, StudentAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherDCM.class);
            TableUtils.createTable(connectionSource, TeacherAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, CchAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, CchDataMasterDCM.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(),"Unable to upgrade database from version " + oldVersion + " to new " + newVersion, e);
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
        onCreate(db);
    }

    public Dao<SessionDCM, String> getSessionDAO() throws SQLException {
        // The first call builds the DAO from the helper's connection source; later calls return
        // the same instance until close() resets the field.
        if (SessionDao == null) {
            SessionDao = DaoManager.createDao(getConnectionSource(), SessionDCM.class);
        }
        return SessionDao;
    }

    public Dao<StudentDCM, String> getStudentDetailDAO() throws SQLException {
        if (studentDetailDao == null) {
            studentDetailDao = DaoManager.createDao(getConnectionSource(), StudentDCM.class);
        }
        return studentDetailDao;
    }

    public Dao<SyncAllMasterDCM, String> getSyncAllMasterDAO() throws SQLException {
        if (syncAllMasterDao == null) {
            syncAllMasterDao = DaoManager.createDao(getConnectionSource(), SyncAllMasterDCM.class);
        }
        return syncAllMasterDao;
    }

    public Dao<StudentAttendanceMasterDCM, String> getStudentAttendanceMasterDAO() throws SQLException {
        if (studentAttendanceMasterDao == null) {
            studentAttendanceMasterDao = DaoManager.createDao(getConnectionSource(), StudentAttendanceMasterDCM.class);
        }
        return studentAttendanceMasterDao;
    }

    public Dao<TeacherAttendanceMasterDCM, String> getTeacherAttendanceMasterDAO() throws SQLException {
        if (teacherAttendanceMasterDao == null) {
            teacherAttendanceMasterDao = DaoManager.createDao(getConnectionSource(), TeacherAttendanceMasterDCM.class);
        }
        return teacherAttendanceMasterDao;
    }

    public Dao<TeacherDCM, String> getTeacherDAO() throws SQLException {
        if (teacherDao == null) {
            teacherDao = DaoManager.createDao(getConnectionSource(), TeacherDCM.class);
        }
        return teacherDao;
    }

    public Dao<CchAttendanceMasterDCM, String> getCchAttendanceMasterDCMStringDao() throws SQLException {
        if (cchAttendanceMasterDCMStringDao == null) {
            cchAttendanceMasterDCMStringDao = DaoManager.createDao(getConnectionSource(), CchAttendanceMasterDCM.class);
        }
        return cchAttendanceMasterDCMStringDao;
    }

    public Dao<CchDataMasterDCM, String> getCchDataMasterDCMStringDao() throws SQLException {
        if (cchDataMasterDao == null) {
            cchDataMasterDao = DaoManager.createDao(getConnectionSource(), CchDataMasterDCM.class);
        }
        return cchDataMasterDao;
    }

    @Override
    public void close() {
        // Nulling these fields makes the next call to their getters create a new DAO.
        SessionDao = null;
        studentDetailDao = null;
        syncAllMasterDao = null;
        teacherDao = null;
        cchAttendanceMasterDCMStringDao = null;
        super.close();
    }

    public void backup(String backupDBPath){
        // The source is the default database file in the app's database directory, whichever
        // constructor was used.
        String  inFileName = mContext.getDatabasePath(DATABASE_NAME).toString();
        try {
            File dbInt = new File(inFileName);
            FileInputStream fis = new FileInputStream(dbInt);
            String outFileName = backupDBPath;
            // Open the backup file as the output stream
            OutputStream output = new FileOutputStream(outFileName);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns the number of bytes read, or -1 at end of file, so the loop copies
            // 1024-byte chunks until the input runs out; a 2500-byte file is written as 1024, 1024
            // and 452 bytes.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            fis.close();
            // Toast.makeText needs a thread with a Looper, so this method has to run on such a
            // thread, for example the UI thread.
            Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, including a missing source file or an unwritable path, is caught here,
            // shown in a Toast and printed; nothing is thrown to the caller.
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void importDB(String inputPath){
        // The destination is the default database file, which the copy overwrites with the bytes
        // read from inputPath.
        String outFileName = mContext.getDatabasePath(DATABASE_NAME).toString();

        try {
            File dbFile = new File(inputPath);
            // A missing file at inputPath throws before the output stream opens, so the existing
            // database is left as it was.
            FileInputStream fis = new FileInputStream(dbFile);

            // Open the app's db as the output stream
            OutputStream output = new FileOutputStream(outFileName);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Close the streams
            output.flush();
            output.close();
            fis.close();
            Toast.makeText(mContext, "Import Completed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Failures show up only as a Toast and a printed stack trace; the method returns
            // normally either way.
            Toast.makeText(mContext, "Unable to import database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
