/*
 * Stores and queries TeacherAttendanceMasterDCM records in the TeacherAttendanceMasterDB table,
 * where each row carries school, standard, division, shift and date fields, a teacherListJson
 * string and an isSyncComplete flag. The constructor obtains the ORMLite Dao from the
 * DatabaseHelper once. Inserts, updates, counts and filtered lookups go through that shared Dao,
 * while deleteAll and getAll talk to SQLite directly through the helper. Filtered queries select
 * by shift, by attendance date or by sync state, and the sync-state queries split rows into synced
 * and unsynced sets. Dao-based methods print a caught SQLException and return 0 or null, while
 * deleteAll and getAll let errors propagate.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;

import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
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

public class TeacherAttendanceMasterDAO implements Serializable {
    private static final String TAG = "TeacherAttendanceMasterDAO";
    /**
     * Needed by deleteAll and getAll, which bypass the Dao.
     */
    private DatabaseHelper mDBHelper;
    /**
     * Package-private Dao keyed by String, shared by all Dao-based methods and released by
     * clear().
     */
    Dao<TeacherAttendanceMasterDCM, String> dao;

    public TeacherAttendanceMasterDAO(DatabaseHelper dbHelper) {
        try {
            mDBHelper = dbHelper;
            // A failure to obtain the Dao is only printed, leaving dao null while construction
            // still succeeds.
            dao = mDBHelper.getTeacherAttendanceMasterDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int create(TeacherAttendanceMasterDCM dcm) {
        int result = 0;
        try {
            // dao.create reports rows inserted, normally 1; an SQLException leaves the result at
            // 0.
            result = dao.create(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int create(final List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList) {
        int result = 0;
        try {
            // Runs all inserts in one transaction, so a throw from any insert rolls back the
            // entire batch instead of leaving part of it stored.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            result = transactionManager.callInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int created = 0;
                    for (TeacherAttendanceMasterDCM dcm : TeacherAttendanceMasterDCMList) {
                        // Accumulates per-row counts, so a list of four entries each reporting 1
                        // returns 4, and an empty list returns 0.
                        created += dao.create(dcm);
                    }
                    return created;
                }
            });
        } catch (SQLException e) {
            // On a failed or rolled-back batch the method returns 0, not the count reached before
            // the failure.
            e.printStackTrace();
        }
        return result;
    }

    public int update(TeacherAttendanceMasterDCM dcm) {
        int result = 0;
        try {
            // Matches the stored row by the entity's id field; 0 means no row matched or an error
            // was caught.
            result = dao.update(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int delete(TeacherAttendanceMasterDCM dcm) {
        int result = 0;
        try {
            // Deletes by the entity's id and returns rows removed: 1 for a hit, 0 for no match or
            // a caught error.
            result = dao.delete(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteAll() {
        // A null where clause removes every row of TeacherAttendanceMasterDB through SQLite
        // directly; errors are not caught.
        int noOfRowsDeleted = mDBHelper.getWritableDatabase().delete("TeacherAttendanceMasterDB", null, null);
        return noOfRowsDeleted;
    }

    /**
     * Returns all the TeacherAttendanceMaster
     *
     * @return
     * @throws SQLException
     */
    public List<TeacherAttendanceMasterDCM> getAll() throws SQLException {
        List<TeacherAttendanceMasterDCM> teacherAttendanceMasterDCMS = new ArrayList<>();
        String query = "select * from TeacherAttendanceMasterDB";
        // The raw cursor reads columns by name, so these names must match the table's column names
        // exactly.
        Cursor cursor = mDBHelper.getReadableDatabase().rawQuery(query, null);
        TeacherAttendanceMasterDCM dcm;
        while (cursor.moveToNext()) {
            // isSyncComplete is stored as an integer and mapped to true for any non-zero value;
            // teacherListJson is passed through as the raw stored string.
            dcm = new TeacherAttendanceMasterDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("attendanceId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("divisionId")),
                    cursor.getString(cursor.getColumnIndex("shiftId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("attendanceDate")),
                    cursor.getString(cursor.getColumnIndex("attendanceBy")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("teacherListJson")),
                    cursor.getString(cursor.getColumnIndex("crtUsr")),
                    cursor.getString(cursor.getColumnIndex("crtIp")),
                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId"))
            );
            teacherAttendanceMasterDCMS.add(dcm);
        }
        // The cursor is closed after the loop; an empty table returns an empty list.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return teacherAttendanceMasterDCMS;
    }

    public int getCount() {
        int count = 0;
        try {
            // The long from countOf is narrowed to int, which wraps beyond Integer.MAX_VALUE rows.
            count = (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Get the details of the TeacherAttendanceMaster using the TeacherAttendanceMaster id
     *
     * @param id
     * @return
     */
    public TeacherAttendanceMasterDCM getDetail(String id) {
        TeacherAttendanceMasterDCM teacherAttendanceMasterDCM = null;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Compares the id column with the string passed in; null comes back both when no row
            // matches and when an error was caught.
            queryBuilder.where().eq("id", id);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            teacherAttendanceMasterDCM = dao.queryForFirst(preparedQuery);
            if (teacherAttendanceMasterDCM != null) {
                return teacherAttendanceMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return teacherAttendanceMasterDCM;
    }

    public TeacherAttendanceMasterDCM getDetailUsingDate(String attendenceDate) {
        TeacherAttendanceMasterDCM teacherAttendanceMasterDCM = null;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Only the first row for that date is returned even if several entries share it, and
            // the date string must equal the stored value exactly.
            queryBuilder.where().eq("attendanceDate", attendenceDate);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            teacherAttendanceMasterDCM = dao.queryForFirst(preparedQuery);
            if (teacherAttendanceMasterDCM != null) {
                return teacherAttendanceMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return teacherAttendanceMasterDCM;
    }



    public List<TeacherAttendanceMasterDCM> getTeachersAttendances(String shiftId) {
        List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Returns every row for the given shift; a query result of null is turned into an
            // empty list.
            queryBuilder.where().eq("shiftId", shiftId);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            TeacherAttendanceMasterDCMS = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMS != null) {
                return TeacherAttendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, so null signals failure, whereas no matches give an
        // empty list.
        return null;
    }


    public List<TeacherAttendanceMasterDCM> getTeachersAttendanceswithlimit(String shiftId) {
        List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("shiftId", shiftId);
            // Caps the result at two rows; with no orderBy, which two matching rows come back is
            // left to SQLite.
            queryBuilder.limit((long) 2);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            TeacherAttendanceMasterDCMS = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMS != null) {
                return TeacherAttendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<TeacherAttendanceMasterDCM> getAllStudentsWithDate(String date) {
        List<TeacherAttendanceMasterDCM> teacherAttendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Same date filter as getDetailUsingDate, but this returns every matching attendance
            // row instead of only the first.
            queryBuilder.where().eq("attendanceDate", date);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            teacherAttendanceMasterDCMS = dao.query(preparedQuery);
            if (teacherAttendanceMasterDCMS != null) {
                return teacherAttendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<TeacherAttendanceMasterDCM> getUnSynced() {
        List<TeacherAttendanceMasterDCM> attendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Selects rows whose isSyncComplete flag is false, with null on a caught error.
            queryBuilder.where().eq("isSyncComplete",false);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            attendanceMasterDCMS = dao.query(preparedQuery);
            if (attendanceMasterDCMS != null) {
                return attendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<TeacherAttendanceMasterDCM> getUnSyncedTeacher(String date) {
        List<TeacherAttendanceMasterDCM> attendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Narrows the unsynced rows to those whose attendanceDate equals the given string.
            queryBuilder.where().eq("isSyncComplete",false).and().eq("attendanceDate",date);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            attendanceMasterDCMS = dao.query(preparedQuery);
            if (attendanceMasterDCMS != null) {
                return attendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void clear() {
        // Clears the object cache, then drops both references; later calls on this instance would
        // dereference null fields.
        if (dao != null)
            dao.clearObjectCache();
        dao = null;
        mDBHelper = null;
    }

    public List<TeacherAttendanceMasterDCM> getAllSync() {
        List<TeacherAttendanceMasterDCM> attendanceMasterDCMS;
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Opposite of getUnSynced: rows already flagged as synced, an empty list when the
            // query returns null, and null on a caught error.
            queryBuilder.where().eq("isSyncComplete",true);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            attendanceMasterDCMS = dao.query(preparedQuery);
            if (attendanceMasterDCMS != null) {
                return attendanceMasterDCMS;
            } else {
                return new ArrayList<TeacherAttendanceMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
