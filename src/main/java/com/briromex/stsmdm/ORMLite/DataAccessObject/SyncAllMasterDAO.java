/*
 * Wraps an ORMLite Dao for SyncAllMasterDCM rows kept in the syncAllMasterDB table, and also uses
 * the DatabaseHelper's SQLite database directly for the bulk delete and the full read. The
 * constructor fetches the Dao from the helper once, and all other methods share that Dao or the
 * helper, so an instance is usable only between construction and clear(). Most methods catch
 * SQLException, print it and return a neutral value such as 0 or null, so callers detect failure
 * from the return value rather than from an exception. Lookups build a QueryBuilder equality
 * filter, prepare it, and run it through queryForFirst or query.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;

import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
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

public class SyncAllMasterDAO implements Serializable {

    private static final String TAG = "SyncAllMasterDAO";
    /**
     * Kept for deleteAll and getAll, which bypass the Dao and talk to SQLite directly.
     */
    private DatabaseHelper mDBHelper;

    public SyncAllMasterDAO(DatabaseHelper dbHelper) {
        // If the helper throws while supplying the Dao, the error is only printed, dao stays null
        // and the object is still constructed.
        try {
            mDBHelper = dbHelper;
            dao = mDBHelper.getSyncAllMasterDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private Dao keyed by String, shared by every Dao-based method and released by
     * clear().
     */
    Dao<SyncAllMasterDCM, String> dao;

    public int create(SyncAllMasterDCM dcm) {
        // Holds the count reported by dao.create, normally 1 for one inserted row, or stays 0 when
        // an SQLException is caught.
        int result = 0;
        try {
            result = dao.create(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int create(final List<SyncAllMasterDCM> SyncAllMasterDCMList) {
        int result = 0;

        try {
            // The transaction spans every insert in the list, so either all rows are committed or,
            // when any insert throws, the whole batch is rolled back.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());

            result = transactionManager.callInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int created = 0;
                    for (SyncAllMasterDCM dcm : SyncAllMasterDCMList) {
                        // Sums the per-row counts: three rows each reporting 1 give 3, and an
                        // empty list gives 0 and inserts nothing.
                        created += dao.create(dcm);
                    }
                    return created;
                }
            });


        } catch (SQLException e) {
            // A failed batch lands here, and result keeps its initial 0 rather than a partial
            // count.
            e.printStackTrace();
        }
        return result;
    }

    public int update(SyncAllMasterDCM dcm) {
        int result = 0;
        try {
            // The row to change is matched by the entity's id field, and the count of changed rows
            // is returned, 0 if none matched.
            result = dao.update(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes each given entity one by one and ignores the per-row counts; the caller chooses
     * which rows are in the list, and the method applies no entryType filter itself.
     */
    public int deleteByType(List<SyncAllMasterDCM> dcms) {
        if (dcms != null) {
            try {
                for (SyncAllMasterDCM dcm : dcms) {
                    // No transaction wraps this loop, so when one delete throws, the rows deleted
                    // before it stay deleted.
                    dao.delete(dcm);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                // Returns 0 on the first failure; a null list, an empty list or a completed loop
                // all return 1.
                return 0;
            }
        }
        return 1;
    }

    public int delete(SyncAllMasterDCM dcm) {
        int result = 0;
        try {
            result = dao.delete(dcm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteAll() {
        // Uses the writable database with a null where clause, so every row of syncAllMasterDB is
        // removed; nothing here catches an error.
        int noOfRowsDeleted = mDBHelper.getWritableDatabase().delete("syncAllMasterDB", null, null);
        return noOfRowsDeleted;
    }


    /**
     * Returns all the SyncAllMaster
     *
     * @return
     * @throws SQLException
     */
    public List<SyncAllMasterDCM> getAll() throws SQLException {
        List<SyncAllMasterDCM> syncAllMasterDCMS = new ArrayList<>();
        String query = "select * from syncAllMasterDB";
        // The raw query reads columns by name, so the names below must match the table's actual
        // column names.
        Cursor cursor = mDBHelper.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            // Each cursor row becomes one SyncAllMasterDCM in cursor order, with id read as an int
            // and every other field as a string.
            SyncAllMasterDCM syncAllMasterDCM = new SyncAllMasterDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverId")),
                    cursor.getString(cursor.getColumnIndex("titleEnglish")),
                    cursor.getString(cursor.getColumnIndex("titleKannad")),
                    cursor.getString(cursor.getColumnIndex("entryType")),
                    cursor.getString(cursor.getColumnIndex("entryDate")),
                    cursor.getString(cursor.getColumnIndex("dependantServerId")));

            syncAllMasterDCMS.add(syncAllMasterDCM);
        }

        // The cursor is closed once iteration ends; an empty table yields an empty list.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return syncAllMasterDCMS;
    }


    public int getCount() {
        int count = 0;
        try {
            // countOf returns a long, and the cast to int wraps if the table ever held more than
            // Integer.MAX_VALUE rows.
            count = (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Get the details of the SyncAllMaster using the SyncAllMaster id
     *
     * @param id
     * @return
     */
    public SyncAllMasterDCM getDetailById(int id) {
        SyncAllMasterDCM syncAllMasterDCM = null;
        try {
            QueryBuilder<SyncAllMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Filters on the id column; queryForFirst returns the first match or null when no row
            // has that id.
            queryBuilder.where().eq("id", id);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = queryBuilder.prepare();
            syncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (syncAllMasterDCM != null) {
                // This return and the one after the catch hand back the same value, so callers get
                // null both for no match and for a caught error.
                return syncAllMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return syncAllMasterDCM;

    }

    public SyncAllMasterDCM getDetailByServerId(String id) {
        SyncAllMasterDCM syncAllMasterDCM = null;
        try {
            QueryBuilder<SyncAllMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Same lookup pattern on serverId; only the first matching row is returned.
            queryBuilder.where().eq("serverId", id);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = queryBuilder.prepare();
            syncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (syncAllMasterDCM != null) {
                return syncAllMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return syncAllMasterDCM;
    }

    public SyncAllMasterDCM getDetailByDependantServerId(String id) {
        SyncAllMasterDCM syncAllMasterDCM = null;
        try {
            QueryBuilder<SyncAllMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Returns only the first row whose dependantServerId matches, even when several rows
            // share it.
            queryBuilder.where().eq("dependantServerId", id);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = queryBuilder.prepare();
            syncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (syncAllMasterDCM != null) {
                return syncAllMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return syncAllMasterDCM;
    }


    public List<SyncAllMasterDCM> getByTypes(String types) {
        List<SyncAllMasterDCM> syncAllMasterDCM = null;
        try {
            QueryBuilder<SyncAllMasterDCM, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("entryType", types);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = queryBuilder.prepare();
            syncAllMasterDCM = dao.query(preparedQuery);
            if (syncAllMasterDCM != null) {
                return syncAllMasterDCM;
            } else {
                return new ArrayList<SyncAllMasterDCM>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, while the list is still null, so callers must tell
        // this null apart from an empty result.
        return syncAllMasterDCM;
    }


    public List<SyncAllMasterDCM> getByTypesAndDependancy(String types, String dependantServerId) {
        List<SyncAllMasterDCM> syncAllMasterDCM = null;
        try {
            QueryBuilder<SyncAllMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Both equality conditions are joined with AND; unlike getByTypes there is no
            // empty-list fallback, and null means a caught error.
            queryBuilder.where().eq("entryType", types).and().eq("dependantServerId", dependantServerId);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = queryBuilder.prepare();
            syncAllMasterDCM = dao.query(preparedQuery);
            if (syncAllMasterDCM != null) {
                return syncAllMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return syncAllMasterDCM;
    }


    public void clear() {
        // Clears the Dao's object cache, then drops both references; the other methods dereference
        // dao or mDBHelper, so the instance must not be used after clear().
        if (dao != null)
            dao.clearObjectCache();
        dao = null;
        mDBHelper = null;
    }
}
