/*
 * Runs the CCH attendance list and fill screens and the staff entry list and form under
 * Robolectric, reaching them through landing-screen tiles and toolbar actions as a user would.
 * Each test signs in first. The staff roster is filled by running
 * SyncDownloadCchDataBackgroundAsyncTask, and days are sent by
 * SyncUploadCchDailyAttendaceBackgroundAsyncTask. Results are read from the local DAOs and from
 * the server's JSON state. The app's message dialogs are found by their message view and confirmed
 * through tvsubmit, and settle advances the main looper before most view lookups so that posted
 * layout and menu work has run.
 */
package com.briromex.stsmdm;

import static com.briromex.stsmdm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance_list;
import com.briromex.stsmdm.ActivitiesPkg.CCH.activity_Cch;
import com.briromex.stsmdm.ActivitiesPkg.CCH.activity_CchNew;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** CCH: attendance list and fill (local, then uploaded), the staff list with delete, the entry form. */
@RunWith(RobolectricTestRunner.class)
public class CchTest {
    private StubServer server;
    /**
     * Holds the CCH attendance days, keyed by date in getDetail.
     */
    private final CchAttendanceMasterDAO attendance = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * The local staff roster that the download task fills and the fill screen lists.
     */
    private final CchDataMasterDAO roster = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

    @Before
    public void signedIn() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
    }

    // Attendance list and fill, insert: tile -> list -> add -> today's staff, one ticked, saved locally; a second entry for the
    // same date is refused; the sync upload sends the row and marks it done.
    @Test
    public void attendanceAddSavesTodayOnceAndUploadSendsIt() throws Exception {
        // Fetches the roster first, so the fill screen has the two staff that fill() expects.
        downloadRoster();
        ActivityController<activity_Cch_Attendance_list> list = openList();
        activity_Cch_Attendance fill = fill(add(list.get()), null);
        assertTrue(fill.isFinishing());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // A pause/resume cycle makes the list show the day just saved, still pending.
        list.pause().resume();
        assertCard(list.get(), today, "Sync Pending");

        // A second add for the same date is refused with a dialog naming that date. After OK the
        // fill screen finishes, and only one row is stored.
        activity_Cch_Attendance again = fill(add(list.get()), null);
        assertEquals(today + " Attendance Already Filled.", message());
        ok();
        assertTrue(again.isFinishing());
        assertEquals(1, attendance.getAll().size());

        // Runs the upload task directly; the wait ends when no unsynced rows remain. The server's
        // stored day carries the tick, and the local row takes the server's attendance_id.
        new SyncUploadCchDailyAttendaceBackgroundAsyncTask(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> attendance.getUnSynced().isEmpty());
        JsonObject sent = day(today);
        assertEquals("Y", sent.getAsJsonArray("list").get(0).getAsJsonObject().get("is_present").getAsString());
        assertEquals(str(sent, "attendance_id"), attendance.getDetail(today).attendanceId);
        list.pause().resume();
        assertCard(list.get(), today, "Sync Done");
    }

    // Attendance fill: a roster download that the server refuses keeps the roster; the fill screen keeps its ticks when the
    // user leaves it and comes back.
    @Test
    public void failedRosterDownloadKeepsTheRosterAndFillKeepsTicksAcrossAStop() throws Exception {
        downloadRoster();
        // Makes the roster endpoint fail. The wait ends when SYNC_CCH_DATA in the SYNC_MST
        // preferences equals the empty string, after which the two roster rows are still stored.
        TestSupport.unavailable(server, "/MDMWS/services/mdmdailyCCHAttendanceForm");
        new SyncDownloadCchDataBackgroundAsyncTask(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> "".equals(RuntimeEnvironment.getApplication().getSharedPreferences(FixLabels.SYNC_MST, 0).getString(FixLabels.SYNC_CCH_DATA, null)));
        assertEquals(2, rosterSize());

        ActivityController<activity_Cch_Attendance> fill = Robolectric.buildActivity(activity_Cch_Attendance.class, add(openList().get())).setup();
        box(fill.get(), 0).performClick();
        // A full stop-and-restart cycle on the same controller keeps the tick, so returning to the
        // screen does not rebuild its rows unticked.
        fill.pause().stop().restart().start().resume();
        assertTrue(box(fill.get(), 0).isChecked());
    }

    // Attendance list row and fill, update: the row opens the day with its ticks, a change is saved (pending again); once that
    // past day is synced, saving it again is refused.
    @Test
    public void attendanceRowOpensDayForUpdateAndSyncedPastDayIsRefused() throws Exception {
        downloadRoster();
        ActivityController<activity_Cch_Attendance_list> list = openList();
        // A past day is used because the refusal checked at the end applies to a synced day that
        // is not today.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String date = new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime());
        fill(add(list.get()), yesterday);
        list.pause().resume();
        assertCard(list.get(), date, "Sync Pending");

        // The day reopens with the first staff member ticked and the second not, as saved by
        // fill().
        activity_Cch_Attendance update = openRow(list.get(), "update");
        assertTrue(box(update, 0).isChecked());
        assertFalse(box(update, 1).isChecked());
        box(update, 1).performClick();
        submit(update);
        assertTrue(update.isFinishing());
        // The match depends on is_present coming directly before staff_name in the second member's
        // entry.
        assertTrue(attendance.getDetail(date).studentListJson.contains("\"is_present\":\"Y\",\"staff_name\":\"Shivamma\""));

        new SyncUploadCchDailyAttendaceBackgroundAsyncTask(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> attendance.getUnSynced().isEmpty());
        // Index 1 in the uploaded list is the second staff member, now present.
        assertEquals("Y", day(date).getAsJsonArray("list").get(1).getAsJsonObject().get("is_present").getAsString());
        list.pause().resume();
        activity_Cch_Attendance synced = openRow(list.get(), "update");
        box(synced, 1).performClick();
        submit(synced);
        // Once the past day is synced, a further change is refused with a toast and the screen
        // stays open. The stored row keeps its synced flag and the earlier tick.
        assertEquals("You Can't Submit Attendance..\nIt's Already Synced..", ShadowToast.getTextOfLatestToast());
        assertFalse(synced.isFinishing());
        CchAttendanceMasterDCM row = attendance.getDetail(date);
        assertTrue(row.isSyncComplete);
        assertTrue(row.studentListJson.contains("\"is_present\":\"Y\",\"staff_name\":\"Shivamma\""));
    }

    // Entry list: the staff list from the server; a tap on a name opens the form with that entry (no form masters, as
    // in the app); delete through both dialogs, then the answer, then the list and the local roster show the one left.
    @Test
    public void entryListTapOpensThatEntryAndDeleteRefreshesList() throws Exception {
        activity_Cch cch = openCch();
        RecyclerView rv = cch.findViewById(R.id.recycler);
        // The server's staff list holds two entries.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each name is numbered from 1, and tvStaffId shows the staff type.
        assertEquals("1.Manjula", text(row(rv, 0), R.id.tvStaffName));
        assertEquals("Cook", text(row(rv, 0), R.id.tvStaffId));
        row(rv, 0).findViewById(R.id.tvStaffName).performClick();
        Intent open = shadowOf(cch).getNextStartedActivity();
        assertEquals("update", open.getStringExtra("flag"));
        activity_CchNew form = Robolectric.buildActivity(activity_CchNew.class, open).setup().get();
        // The form first shows a message dialog, which is closed before the fields load from the
        // server.
        ok();
        waitFor(() -> "Manjula".equals(text(form, R.id.et_cook_Name)));
        assertEquals("R1001", text(form, R.id.et_recipient_id));
        assertEquals("Update", text(form, R.id.btn_saveCch));

        // Delete goes through two dialogs: a notice, then the confirmation. The server then holds
        // one staff entry, the roster is downloaded down to one, and once the success message is
        // closed the list refreshes.
        row(rv, 0).findViewById(R.id.cch_delete).performClick();
        assertTrue(message().startsWith("After Adding New Cch"));
        ok();
        assertEquals("Are You Sure To Delete This CCH ?", message());
        ok();
        waitFor(() -> "CCH Manjula Deleted Successfully.".equals(message()));
        assertEquals(1, server.state().getAsJsonArray("cchStaff").size());
        waitFor(() -> rosterSize() == 1);
        ok();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("1.Shivamma", text(row(rv, 0), R.id.tvStaffName));
        assertEquals("Shivamma", roster.getAll().get(0).staff_name);

        row(rv, 0).findViewById(R.id.cch_delete).performClick(); // the last one: the list then says there is none
        ok();
        ok();
        waitFor(() -> "CCH Shivamma Deleted Successfully.".equals(message()));
        ok();
        // With no entry left, the list is hidden and no_data_found is shown instead.
        waitFor(() -> cch.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }

    // Entry list tap and entry form, update: a tap on a name opens the form with that entry from the server; a change is saved with
    // updatecchentry (the loaded choices kept), the answer shows, then the list.
    @Test
    public void tapOnNameOpensFormWithThatEntryAndUpdateSaves() throws Exception {
        // Seeds the spinner choices first, so the form can preselect the loaded entry's values.
        seedFormMasters();
        activity_Cch cch = openCch();
        assertEquals("2.Shivamma", text(row(cch.findViewById(R.id.recycler), 1), R.id.tvStaffName));
        row(cch.findViewById(R.id.recycler), 1).findViewById(R.id.tvStaffName).performClick();
        Intent open = shadowOf(cch).getNextStartedActivity();
        assertEquals(activity_CchNew.class.getName(), open.getComponent().getClassName());
        activity_CchNew form = Robolectric.buildActivity(activity_CchNew.class, open).setup().get();
        ok();
        waitFor(() -> "Shivamma".equals(text(form, R.id.et_cook_Name)));
        assertEquals("R1002", text(form, R.id.et_recipient_id));
        assertEquals("05/07/1985", text(form, R.id.txtDob));
        assertEquals("CNRB0005678", text(form, R.id.et_ifsc_Code));
        // The benefit field shows the chosen name followed by a comma and a line break.
        assertEquals("Benefit A,\n", text(form, R.id.spnBenefit));
        assertEquals("Update", text(form, R.id.btn_saveCch));
        // settle lets the selections the form posts while loading take effect before the positions
        // are read.
        settle();
        assertEquals(2, form.spnStaffType.getSelectedItemPosition());
        assertEquals(2, form.spnSc.getSelectedItemPosition());
        assertEquals(2, form.spnGender.getSelectedItemPosition());

        ((EditText) form.findViewById(R.id.et_mobile)).setText("9123456789");
        form.findViewById(R.id.btn_saveCch).performClick();
        assertEquals("Are You Sure To Update CCH Details ?", message());
        ok();
        waitFor(() -> "CCH Details Updated Successfully.".equals(message()));
        // Only the mobile number was changed. The saved entry keeps the loaded benefit, staff type
        // and category.
        JsonObject saved = staff("R1002");
        assertEquals("9123456789", str(saved, "mobileNo"));
        assertEquals("1", str(saved, "benefit"));
        assertEquals("2", str(saved, "staff_type_id"));
        assertEquals("SC", str(saved, "category"));
        ok();
        // After OK the form starts the entry list.
        assertEquals(activity_Cch.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // Entry form, add: nothing in the app opens the form in add mode, so it is started as activity_Cch's join would
    // (no extras); the filled form is saved with loadcchentry and the new person is on the server and the roster.
    @Test
    public void newEntrySavesToServer() throws Exception {
        seedFormMasters();
        // With no extras the form is in add mode. Its first dialog is closed before typing.
        activity_CchNew form = Robolectric.buildActivity(activity_CchNew.class).setup().get();
        ok();
        assertEquals("Add New Cch", text(form, R.id.t_name));
        type(form, R.id.et_recipient_id, "R2001");
        type(form, R.id.et_cook_Name, "Lakshmi");
        type(form, R.id.et_mobile, "9000012345");
        type(form, R.id.et_branch_Name, "Hebbal");
        type(form, R.id.et_acc_type, "Savings");
        type(form, R.id.et_acc_No, "555000111");
        type(form, R.id.et_ifsc_Code, "SBIN0000999");
        // Position 1 in each spinner is saved as staff_type_id "1" and category "General", the
        // first seeded row of each type.
        for (Spinner s : new Spinner[]{form.spnStaffType, form.spnGender, form.spnSc, form.spn_bank_Name}) s.setSelection(1);
        for (int id : new int[]{R.id.txtDob, R.id.txtDoj}) {
            form.findViewById(id).performClick();
            // updateDate takes a zero-based month, so 5 shows as 06 in txtDoj. The birth date
            // keeps the picker's initial date.
            if (id == R.id.txtDoj) ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 5, 1);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
        assertEquals("01/06/2024", text(form, R.id.txtDoj));
        form.findViewById(R.id.txtDob).performClick(); // the joining date leaves the birth date's 17-year limit alone
        Calendar max = Calendar.getInstance();
        // The birth-date picker's maximum must be the last day of the year 17 years before the
        // current one. MONTH is zero-based, hence the + 1.
        max.setTimeInMillis(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 17 + "/12/31", max.get(Calendar.YEAR) + "/" + (max.get(Calendar.MONTH) + 1) + "/" + max.get(Calendar.DATE));
        // Closes the picker without choosing, so txtDob keeps the date set above.
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        form.findViewById(R.id.btn_saveCch).performClick();
        // Nothing confirms this save first: the success message follows the button directly.
        waitFor(() -> "CCH Details Saved Successfully.".equals(message()));
        JsonObject saved = staff("R2001");
        assertEquals("Lakshmi", str(saved, "staff_name"));
        assertEquals("1", str(saved, "staff_type_id"));
        assertEquals("General", str(saved, "category"));
        assertEquals(text(form, R.id.txtDob), str(saved, "dob"));
        // A third roster row shows the new entry reached the local roster as well as the server.
        waitFor(() -> rosterSize() == 3);
        ok();
        assertEquals(activity_Cch.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- steps through the app

    /** The landing screen's tile at this grid position, tapped; the intent it starts. */
    private static Intent tile(int position) {
        // Builds a fresh landing screen on each call. The asserts in openList and openCch pin
        // position 2 to the attendance list and position 3 to the entry list.
        activity_landing landing = Robolectric.buildActivity(activity_landing.class).setup().get();
        row(landing.findViewById(R.id.recycler_grid_view), position).performClick();
        return shadowOf(landing).getNextStartedActivity();
    }

    private static ActivityController<activity_Cch_Attendance_list> openList() {
        Intent i = tile(2);
        assertEquals(activity_Cch_Attendance_list.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(activity_Cch_Attendance_list.class, i).setup();
    }

    private activity_Cch openCch() {
        Intent i = tile(3);
        assertEquals(activity_Cch.class.getName(), i.getComponent().getClassName());
        activity_Cch cch = Robolectric.buildActivity(activity_Cch.class, i).setup().get();
        // Waits for the adapter, which the entry list sets only after loading the staff list.
        waitFor(() -> ((RecyclerView) cch.findViewById(R.id.recycler)).getAdapter() != null);
        return cch;
    }

    /** The roster download the app runs after CCH edits (SyncDownloadCchDataBackgroundAsyncTask). */
    private void downloadRoster() {
        new SyncDownloadCchDataBackgroundAsyncTask(RuntimeEnvironment.getApplication()).execute();
        // Two rows is the number of staff the server holds, so the wait ends once the download has
        // stored them.
        waitFor(() -> rosterSize() == 2);
    }

    /** The list's add action; the intent it starts. */
    private static Intent add(activity_Cch_Attendance_list list) {
        // The add action must start the fill screen in "insert" mode.
        menu(list, R.id.action_add);
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals("insert", i.getStringExtra("TRANSACTIONMODE"));
        return i;
    }

    private static activity_Cch_Attendance openRow(activity_Cch_Attendance_list list, String mode) {
        // Only row 0 is opened; each test keeps a single day in the list.
        row(list.recycler_student, 0).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(mode, i.getStringExtra("TRANSACTIONMODE"));
        assertEquals(list.attendaceList.get(0).attendanceDate, i.getStringExtra("attenDate"));
        return Robolectric.buildActivity(activity_Cch_Attendance.class, i).setup().get();
    }

    /** The fill screen in insert mode: the date picked (when given), the first staff member ticked, submitted. */
    private static activity_Cch_Attendance fill(Intent insert, Calendar date) {
        activity_Cch_Attendance a = Robolectric.buildActivity(activity_Cch_Attendance.class, insert).setup().get();
        if (date != null) {
            a.findViewById(R.id.txtAttendanceDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Two staff are listed, and the first is unticked before the tap, so a tick carried over
        // from earlier would fail here.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertFalse(box(a, 0).isChecked());
        box(a, 0).performClick();
        submit(a);
        return a;
    }

    private static void submit(Activity a) {
        // The toolbar action alone saves; no confirmation dialog is tapped here.
        menu(a, R.id.action_submit);
    }

    private static void menu(Activity a, int item) {
        settle();
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    private static CheckBox box(activity_Cch_Attendance a, int pos) {
        // The present checkbox of the staff row at pos.
        return row(a.findViewById(R.id.recycler), pos).findViewById(R.id.chkPresentStaff);
    }

    private static void assertCard(activity_Cch_Attendance_list list, String date, String state) {
        // Exactly one day card, whose date and sync label are then checked.
        assertEquals(1, list.recycler_student.getAdapter().getItemCount());
        assertEquals(date, text(row(list.recycler_student, 0), R.id.tvYearName));
        assertEquals(state, text(row(list.recycler_student, 0), R.id.tvSyncState));
    }

    /** The form's spinner masters: the app reads them from SyncAllMasterDB but nothing in it downloads them. */
    private static void seedFormMasters() {
        SyncAllMasterDAO masters = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Each row is {type, id, name}: two values for each of five types.
        String[][] rows = {{"allStaffType", "1", "Cook"}, {"allStaffType", "2", "Helper"}, {"allGenderType", "1", "Male"},
                {"allGenderType", "2", "Female"}, {"socialCategory", "1", "General"}, {"socialCategory", "2", "SC"},
                {"allBankType", "1", "SBI"}, {"allBankType", "2", "Canara Bank"},
                {"allMasterBenefitType", "1", "Benefit A"}, {"allMasterBenefitType", "2", "Benefit B"}};
        // The name r[2] is passed twice, once for each of the two name arguments.
        for (String[] r : rows) masters.create(new SyncAllMasterDCM(0, r[1], r[2], r[2], r[0], "", ""));
    }

    // ---- views, dialogs, server state

    /** Runs what the main looper has, with a little clock so that layout and menus are done. */
    private static void settle() {
        // idleFor also runs tasks delayed by up to 50 ms, which a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View row(RecyclerView rv, int pos) {
        settle();
        // Exact 1080 by 4000 specs give the RecyclerView room to bind holders for every row these
        // tests use. Rows that are not laid out have no holder, and the next call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The newest showing dialog_toast dialog (the app's message dialogs). */
    private static Dialog toastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, skipping closed dialogs and ones without a message view,
        // such as date pickers. It returns null when none is left.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.message) != null) return shown.get(i);
        }
        return null;
    }

    private static String message() {
        settle();
        Dialog d = toastDialog();
        // Null when no message dialog is showing, so waits that compare a message with equals keep
        // waiting.
        return d == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    private static void ok() {
        settle();
        // Throws a NullPointerException when no message dialog is showing.
        toastDialog().findViewById(R.id.tvsubmit).performClick();
        settle();
    }

    private int rosterSize() {
        try {
            return roster.getAll().size();
        } catch (Exception e) {
            // Wraps the DAO's checked exception so that rosterSize can be called inside wait
            // conditions.
            throw new RuntimeException(e);
        }
    }

    private JsonObject day(String date) {
        for (JsonElement e : server.state().getAsJsonArray("cchAttendance")) {
            // Matches on attendance_date and fails the test with a message when the server holds
            // no such day.
            if (date.equals(str(e.getAsJsonObject(), "attendance_date"))) return e.getAsJsonObject();
        }
        throw new AssertionError("no CCH attendance on the server for " + date);
    }

    private JsonObject staff(String recipient) {
        for (JsonElement e : server.state().getAsJsonArray("cchStaff")) {
            // Matches on the receipient_id key as the server's entries spell it.
            if (recipient.equals(str(e.getAsJsonObject(), "receipient_id"))) return e.getAsJsonObject();
        }
        throw new AssertionError("no CCH staff on the server with recipient id " + recipient);
    }

    private static String str(JsonObject o, String k) {
        // Returns null for a missing or JSON-null key, so a comparison fails with an assertion
        // rather than an exception.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
