/*
 * Robolectric tests of data sync: the sync screen's download and upload jobs, the upload the
 * splash screen starts, and the background registration service with its alarm. setUp signs in the
 * school user against the TestSupport server, so every test starts with a session. Tests seed
 * ORMLite tables through the DAOs with helpers such as studentDay and cchDay. They then open
 * sync_master_activity on the download or upload tab through openSync, tick checkboxes and press
 * sync through click, and read the result dialog through awaitDialog. Results are checked on both
 * sides: local rows and labels, and the JSON lists in server.state().
 */
package com.briromex.stsmdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briromex.stsmdm.ActivitiesPkg.SplashPkg.activity_splash;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.BroadcastReceiver.BackgroudUpdateService;
import com.briromex.stsmdm.BroadcastReceiver.SyncBroadcastRecevier;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/** The sync screen's download and upload, the splash upload, the service. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    /**
     * The same school id the signed-in school user's session carries; every seeded row uses it.
     */
    private static final String SCHOOL = "29200100101";
    /**
     * Today in dd/MM/yyyy, the date text the seeded rows, getDetail lookups and server
     * attendance_date values are compared by; Locale.ROOT keeps the digits ASCII whatever the
     * default locale.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Every test runs as the signed-in school user, so the sync screen and service find a
        // session.
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        app = RuntimeEnvironment.getApplication();
    }

    // ---- download ----

    @Test
    public void firstDownloadFillsEveryTableAndLabel() throws Exception {
        // true opens the download tab.
        sync_master_activity a = openSync(true);
        // Each checkbox is toggled by its click, and btn_sync comes last, so it starts the chain
        // with all five download items ticked.
        click(a, R.id.chkDownloadGetAllMasterCanSync, R.id.chkDownloadStudentsCanSync, R.id.chkDownloadTeacherCanSync,
                R.id.chkpbDownloadCchDataCanSync, R.id.chkpbDownloadCchDataAtnCanSync, R.id.btn_sync);
        // awaitDialog joins every visible non-button text of the dialog, so an exact match here
        // means the title and message are exactly this.
        assertEquals("Data Downloading Complete...", awaitDialog());

        SyncAllMasterDAO masters = new SyncAllMasterDAO(db());
        // Masters are stored by type key, with the key acadamicList spelled as the code stores it.
        assertEquals("2025-2026", masters.getByTypes("acadamicList").get(0).titleEnglish);
        assertEquals(2, masters.getByTypes("allShiftMaster").size());
        assertEquals(2, masters.getByTypes("allStandard").size());
        assertEquals(3, masters.getByTypes("allSections").size());
        List<StudentDCM> students = new StudentDetailsDAO(db()).getAll();
        assertEquals(7, students.size());
        assertTrue(students.get(0).isSyncComplete);
        assertEquals(2, new CchDataMasterDAO(db()).getAll().size());
        assertEquals(2, new TeacherDAO(db()).getAll().size());
        assertEquals(2, new CchAttendanceMasterDAO(db()).getAll().size()); // the last 7 days: 601 and 602
        // The students stage label reads downloaded / total, here 7 of 7 matching the seven rows
        // above.
        assertEquals("7 / 7", ((TextView) a.findViewById(R.id.tvDownloadStudentsStage)).getText().toString());
        for (TextView label : new TextView[]{a.tvDownloadGetAllMasterStatus, a.tvDownloadStudentsStatus, a.tvDownloadTeacherStatus,
                a.tvpbDownloadCchDataStatus, a.tvpbDownloadCchDataAtnStatus}) {
            assertEquals("Up To Date", label.getText().toString());
        }
    }

    @Test
    public void failingMastersStepStopsTheChainWithItsMessage() throws Exception {
        // Removing the first academic year from the server's data is expected to make the masters
        // step fail with the enrollment-master message.
        server.state().getAsJsonArray("academicYears").remove(0);
        sync_master_activity a = openSync(true);
        click(a, R.id.chkDownloadGetAllMasterCanSync, R.id.chkDownloadStudentsCanSync, R.id.chkDownloadTeacherCanSync,
                R.id.chkpbDownloadCchDataCanSync, R.id.chkpbDownloadCchDataAtnCanSync, R.id.btn_sync);
        assertTrue(awaitDialog().contains("Synchronisation Failed to Enrollment Master.Please try again after some time!..."));
        // One more second of looper time gives any queued later step the chance to run; students
        // and teachers must still be empty, which shows the chain stopped after the masters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(new StudentDetailsDAO(db()).getAll().isEmpty());
        assertTrue(new TeacherDAO(db()).getAll().isEmpty());
        // After the failure the students box stays ticked and the masters label keeps
        // "Sync\nNeeded", so pressing sync again retries the same items.
        assertTrue(a.chkDownloadStudentsCanSync.isChecked());
        assertEquals("Sync\nNeeded", a.tvDownloadGetAllMasterStatus.getText().toString());
    }

    /** With the masters there, one row at a time; the CCH staff download turns its own label, not the attendance one. */
    @Test
    public void cchStaffDownloadTurnsItsOwnLabel() throws Exception {
        // An acadamicList row dated today is seeded so that steps after the masters can run
        // without the masters download.
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        sync_master_activity a = openSync(true);
        click(a, R.id.chkpbDownloadCchDataCanSync, R.id.btn_sync);
        assertEquals("Data Downloading Complete...", awaitDialog());
        assertEquals(2, new CchDataMasterDAO(db()).getAll().size());
        assertEquals("Up To Date", a.tvpbDownloadCchDataStatus.getText().toString());
        // The attendance label is untouched because only the CCH staff box was ticked.
        assertEquals("Sync\nNeeded", a.tvpbDownloadCchDataAtnStatus.getText().toString());
    }

    /** A CCH day filled on the phone and not yet uploaded survives the CCH attendance download, and a later upload sends it. */
    @Test
    public void cchAttendanceDownloadKeepsTheUnsyncedDayForTheUpload() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        // An unsynced CCH day for today, stored before the download runs.
        cchDay(TODAY);
        sync_master_activity a = openSync(true);
        click(a, R.id.chkpbDownloadCchDataAtnCanSync, R.id.btn_sync);
        assertEquals("Data Downloading Complete...", awaitDialog());
        // Dismissing it makes the next awaitDialog wait for a new dialog instead of returning this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        // Three rows: the two days downloaded from the server (601 and 602 in the first test) plus
        // the local day, which the download did not overwrite.
        assertEquals(3, new CchAttendanceMasterDAO(db()).getAll().size());
        assertFalse(new CchAttendanceMasterDAO(db()).getDetail(TODAY).isSyncComplete);

        // false opens the upload tab on a new screen.
        a = openSync(false);
        click(a, R.id.chkUploadCchDailyAttendanceCanSync, R.id.btn_sync);
        assertEquals("Data synchronization Successfully...", awaitDialog());
        // The server now holds the local day under attendance_id 604, carrying today's date.
        assertEquals(TODAY, serverDay("cchAttendance", "604").get("attendance_date").getAsString());
    }

    @Test
    public void studentsDownloadRefusedByTheServerIsReportedAndNotMarkedDone() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        // The students-list endpoint is made unavailable on the server, so only that step is
        // refused.
        TestSupport.unavailable(server, "/api-stsmobile/services/getStudentListFromSchoolIdWithoutUnAided");
        sync_master_activity a = openSync(true);
        click(a, R.id.chkDownloadStudentsCanSync, R.id.btn_sync);
        assertTrue(awaitDialog().contains("Get All Student Synchronisation Failed!!!"));
        // The allStudentDownload flag in the DownloadManager preferences stays false; the default
        // false is what a missing key returns.
        assertFalse(app.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE).getBoolean("allStudentDownload", false));
    }

    // ---- upload ----

    @Test
    public void uploadSendsNewAndChangedAttendanceAndTakesTheServerIds() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        // A new row with no attendance or prescription id, and one already sent and then edited
        // that carries both ids from the server.
        StudentAttendanceMasterDCM fresh = studentDay(null, null, "attendance", "2", "201", "210000006");
        StudentAttendanceMasterDCM changed = studentDay("5001", "7001", "transfer", "1", "101", "210000003"); // already sent, edited
        CchAttendanceMasterDCM cch = cchDay(TODAY);
        sync_master_activity a = openSync(false);
        // With pending rows the upload label starts as "Sync\nNeeded".
        assertEquals("Sync\nNeeded", a.tvUploadStudentDailyAttendanceStatus.getText().toString());
        click(a, R.id.chkUploadStudentDailyAttendanceCanSync, R.id.chkUploadCchDailyAttendanceCanSync, R.id.btn_sync);
        assertEquals("Data synchronization Successfully...", awaitDialog());

        // This DAO's queryForId takes the id as a String.
        StudentAttendanceMasterDCM f = db().getStudentAttendanceMasterDAO().queryForId(String.valueOf(fresh.id));
        StudentAttendanceMasterDCM c = db().getStudentAttendanceMasterDAO().queryForId(String.valueOf(changed.id));
        // The new row takes 5004 from the server, and the same id is written into its stored
        // student JSON.
        assertEquals("5004", f.attendanceId);
        assertTrue(f.isSyncComplete && c.isSyncComplete);
        // After upload the new row's tableType has changed from attendance to transfer, matching
        // the edited row.
        assertEquals("transfer", f.tableType);
        assertTrue(f.studentListJson.contains("\"attendance_id\":\"5004\""));
        // The edited row keeps both ids it already had.
        assertEquals("5001", c.attendanceId);
        assertEquals("7001", c.prescription_id);
        // The server starts with 3 attendance days (the empty-upload test asserts 3), so 4 means
        // only the new day was added and the edited day was updated in place.
        assertEquals(4, server.state().getAsJsonArray("attendance").size()); // the edited day went to ...ToUpdate
        // The edited day's child on the server now reads present, the value in the uploaded JSON.
        assertEquals("Y", child(serverDay("attendance", "5001"), "210000003").get("is_present").getAsString());
        assertEquals("2", serverDay("attendance", "5004").get("standard").getAsString());

        CchAttendanceMasterDCM k = new CchAttendanceMasterDAO(db()).getDetail(TODAY);
        assertEquals("604", k.attendanceId);
        assertTrue(k.isSyncComplete);
        assertEquals(TODAY, serverDay("cchAttendance", "604").get("attendance_date").getAsString());
        assertEquals("Up To Date", a.tvUploadStudentDailyAttendanceStatus.getText().toString());
        assertEquals("Up To Date", a.tvUploadCchDailyAttendanceStatus.getText().toString());
        // 1 / 1: one CCH day was pending and one was sent.
        assertEquals("1 / 1", ((TextView) a.findViewById(R.id.tvUploadCchDailyAttendanceStage)).getText().toString());
    }

    @Test
    public void uploadWithNothingPendingOrNothingChecked() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        sync_master_activity a = openSync(false);
        // Pressing sync with nothing ticked gives the masters warning instead of uploading.
        click(a, R.id.btn_sync);
        assertEquals("Warning Please Check Masters.", awaitDialog());
        // Dismissed so the next awaitDialog waits for the dialog the second sync opens.
        ShadowDialog.getLatestDialog().dismiss();
        click(a, R.id.chkUploadStudentDailyAttendanceCanSync, R.id.chkUploadCchDailyAttendanceCanSync, R.id.btn_sync);
        assertEquals("There is no pending data to upload !...", awaitDialog());
        // The server's attendance list is still at its starting 3, so nothing was sent.
        assertEquals(3, server.state().getAsJsonArray("attendance").size());
    }

    @Test
    public void uploadWithBothCheckedSendsThePendingCchDaysWhenStudentsAreUpToDate() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        cchDay(TODAY);
        sync_master_activity a = openSync(false);
        // No student rows are pending, so the student label already reads "Up To Date".
        assertEquals("Up To Date", a.tvUploadStudentDailyAttendanceStatus.getText().toString());
        click(a, R.id.chkUploadStudentDailyAttendanceCanSync, R.id.chkUploadCchDailyAttendanceCanSync, R.id.btn_sync);
        assertEquals("There is no pending data to upload !...", awaitDialog());
        // Although the dialog says there is nothing pending, the CCH day was sent and took id 604.
        assertEquals("604", new CchAttendanceMasterDAO(db()).getDetail(TODAY).attendanceId);
    }

    /** A refused row before a sent one still makes the upload report that it is not complete. */
    @Test
    public void failingStudentRowKeepsItUnsyncedAndShowsTheMessage() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        StudentAttendanceMasterDCM bad = studentDay(null, null, "attendance", "2", "201", "210000006");
        bad.attendanceDate = "31/02/2025"; // the server refuses the date
        // update writes the changed date to the row that studentDay already created.
        new StudentAttendanceMasterDAO(db()).update(bad);
        // Created after the bad row, so it is sent after the refusal.
        StudentAttendanceMasterDCM good = studentDay(null, null, "attendance", "2", "201", "210000007");
        sync_master_activity a = openSync(false);
        click(a, R.id.chkUploadStudentDailyAttendanceCanSync, R.id.btn_sync);
        assertTrue(awaitDialog().contains("Student Daily Attendance upload data is not complete.Please try again!!!"));
        // The later row was sent although the earlier one was refused; only the refused row stays
        // unsynced.
        assertTrue(db().getStudentAttendanceMasterDAO().queryForId(String.valueOf(good.id)).isSyncComplete);
        assertFalse(db().getStudentAttendanceMasterDAO().queryForId(String.valueOf(bad.id)).isSyncComplete);
        // The upload box stays ticked so a retry covers the refused row.
        assertTrue(a.chkUploadStudentDailyAttendanceCanSync.isChecked());
    }

    @Test
    public void failingCchRowKeepsItUnsyncedAndShowsTheMessage() throws Exception {
        new SyncAllMasterDAO(db()).create(new SyncAllMasterDCM(0, "2025-2026", "2025-2026", "2025-2026", "acadamicList", TODAY, ""));
        cchDay("31/02/2025"); // the server refuses the date; the day after it is sent
        cchDay(TODAY);
        sync_master_activity a = openSync(false);
        click(a, R.id.chkUploadCchDailyAttendanceCanSync, R.id.btn_sync);
        assertTrue(awaitDialog().contains("Cch Daily Attendance upload Data is Not complete. Please try again!!!"));
        // Today's day, stored after the refused one, is still sent and marked synced.
        assertTrue(new CchAttendanceMasterDAO(db()).getDetail(TODAY).isSyncComplete);
        CchAttendanceMasterDCM bad = new CchAttendanceMasterDAO(db()).getDetail("31/02/2025");
        assertFalse(bad.isSyncComplete);
        // The refused day gets no server id written back.
        assertTrue(bad.attendanceId == null || bad.attendanceId.isEmpty());
        assertTrue(a.chkUploadCchDailyAttendanceCanSync.isChecked());
    }

    // ---- the splash screen's background upload ----

    @Test
    public void splashWithSessionUploadsPendingAttendanceAndNotifies() throws Exception {
        StudentAttendanceMasterDCM fresh = studentDay(null, null, "attendance", "2", "201", "210000006");
        cchDay(TODAY);
        // All three permissions are granted up front, so the splash finds them granted when it is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
        // Built with the package's launch intent rather than a bare intent for the class.
        activity_splash splash = Robolectric.buildActivity(activity_splash.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications are expected, one per upload kind, read back under ids 101101 and
        // 1011012.
        TestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
        assertEquals("Student Attendance", shadowOf(nm).getNotification(101101).extras.getString("android.title"));
        assertEquals("CCH Attendance", shadowOf(nm).getNotification(1011012).extras.getString("android.title"));
        StudentAttendanceMasterDCM f = db().getStudentAttendanceMasterDAO().queryForId(String.valueOf(fresh.id));
        assertEquals("5004", f.attendanceId);
        assertTrue(f.isSyncComplete);
        assertEquals("604", new CchAttendanceMasterDAO(db()).getDetail(TODAY).attendanceId);
        // Three more seconds of looper time let the splash move on to landing after the uploads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity_landing.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- background registration sync ----

    @Test
    public void serviceRegistersUnsyncedStudentsAndSchedulesTheNextRun() throws Exception {
        // A student with only a school id and a first name, so it has no server enrollment id yet.
        StudentDCM kid = new StudentDCM();
        kid.schoolId = SCHOOL;
        kid.stuFname = "Harsha";
        new StudentDetailsDAO(db()).create(kid);
        // Runs create and then startCommand with flags 0 and start id 1, as the system would on a
        // start.
        Robolectric.buildService(BackgroudUpdateService.class).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // An alarm for the next run is scheduled before the service stops.
        TestSupport.waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
        Intent stopped = null; // the service stops once its sync is done, so that a later start syncs again
        // Polls for at most five seconds of wall time, idling the main looper each pass, until the
        // app records a stopped service; each read removes that entry from the queue.
        for (long end = System.currentTimeMillis() + 5000; stopped == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            stopped = shadowOf(app).getNextStoppedService();
        }
        assertEquals(BackgroudUpdateService.class.getName(), stopped.getComponent().getClassName());

        StudentDCM synced = new StudentDetailsDAO(db()).getDetail(kid.id);
        assertTrue(synced.isSyncComplete);
        // The enrollment id the server gave is written back to the local row.
        assertEquals("210000008", synced.serverEnrollmentId);
        JsonObject kept = null;
        // The server record is found by the first name, since it has no id known before the sync.
        for (JsonElement e : server.state().getAsJsonArray("students")) if (e.toString().contains("Harsha")) kept = e.getAsJsonObject();
        assertEquals("210000008", kept.get("child_enroll_no").getAsString());
        // The alarm's PendingIntent holds the intent it will fire; its action is the sync
        // broadcast.
        Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.briromex.sts.callSync", next.getAction());
        // Delivering that intent to the receiver by hand must start the service again, closing the
        // loop.
        new SyncBroadcastRecevier().onReceive(app, next);
        assertEquals(BackgroudUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // ---- helpers ----

    private static com.briromex.stsmdm.ORMLite.DatabaseHelper db() {
        // The app's single database helper that every DAO in these tests is built on.
        return STSApp.getAppInstance().getDatabaseHelper();
    }

    private static sync_master_activity openSync(boolean downloadTab) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), sync_master_activity.class);
        // The extra sync_1213=yes selects the download tab; without it the screen opens on upload.
        if (downloadTab) i.putExtra("sync_1213", "yes");
        sync_master_activity a = Robolectric.buildActivity(sync_master_activity.class, i).setup().get();
        // Idling lets the screen finish the work it posts at start, such as setting status labels,
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(sync_master_activity a, int... ids) {
        // Clicks go in the order given, so callers put btn_sync last.
        for (int id : ids) a.findViewById(id).performClick();
    }

    /** Waits until a dialog is showing and returns its texts (title and message). */
    private static String awaitDialog() {
        // The latest dialog must also be showing, so an earlier dialog that has been dismissed is
        // not taken.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = new ArrayList<>();
        // Starts from the window's decor view, so both the title and the message views are
        // reached.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return String.join(" ", texts);
    }

    private static void collect(View v, List<String> texts) {
        // Buttons are skipped so their captions stay out of the result; visible, non-empty
        // TextViews are kept in tree order.
        if (v instanceof TextView && !(v instanceof android.widget.Button) && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** A day of student attendance as the fill screen stores it (unsynced). */
    private static StudentAttendanceMasterDCM studentDay(String id, String prescription, String type, String std, String div,
                                                         String child) throws Exception {
        StudentAttendanceMasterDCM d = new StudentAttendanceMasterDCM();
        d.attendanceId = id;
        d.prescription_id = prescription;
        d.tableType = type;
        d.schoolId = SCHOOL;
        d.standard = std;
        d.divisionId = div;
        d.shiftId = "1";
        d.acaYear = "2025-2026";
        d.attendanceDate = TODAY;
        d.attendanceBy = "T1001";
        d.crtUsr = "EMP1001";
        // The student list is a JSON array with one child marked present for attendance, milk and
        // MDM.
        d.studentListJson = "[{\"child_enroll_no\":\"" + child + "\",\"is_present\":\"Y\",\"is_presentMilk\":\"Y\","
                + "\"is_presentMdm\":\"Y\",\"attendance_of\":\"T1001\"}]";
        new StudentAttendanceMasterDAO(db()).create(d);
        return d;
    }

    /** A day of CCH attendance as activity_Cch_Attendance stores it (unsynced). */
    private static CchAttendanceMasterDCM cchDay(String date) {
        // The day's JSON body for the one CCH staff member, with the date spliced in so a test can
        // pass a date the server refuses.
        String bo = "{\"aca_year\":\"2025-2026\",\"attendance_date\":\"" + date + "\",\"crt_ip\":\"192.168.1.1\",\"crt_usr\":\"EMP1001\","
                + "\"school_id\":\"" + SCHOOL + "\",\"list\":[{\"is_present\":\"Y\",\"staff_name\":\"Manjula\",\"staff_id\":1,"
                + "\"staff_type\":\"Cook\",\"non_teaching_staff_id\":301}]}";
        CchAttendanceMasterDCM d = new CchAttendanceMasterDCM("", SCHOOL, "2025-2026", date, false, bo, "STSMDM", "EMP1001");
        // Stored through the DAO so the sync screen and splash find it as pending.
        new CchAttendanceMasterDAO(db()).create(d);
        return d;
    }

    /**
     * Linear search of a server list by attendance_id; a missing id throws AssertionError, so the
     * test fails with a named message instead of a null pointer.
     */
    private JsonObject serverDay(String list, String id) {
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("attendance_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + list + " " + id + " on the server");
    }

    /**
     * Finds a child in a server day's list by enrollment number, failing the test with a message
     * when absent.
     */
    private static JsonObject child(JsonObject day, String enroll) {
        for (JsonElement e : day.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("child_enroll_no").getAsString().equals(enroll)) return e.getAsJsonObject();
        }
        throw new AssertionError("no child " + enroll);
    }
}
