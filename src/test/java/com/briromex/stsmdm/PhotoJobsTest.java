/*
 * Exercises the photo lists and the location-checked photo view against the server from
 * TestSupport. Each screen is reached the way a user reaches it: a landing tile, the list it
 * opens, a row's upload icon, then PhotoViewActivity built from the intent that icon started.
 * setUp grants location permissions and places a GPS fix near the school; some tests move the fix
 * away, clear it or revoke a permission to reach the boundary and no-fix paths. listController
 * holds the last opened list so a test can pause and resume it to force a reload. capture answers
 * the camera intent with a one-colour thumbnail, and the assertions read both the views and the
 * server's JSON state.
 */
package com.briromex.stsmdm;

import static com.briromex.stsmdm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.KitchenActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.KitchenShedCumStoreActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.MeetingListActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.PhotoViewActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.SchoolNutritionGarden.SchoolNutritionGardenActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.VisheshaBhojanaActivity;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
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

import stubserver.StubServer;

/** The four photo lists, the BRC meetings list and the geo-checked photo view / upload. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    /**
     * One degree of latitude is about 111 km, so an offset added to SCHOOL_LAT becomes a distance:
     * 0.0003 gives about 33 m and 0.01 about 1.1 km.
     */
    private static final double SCHOOL_LAT = 12.9716, SCHOOL_LNG = 77.5946;
    /**
     * Robolectric's application, used for the permission and LocationManager shadows and to build
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * openTileNoRows sets this each time a tile is opened, so it always holds the most recently
     * opened list.
     */
    private ActivityController<Activity> listController;

    @Before
    public void setUp() {
        // The tests change this server's state directly and read it back for their assertions.
        server = TestSupport.server();
        // Granted before any activity starts, so the photo view can read a location without
        // asking; aLocationGrantFetchesTheFix revokes fine location to exercise the request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        fixAt(SCHOOL_LAT + 0.0003, SCHOOL_LNG); // about 33 m from the school, inside its 100 m
    }

    @Test
    public void eachPhotoListShowsTheSchoolsRowsAndOpensThePhotoView() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // Each row holds the landing tile position, the list class it must open, a view id and its
        // text in the first row, the screen code and record id passed to the photo view, and a
        // second view id with its text.
        Object[][] lists = {
                {7, KitchenActivity.class, R.id.tv1, "Cooking", 1, "1101", R.id.tv1, "Cooking"},
                {8, KitchenShedCumStoreActivity.class, R.id.tv1, "Pucca", 2, "1201", R.id.schoolId1, "2015"}, // the kitchen's year
                {9, SchoolNutritionGardenActivity.class, R.id.tv1title, "Whether the nutrition garden is there? :", 3, "1301", R.id.tv1, "Yes"},
                {10, VisheshaBhojanaActivity.class, R.id.schoolId1, "7", 4, "1401", R.id.schoolId1, "7"}}; // students benefitted
        for (Object[] l : lists) {
            Activity list = openTile((int) l[0], (Class<?>) l[1]);
            RecyclerView rows = list.findViewById(R.id.recycler);
            // getChildAt(0) is the first laid-out child, which matches adapter position 0 only
            // while the list is unscrolled.
            assertEquals(l[3], text(rows.getChildAt(0), (int) l[2]));
            assertEquals(l[7], text(rows.getChildAt(0), (int) l[6]));
            Intent photo = openRow(list, 0);
            // getIntExtra falls back to 0 when the extra is missing, so a missing screen fails
            // against codes 1 to 4.
            assertEquals(l[4], photo.getIntExtra("screen", 0));
            assertEquals(l[5], photo.getStringExtra("id"));
        }
    }

    @Test
    public void captureInsideTheBoundaryUploadsAndTheListAndViewShowTheNewPhoto() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        Activity list = openTile(7, KitchenActivity.class);
        Intent toView = openRow(list, 1); // utensil 1102 has no photo yet
        // No oldDocname extra puts the view in capture mode, which the "Capture" label below
        // confirms.
        assertNull(toView.getStringExtra("oldDocname"));
        PhotoViewActivity view = startView(toView);
        assertEquals("Capture", text(view.getWindow().getDecorView(), R.id.btnRetake));
        capture(view, Color.RED, "kitchenUtensils-29200100101-");
        view.findViewById(R.id.btnUpload).performClick();
        // The upload is asynchronous and the view finishes itself after success, so isFinishing is
        // the signal to check the toast and the server state.
        waitFor(view::isFinishing);
        assertEquals("Photo Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject rec = server.state().getAsJsonArray("kitchenUtensils").get(1).getAsJsonObject();
        String doc = rec.get("oldDocname").getAsString();
        // The stored latitude equals the injected fix formatted with String.valueOf, showing the
        // upload carries the current fix.
        assertEquals(String.valueOf(SCHOOL_LAT + 0.0003), rec.get("latitude").getAsString());

        // back on the list: it reloads, and the row now carries the new document, which the view shows
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Keeping the old adapter lets the wait tell a fresh load apart from the rows already on
        // screen.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // Pausing and resuming reloads the list, as returning from the photo view would.
        listController.pause().resume();
        // The wait needs both a new adapter and two rows, so it does not pass on a list that is
        // still being built.
        waitFor(() -> rows.getAdapter() != before && rows.getChildCount() == 2);
        Intent toNew = openRow(list, 1);
        assertEquals(doc, toNew.getStringExtra("oldDocname"));
        PhotoViewActivity again = startView(toNew);
        assertEquals("Retake", text(again.getWindow().getDecorView(), R.id.btnRetake));
        waitFor(() -> shown(again) != null);
        // A width above zero shows the stored image was decoded into a real bitmap.
        assertTrue(shown(again).getWidth() > 0);
    }

    @Test
    public void meetingsListShowsTheBrcUsersMeetingsAndOneGetsAPhoto() throws Exception {
        TestSupport.signIn(TestSupport.BRC_USER, TestSupport.BRC_PASSWORD);
        Activity list = openTile(0, MeetingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Only two of the server's meetings come back for this user.
        assertEquals(2, rows.getChildCount()); // the Bengaluru North meetings only
        assertEquals("Cluster MDM review", text(rows.getChildAt(0), R.id.tv1));

        PhotoViewActivity stored = startView(openRow(list, 0)); // has a photo: view only
        // A meeting that already has a photo hides the upload button, so this view only displays
        // the photo.
        assertEquals(View.GONE, stored.findViewById(R.id.btnUpload).getVisibility());
        waitFor(() -> shown(stored) != null);

        Intent toView = openRow(list, 1);
        // Meetings use screen code 5, which startView also uses to skip its distance wait.
        assertEquals(5, toView.getIntExtra("screen", 0));
        PhotoViewActivity view = startView(toView);
        view.findViewById(R.id.btnUpload).performClick();
        // Uploading before any capture is refused with a toast and sends nothing.
        assertEquals("Please Capture Image", ShadowToast.getTextOfLatestToast());
        capture(view, Color.BLUE, "Meeting_GroTagged_Doc-");
        view.findViewById(R.id.btnUpload).performClick();
        waitFor(view::isFinishing);
        JsonObject meeting = server.state().getAsJsonArray("meetings").get(1).getAsJsonObject();
        assertTrue(meeting.get("FILENAME").getAsString().startsWith("Meeting_GroTagged_Doc"));
    }

    @Test
    public void outsideTheBoundaryNothingIsCapturedOrUploaded() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // This replaces the setUp fix after sign-in but before the view opens, so the distance the
        // view computes is the far one.
        fixAt(SCHOOL_LAT + 0.01, SCHOOL_LNG); // about 1.1 km away
        String before = server.state().getAsJsonArray("kitchenUtensils").get(0).getAsJsonObject().get("oldDocname").getAsString();
        PhotoViewActivity view = startView(openRow(openTile(7, KitchenActivity.class), 0));
        // The stored photo gives upload an image to send, so the refusals below can come only from
        // the boundary check.
        waitFor(() -> shown(view) != null); // the stored photo is there to (re)upload
        view.findViewById(R.id.btnRetake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Make sure you are in boundary.", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.btnUpload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Make sure you are in boundary.", ShadowToast.getTextOfLatestToast());
        // The view stays open and the record's document name is unchanged, so neither the capture
        // nor the upload went through.
        assertFalse(view.isFinishing());
        assertEquals(before, server.state().getAsJsonArray("kitchenUtensils").get(0).getAsJsonObject().get("oldDocname").getAsString());
    }

    @Test
    public void uploadBeforeAnyCaptureAsksForOne() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        PhotoViewActivity view = startView(openRow(openTile(7, KitchenActivity.class), 1));
        view.findViewById(R.id.btnUpload).performClick();
        assertEquals("Please Capture Image", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.btnRetake).performClick(); // the capture dialog, used before taking a photo
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing toasts means the next assert can only pass on a new toast raised by the
        // dialog's button.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadImages).performClick();
        assertEquals("Please Capture Image", ShadowToast.getTextOfLatestToast());
        // has() checks that the record gained no oldDocname at all, not merely a different one.
        assertFalse(server.state().getAsJsonArray("kitchenUtensils").get(1).getAsJsonObject().has("oldDocname"));
    }

    @Test
    public void theServers999MessageIsShown() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // Changing the signed-in school's id in the server state makes the next list request fail
        // with the message checked below.
        server.state().getAsJsonArray("schools").get(0).getAsJsonObject().addProperty("school_id", "29200100999");
        // openTileNoRows is used because no rows will appear; openTile would wait for them.
        Activity list = openTileNoRows(8, KitchenShedCumStoreActivity.class);
        TextView noData = list.findViewById(R.id.tvNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Invalid School Id", noData.getText().toString());
        assertEquals("Invalid School Id", ShadowToast.getTextOfLatestToast());
        // Restoring the id lets the reload return rows again.
        server.state().getAsJsonArray("schools").get(0).getAsJsonObject().addProperty("school_id", "29200100101");
        listController.pause().resume(); // a later load with rows hides the message
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void withoutAnyLocationFixACaptureSaysSo() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        // A null last-known location leaves the view with no fix at all.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Started directly with screen 1 and id 1102, skipping the landing screen and the list.
        PhotoViewActivity view = startView(new Intent(app, PhotoViewActivity.class).putExtra("screen", 1).putExtra("id", "1102"));
        view.findViewById(R.id.btnRetake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unable to get your location. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLocationGrantFetchesTheFix() throws Exception {
        TestSupport.signIn(TestSupport.SCHOOL_USER, TestSupport.SCHOOL_PASSWORD);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent i = new Intent(app, PhotoViewActivity.class).putExtra("screen", 1).putExtra("id", "1102");
        // Built directly instead of through startView, so no distance wait runs before the test
        // inspects the view.
        PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With fine location denied, no fix has been read yet and the latitude is still 0.0.
        assertEquals(0.0, view.getCurrentLat(), 0);
        // The activity's own permission request is replayed with a grant, passing its request code
        // and permissions back unchanged.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(view).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        view.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant the view reads the fix from setUp, matched to within 1e-9.
        assertEquals(SCHOOL_LAT + 0.0003, view.getCurrentLat(), 1e-9);
    }

    // ---- the app's own paths: landing tile -> list -> row's upload icon -> photo view ----

    private void fixAt(double lat, double lng) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        // The GPS provider is enabled before the location is simulated, so the shadow records the
        // fix as GPS.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    private Activity openTileNoRows(int position, Class<?> expected) {
        activity_landing landing = Robolectric.buildActivity(activity_landing.class).setup().get();
        RecyclerView grid = landing.findViewById(R.id.recycler_grid_view);
        // Scrolling and idling bind the tile's view holder; without this,
        // findViewHolderForAdapterPosition can return null for a tile that was never laid out.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent instead of launching it, and the activity is then
        // built from that intent so its extras arrive as the app set them.
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The cast is unchecked because expected is a Class<?>; a class that is not an Activity
        // fails when it is built.
        @SuppressWarnings("unchecked")
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) expected, next).setup();
        listController = c;
        return c.get();
    }

    private Activity openTile(int position, Class<?> expected) {
        Activity list = openTileNoRows(position, expected);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Rows come from an asynchronous load, so the wait keeps callers from reading an empty
        // list.
        waitFor(() -> rows.getChildCount() > 0);
        return list;
    }

    private Intent openRow(Activity list, int row) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Clicking the row's btnUpload3 view starts the photo view, and the recorded intent is
        // checked and returned.
        rows.getChildAt(row).findViewById(R.id.btnUpload3).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private PhotoViewActivity startView(Intent intent) {
        PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        // For every screen except 5, the view fetches the school's position and computes a
        // distance; waiting for a value above zero keeps the boundary checks from seeing the unset
        // distance.
        if (view.getScreen() != 5) waitFor(() -> view.getDistance() > 0); // the school's position has landed
        return view;
    }

    /** Capture: the boundary-checked dialog, the camera's thumbnail, the stamped photo taken into the view. */
    private void capture(PhotoViewActivity view, int color, String stampStart) {
        // btnRetake opens the capture dialog, which the test needs to be showing, so the fix must
        // be inside the boundary.
        view.findViewById(R.id.btnRetake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // textRe starts the capture intent, which Robolectric records instead of opening a camera.
        dialog.findViewById(R.id.textRe).performClick();
        Intent camera = shadowOf(view).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 160x120 bitmap in a single colour is returned in the "data" extra, the way the capture
        // intent delivers a thumbnail.
        Bitmap thumb = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(color);
        // receiveResult passes the bitmap to the activity's result handler with RESULT_OK.
        shadowOf(view).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        shadowOf(Looper.getMainLooper()).idle();
        TextView stamp = dialog.findViewById(R.id.txtMetadata);
        assertTrue(stamp.getText().toString().startsWith(stampStart)); // folder-school-time
        // uploadImages takes the stamped photo into the view and closes the dialog, as the asserts
        // below check.
        dialog.findViewById(R.id.uploadImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotNull(shown(view));
    }

    private static Bitmap shown(PhotoViewActivity view) {
        ImageView image = view.findViewById(R.id.imageView);
        // Null unless the ImageView holds a BitmapDrawable, so an empty or non-bitmap drawable
        // counts as nothing shown.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
