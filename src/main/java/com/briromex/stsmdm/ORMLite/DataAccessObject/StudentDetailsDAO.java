/*
 * Keeps student records in the local "stdDB" table, covering inserts (single or batched in one
 * transaction), updates, deletes, counts and filtered reads. Most work goes through the ORMLite
 * Dao taken from the helper in the constructor. deleteAll, getAll and getAllStudent instead run
 * SQL straight on the helper's SQLiteDatabase and, for reads, map each cursor row by column name
 * into a StudentDCM. Dao-based methods catch SQLException, print it, and return 0 or null rather
 * than throwing. clear nulls both fields, so every method other than clear then fails with a
 * NullPointerException on that instance.
 */
package com.briromex.stsmdm.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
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

public class StudentDetailsDAO implements Serializable {
    /**
     * Stays null if getStudentDetailDAO throws in the constructor, and clear sets it to null.
     * Every Dao-based method below dereferences it directly, so in either case they fail on first
     * use.
     */
    Dao<StudentDCM, String> dao;
    /**
     * Source of both the Dao and the raw readable or writable database used by deleteAll, getAll
     * and getAllStudent.
     */
    private DatabaseHelper mDBHelper;
    private static final String TAG = "StudentDetailsDAO";
    /**
     * The helper is stored before the Dao is requested, so mDBHelper is set even when
     * getStudentDetailDAO throws. That exception is printed and swallowed, so construction still
     * succeeds, with a null dao.
     */
    public StudentDetailsDAO(DatabaseHelper dl) {
        try {
            mDBHelper = dl;
            dao = mDBHelper.getStudentDetailDAO();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create New Student Detail
     */
    public int create(StudentDCM student) {
        try {
            // ORMLite returns the number of rows inserted, normally 1 for one object. A
            // SQLException is printed and turned into 0, so 0 signals that nothing was stored.
            return dao.create(student);
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Create Multiple Student Details
     */
    public int create(final List<StudentDCM> studentDCMList) {
        try {
            // A TransactionManager on the Dao's own connection source makes the whole loop one
            // transaction. If any insert throws, callInTransaction rolls back the rows already
            // inserted in this batch and rethrows as SQLException.
            TransactionManager tm = new TransactionManager(dao.getConnectionSource());
            return tm.callInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Running total of ORMLite's per-row insert counts. For example, a list of
                    // three students that all insert returns 3. An empty list commits nothing and
                    // returns 0, the same value a failure produces.
                    int created = 0;
                    for (StudentDCM sd : studentDCMList) {
                        created += dao.create(sd);
                    }
                    return created;
                }
            });
        } catch (SQLException ex) {
            // After a rolled-back batch the stack trace is printed and control falls through to
            // return 0. The caller cannot tell this apart from an empty input list.
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Updates Student Detail
     */
    public int update(StudentDCM student) {
        try {
            // ORMLite matches the row by the object's id field and returns how many rows changed.
            // That is 0 both when no row has that id and when a SQLException is caught here.
            return dao.update(student);
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Delete Detail
     */
    public int delete(StudentDCM student) {
        try {
            // Deletes by the object's id field and returns the affected row count. As with update,
            // 0 covers both no match and a caught SQLException.
            return dao.delete(student);
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Delete All records of student
     */
    public int deleteAll() {
        // Bypasses the Dao and works directly on the writable database. A failure here is not
        // caught and reaches the caller as a runtime android.database.SQLException.
        SQLiteDatabase sqlite = mDBHelper.getWritableDatabase();
        // With a null where clause and null arguments, every row of "stdDB" is removed.
        return sqlite.delete("stdDB"
                , null
                , null);
    }

    /**
     * Returns All Students
     */
    public List<StudentDCM>  getAll() throws SQLException {
        List<StudentDCM> students = new ArrayList<>();
        // A readable handle is enough for the select. This method reads rows straight from SQLite,
        // not through ORMLite's query path.
        SQLiteDatabase sqlite = mDBHelper.getReadableDatabase();
        // Selects every column so that each name looked up below is present. getColumnIndex gives
        // -1 for a name the table lacks, and reading at -1 then fails.
        String qry = "select * from stdDB";
        Cursor cursor = sqlite.rawQuery(qry, null);
        StudentDCM student;
        // A fresh cursor sits before the first row, so moveToNext visits each row exactly once and
        // then returns false. An empty table yields an empty list, never null.
        while (cursor.moveToNext()) {
            // Arguments are positional and must follow the StudentDCM constructor's parameter
            // order exactly. Columns are found by name, so the table's column order does not
            // matter. Flag columns are read as integers and compared with zero, so 1 becomes true
            // and 0 becomes false.
            student = new StudentDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverEnrollmentId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("streamGroup")),
                    cursor.getString(cursor.getColumnIndex("subStreamGroup")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("stuSchoolmedium")),
                    cursor.getString(cursor.getColumnIndex("stuMotherTongue")),
                    cursor.getString(cursor.getColumnIndex("preSchAffiliation")),
                    cursor.getString(cursor.getColumnIndex("transferCertiNo")),
                    cursor.getString(cursor.getColumnIndex("transferDate")),
                    cursor.getString(cursor.getColumnIndex("preSchName")),
                    cursor.getString(cursor.getColumnIndex("preSchType")),
                    cursor.getString(cursor.getColumnIndex("preSchAddress1")),
                    cursor.getString(cursor.getColumnIndex("preSchDistrict")),
                    cursor.getString(cursor.getColumnIndex("preSchTaluka")),
                    cursor.getString(cursor.getColumnIndex("preSchCity")),
                    cursor.getString(cursor.getColumnIndex("preSchPincode")),
                    cursor.getString(cursor.getColumnIndex("stuFname")),
                    cursor.getString(cursor.getColumnIndex("stuMname")),
                    cursor.getString(cursor.getColumnIndex("stuLname")),
                    cursor.getString(cursor.getColumnIndex("stuFfname")),
                    cursor.getString(cursor.getColumnIndex("fatherMname")),
                    cursor.getString(cursor.getColumnIndex("fatherLname")),
                    cursor.getString(cursor.getColumnIndex("stuMfname")),
                    cursor.getString(cursor.getColumnIndex("motherMname")),
                    cursor.getString(cursor.getColumnIndex("motherLname")),
                    cursor.getString(cursor.getColumnIndex("stuDob")),
                    cursor.getString(cursor.getColumnIndex("stuYear")),
                    cursor.getString(cursor.getColumnIndex("stuMonth")),
                    cursor.getString(cursor.getColumnIndex("stuGender")),
                    cursor.getString(cursor.getColumnIndex("stuRelegion")),
                    cursor.getString(cursor.getColumnIndex("stuCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplCardNo")),
                    cursor.getString(cursor.getColumnIndex("aadhaarUidNo")),
                    cursor.getString(cursor.getColumnIndex("fatherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("motherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("stuCaste")),
                    cursor.getString(cursor.getColumnIndex("stuSubcaste")),
                    cursor.getString(cursor.getColumnIndex("castCerti")),
                    cursor.getString(cursor.getColumnIndex("fatherCaste")),
                    cursor.getString(cursor.getColumnIndex("fatherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("motherCaste")),
                    cursor.getString(cursor.getColumnIndex("motherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplStatus")),
                    cursor.getString(cursor.getColumnIndex("stuBenefitCardNo")),
                    cursor.getString(cursor.getColumnIndex("stuBhagyalakshmiBandNo")),
                    cursor.getString(cursor.getColumnIndex("disability")),
                    cursor.getString(cursor.getColumnIndex("stuPincode")),
                    cursor.getString(cursor.getColumnIndex("stuDistrict")),
                    cursor.getString(cursor.getColumnIndex("stuCity")),
                    cursor.getString(cursor.getColumnIndex("stuVillage")),
                    cursor.getString(cursor.getColumnIndex("locality")),
                    cursor.getString(cursor.getColumnIndex("stuAddLine1")),
                    cursor.getString(cursor.getColumnIndex("stuEmail")),
                    cursor.getString(cursor.getColumnIndex("stuPmobile")),
                    cursor.getString(cursor.getColumnIndex("stuFemail")),
                    cursor.getString(cursor.getColumnIndex("stuMmobile")),
                    cursor.getString(cursor.getColumnIndex("stuMemail")),
                    cursor.getString(cursor.getColumnIndex("admissionDate")),
                    cursor.getString(cursor.getColumnIndex("bankName")),
                    cursor.getString(cursor.getColumnIndex("accNo")),
                    cursor.getString(cursor.getColumnIndex("bankIfscCode")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId")),
                    cursor.getString(cursor.getColumnIndex("socialCategory")),
                    cursor.getInt(cursor.getColumnIndex("isSelected")) != 0,
                    cursor.getString(cursor.getColumnIndex("acknowledgementNo")),
                    cursor.getString(cursor.getColumnIndex("return_message")),
                    cursor.getInt(cursor.getColumnIndex("status")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuDobD")),
                    cursor.getString(cursor.getColumnIndex("stuRelegionOther")),
                    cursor.getString(cursor.getColumnIndex("upldDate")),
                    cursor.getString(cursor.getColumnIndex("upldUser")),
                    cursor.getInt(cursor.getColumnIndex("validateobject")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuMotherTongueOther")),
                    cursor.getString(cursor.getColumnIndex("stu_section")),
                    cursor.getString(cursor.getColumnIndex("is_active")),
                    cursor.getString(cursor.getColumnIndex("isAdmit")),
                    cursor.getInt(cursor.getColumnIndex("isResultChanged")) != 0
            );
            // Each row becomes a separate StudentDCM, so the list holds values copied out of the
            // cursor and stays usable after the cursor is closed.
            students.add(student);
        }
        if (cursor != null && !cursor.isClosed()) {
            // Releases the cursor's window once all rows have been copied. Nothing returned refers
            // back to the cursor.
            cursor.close();
        }
        return students;
    }

    /**
     * Returns Students based on Standard and Section
     */
    public List<StudentDCM>  getAllStudent(String std, String section) throws SQLException {
        // Same row mapping as getAll, but only rows matching both a standard and a section are
        // kept.
        List<StudentDCM> students = new ArrayList<>();
        SQLiteDatabase sqlite = mDBHelper.getReadableDatabase()  ;
        // values are escaped as SQL literals; null stays a NULL comparison
        String qry = "select * from stdDB where standardId ="
                + (std == null ? "null" : DatabaseUtils.sqlEscapeString(std))
                + " AND stu_section ="
                + (section == null ? "null" : DatabaseUtils.sqlEscapeString(section));
        // For std "10" and section "A", this runs select * from stdDB where standardId ='10' AND
        // stu_section ='A'. A quote inside a value is doubled by sqlEscapeString, so O'B becomes
        // 'O''B'. A null argument gives a comparison with NULL, which is never true, so it returns
        // an empty list.
        Cursor cursor  = sqlite.rawQuery(qry,null);
        StudentDCM student;
        while (cursor.moveToNext()) {
            // This must stay in step with the constructor call in getAll, since both feed the same
            // StudentDCM parameter list by position.
            student = new StudentDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverEnrollmentId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("streamGroup")),
                    cursor.getString(cursor.getColumnIndex("subStreamGroup")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("stuSchoolmedium")),
                    cursor.getString(cursor.getColumnIndex("stuMotherTongue")),
                    cursor.getString(cursor.getColumnIndex("preSchAffiliation")),
                    cursor.getString(cursor.getColumnIndex("transferCertiNo")),
                    cursor.getString(cursor.getColumnIndex("transferDate")),
                    cursor.getString(cursor.getColumnIndex("preSchName")),
                    cursor.getString(cursor.getColumnIndex("preSchType")),
                    cursor.getString(cursor.getColumnIndex("preSchAddress1")),
                    cursor.getString(cursor.getColumnIndex("preSchDistrict")),
                    cursor.getString(cursor.getColumnIndex("preSchTaluka")),
                    cursor.getString(cursor.getColumnIndex("preSchCity")),
                    cursor.getString(cursor.getColumnIndex("preSchPincode")),
                    cursor.getString(cursor.getColumnIndex("stuFname")),
                    cursor.getString(cursor.getColumnIndex("stuMname")),
                    cursor.getString(cursor.getColumnIndex("stuLname")),
                    cursor.getString(cursor.getColumnIndex("stuFfname")),
                    cursor.getString(cursor.getColumnIndex("fatherMname")),
                    cursor.getString(cursor.getColumnIndex("fatherLname")),
                    cursor.getString(cursor.getColumnIndex("stuMfname")),
                    cursor.getString(cursor.getColumnIndex("motherMname")),
                    cursor.getString(cursor.getColumnIndex("motherLname")),
                    cursor.getString(cursor.getColumnIndex("stuDob")),
                    cursor.getString(cursor.getColumnIndex("stuYear")),
                    cursor.getString(cursor.getColumnIndex("stuMonth")),
                    cursor.getString(cursor.getColumnIndex("stuGender")),
                    cursor.getString(cursor.getColumnIndex("stuRelegion")),
                    cursor.getString(cursor.getColumnIndex("stuCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplCardNo")),
                    cursor.getString(cursor.getColumnIndex("aadhaarUidNo")),
                    cursor.getString(cursor.getColumnIndex("fatherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("motherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("stuCaste")),
                    cursor.getString(cursor.getColumnIndex("stuSubcaste")),
                    cursor.getString(cursor.getColumnIndex("castCerti")),
                    cursor.getString(cursor.getColumnIndex("fatherCaste")),
                    cursor.getString(cursor.getColumnIndex("fatherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("motherCaste")),
                    cursor.getString(cursor.getColumnIndex("motherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplStatus")),
                    cursor.getString(cursor.getColumnIndex("stuBenefitCardNo")),
                    cursor.getString(cursor.getColumnIndex("stuBhagyalakshmiBandNo")),
                    cursor.getString(cursor.getColumnIndex("disability")),
                    cursor.getString(cursor.getColumnIndex("stuPincode")),
                    cursor.getString(cursor.getColumnIndex("stuDistrict")),
                    cursor.getString(cursor.getColumnIndex("stuCity")),
                    cursor.getString(cursor.getColumnIndex("stuVillage")),
                    cursor.getString(cursor.getColumnIndex("locality")),
                    cursor.getString(cursor.getColumnIndex("stuAddLine1")),
                    cursor.getString(cursor.getColumnIndex("stuEmail")),
                    cursor.getString(cursor.getColumnIndex("stuPmobile")),
                    cursor.getString(cursor.getColumnIndex("stuFemail")),
                    cursor.getString(cursor.getColumnIndex("stuMmobile")),
                    cursor.getString(cursor.getColumnIndex("stuMemail")),
                    cursor.getString(cursor.getColumnIndex("admissionDate")),
                    cursor.getString(cursor.getColumnIndex("bankName")),
                    cursor.getString(cursor.getColumnIndex("accNo")),
                    cursor.getString(cursor.getColumnIndex("bankIfscCode")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId")),
                    cursor.getString(cursor.getColumnIndex("socialCategory")),
                    cursor.getInt(cursor.getColumnIndex("isSelected")) != 0,
                    cursor.getString(cursor.getColumnIndex("acknowledgementNo")),
                    cursor.getString(cursor.getColumnIndex("return_message")),
                    cursor.getInt(cursor.getColumnIndex("status")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuDobD")),
                    cursor.getString(cursor.getColumnIndex("stuRelegionOther")),
                    cursor.getString(cursor.getColumnIndex("upldDate")),
                    cursor.getString(cursor.getColumnIndex("upldUser")),
                    cursor.getInt(cursor.getColumnIndex("validateobject")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuMotherTongueOther")),
                    cursor.getString(cursor.getColumnIndex("stu_section")),
                    cursor.getString(cursor.getColumnIndex("is_active")),
                    cursor.getString(cursor.getColumnIndex("isAdmit")),
                    cursor.getInt(cursor.getColumnIndex("isResultChanged")) != 0
            );
            students.add(student);
        }
        // Closed only after the loop, once every matching row has been turned into a StudentDCM.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return students;
    }

    /**
     * Returns Total StudentCount
     */
    public int getCount() {
        try {
            // countOf yields a long, and the cast keeps only its int value. A caught SQLException
            // returns 0, which looks the same as an empty table.
            return (int) dao.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns Single Details based on id
     */
    public StudentDCM getDetail(int id) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Matches the column named "id" against the int argument. ORMLite builds the
            // comparison, so the value is not spliced into SQL by hand here.
            builder.where().eq("id" , id);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            // queryForFirst returns the first matching row or null when none match. A caught
            // SQLException also ends in null, so null means either not found or failed.
            StudentDCM details = dao.queryForFirst(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Standard = 11,12
     *
     */
    public List<StudentDCM> getStudentDetailByHigher() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Produces standardId = '11' OR standardId = '12'. Standards are compared as text, so
            // a stored value such as "011" or " 11" would not match.
            builder.where().eq("standardId" , "11").or().eq("standardId", "12" );
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Standard = 2,3,4,5,6,7,8,9,10
     */
    public List<StudentDCM> getStudentDetailBySecondToTen() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Each or() joins the next equality to the clause built so far, giving standardId
            // equal to any of "2" through "10". Together with the higher and LKG/UKG queries this
            // leaves out a standard stored as "1", which none of the three methods selects.
            builder.where().eq("standardId" , "2").or().eq("standardId", "3" )
                    .or().eq("standardId" , "4").or().eq("standardId", "5" )
                    .or().eq("standardId" , "6").or().eq("standardId", "7" )
                    .or().eq("standardId" , "8").or().eq("standardId", "9" )
                    .or().eq("standardId" , "10");
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Standard = LKG, UKG
     */
    public List<StudentDCM> getStudentDetailByLKGUKG() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Exact text comparison with SQLite's default case-sensitive matching, so "lkg" or
            // "Ukg" rows are not returned.
            builder.where().eq("standardId" , "LKG").or().eq("standardId", "UKG" );
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Standard
     */
    public List<StudentDCM> getStudentDetailByStandard(String std) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Single equality on standardId. The result list is empty when nothing matches, and
            // null only when a SQLException is caught.
            builder.where().eq("standardId" , std);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Section
     */
    public List<StudentDCM> getStudentDetailBySection(String section) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Filters on the "stu_section" column name, the same name getAllStudent reads through
            // the cursor.
            builder.where().eq("stu_section" , section);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Single Student Detail based on server enrollment id
     */
    public StudentDCM getStudentDetailByChildEnrollId(String enrollmentId) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // If several rows share this server enrollment id, queryForFirst returns only one of
            // them, and no ordering decides which.
            builder.where().eq("serverEnrollmentId" , enrollmentId);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            StudentDCM detail = dao.queryForFirst(prepare);
            if (detail != null) return detail;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Section, Standard
     */
    public List<StudentDCM> getStudentDetailBySectionAndStandard(String section, String standard) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // and() requires both conditions, so a row must match the section and the standard.
            // Either argument alone narrows nothing unless combined this way.
            builder.where().eq("stu_section" , section).and().eq("standardId", standard);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on Standard, Medium, Section
     */
    public List<StudentDCM> getStudentDetailByMediumSectionAndStandard(String medium, String section, String standard) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Three equalities joined by and(), so all of medium, section and standard must match
            // the row at the same time.
            builder.where().eq("stuSchoolmedium" , medium).and().eq("stu_section" , section).and().eq("standardId", standard);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Returns Student Details based on  Medium, Standard
     */
    public List<StudentDCM> getStudentDetailByMediumAndStandard(String medium, String standard) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Same as the query with section, but without the section condition, so every section
            // of that medium and standard is returned.
            builder.where().eq("stuSchoolmedium" , medium).and().eq("standardId", standard);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Student Details based on  Academic Year, Standard
     */
    public List<StudentDCM> getStudentListByYearAndStandard(String acaYear, String standard) {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Matches academic year and standard exactly as stored text. A year written in a
            // different format from the stored one returns an empty list.
            builder.where().eq("acaYear" , acaYear).and().eq("standardId", standard);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Returns all UnSynced Result student
     */
    public List<StudentDCM> getAllUnSyncResultChange() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Selects rows whose isResultChanged flag is set, the same flag getAll reads as true
            // when its integer is non-zero.
            builder.where().eq("isResultChanged" , true);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns UnSynced student
     *
     */
    public List<StudentDCM> getAllUnSync() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // Together with getAllSync this splits rows on isSyncComplete. A row holding NULL
            // there would match neither query, because an equality with NULL is never true.
            builder.where().eq("isSyncComplete" , false);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Synced student
     *
     */
    public List<StudentDCM> getAllSync() {
        try {
            QueryBuilder<StudentDCM,String> builder = dao.queryBuilder();
            // The complement of getAllUnSync for rows with a non-null flag. Both return null only
            // after a caught SQLException.
            builder.where().eq("isSyncComplete" , true);
            PreparedQuery<StudentDCM> prepare = builder.prepare();
            List<StudentDCM> details = dao.query(prepare);
            if (details != null) return details;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Clears the object cache and releases the dao and helper
     */
    public void clear() {
        // The null check lets clear be called more than once. The first call drops the Dao's
        // object cache, if it has one, before the reference is released.
        if (dao != null)
            dao.clearObjectCache();
        // After these assignments every query and write method on this instance fails, because
        // each one dereferences dao or mDBHelper. A new StudentDetailsDAO must be built to
        // continue.
        dao = null;
        mDBHelper = null;
    }
}
