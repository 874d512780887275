/*
 * Stores rows of the TeacherMasterDB table as TeacherDCM objects and reads them back, through the
 * ORMLite Dao returned by DatabaseHelper.getTeacherDAO. The constructor has to succeed before the
 * other methods are used, and clear() ends the object's use by nulling the Dao and the helper.
 * Inserts, updates, deletes and lookups go through the Dao, while deleteAll and getAll use the raw
 * SQLite database. Caught SQLExceptions are printed, and the method then returns 0 or null.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.ORMLite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Despite the class name, every method reads and writes TeacherDCM records in TeacherMasterDB.
 */
public class StudentDAO implements Serializable {

    private static final String TAG = "StudentDAO";

    /**
     * Keyed by String, and stays null when the constructor's lookup throws.
     */
    Dao<TeacherDCM, String> dao;
    private DatabaseHelper mDBHelper;

    /**
     * A failure from getTeacherDAO is only printed, which leaves dao null, so later Dao-based
     * calls throw NullPointerException.
     */
    public StudentDAO(DatabaseHelper mDBHelper) {
        try {
            this.mDBHelper = mDBHelper;
            dao = this.mDBHelper.getTeacherDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public int create(final TeacherDCM teacherDCM) {
        try {
            return this.dao.create(teacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Inserts the list in one transaction and returns the summed counts, for example 2 for two
     * rows created. An empty list gives 0.
     */
    public int create(final List<TeacherDCM> TeacherDCMList) {
        try {
            TransactionManager transactionManager = new TransactionManager(this.dao.getConnectionSource());
            return transactionManager.callInTransaction(new Callable<Integer>() {
                public Integer call() throws Exception {
                    int created = 0;
                    for (TeacherDCM dcm : TeacherDCMList) {
                        // A failure on any row rolls back the inserts already made in this call
                        // and surfaces as SQLException, so the method returns 0.
                        created += StudentDAO.this.dao.create(dcm);
                    }
                    return created;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int update(TeacherDCM dcm) {
        try {
            return this.dao.update(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int delete(TeacherDCM dcm) {
        try {
            return this.dao.delete(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null where clause removes all rows and returns how many were deleted. Android's
     * SQLiteException is not caught.
     */
    public int deleteAll() {
        return this.mDBHelper.getWritableDatabase().delete("TeacherMasterDB", null, null);
    }
    /**
     * Builds each TeacherDCM from the raw cursor by column name, in the constructor's argument
     * order. Returns an empty list for an empty table, and the cursor is closed after the loop.
     */
    public List<TeacherDCM> getAll() throws SQLException {
        List<TeacherDCM> list = new ArrayList();
        SQLiteDatabase db = this.mDBHelper.getReadableDatabase();
        String query = "select * from TeacherMasterDB";
        Cursor cursor = db.rawQuery(query, null);
        while(cursor.moveToNext()) {
            TeacherDCM dcm = new TeacherDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("caste")),
                    cursor.getString(cursor.getColumnIndex("crtDt")),
                    cursor.getString(cursor.getColumnIndex("dateOfJoin")),
                    cursor.getString(cursor.getColumnIndex("dob")),
                    cursor.getString(cursor.getColumnIndex("dsgnId")),
                    cursor.getString(cursor.getColumnIndex("fax")),
                    cursor.getString(cursor.getColumnIndex("firstName")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("identitynumber")),
                    cursor.getString(cursor.getColumnIndex("islocked")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("status")),
                    cursor.getString(cursor.getColumnIndex("stsTeacherId")),
                    cursor.getString(cursor.getColumnIndex("teacherType")),
                    cursor.getString(cursor.getColumnIndex("userId")),
                    cursor.getString(cursor.getColumnIndex("curentAddress1")),
                    cursor.getString(cursor.getColumnIndex("curentAddress2")),
                    cursor.getString(cursor.getColumnIndex("currentCity")),
                    cursor.getString(cursor.getColumnIndex("currentDistrict")),
                    cursor.getString(cursor.getColumnIndex("currentPincode")),
                    cursor.getString(cursor.getColumnIndex("currentState")),
                    cursor.getString(cursor.getColumnIndex("currentVillage")),
                    cursor.getString(cursor.getColumnIndex("emailId")),
                    cursor.getString(cursor.getColumnIndex("fatherName")),
                    cursor.getString(cursor.getColumnIndex("landline")),
                    cursor.getString(cursor.getColumnIndex("lastName")),
                    cursor.getString(cursor.getColumnIndex("middleName")),
                    cursor.getString(cursor.getColumnIndex("mobile1")),
                    cursor.getString(cursor.getColumnIndex("photoIdProof")),
                    cursor.getString(cursor.getColumnIndex("salutation")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0
            );
            list.add(dcm);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public int getCount() {
        try {
            // The long from countOf is cast to int, which truncates counts above
            // Integer.MAX_VALUE.
            return (int) this.dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Takes an int id, unlike the String key of the Dao, and returns the first matching row or
     * null.
     */
    public TeacherDCM getDetail(int id) {
        try {
            QueryBuilder<TeacherDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("id", id);
            PreparedQuery<TeacherDCM> find = qb.prepare();
            TeacherDCM result = this.dao.queryForFirst(find);
            if (result != null) {
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Finds a teacher by stsTeacherId instead of the local id. If several rows share the value,
     * only the first one the database returns comes back, and null means none matched.
     */
    public TeacherDCM getDetailsByStsTeacherId(String teacherId) {
        try {
            QueryBuilder<TeacherDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("stsTeacherId", teacherId);
            PreparedQuery<TeacherDCM> find = qb.prepare();
            TeacherDCM result = this.dao.queryForFirst(find);
            if (result != null) {
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Empties the Dao's object cache and drops both references, so this must be the last call on
     * the object.
     */
    public void clear() {
        if (this.dao != null) {
            this.dao.clearObjectCache();
        }

        this.dao = null;
        this.mDBHelper = null;
    }
}
