/*
 * Manages user session records in the userDB table through an ORMLite Dao for inserts, updates,
 * deletes, counts and lookup by id, with raw SQLite on the same DatabaseHelper for reading the
 * table in full and for wiping several tables in one call. Dao failures are printed and reported
 * as 0 or null instead of being thrown. clear() drops the Dao and helper references, after which
 * the instance cannot be used.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.stsmdm.DomainModels.SessionDCM;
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

public class SessionDAO implements Serializable {

   private static final String TAG = SessionDAO.class.getSimpleName();

   private DatabaseHelper mDBHelper;
   /**
    * Package-private Dao keyed by String; null if the constructor's lookup failed or after
    * clear().
    */
   Dao<SessionDCM, String> dao;

   /**
    * mDBHelper is set before the Dao lookup, so a failed lookup still leaves deleteAll() and
    * getAll() working while Dao-based methods throw NullPointerException.
    */
   public SessionDAO(DatabaseHelper dbHelper) {
      try {

         this.mDBHelper = dbHelper;
         this.dao = dbHelper.getSessionDAO();

      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   public int create(final SessionDCM SessionDCM) {

      try {
         return dao.create(SessionDCM);
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   /**
    * All inserts share one transaction; an exception on any row rolls back the batch and 0 is
    * returned, otherwise the sum of rows inserted.
    */
   public int create(final List<SessionDCM> SessionDCMList) {
      try {
         TransactionManager mgr = new TransactionManager(dao.getConnectionSource());
         return mgr.callInTransaction(new Callable<Integer>() {
            public Integer call() throws Exception {

               int created = 0;

               for (SessionDCM SessionDCM : SessionDCMList) {
                  created += dao.create(SessionDCM);
               }
               return created;
            }
         });
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   /**
    * Matches the row by the entity's id field and returns how many rows changed, 0 if none or on
    * error.
    */
   public int update(SessionDCM SessionDCM) {

      try {

         return dao.update(SessionDCM);
      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   /**
    * Returns the number of rows removed, 0 if no row matched or on error.
    */
   public int delete(SessionDCM SessionDCM) {
      try {
         return dao.delete(SessionDCM);


      } catch (SQLException e) {
         e.printStackTrace();
      }
      return 0;
   }

   // Clears the session tables along with the student attendance data
   public int deleteAll() {

      // The four deletes run one after another with no transaction around them, so an exception
      // partway leaves the earlier tables already emptied.
      SQLiteDatabase db = mDBHelper.getWritableDatabase();

      db.delete("userDB", null, null);
      db.delete("stdDB", null, null);
      db.delete("syncAllMasterDB", null, null);
      // Only this last delete's row count is returned; the counts for the other three tables are
      // discarded.
      return db.delete("StudentAttendanceMasterDB", null, null);


   }

   /**
    * Reads every userDB row with no ORDER BY, so the order is whatever SQLite returns.
    */
   public List<SessionDCM> getAll() throws SQLException {
      List<SessionDCM> SessionDCMList = new ArrayList<>();
      String selectQuery = "select * from userDB";
      SQLiteDatabase db = mDBHelper.getReadableDatabase();

      Cursor cursor = db.rawQuery(selectQuery, null);
      while (cursor.moveToNext()) {

         SessionDCM SessionDCM;

         // Every column, including id, is read as a String, and each name must exist in userDB or
         // getColumnIndex returns -1 and the get call throws.
         SessionDCM = new SessionDCM(
                 cursor.getString(cursor.getColumnIndex("id")),
                 cursor.getString(cursor.getColumnIndex("dsgn_id")),
                 cursor.getString(cursor.getColumnIndex("emp_id")),
                 cursor.getString(cursor.getColumnIndex("emp_no")),
                 cursor.getString(cursor.getColumnIndex("first_name")),
                 cursor.getString(cursor.getColumnIndex("frst_login_flg")),
                 cursor.getString(cursor.getColumnIndex("login_name")),
                 cursor.getString(cursor.getColumnIndex("login_password")),
                 cursor.getString(cursor.getColumnIndex("post_city")),
                 cursor.getString(cursor.getColumnIndex("school_id")),
                 cursor.getString(cursor.getColumnIndex("school_name")),
                 cursor.getString(cursor.getColumnIndex("service_flg")),
                 cursor.getString(cursor.getColumnIndex("user_id")),
                 cursor.getString(cursor.getColumnIndex("user_status")),
                 cursor.getString(cursor.getColumnIndex("work_brc")),
                 cursor.getString(cursor.getColumnIndex("work_brc_name")),
                 cursor.getString(cursor.getColumnIndex("work_crc")),
                 cursor.getString(cursor.getColumnIndex("work_crc_name")),
                 cursor.getString(cursor.getColumnIndex("work_district")),
                 cursor.getString(cursor.getColumnIndex("work_district_name")),
                 cursor.getString(cursor.getColumnIndex("work_name")),
                 cursor.getString(cursor.getColumnIndex("work_pincode")),
                 cursor.getString(cursor.getColumnIndex("work_state")),
                 cursor.getString(cursor.getColumnIndex("work_state_name")),
                 cursor.getString(cursor.getColumnIndex("work_taluka")),
                 cursor.getString(cursor.getColumnIndex("work_taluka_name")),
                 cursor.getString(cursor.getColumnIndex("work_village")),
                 cursor.getString(cursor.getColumnIndex("work_village_name"))


         );


         SessionDCMList.add(SessionDCM);
      }
      // The cursor is closed only when the loop completes without an exception.
      if (cursor != null) {
         if (!cursor.isClosed()) {
            cursor.close();
         }
      }

      return SessionDCMList;
   }

   public int getCount() {
      try {
         // countOf gives a long that is narrowed to int, wrapping above Integer.MAX_VALUE.
         return (int) dao.countOf();
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return 0;
   }

   /**
    * Returns the first row whose id equals the given int, or null when none matches or an
    * SQLException is caught.
    */
   public SessionDCM getDetail(int id) {

      SessionDCM sessionDetail;

      try {
         QueryBuilder<SessionDCM, String> qb = dao.queryBuilder();

         qb.where().eq("id", id);


         PreparedQuery<SessionDCM> preparedQuery = qb.prepare();

         sessionDetail = dao.queryForFirst(preparedQuery);


         if (sessionDetail != null) {

            return sessionDetail;
         }

      } catch (SQLException e) {
         e.printStackTrace();
      }

      return null;
   }


   /**
    * Any call after this throws NullPointerException because dao and mDBHelper are null.
    */
   public void clear() {
      if (dao != null) {
         dao.clearObjectCache();
      }
      dao = null;
      mDBHelper = null;
   }
}
