/*
 * Keeps the rows of the StudentAttendanceMasterDB table and reads them back, as
 * StudentAttendanceMasterDCM objects, through an ORMLite Dao that the DatabaseHelper provides. The
 * constructor must run first, because every other method uses the Dao or the helper it stores;
 * clear() drops both, so it has to be the last call. Writes and most queries go through the Dao,
 * while deleteAll and getAll go straight to the SQLite database by table name. Almost every method
 * catches SQLException, prints the stack trace and returns a fallback: 0 for counts, null for
 * single rows and null for lists.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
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

/**
 * Each query method builds a fresh QueryBuilder, so calls share no query state; the only shared
 * state is the two fields.
 */
public class StudentAttendanceMasterDAO implements Serializable {

    private static final String TAG = "StudentAttendanceMasterDAO";

    /**
     * Package-private and keyed by String, so eq("id", ...) lookups below work through this key
     * type. It stays null if the constructor's lookup fails.
     */
    Dao<StudentAttendanceMasterDCM, String> dao;
    private DatabaseHelper mDBHelper;

    /**
     * If getStudentAttendanceMasterDAO throws, the exception is only printed and dao stays null,
     * so any later Dao-based call will throw NullPointerException.
     */
    public StudentAttendanceMasterDAO(DatabaseHelper mDBHelper) {
        try {
            this.mDBHelper = mDBHelper;
            dao = this.mDBHelper.getStudentAttendanceMasterDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the row count from ORMLite's create, 1 for one inserted row, or 0 when an
     * SQLException is caught.
     */
    public int create(final StudentAttendanceMasterDCM studentAttendanceMasterDCM) {
        try {
            return this.dao.create(studentAttendanceMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Inserts the whole list in one transaction and returns the sum of the per-row counts, for
     * example 3 for a three-item list where each create returns 1.
     */
    public int create(final List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMList) {
        try {
            // Shares the Dao's connection source, so the inserts below run on the same database
            // the Dao uses.
            TransactionManager transactionManager = new TransactionManager(this.dao.getConnectionSource());
            return transactionManager.callInTransaction(new Callable<Integer>() {
                public Integer call() throws Exception {
                    int created = 0;
                    for (StudentAttendanceMasterDCM dcm : studentAttendanceMasterDCMList) {
                        // If any create throws, callInTransaction rolls back the rows already
                        // inserted in this call and throws SQLException, so the method falls
                        // through to return 0.
                        created += StudentAttendanceMasterDAO.this.dao.create(dcm);
                    }

                    return created;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Reached only after a caught SQLException, so 0 means none of the list was kept.
        return 0;
    }

    /**
     * Returns the number of rows ORMLite reports as updated, or 0 if an SQLException is caught.
     */
    public int update(StudentAttendanceMasterDCM dcm) {
        try {
            // dao.update runs here to produce the logged count and runs again on the next line, so
            // the row is written twice per call.
            Log.d("REFFKDF", this.dao.update(dcm)+"");
            return this.dao.update(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes by the object's id and returns the count ORMLite reports, or 0 on a caught
     * SQLException.
     */
    public int delete(StudentAttendanceMasterDCM dcm) {
        try {
            return this.dao.delete(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Goes around the Dao through the raw SQLite handle, so Android's SQLiteException is not
     * caught here and reaches the caller.
     */
    public int deleteAll() {
        // A null where clause deletes every row, and the return value is the number of rows
        // removed.
        return this.mDBHelper.getWritableDatabase().delete("StudentAttendanceMasterDB", null, null);
    }
    /**
     * Reads every row with a raw query and builds each model by column name, in the argument order
     * of the StudentAttendanceMasterDCM constructor. Returns an empty list for an empty table.
     */
    public List<StudentAttendanceMasterDCM> getAll() throws SQLException {
        List<StudentAttendanceMasterDCM> list = new ArrayList();
        SQLiteDatabase db = this.mDBHelper.getReadableDatabase();
        String query = "select * from StudentAttendanceMasterDB";
        // The cursor is closed only after the loop finishes, so if a row throws while being read,
        // the cursor is left open.
        Cursor c = db.rawQuery(query, null);

        while(c.moveToNext()) {
            // isSyncComplete is stored as an integer and any nonzero value becomes true. If a
            // column is added or reordered in the constructor, this argument list must change with
            // it.
            StudentAttendanceMasterDCM dcm = new StudentAttendanceMasterDCM(c.getInt(c.getColumnIndex("id")),
                    c.getString(c.getColumnIndex("attendanceId")),
                    c.getString(c.getColumnIndex("schoolId")),
                    c.getString(c.getColumnIndex("standardId")),
                    c.getString(c.getColumnIndex("divisionId")),
                    c.getString(c.getColumnIndex("shiftId")),
                    c.getString(c.getColumnIndex("acaYear")),
                    c.getString(c.getColumnIndex("attendanceDate")),
                    c.getString(c.getColumnIndex("attendanceBy")),
                    c.getInt(c.getColumnIndex("isSyncComplete")) != 0,
                    c.getString(c.getColumnIndex("studentListJson")),
                    c.getString(c.getColumnIndex("crtUsr")),
                    c.getString(c.getColumnIndex("crtIp")),
                    c.getString(c.getColumnIndex("lastSyncTimeStamp")),
                    c.getString(c.getColumnIndex("entryByUserId")),
                    c.getString(c.getColumnIndex("updateByUserId")),
                    c.getString(c.getColumnIndex("tableType")));
            list.add(dcm);
        }

        // The method never reassigns the cursor to null, so this check comes down to closing it
        // when it is still open.
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return list;
    }

    /**
     * countOf returns a long, and the cast truncates counts above Integer.MAX_VALUE.
     */
    public int getCount() {
        try {
            return (int)this.dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the first row whose id equals the given string, or null when no row matches or an
     * SQLException is caught.
     */
    public StudentAttendanceMasterDCM getDetail(String id) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("id", id);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            StudentAttendanceMasterDCM result = this.dao.queryForFirst(find);
            if (result != null) {
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Looks up one class's record for a day by matching all three fields exactly. If several rows
     * match, only the first one the database returns comes back. Returns null when nothing
     * matches.
     */
    public StudentAttendanceMasterDCM getDetailUsingDate(String attendanceDate,String standardId,String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("attendanceDate", attendanceDate)
                    .and().eq("standardId", standardId)
                    .and().eq("divisionId", divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            StudentAttendanceMasterDCM result = this.dao.queryForFirst(find);
            if (result != null) {
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * All three filters are combined with AND. This method and the other list queries return an
     * empty list when nothing matches but null on a caught SQLException, so callers must handle
     * both.
     */
    public List<StudentAttendanceMasterDCM> getStudentsAttendances(String standardId, String shiftId, String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("standardId", standardId)
                    .and().eq("shiftId", shiftId)
                    .and().eq("divisionId", divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns rows for one division and tableType whose attendanceBy is not the empty string,
     * newest first.
     */
    public List<StudentAttendanceMasterDCM> getAllStudentsWithTableType(String tableType,String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            // In SQL a NULL attendanceBy also fails the <> comparison, so rows with NULL there are
            // excluded along with the empty ones.
            qb.where().eq("divisionId", divisionId)
                    .and()
                    .ne("attendanceBy","")
                    .and()
                    .eq("tableType", tableType);
               // false sorts descending, so a row with id 12 comes before one with id 7.
               qb.orderBy("id",false);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same filter as getDetailUsingDate but returns every matching row instead of only
     * the first.
     */
    public List<StudentAttendanceMasterDCM> getAllStudentsWithDate(String attendanceDate,String standardId,String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("attendanceDate", attendanceDate)
                    .and().eq("standardId", standardId)
                    .and().eq("divisionId",divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Filters on tableType alone, across all dates and classes.
     */
    public List<StudentAttendanceMasterDCM> getAllStudentsWithTableTypeOnly(String tableType) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("tableType", tableType);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Selects the rows still marked not synced, i.e. isSyncComplete false.
     */
    public List<StudentAttendanceMasterDCM> getUnSynced() {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("isSyncComplete", false);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The two conditions are joined with OR, so the result holds every unsynced row plus every row
     * of the given tableType, synced or not.
     */
    public List<StudentAttendanceMasterDCM> getUnSyncedWithType(String tableType) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where()
                    .eq("isSyncComplete", false)
                    .or()
                    .eq("tableType", tableType);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same OR filter as getUnSyncedWithType but returns at most two rows.
     */
    public List<StudentAttendanceMasterDCM> getUnSyncedWithTypewithLimit(String tableType) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where()
                    .eq("isSyncComplete", false)
                    .or()
                    .eq("tableType", tableType);
            // No orderBy is set, so SQLite decides which two matching rows come back.
            qb.limit(2L);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Deletes by id through a DeleteBuilder and returns the number of rows removed: 0 when no row
     * has that id or when an SQLException is caught.
     */
    public int deleteUsingId(Integer id) {
        int rowsDeleted = 0;
        try {
            DeleteBuilder<StudentAttendanceMasterDCM, String> deleteBuilder =  this.dao.deleteBuilder();
            deleteBuilder.where().eq("id", id);
            rowsDeleted = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }


    /**
     * Clears ORMLite's object cache for this Dao and then drops both references. After this, every
     * other method except deleteAll and getAll throws NullPointerException on dao, and those two
     * throw on mDBHelper.
     */
    public void clear() {
        if (this.dao != null) {
            this.dao.clearObjectCache();
        }
        this.dao = null;
        this.mDBHelper = null;
    }

    /**
     * Selects the rows marked synced, isSyncComplete true; this is the complement of getUnSynced.
     */
    public List<StudentAttendanceMasterDCM> getAllSync() {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("isSyncComplete", true);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Narrows the unsynced rows to a single attendanceDate, and both conditions must hold.
     */
    public List<StudentAttendanceMasterDCM> getUnSync(String attendanceDate) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("isSyncComplete", false).
                    and().eq("attendanceDate", attendanceDate);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like getStudentsAttendances but without the shiftId condition, so it spans all shifts.
     */
    public List<StudentAttendanceMasterDCM> getStudentsAttendancesStandard(String standardId, String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where().eq("standardId", standardId)
                    .and().eq("divisionId", divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The filter is attendanceDate alone, so this returns every row for that date whatever its
     * sync state or tableType.
     */
    public List<StudentAttendanceMasterDCM> getUnSyncedWithTypeAndDate(String attendanceDate) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where()
                    .eq("attendanceDate", attendanceDate);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns one row per divisionId among the rows for attendanceDate; the standardId argument is
     * not part of the query.
     */
    public List<StudentAttendanceMasterDCM> getDevision_id(String standardId, String attendanceDate) {
        try {
            // With select * and GROUP BY, SQLite fills each group's non-grouped columns from one
            // of the group's rows, so only divisionId is meaningful per result.
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder().groupBy("divisionId");
            qb.where()
                    .eq("attendanceDate", attendanceDate);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches on attendanceDate and divisionId together; standardId does not take part in the
     * filter.
     */
    public List<StudentAttendanceMasterDCM> getSection_Attendance_list(String standardId, String attendanceDate, String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> qb = this.dao.queryBuilder();
            qb.where()
                    .eq("attendanceDate", attendanceDate)
                    .and().eq("divisionId", divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> find = qb.prepare();
            List<StudentAttendanceMasterDCM> result = this.dao.query(find);
            if (result != null) {
                return result;
            } else {
                return new ArrayList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
