/*
 * Stores and queries attendance master rows through an ORMLite Dao taken from the DatabaseHelper,
 * and uses raw SQLite on the same helper to wipe the CchAttendanceMasterDB table and to read it in
 * full. Most query methods build a where clause of equality filters, prepare it and run it. They
 * return an empty list when the query yields null and null when an SQLException is caught, so
 * callers must tell a failure apart from no match. Write methods return affected-row counts, where
 * 0 means either nothing changed or an error was printed. The helper and Dao set in the
 * constructor are shared by every method until clear() nulls them.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.ORMLite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CchAttendanceMasterDAO implements Serializable {

    private static final String TAG = CchAttendanceMasterDAO.class.getSimpleName();

    private DatabaseHelper mDBHelper;
    /**
     * Package-private, so other classes in this package can use it directly; null if the
     * constructor's lookup failed or after clear().
     */
    Dao<CchAttendanceMasterDCM, String> dao;


    /**
     * mDBHelper is assigned before the Dao lookup, so if the lookup throws, deleteAll() and
     * getAll() still work but every Dao-based method throws NullPointerException, which none of
     * them catch.
     */
    public CchAttendanceMasterDAO(DatabaseHelper dbHelper) {
        try {

            this.mDBHelper = dbHelper;
            this.dao = dbHelper.getCchAttendanceMasterDCMStringDao();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public int create(final CchAttendanceMasterDCM CchAttendanceMasterDCM) {

        try {


            // ORMLite returns the number of rows inserted, normally 1, so the 0 below marks a
            // failure.
            return dao.create(CchAttendanceMasterDCM);


        } catch (SQLException e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * Inserts every row inside one transaction: if any insert throws, the whole batch is rolled
     * back and 0 is returned. For example, three rows that insert cleanly return 3, but a failure
     * on the third leaves none stored.
     */
    public int create(final List<CchAttendanceMasterDCM> CchAttendanceMasterDCMList) {
        try {
            TransactionManager mgr = new TransactionManager(dao.getConnectionSource());
            return mgr.callInTransaction(new Callable<Integer>() {
                public Integer call() throws Exception {

                    int created = 0;

                    for (CchAttendanceMasterDCM CchAttendanceMasterDCM : CchAttendanceMasterDCMList) {
                        created += dao.create(CchAttendanceMasterDCM);
                    }
                    return created;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int update(CchAttendanceMasterDCM CchAttendanceMasterDCM) {

        try {
            Log.d("REFFKDF", dao.update(CchAttendanceMasterDCM) + "");
            return dao.update(CchAttendanceMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by the entity's id field and returns the rows removed, 0 if none matched or on
     * error.
     */
    public int delete(CchAttendanceMasterDCM CchAttendanceMasterDCM) {
        try {

            return dao.delete(CchAttendanceMasterDCM);


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteAll() {

        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        // A null where clause deletes every row; the return value is the number of rows removed.
        return db.delete("CchAttendanceMasterDB", null, null);


    }

    /**
     * Row order comes from a text sort on attendanceDate, so newest-first holds only if dates are
     * stored in a year-first sortable form.
     */
    public List<CchAttendanceMasterDCM> getAll() throws SQLException {
        List<CchAttendanceMasterDCM> CchAttendanceMasterDCMList = new ArrayList<>();
        String selectQuery = "select * from CchAttendanceMasterDB order by attendanceDate desc";
        SQLiteDatabase db = mDBHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            CchAttendanceMasterDCM cchAttendanceMasterDCM;

            // Each column is found by name; getColumnIndex returns -1 for a missing name and the
            // following get call then throws, so these names must match the table schema.
            // isSyncComplete is stored as an integer and any nonzero value becomes true.
            cchAttendanceMasterDCM = new CchAttendanceMasterDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("attendanceId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("attendanceDate")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("CchListJson")),
                    cursor.getString(cursor.getColumnIndex("crtUsr")),
                    cursor.getString(cursor.getColumnIndex("crtIp"))

            );

            CchAttendanceMasterDCMList.add(cchAttendanceMasterDCM);
        }

        // The cursor is closed only after the loop finishes; an exception while mapping a row
        // skips this.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return CchAttendanceMasterDCMList;
    }

    public int getCount() {
        try {
            // countOf returns a long; the cast keeps only the low 32 bits, so counts above
            // Integer.MAX_VALUE would wrap.
            return (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns the first row for the date, or null both when none exists and on SQLException; with
     * several rows on that date, which one comes first is left to SQLite.
     */
    public CchAttendanceMasterDCM getDetail(String attendanceDate) {

        CchAttendanceMasterDCM attendanceDetail;


        try {
            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("attendanceDate", attendanceDate);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            attendanceDetail = dao.queryForFirst(preparedQuery);


            if (attendanceDetail != null) {
                return attendanceDetail;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * All three filters must match; null if no row matches or on error.
     */
    public CchAttendanceMasterDCM getDetailUsingDate(String attendanceDate,String standardId,String divisionId) {

        CchAttendanceMasterDCM attendanceDetail;


        try {
            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("attendanceDate", attendanceDate).and().eq("standardId", standardId).and().eq("divisionId", divisionId);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            attendanceDetail = dao.queryForFirst(preparedQuery);


            if (attendanceDetail != null) {
                return attendanceDetail;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns every row matching standard, shift and division together.
     */
    public List<CchAttendanceMasterDCM> getStudentsAttendances(String standardId, String shiftId,String divisionId) {
        List<CchAttendanceMasterDCM> list;

        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("standardId", standardId).and().eq("shiftId", shiftId).and().eq("divisionId", divisionId);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * ne("attendanceBy", "") also drops rows whose attendanceBy is NULL, since NULL <> '' is not
     * true in SQL. Results come newest id first.
     */
    public List<CchAttendanceMasterDCM> getAllStudentsWithTableType(String tableType,String divisionId) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("divisionId", divisionId).and().ne("attendanceBy", "").and().eq("tableType", tableType);


            qb.orderBy("id", false);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }


    public List<CchAttendanceMasterDCM> getAllStudentsWithDate(String attendanceDate,String standardId,String divisionId) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("attendanceDate", attendanceDate).and().eq("standardId", standardId).and().eq("divisionId", divisionId);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Filters on tableType alone, with no division or sync condition.
     */
    public List<CchAttendanceMasterDCM> getAllStudentsWithTableTypeOnly(String tableType) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("tableType", tableType);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Rows not yet synced, matched by isSyncComplete = false.
     */
    public List<CchAttendanceMasterDCM> getUnSynced() {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("isSyncComplete", false);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Same as getUnSynced but restricted to one tableType.
     */
    public List<CchAttendanceMasterDCM> getUnSyncedWithType(String tableType) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("isSyncComplete", false).and().eq("tableType", tableType);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * With no orderBy, which matching rows fill the limit is up to SQLite.
     */
    public List<CchAttendanceMasterDCM> getUnSyncedWithTypewithLimit(String tableType) {

        // At most two unsynced rows are returned per call, so callers that drain the backlog must
        // call again until the list is empty.
        int limit = 2;
        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("isSyncComplete", false).and().eq("tableType", tableType);

            qb.limit((long) limit);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Deletes by the id column and returns the rows removed, 0 on error.
     */
    public int deleteUsingId(Integer id) {
        try {


            DeleteBuilder<CchAttendanceMasterDCM, String> deleteBuilder = dao.deleteBuilder();


            deleteBuilder.where().eq("id", id);


            return deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * After this call dao and mDBHelper are null and any further call on this instance throws
     * NullPointerException, so it must be the last call made.
     */
    public void clear() {
        if (dao != null) {
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }

    /**
     * Counterpart of getUnSynced, returning rows with isSyncComplete = true.
     */
    public List<CchAttendanceMasterDCM> getAllSync() {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("isSyncComplete", true);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Unsynced rows for one attendance date.
     */
    public List<CchAttendanceMasterDCM> getUnSync(String attendanceDate) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("isSyncComplete", false).and().eq("attendanceDate", attendanceDate);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }
    /**
     * Like getStudentsAttendances without the shift filter.
     */
    public List<CchAttendanceMasterDCM> getStudentsAttendancesStandard(String standardId, String divisionId) {
        List<CchAttendanceMasterDCM> list;

        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("standardId", standardId).and().eq("divisionId", divisionId);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Filters on attendanceDate only.
     */
    public List<CchAttendanceMasterDCM> getUnSyncedWithTypeAndDate(String attendanceDate) {


        try {

            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();

            qb.where().eq("attendanceDate", attendanceDate);


            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            List<CchAttendanceMasterDCM> list = dao.query(preparedQuery);

            if (list != null) {

                return list;
            }
            return new ArrayList<>();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Unlike the other list queries, an SQLException returns null directly from the catch, while a
     * null result becomes an empty list after the try.
     */
    public List<CchAttendanceMasterDCM> getDevision_id(String school_id, String attendanceDate) {
        List<CchAttendanceMasterDCM> singleClassRow = null;

        try {
            // Grouping by divisionId yields one row per division for the date; SQLite fills the
            // other selected columns from one row of each group, so only divisionId is meaningful
            // per row.
            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder().groupBy("divisionId");
            qb.where().eq("attendanceDate", attendanceDate);
            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            singleClassRow = dao.query(preparedQuery);


        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        if (singleClassRow != null) {

            return singleClassRow;
        } else {

            return new ArrayList<>();
        }
    }
    /**
     * All rows for one date and division; null on SQLException, empty list when the query yields
     * null.
     */
    public List<CchAttendanceMasterDCM> getSection_Attendance_list(String school_id, String attendanceDate, String divisionId) {
        List<CchAttendanceMasterDCM> singleClassRow = null;

        try {
            QueryBuilder<CchAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("attendanceDate", attendanceDate).and().eq("divisionId", divisionId);

            PreparedQuery<CchAttendanceMasterDCM> preparedQuery = qb.prepare();

            singleClassRow = dao.query(preparedQuery);


        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        if (singleClassRow != null) {

            return singleClassRow;
        } else {

            return new ArrayList<>();
        }
    }



}
