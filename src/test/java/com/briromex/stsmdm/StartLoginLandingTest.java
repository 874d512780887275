/*
 * Robolectric tests that drive the app's entry screens: splash, login, landing, logout and
 * settings. Each test builds a real activity, often after TestSupport.signIn has put a session in
 * place. It then clicks views or menu items and checks texts, dialogs, stored sessions and which
 * activity was started next. The landing() helper builds landing and runs the main looper, so
 * posted work such as the intro dialog and the first snackbar is done before any assertion.
 * nextStarted and snackbarText turn shadow state into plain strings, and setUp fetches the
 * StubServer so a test can add server data before the screens run.
 */
package com.briromex.stsmdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.MeetingListActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SNFPurchaseListActivity;
import com.briromex.stsmdm.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.stsmdm.ActivitiesPkg.SplashPkg.activity_splash;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.ActivitiesPkg.settings_pkg.activity_settings;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** Splash, login, landing (grid, dialogs, snackbars, version check), logout, settings. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginLandingTest {
    /**
     * Server handle from TestSupport; tests edit its state() JSON before a screen runs, as the
     * version check test does with appVersions.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test holds the server TestSupport hands out at that
        // moment.
        server = TestSupport.server();
    }

    private static SessionDAO sessions() {
        // A new DAO over the app's database helper on every call, so assertions read whatever rows
        // the activities have just written.
        return new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * sees only starts not yet read; null means nothing was started, which the assertNull in the
     * splash test relies on.
     */
    private static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static activity_landing landing() {
        // setup() runs the activity through create, start and resume; idling the main looper
        // afterwards runs posted tasks, so the intro dialog and the first snackbar already exist
        // when the caller looks.
        activity_landing landing = Robolectric.buildActivity(activity_landing.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    /** The shown snackbar's text, or null. */
    private static String snackbarText(View v) {
        // Depth-first search over the view tree. A view with the snackbar text id counts only
        // while isShown is true, so a dismissed snackbar left in the tree gives null instead of
        // stale text.
        if (v.getId() == R.id.snackbar_text && v.isShown()) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = snackbarText(((ViewGroup) v).getChildAt(i));
                // The first match in child order wins; later snackbars deeper in the tree are not
                // reached.
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void menu(activity_landing landing, int id) {
        // Looks the item up in the toolbar's menu and hands it straight to onOptionsItemSelected
        // rather than tapping it.
        MenuItem item = ((Toolbar) landing.findViewById(R.id.toolbar)).getMenu().findItem(id);
        landing.onOptionsItemSelected(item);
    }

    // With a session: version text, the permissions it asks for, then landing after its delay.
    @Test
    public void splashAsksPermissionsThenOpensLandingWithSession() throws Exception {
        // A session must exist before splash is built, because that is the case in which the test
        // expects landing to open.
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        activity_splash splash = Robolectric.buildActivity(activity_splash.class).setup().get();
        assertEquals("V1.0.50", ((TextView) splash.findViewById(R.id.app_v)).getText().toString());
        // The permission names of the splash's last request; the same array is granted and passed
        // back further down.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(java.util.Arrays.asList(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_MEDIA_IMAGES),
                java.util.Arrays.asList(asked));
        // Robolectric records a permission request as a started activity with this action. Reading
        // it here also takes it off the queue, so the assertNull below sees only starts made after
        // the request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of looper time with no answer to the request still start nothing, so
        // landing is expected to wait for the permission result.
        assertNull(nextStarted(splash));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Request code 1 with both entries granted; after three more seconds of looper time,
        // landing must be the activity started next.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity_landing.class.getName(), nextStarted(splash));
    }

    // Login: a right pair stores the session, remembers the user name (never the password) and opens landing; the name is filled next time.
    @Test
    public void loginWithRightPairStoresSessionAndOpensLanding() throws Exception {
        activity_login login = Robolectric.buildActivity(activity_login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestSupport.SCHOOL_USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSupport.SCHOOL_PASSWORD);
        // The click is answered asynchronously, so the test blocks until login is finishing before
        // it reads the next started activity.
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(activity_landing.class.getName(), nextStarted(login));
        // Both values come from the server's data for the school user: the session row holds its
        // school id and the designation HM.
        assertEquals("29200100101", sessions().getAll().get(0).schoolId);
        assertEquals("HM", sessions().getAll().get(0).dsgnId);

        // A second login activity reads the RememberMe preferences: the user name is filled in,
        // the password field is empty and no upass key has been stored.
        activity_login again = Robolectric.buildActivity(activity_login.class).setup().get();
        assertEquals(TestSupport.SCHOOL_USER, ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertFalse(again.getSharedPreferences("RememberMe", 0).contains("upass"));
    }

    // Login: a wrong pair shows invalid_credential_dialog, stores nothing; its button restarts login.
    @Test
    public void loginWithWrongPairShowsInvalidCredentialDialog() throws Exception {
        activity_login login = Robolectric.buildActivity(activity_login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestSupport.SCHOOL_USER);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        View button = login.findViewById(R.id.btn_login);
        button.performClick();
        // The test takes the login button becoming enabled again as the end of the attempt, and
        // only then reads the latest dialog.
        TestSupport.waitFor(button::isEnabled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A failed login must leave the session table empty.
        assertEquals(0, sessions().getAll().size());
        ((Button) dialog.findViewById(R.id.yes)).performClick();
        // The dialog's yes button starts activity_login again instead of closing back to the
        // current one.
        assertEquals(activity_login.class.getName(), nextStarted(login));
    }

    // Landing, school user: header, 11 tiles, first-run intro, Online snackbar, then "sync needed"; tiles dispatch.
    @Test
    public void landingShowsSchoolGridIntroAndSnackbars() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // A stored attendance row with only tableType set; landing is expected to count it as
        // pending and show the sync-needed snackbar.
        StudentAttendanceMasterDCM unsynced = new StudentAttendanceMasterDCM();
        unsynced.tableType = "attendance";
        new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).create(unsynced);

        activity_landing landing = landing();
        assertEquals("GHPS Yelahanka", ((TextView) landing.findViewById(R.id.t_name)).getText().toString());
        assertEquals("(29200100101)", ((TextView) landing.findViewById(R.id.schoolId)).getText().toString());
        // On a first run the latest dialog is the intro, a framework AlertDialog, unlike the
        // AppCompat alert used further down.
        android.app.AlertDialog intro = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores INTRO as Y; the default N would be returned if the key were
        // missing.
        assertEquals("Y", landing.getSharedPreferences("INTRO", 0).getString("INTRO", "N"));
        View root = landing.findViewById(R.id.coordinatlayout);
        // "Online" is shown first; the sync-needed text only replaces it later, so that one is
        // awaited instead of asserted at once.
        assertEquals("Online", snackbarText(root));
        TestSupport.waitFor(() -> "Student Attendance Data Sync Needed.".equals(snackbarText(root)));

        RecyclerView grid = landing.findViewById(R.id.recycler_grid_view);
        // A school user gets 11 tiles, while the BRC user in the next test gets 1.
        assertEquals(11, grid.getAdapter().getItemCount());
        // Tile 1 opens an AppCompat alert whose message says the feature is no longer available;
        // tile 5 starts the SNF purchase list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("no longer available"));
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(SNFPurchaseListActivity.class.getName(), nextStarted(landing));

        // A second landing in the same run must not show the intro again: the latest dialog is
        // still the alert from tile 1.
        landing();
        assertSame(alert, ShadowDialog.getLatestDialog());
    }

    // Landing, BRC user: "MDM Meetings (BRC)" and the one Meetings tile, which opens the meeting list.
    @Test
    public void landingForBrcShowsMeetingsTile() throws Exception {
        TestSupport.signIn(TestSupport.BRC_USER, TestSupport.BRC_PASSWORD);
        activity_landing landing = landing();
        // For a BRC user the header shows a fixed title and "(BRC)" where a school user sees the
        // school name and id.
        assertEquals("MDM Meetings", ((TextView) landing.findViewById(R.id.t_name)).getText().toString());
        assertEquals("(BRC)", ((TextView) landing.findViewById(R.id.schoolId)).getText().toString());
        RecyclerView grid = landing.findViewById(R.id.recycler_grid_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MeetingListActivity.class.getName(), nextStarted(landing));
    }

    // Landing's version check: a newer forced version on the server opens the update dialog without its close button.
    @Test
    public void newerForcedVersionOpensUpdateDialogWithoutClose() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // A version entry with appVersion 51 and forceUpdate Y is appended to the server's
        // appVersions before landing starts, so landing's version check finds it.
        JsonObject v = new JsonObject();
        v.addProperty("appVersionId", "com.briromex.mdm");
        v.addProperty("appVersion", "51");
        v.addProperty("NEW_UPDATE", "<b>Version 1.0.51</b>");
        v.addProperty("forceUpdate", "Y");
        server.state().getAsJsonArray("appVersions").add(v);

        landing();
        // Other dialogs such as the intro may be the latest first, so the wait also requires the
        // update layout's d_update view.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.d_update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The bold tags in NEW_UPDATE do not appear in the text view; only the words remain.
        assertEquals("Version 1.0.51", ((TextView) update.findViewById(R.id.txtMsg)).getText().toString());
        // With forceUpdate Y the close button is gone, so the dialog cannot be dismissed from the
        // layout.
        assertEquals(View.GONE, update.findViewById(R.id.d_close).getVisibility());
    }

    // Logout menu, dialog, confirmation; the session is erased and login opens.
    @Test
    public void logoutErasesSessionAndOpensLogin() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        activity_landing landing = landing();
        // The menu item opens a dialog holding a logout view; clicking it opens a framework
        // confirmation AlertDialog whose positive button performs the logout.
        menu(landing, R.id.action_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirmation before the session table and the next
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sessions().getAll().size());
        assertEquals(activity_login.class.getName(), nextStarted(landing));
        assertTrue(landing.isFinishing());
    }

    // Settings menu opens settings, which shows the host setting; the back arrow closes it.
    @Test
    public void settingsShowsHostAndBackCloses() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        activity_landing landing = landing();
        menu(landing, R.id.action_settings);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(activity_settings.class.getName(), next.getComponent().getClassName());
        // Settings is built from the intent landing actually sent, so any extras it carried reach
        // the activity.
        activity_settings settings = Robolectric.buildActivity(activity_settings.class, next).setup().get();
        assertEquals("server.example", ((EditText) settings.findViewById(R.id.et_hostName)).getText().toString());
        // A RoboMenuItem with android.R.id.home is passed straight to onOptionsItemSelected, the
        // id the up arrow sends.
        MenuItem home = new org.robolectric.fakes.RoboMenuItem(android.R.id.home);
        settings.onOptionsItemSelected(home);
        assertTrue(settings.isFinishing());
        assertNotNull(settings.getSupportActionBar());
    }
}
