/*
 * Drives the student and teacher attendance screens under Robolectric, signed in as the school
 * user before each test. Masters, teachers and, when asked, students are loaded through the sync
 * screen's own download call. Tests then move from the filter screen to the daily list or the fill
 * screen by reading the intent each activity starts and building the next activity from it. Saved
 * rows are checked through the DAOs, and toasts and dialogs through Robolectric shadows. Helpers
 * idle the main looper and lay out RecyclerViews by hand, so that view holders exist for clicks
 * and text checks.
 */
package com.briromex.stsmdm;

import static com.briromex.stsmdm.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg.student_attendace_filter_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.student_daily_attendace_management_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg.teacher_attendace_filter_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.stsmdm.ActivitiesPkg.StudentAttendanceDashboard.StudentAttendanceManagementActivity;
import com.briromex.stsmdm.ActivitiesPkg.StudentAttendanceDashboard.StudentStdSectionViewActivity;
import com.briromex.stsmdm.ActivitiesPkg.Student_attendance_Dashboard.activity_student_attendance_dashboard;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Student and teacher attendance: filter -> daily list -> fill, and the dashboards. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttendanceTest {
    /**
     * Fixed once, when the class loads, in the dd/MM/yyyy form that getDetailUsingDate is queried
     * with. A run that crosses midnight would compare against the day the class loaded.
     */
    static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
    StudentAttendanceMasterDAO sam;

    @Before
    public void signedIn() throws Exception {
        server();
        signIn(SCHOOL_USER, SCHOOL_PASSWORD);
        // Built after signIn, on whatever database helper the app instance holds at that point.
        sam = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    /** Downloads the masters, the teachers and (if asked) the students through the sync screen's own tasks. */
    static void download(boolean studentsToo) throws Exception {
        // The "sync_1213" = "yes" extra is the one the filter's sync button sends, as the first
        // test asserts. So the sync screen opens as it would from there.
        sync_master_activity s = Robolectric.buildActivity(sync_master_activity.class,
                new Intent().putExtra("sync_1213", "yes")).setup().get();
        // The masters and teacher boxes are ticked, and the student box follows studentsToo. Both
        // CCH boxes are cleared, so downloadStartSync is asked for masters, teachers and,
        // optionally, students only.
        s.chkDownloadGetAllMasterCanSync.setChecked(true);
        s.chkDownloadStudentsCanSync.setChecked(studentsToo);
        s.chkDownloadTeacherCanSync.setChecked(true);
        s.chkpbDownloadCchDataCanSync.setChecked(false);
        s.chkpbDownloadCchDataAtnCanSync.setChecked(false);
        s.downloadStartSync("");
        TeacherDAO teachers = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Two teacher rows is the signal that the download has finished. Any DAO exception is
        // treated as "not yet", so the wait goes on instead of failing.
        waitFor(() -> { try { return teachers.getAll().size() == 2; } catch (Exception e) { return false; } });
        // Students are counted right after the teacher wait, without a wait of their own, and
        // seven rows are expected from the server's data.
        if (studentsToo) assertEquals(7, new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper()).getAll().size());
    }

    /**
     * Reads the intent that from last started, asserts its target class, and builds that activity
     * through setup (create, start, resume). Robolectric's getNextStartedActivity removes the
     * intent from its queue, so each started screen can be followed only once.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Idles before looking up the toolbar so its menu is populated. It then calls
     * onOptionsItemSelected directly with the found item, and idles again to run whatever the
     * handler posts.
     */
    static void menu(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = a.findViewById(R.id.toolbar);
        a.onOptionsItemSelected(bar.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView rv, int position) {
        // Measuring with 0, 0 (unspecified specs) and laying out in a 1000 by 3000 box makes the
        // RecyclerView bind holders for the rows that fit. Without this,
        // findViewHolderForAdapterPosition returns null and the next call throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        // A missing id or a view that is not a TextView fails here with an exception, not an
        // assertion message.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The fill screen opened from the filter's "Fill", once SATS presence has been merged in. */
    student_attendance_fill fillFromFilter(String expectMode) {
        student_attendace_filter_activity filter = Robolectric.buildActivity(student_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter's Fill button uses the spinners' default picks, which the asserts below pin
        // to standard "1" and section "101".
        filter.findViewById(R.id.action_filter).performClick();
        Intent i = shadowOf(filter).getNextStartedActivity();
        // The mode is "insert" while no row is saved for today and this class. It becomes "update"
        // once one has been saved, as fillInsertsTodayWithSatsPresenceMdmAndMilk checks at its
        // end.
        assertEquals(expectMode, i.getStringExtra("TRANSACTIONMODE"));
        assertEquals("1", i.getStringExtra("standardId"));
        assertEquals("101", i.getStringExtra("sectionId"));
        student_attendance_fill fill = Robolectric.buildActivity(student_attendance_fill.class, i).setup().get();
        // In insert mode the wait ends only when three students are listed and the first carries a
        // serverAttendanceId, that is, once presence from the server has been merged. In update
        // mode the condition is true at once.
        waitFor(() -> "update".equals(expectMode)
                || fill.studentMasterList.size() == 3 && fill.studentList.get(0).serverAttendanceId != null);
        return fill;
    }

    /**
     * Taps the toolbar's submit action, then the confirmation dialog's tvsubmit, then idles so the
     * save and what it posts finish before the test reads the database.
     */
    static void submit(Activity fill) {
        menu(fill, R.id.action_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterAsksForSyncWithoutMastersThenOpensFillAndView() throws Exception {
        // With no masters downloaded yet, building the filter shows a dialog. Its sync button
        // starts the sync screen with the "sync_1213" extra.
        student_attendace_filter_activity bare = Robolectric.buildActivity(student_attendace_filter_activity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sync).performClick();
        assertEquals("yes", shadowOf(bare).getNextStartedActivity().getStringExtra("sync_1213"));

        // Adds a third standard with an empty sectionList to the server's state before
        // downloading, so the standard spinner gets a choice that has no sections.
        server().state().getAsJsonArray("standards").add(JsonParser.parseString(
                "{\"school_id\":\"29200100101\",\"standard_id\":\"3\",\"standard_name\":\"3\",\"sectionList\":[]}"));
        download(true);
        student_attendace_filter_activity filter = Robolectric.buildActivity(student_attendace_filter_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The View button starts the daily list for the default section "101", with attendanceBy
        // "0".
        filter.findViewById(R.id.action_view).performClick();
        Intent view = shadowOf(filter).getNextStartedActivity();
        assertEquals(student_daily_attendace_management_activity.class.getName(), view.getComponent().getClassName());
        assertEquals("101", view.getStringExtra("sectionId"));
        assertEquals("0", view.getStringExtra("attendanceBy"));
        fillFromFilter("insert");

        // a standard without sections does not keep the previous standard's section
        ((Spinner) filter.findViewById(R.id.spnStandard)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.action_filter).performClick();
        assertEquals("No Section Found !", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        assertNull(shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void fillInsertsTodayWithSatsPresenceMdmAndMilk() throws Exception {
        download(true);
        student_attendance_fill fill = fillFromFilter("insert");
        assertEquals("(29200100101)", text(fill.getWindow().getDecorView(), R.id.schoolId));
        // endsWith is used because the label carries a prefix ahead of the count. Two of the three
        // students are present in the server's data.
        assertTrue(text(fill.getWindow().getDecorView(), R.id.tvtotalPresent).endsWith("2"));
        RecyclerView rv = fill.findViewById(R.id.recycler_student);
        // Rows 0 and 2 are the first and third students. The third is absent for today, so its MDM
        // box is disabled.
        View anil = row(rv, 0), chetan = row(rv, 2);
        assertFalse(chetan.findViewById(R.id.chkPresentMDM).isEnabled());
        // MDM is ticked for the first student only, and milk for all. The label then reads 1 of
        // the 2 present students. The third student's saved "N" for milk shows that the all-milk
        // box skips absent students.
        anil.findViewById(R.id.chkPresentMDM).performClick();
        fill.chkAllMilk.performClick();
        assertEquals("MDM : 1/2", text(fill.getWindow().getDecorView(), R.id.tvtotalStudentMDM));
        submit(fill);
        assertTrue(fill.isFinishing());
        // The row is found by date, standard and section. tableType "attendance" with
        // isSyncComplete false is what getUnSyncedWithType("attendance") returns, hence the count
        // of 1 below.
        StudentAttendanceMasterDCM saved = sam.getDetailUsingDate(TODAY, "1", "101");
        assertEquals("5001", saved.attendanceId);
        assertEquals("attendance", saved.tableType);
        assertFalse(saved.isSyncComplete);
        // The JSON is matched as substrings, so these asserts depend on the field order within
        // each saved student entry.
        assertTrue(saved.studentListJson, saved.studentListJson.contains(
                "\"child_enroll_no\":\"210000001\",\"is_present\":\"Y\",\"is_presentMilk\":\"Y\",\"is_presentMdm\":\"Y\""));
        assertTrue(saved.studentListJson.contains("\"child_enroll_no\":\"210000003\",\"is_present\":\"N\",\"is_presentMilk\":\"N\",\"is_presentMdm\":\"N\""));
        assertEquals(1, sam.getUnSyncedWithType("attendance").size());
        // a resume does not append the students again, and the filter now opens today's row for update
        fill = Robolectric.buildActivity(student_attendance_fill.class, fill.getIntent()).setup().pause().resume().get();
        assertEquals(3, fill.studentMasterList.size());
        // Today's row now exists, so the filter opens the fill screen in "update" mode and all
        // three saved students are listed.
        assertEquals(3, fillFromFilter("update").studentList.size());
    }

    @Test
    public void fillSaysWhenSatsHasNoAttendanceAndSavesAMissingDayOpenedForUpdateAnew() throws Exception {
        download(true);
        // Standard 2, section 201 has no presence for today on the server. The fill screen says so
        // in a toast naming today's date.
        Robolectric.buildActivity(student_attendance_fill.class, new Intent(STSApp.getAppInstance(), student_attendance_fill.class)
                .putExtra("TRANSACTIONMODE", "insert").putExtra("standardId", "2").putExtra("sectionId", "201")).setup();
        waitFor(() -> ("Attendance is not marked in SATS for " + TODAY).equals(ShadowToast.getTextOfLatestToast()));

        // the day to update is no longer stored: the SATS refetch offered then, without an academic year, lets go of the screen
        SyncAllMasterDAO masters = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // The academic-year rows (type "acadamicList") are kept in years so that the first one can
        // be put back later in this test.
        List<SyncAllMasterDCM> years = masters.getByTypes("acadamicList");
        masters.deleteByType(years);
        // Update mode with autoAttendaceId "999", for which no row is stored, makes the fill
        // screen offer to fetch the class again.
        Intent gone = new Intent(STSApp.getAppInstance(), student_attendance_fill.class).putExtra("TRANSACTIONMODE", "update")
                .putExtra("autoAttendaceId", "999").putExtra("standardId", "1").putExtra("sectionId", "101");
        student_attendance_fill noYear = Robolectric.buildActivity(student_attendance_fill.class, gone).setup().get();
        Dialog refetch = refetchOffer();
        refetch.findViewById(R.id.tvsubmit).performClick();
        // After accepting, the wait ends once both the offer and the newest dialog are closed.
        // With no academic year the refetch loads no students.
        waitFor(() -> !refetch.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(noYear.studentList.isEmpty());

        // with the year, the refetched class is saved for the picked day as a new day
        masters.create(years.get(0));
        student_attendance_fill fill = Robolectric.buildActivity(student_attendance_fill.class, gone).setup().get();
        refetchOffer().findViewById(R.id.tvsubmit).performClick();
        waitFor(() -> fill.studentList.size() == 3);
        // Yesterday is computed with Calendar.add, so month and year boundaries roll over
        // correctly.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        fill.findViewById(R.id.txtAttendanceDate).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects, so the
        // values pass straight through.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        submit(fill);
        assertTrue(fill.isFinishing());
        StudentAttendanceMasterDCM saved = sam.getDetailUsingDate(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()), "1", "101");
        // Splitting on the key gives one more part than the number of matches, so length - 1 = 3
        // means all three students were saved under yesterday's date.
        assertEquals(3, saved.studentListJson.split("child_enroll_no").length - 1);
    }

    /** The fill screen's offer to fetch the class again from SATS, once it shows. */
    static Dialog refetchOffer() {
        // The null checks let the wait go on while no dialog exists, or while the newest one has
        // no message view. Only a message starting with "To Fetch Latest" ends it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).startsWith("To Fetch Latest"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void searchDoesNotShrinkWhatIsSaved() throws Exception {
        download(true);
        student_attendance_fill fill = fillFromFilter("insert");
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = fill.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("Anil", false);
        assertEquals(1, fill.studentList.size());
        submit(fill);
        // Even though only one student was shown when saving, the stored JSON holds three entries,
        // so the save covers the full class.
        assertEquals(3, sam.getDetailUsingDate(TODAY, "1", "101").studentListJson.split("child_enroll_no").length - 1);
    }

    @Test
    public void dailyListShowsDaysRefusesSecondInsertAndDeletes() throws Exception {
        download(true);
        submit(fillFromFilter("insert"));
        // The daily list is opened directly, in "view" mode for the "attendance" table of standard
        // 1, section 101.
        Intent view = new Intent().putExtra("standardId", "1").putExtra("shiftId", "1").putExtra("sectionId", "101")
                .putExtra("attendanceBy", "0").putExtra("attendanceOf", "0").putExtra("tableType", "attendance").putExtra("fillflag", "view");
        student_daily_attendace_management_activity list = Robolectric.buildActivity(student_daily_attendace_management_activity.class,
                view.setClass(STSApp.getAppInstance(), student_daily_attendace_management_activity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_student);
        // The one day saved above gives one row, showing today's date and the pending state.
        assertEquals(1, rv.getAdapter().getItemCount());
        View r = row(rv, 0);
        assertEquals(TODAY, text(r, R.id.tvYearName));
        assertEquals("Sync Pending", text(r, R.id.tvSyncState));

        // A second add for the same day reaches the fill screen and waits for the merge. Its
        // submit is then refused with a toast, and the DAO still holds one row.
        menu(list, R.id.action_add);
        student_attendance_fill again = next(list, student_attendance_fill.class);
        waitFor(() -> again.studentList.size() == 3 && again.studentList.get(0).serverAttendanceId != null);
        submit(again);
        assertEquals("Attendance Already Filled Up..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sam.getAll().size());

        // Tapping the day's row opens its fill screen. The delete action sets a result whose
        // TRANSACTIONMODE is "delete".
        r.performClick();
        student_attendance_fill upd = next(list, student_attendance_fill.class);
        menu(upd, R.id.action_delete);
        // Robolectric does not hand the result back to the list by itself, so receiveResult
        // delivers it. The list then drops the row, and its adapter count falls to zero.
        shadowOf(list).receiveResult(upd.getIntent(), shadowOf(upd).getResultCode(), shadowOf(upd).getResultIntent());
        assertEquals("delete", shadowOf(upd).getResultIntent().getStringExtra("TRANSACTIONMODE"));
        assertEquals(0, sam.getAll().size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void updateOfSyncedRowTodayIsResentAndPastDayIsRefused() throws Exception {
        download(true);
        submit(fillFromFilter("insert"));
        StudentAttendanceMasterDCM row = sam.getDetailUsingDate(TODAY, "1", "101");
        row.tableType = "transfer"; // as the sync upload leaves it
        row.isSyncComplete = true;
        // Marks today's row as already uploaded, so the next save has to turn it back into
        // pending.
        sam.update(row);
        student_attendance_fill fill = fillFromFilter("update");
        assertEquals(3, fill.studentList.size());
        // Ticks milk for the second student of the synced row for today.
        row(fill.findViewById(R.id.recycler_student), 1).findViewById(R.id.chkPresentMilk).performClick();
        submit(fill);
        row = sam.getDetail("" + row.id);
        // Saving clears isSyncComplete but keeps tableType "transfer", so the row is listed among
        // the unsynced rows of that type.
        assertFalse(row.isSyncComplete);
        assertEquals("transfer", row.tableType);
        assertTrue(row.studentListJson.contains("\"child_enroll_no\":\"210000002\",\"is_present\":\"Y\",\"is_presentMilk\":\"Y\""));
        assertEquals(1, sam.getUnSyncedWithType("transfer").size());

        // Moving the synced row to a past date and reopening it in update mode makes submit refuse
        // with a toast, and the screen stays open.
        row.attendanceDate = "01/01/2020";
        sam.update(row);
        fill = Robolectric.buildActivity(student_attendance_fill.class, new Intent(STSApp.getAppInstance(), student_attendance_fill.class)
                .putExtra("TRANSACTIONMODE", "update").putExtra("autoAttendaceId", "" + row.id)
                .putExtra("standardId", "1").putExtra("sectionId", "101")).setup().get();
        submit(fill);
        assertEquals("You Can't Submit Attendance..\nIt's Already Synced..", ShadowToast.getTextOfLatestToast());
        assertFalse(fill.isFinishing());
    }

    @Test
    public void teacherFilterListFillInsertUpdateDeleteOnFreshInstall() throws Exception {
        // Same extra standard with no sections as the first test, and this time the download skips
        // students.
        server().state().getAsJsonArray("standards").add(JsonParser.parseString(
                "{\"school_id\":\"29200100101\",\"standard_id\":\"3\",\"standard_name\":\"3\",\"sectionList\":[]}"));
        download(false);
        TeacherAttendanceMasterDAO tam = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacher_attendace_filter_activity noSections = Robolectric.buildActivity(teacher_attendace_filter_activity.class).setup().get();
        ((Spinner) noSections.findViewById(R.id.spnStandard)).setSelection(2); // standard 3 keeps no section of standard 1
        shadowOf(Looper.getMainLooper()).idle();
        menu(noSections, R.id.action_filter);
        // The filter still starts the daily list, but its sectionId extra is null instead of
        // carrying standard 1's section.
        assertNull(shadowOf(noSections).getNextStartedActivity().getStringExtra("sectionId"));

        teacher_attendace_filter_activity filter = Robolectric.buildActivity(teacher_attendace_filter_activity.class).setup().get();
        // Each pair is a spinner id and the position to select. Idling after each pick runs what
        // that selection posts before the next spinner is set.
        for (int[] pick : new int[][]{{R.id.spnStandard, 1}, {R.id.spnShift, 1}, {R.id.spnAttendaceBy, 1}}) {
            ((Spinner) filter.findViewById(pick[0])).setSelection(pick[1]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        menu(filter, R.id.action_filter);
        teacher_daily_attendace_management_activity list = next(filter, teacher_daily_attendace_management_activity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_student);
        assertEquals(0, rv.getAdapter().getItemCount());

        menu(list, R.id.action_add);
        teacher_attendance_fill fill = next(list, teacher_attendance_fill.class);
        // allcheck followed by a tap on row 1's box leaves exactly one teacher present, as the
        // single "is_present":"Y" counted below shows.
        fill.allcheck.performClick();
        row(fill.findViewById(R.id.recycler_student), 1).findViewById(R.id.chkPresent).performClick();
        menu(fill, R.id.action_submit);
        // The fill result is handed to the list by hand, as in the student delete step, so that
        // the list shows the new row.
        shadowOf(list).receiveResult(fill.getIntent(), shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        List<TeacherAttendanceMasterDCM> rows = tam.getTeachersAttendances("2");
        assertEquals(1, rows.size());
        // The three picks at position 1 resolve to standard 2, division 201, shift 2 and
        // attendanceBy T1002. The year comes from the downloaded masters.
        assertEquals("2/201/2/T1002", rows.get(0).standard + "/" + rows.get(0).divisionId + "/" + rows.get(0).shiftId + "/" + rows.get(0).attendanceBy);
        assertEquals("2025-2026", rows.get(0).acaYear);
        assertTrue(rows.get(0).teacherListJson, rows.get(0).teacherListJson.contains("\"sts_teacher_id\":\"STS1001\""));
        assertEquals(1, rows.get(0).teacherListJson.split("\"is_present\":\"Y\"").length - 1);
        assertEquals("Sync Pending", text(row(rv, 0), R.id.tvSyncState));

        row(rv, 0).performClick();
        teacher_attendance_fill upd = next(list, teacher_attendance_fill.class);
        // Opened in update mode, the day lists both teachers, not just the one marked present.
        assertEquals(2, upd.teacherList.size());
        menu(upd, R.id.action_delete);
        shadowOf(list).receiveResult(upd.getIntent(), shadowOf(upd).getResultCode(), shadowOf(upd).getResultIntent());
        assertEquals(0, tam.getTeachersAttendances("2").size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void javaDashboardDownloadsStudentsAndATileOpensFill() throws Exception {
        // Students are left out of the download, so the dashboard's own fetch has to produce the
        // three tiles.
        download(false);
        activity_student_attendance_dashboard dash = Robolectric.buildActivity(activity_student_attendance_dashboard.class).setup().get();
        RecyclerView rv = dash.findViewById(R.id.recycler_student_dashboard);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        View tile = row(rv, 1);
        assertEquals("1-B", text(tile, R.id.section_dashboard));
        assertEquals("2", text(tile, R.id.count_dashboard));
        // A down and up touch pair, 10 ms apart and five pixels inside the tile's top-left corner,
        // goes through the RecyclerView's touch handling, which performClick on the item view
        // would bypass.
        long t = SystemClock.uptimeMillis();
        float x = tile.getLeft() + 5, y = tile.getTop() + 5;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_filter).performClick();
        // The fill screen is started for a result, in insert mode, for section "102" (the 1-B
        // tile).
        Intent i = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals("insert", i.getStringExtra("TRANSACTIONMODE"));
        assertEquals("102", i.getStringExtra("sectionId"));
    }

    @Test
    public void javaDashboardLetsGoOfTheScreenWhenTheStudentsCannotBeDownloaded() throws Exception {
        download(false);
        SyncAllMasterDAO masters = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // With the academic-year masters removed the students cannot be downloaded. The test
        // passes once a ProgressDialog is the newest dialog and is no longer showing, so the
        // screen is not left blocked.
        masters.deleteByType(masters.getByTypes("acadamicList"));
        Robolectric.buildActivity(activity_student_attendance_dashboard.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sectionDashboardShowsServerTotalsAndATileOpensItsSection() throws Exception {
        download(true);
        // SATS lists no students in 1-B, so the server's tiles are 1-A, 2-A while the local sections are 1-A, 1-B, 2-A
        server().state().getAsJsonArray("students").asList().removeIf(o -> o.getAsJsonObject().get("stu_section").getAsString().equals("102"));
        // A saved row for standard 2, section 201 today, by T1002, makes that tile open in update
        // mode with T1002 preselected.
        StudentAttendanceMasterDCM row = new StudentAttendanceMasterDCM();
        row.attendanceDate = TODAY; row.standard = "2"; row.divisionId = "201"; row.attendanceBy = "T1002"; row.tableType = "attendance";
        sam.create(row);
        StudentStdSectionViewActivity dash = Robolectric.buildActivity(StudentStdSectionViewActivity.class).setup().get();
        RecyclerView rv = dash.findViewById(R.id.childRecyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View tile = row(rv, 1);
        assertEquals("2 - A", text(tile, R.id.sectionDashboard));
        assertEquals("2 / 0 / 0", text(tile, R.id.countDashboard));
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("T1002", ((GenericSpinnerModel) ((Spinner) d.findViewById(R.id.spnAttendaceBy)).getSelectedItem()).id);
        d.findViewById(R.id.action_filter).performClick();
        Intent i = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals("update", i.getStringExtra("TRANSACTIONMODE"));
        assertEquals("201", i.getStringExtra("sectionId"));
    }

    @Test
    public void managementScreenShowsOneRowPerPurchase() throws Exception {
        // Relies only on the @Before setup: no download is run before this screen fetches its
        // rows.
        StudentAttendanceManagementActivity a = Robolectric.buildActivity(StudentAttendanceManagementActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.childRecyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        // Rows are expected newest first, dated three and then ten days before now, each day being
        // 86,400,000 ms.
        assertEquals(day.format(new Date(System.currentTimeMillis() - 3 * 86400000L)), text(row(rv, 0), R.id.sectionDashboard));
        assertEquals("520.0", text(row(rv, 0), R.id.countDashboard));
        assertEquals(day.format(new Date(System.currentTimeMillis() - 10 * 86400000L)), text(row(rv, 1), R.id.sectionDashboard));
        assertEquals("275.0", text(row(rv, 1), R.id.countDashboard));
    }
}
