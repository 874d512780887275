/*
 * Stores and reads staff master rows in the CchMasterDB table, using an ORMLite Dao for inserts,
 * updates, deletes, counts and lookup by id, and raw SQLite through the same DatabaseHelper for
 * clearing the table and reading it in full. Dao errors are printed and turned into 0 or null
 * rather than thrown. clear() releases the Dao and helper, and the instance cannot be used
 * afterwards.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchDataMasterDCM;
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

public class CchDataMasterDAO implements Serializable {

   private static final String TAG = CchDataMasterDAO.class.getSimpleName();

   private DatabaseHelper mDBHelper;
   Dao<CchDataMasterDCM, String> dao;

   /**
    * If the Dao lookup throws, mDBHelper is already set but dao stays null, so only deleteAll()
    * and getAll() remain usable.
    */
   public CchDataMasterDAO(DatabaseHelper dbHelper) {
      try {

         this.mDBHelper = dbHelper;
         this.dao = dbHelper.getCchDataMasterDCMStringDao();

      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   public int create(final CchDataMasterDCM CchDataMasterDCM) {

      try {
         return dao.create(CchDataMasterDCM);
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   /**
    * One transaction around all inserts: a failure on any row rolls back the batch and the method
    * returns 0, otherwise the total of rows inserted.
    */
   public int create(final List<CchDataMasterDCM> MasterDCMList) {
      try {
         TransactionManager mgr = new TransactionManager(dao.getConnectionSource());
         return mgr.callInTransaction(new Callable<Integer>() {
            public Integer call() throws Exception {

               int created = 0;

               for (CchDataMasterDCM CchDataMasterDCM : MasterDCMList) {
                  created += dao.create(CchDataMasterDCM);
               }
               return created;
            }
         });
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   public int update(CchDataMasterDCM CchDataMasterDCM) {

      try {
         Log.d("REFFKDF", dao.update(CchDataMasterDCM) + "");
         return dao.update(CchDataMasterDCM);
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   public int delete(CchDataMasterDCM CchDataMasterDCM) {
      try {
         return dao.delete(CchDataMasterDCM);


      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   public int deleteAll() {

      SQLiteDatabase db = mDBHelper.getWritableDatabase();
      // Null where arguments remove every row; returns how many were deleted.
      return db.delete("CchMasterDB", null, null);


   }

   /**
    * Reads rows in whatever order SQLite returns them, as no ORDER BY is given.
    */
   public List<CchDataMasterDCM> getAll() throws SQLException {
      List<CchDataMasterDCM> CchDataMasterDCMList = new ArrayList<>();
      String selectQuery = "select * from CchMasterDB";
      SQLiteDatabase db = mDBHelper.getReadableDatabase();

      Cursor cursor = db.rawQuery(selectQuery, null);
      while (cursor.moveToNext()) {

         CchDataMasterDCM CchDataMasterDCM;

         // Column names here use snake_case and must match the table; a missing name gives index
         // -1 and the get call throws.
         CchDataMasterDCM = new CchDataMasterDCM(
                 cursor.getInt(cursor.getColumnIndex("id")),
                 cursor.getString(cursor.getColumnIndex("staff_name")),
                 cursor.getString(cursor.getColumnIndex("school_id")),
                 cursor.getString(cursor.getColumnIndex("staff_type")),
                 cursor.getString(cursor.getColumnIndex("staff_id")),
                 cursor.getString(cursor.getColumnIndex("aca_year")),
                 cursor.getString(cursor.getColumnIndex("non_teaching_staff_id"))


         );

         CchDataMasterDCMList.add(CchDataMasterDCM);
      }

      if (cursor != null) {
         if (!cursor.isClosed()) {
            cursor.close();
         }
      }

      return CchDataMasterDCMList;
   }

   public int getCount() {
      try {
         // The long count is narrowed to int and would wrap above Integer.MAX_VALUE.
         return (int) dao.countOf();
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return 0;
   }

   /**
    * First row whose id equals the given string, or null when none matches or on SQLException.
    */
   public CchDataMasterDCM getDetail(String id) {

      CchDataMasterDCM cchDataDetail;


      try {
         QueryBuilder<CchDataMasterDCM, String> qb = dao.queryBuilder();

         qb.where().eq("id", id);


         PreparedQuery<CchDataMasterDCM> preparedQuery = qb.prepare();

         cchDataDetail = dao.queryForFirst(preparedQuery);


         if (cchDataDetail != null) {
            return cchDataDetail;
         }

      } catch (SQLException e) {
         e.printStackTrace();
      }

      return null;
   }


   /**
    * Leaves dao and mDBHelper null, so every later call on this instance throws
    * NullPointerException.
    */
   public void clear() {
      if (dao != null) {
         dao.clearObjectCache();
      }
      dao = null;
      mDBHelper = null;
   }
}
