/*
 * Persists and reads TeacherDCM records in the TeacherMasterDB table, which holds each teacher's
 * identity, designation, address, contact and status fields together with an isSyncComplete flag.
 * The constructor takes the ORMLite Dao from the DatabaseHelper once. Single and batch inserts,
 * updates, deletes, counting and lookups by id or stsTeacherId use that shared Dao, while
 * deleteAll and getAll go through the helper's SQLite database. Dao-based methods print a caught
 * SQLException and return 0 or null, and clear() ends the instance's use by dropping both
 * references.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;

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

public class TeacherDAO implements Serializable {
    private static final String TAG = "TeacherDAO";
    /**
     * Used by deleteAll and getAll for direct SQLite access outside the Dao.
     */
    private DatabaseHelper mDBHelper;
    /**
     * Package-private Dao keyed by String, shared by the Dao-based methods and released by
     * clear().
     */
    Dao<TeacherDCM, String> dao;

    public TeacherDAO(DatabaseHelper dbHelper) {
        try {
            mDBHelper = dbHelper;
            // If this lookup throws, the error is printed and dao remains null while the object is
            // still built.
            dao = mDBHelper.getTeacherDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int create(TeacherDCM dcm) {
        int result = 0;
        try {
            // Returns the insert count from dao.create, normally 1, or 0 when an SQLException is
            // caught.
            result = dao.create(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int create(final List<TeacherDCM> TeacherDCMList) {
        int result = 0;
        try {
            // A single transaction covers the whole list, so a throw on any insert rolls back
            // every teacher inserted earlier in the batch.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            result = transactionManager.callInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int created = 0;
                    for (TeacherDCM dcm : TeacherDCMList) {
                        // Adds each row's count: two teachers each reporting 1 give 2, and an
                        // empty list gives 0.
                        created += dao.create(dcm);
                    }
                    return created;
                }
            });
        } catch (SQLException e) {
            // A failed batch leaves result at 0 rather than reporting a partial count.
            e.printStackTrace();
        }
        return result;
    }

    public int update(TeacherDCM dcm) {
        int result = 0;
        try {
            // Updates the row matched by the entity's id field and returns rows changed, 0 on no
            // match or error.
            result = dao.update(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int delete(TeacherDCM dcm) {
        int result = 0;
        try {
            // Returns 1 when the row with the entity's id was deleted and 0 when none matched or
            // an error was caught.
            result = dao.delete(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteAll() {
        // A null where clause deletes every TeacherMasterDB row directly through SQLite, with no
        // error handling here.
        int noOfRowsDeleted = mDBHelper.getWritableDatabase().delete("TeacherMasterDB", null, null);
        return noOfRowsDeleted;
    }

    /**
     * Returns all the TeacherMaster
     *
     * @return
     * @throws SQLException
     */
    public List<TeacherDCM> getAll() throws SQLException {
        List<TeacherDCM> TeacherDCMS = new ArrayList<>();
        String query = "select * from TeacherMasterDB";
        // The raw query reads columns by name, so each name below must match the table's column
        // name.
        Cursor cursor = mDBHelper.getReadableDatabase().rawQuery(query, null);
        TeacherDCM dcm;
        while (cursor.moveToNext()) {
            // Arguments are positional, so their order must follow the TeacherDCM constructor's
            // parameter order; isSyncComplete is read as an int, with non-zero meaning true.
            dcm = new TeacherDCM(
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
            TeacherDCMS.add(dcm);
        }
        // The cursor is closed once every row is read; an empty table returns an empty list.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return TeacherDCMS;
    }

    public int getCount() {
        int count = 0;
        try {
            // Narrowing the long count to int wraps for tables larger than Integer.MAX_VALUE rows.
            count = (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Get the details of the TeacherMaster using the TeacherMaster id
     *
     * @param id
     * @return
     */
    public TeacherDCM getDetail(int id) {
        TeacherDCM dcm = null;
        try {
            QueryBuilder<TeacherDCM, String> queryBuilder = dao.queryBuilder();
            // Filters on the id column; the result is the first match, or null for no match or a
            // caught error.
            queryBuilder.where().eq("id", id);
            PreparedQuery<TeacherDCM> preparedQuery = queryBuilder.prepare();
            dcm = dao.queryForFirst(preparedQuery);
            if (dcm != null) {
                return dcm;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dcm;
    }



    public TeacherDCM getDetailsByStsTeacherId(String stsTeacherId) {
        TeacherDCM dcm = null;
        try {
            QueryBuilder<TeacherDCM, String> queryBuilder = dao.queryBuilder();
            // Looks up by stsTeacherId and returns only the first row when several share the
            // value.
            queryBuilder.where().eq("stsTeacherId", stsTeacherId);
            PreparedQuery<TeacherDCM> preparedQuery = queryBuilder.prepare();
            dcm = dao.queryForFirst(preparedQuery);
            if (dcm != null) {
                return dcm;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dcm;
    }

    public void clear() {
        // Clears the Dao's object cache, then nulls dao and mDBHelper, so no other method may be
        // called afterwards.
        if (dao != null)
            dao.clearObjectCache();
        dao = null;
        mDBHelper = null;
    }
}
