/*
 * Runs the home screen users reach after login. It reads the first stored session row to set the
 * header and build a tile grid, and the user's designation decides between a full set of school
 * tiles and a single meetings tile. Tile taps come back through OnItemClick, which either starts
 * another screen or shows a notice that the feature has moved. Each onStart may show a one-time
 * intro dialog and, after a two-second delay, a snackbar when unsynced student or CCH attendance
 * exists. Each onResume shows network status and asks a version endpoint whether a newer build
 * exists, which can open a mandatory update dialog; the options menu leads to sync, settings, or a
 * logout that erases local tables and returns to login.
 */
package com.briromex.stsmdm.ActivitiesPkg.landing_pkg;

import static com.briromex.stsmdm.StartUp.FixLabels.INTRO;
import static com.briromex.stsmdm.StartUp.FixLabels.SYNC_CCH_DATA;
import static com.briromex.stsmdm.StartUp.FixLabels.SYNC_MST;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.briromex.stsmdm.APIModels.AppVersionCheck.AppVersion;
import com.briromex.stsmdm.APIModels.AppVersionCheck.AppVersionCheck;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.activity_Cch_Attendance_list;
import com.briromex.stsmdm.ActivitiesPkg.CCH.activity_Cch;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.KitchenActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.KitchenShedCumStoreActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.MeetingListActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.SchoolNutritionGarden.SchoolNutritionGardenActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.VisheshaBhojanaActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.ItemStockActivity;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SNFPurchaseListActivity;
import com.briromex.stsmdm.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Adapters.HomeGridAdapter;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Interface.OnItemClick;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Models.GridItem;
import com.briromex.stsmdm.ActivitiesPkg.settings_pkg.activity_settings;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.landing_dashboard_model;
import com.briromex.stsmdm.NetworkUtil;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RecyclerViewDecoration.GridSpacingItemDecoration;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to the grid adapter as the click listener, so taps on tiles arrive in OnItemClick
 * below.
 */
public class activity_landing extends AppCompatActivity implements OnItemClick {
    /**
     * First row of the session table, set in onCreate. It stays null when the table is empty or
     * the query fails, and the auto-login redirect in onCreate tests for exactly that null.
     */
    public SessionDCM sessionDCM;
    /**
     * Self reference that delayed and network callbacks test with isFinishing() before showing a
     * dialog or snackbar, since those callbacks can run after the user has left the screen.
     */
    activity_landing instance;
    /**
     * Installed package info filled by compareVersion; its versionCode is both sent to the server
     * and compared with the server's answer.
     */
    private PackageInfo info;
    private CoordinatorLayout coordinatorLayout;
    public FirebaseFirestore db;
    public APIInterface apiService;
    /**
     * These DAOs are built when the field is initialised and all share the application's database
     * helper; the logout handler calls deleteAll on each of them.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public CchAttendanceMasterDAO cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    public CchDataMasterDAO cchDataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Cached session rows. getAllItemList, the header code in onCreate and case 0 of OnItemClick
     * all read element 0, so at least one row must exist before any of them runs.
     */
    List<SessionDCM> sessionDCMs;
    private Context context;
    /**
     * Assigned in onCreate; getStatus uses it to count unsynced attendance and logout uses it to
     * wipe student attendance.
     */
    private StudentAttendanceMasterDAO studentAttendanceDAO;
    private SyncAllMasterDAO syncAllMasterDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        instance = this;

        context = this;

        coordinatorLayout = findViewById(R.id.coordinatlayout);
        // Pads the root layout by the system bar insets so the toolbar and grid are not drawn
        // under the status and navigation bars; the insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinatlayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // for dark text on lite background
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        wic.setAppearanceLightStatusBars(true);

        db = FirebaseFirestore.getInstance();
        // Retrofit service used by compareVersion for the version check, created once for each
        // creation of the activity.
        apiService = APIClient.getClient().create(APIInterface.class);

        TextView t_name = findViewById(R.id.t_name);
        TextView id = findViewById(R.id.schoolId);

        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        try {
            // getAll().get(0) throws on an empty table; the catch swallows that and leaves
            // sessionDCM null.
            sessionDCM = sessionDAO.getAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the screen is launched with the stsApp extra but no session is stored, the uname
        // and upass extras are passed on to the login screen with autoLogin set, and this activity
        // finishes. The return stops onCreate before the grid is built, because building it reads
        // a session row that does not exist.
        if (getIntent().hasExtra("stsApp")) {
            if (sessionDCM == null) {
                Intent intent = new Intent(context, activity_login.class);
                intent.putExtra("autoLogin", "true");
                intent.putExtra("uname", getIntent().getStringExtra("uname"));
                intent.putExtra("upass", getIntent().getStringExtra("upass"));
                startActivity(intent);
                finish();
                return;
            }
        }

        final RecyclerView grid_view = (RecyclerView) findViewById(R.id.recycler_grid_view);
        // Three columns; the adapter receives this activity as its OnItemClick listener.
        grid_view.setLayoutManager(new GridLayoutManager(this, 3));
        grid_view.setAdapter(new HomeGridAdapter(getAllItemList(), this));
        grid_view.addItemDecoration(new GridSpacingItemDecoration(3, 2, true, 0));

        try {
            // The header depends on the designation, compared case-insensitively. BRC or MDMBRC
            // shows a fixed meetings title with the designation in brackets, e.g. "MDM Meetings"
            // over "(BRC)"; any other value shows the school name over the bracketed school id.
            if (sessionDAO.getAll().size() > 0) {

                sessionDCMs = sessionDAO.getAll();
                String des = sessionDCMs.get(0).dsgnId;
                Log.e("des", des);
                if (des.equalsIgnoreCase("BRC") || des.equalsIgnoreCase("MDMBRC")) {
                    t_name.setText("MDM Meetings");
                    id.setText("(" + des + ")");
                } else {
                    t_name.setText("" + sessionDCMs.get(0).schoolName);
                    id.setText("(" + sessionDCMs.get(0).schoolId + ")");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the connection snackbar and the version check
        // repeat each time, not only on first launch.
        compareVersion();
        super.onResume();
    }

    List<landing_dashboard_model> landing_dashboard_models = new ArrayList<>();
    List<landing_dashboard_model> mdm_dashboard_models = new ArrayList<>();

    /**
     * Builds the tiles from the first session row's designation. Any other designation gets eleven
     * tiles numbered 0 to 10 in display order, while BRC and MDMBRC get one Meetings tile carrying
     * the number 1. The third GridItem argument is that number, and the switch in OnItemClick
     * handles values 0 to 11.
     */
    private List<GridItem> getAllItemList() {
        try {
            // sessionDCMs is refreshed only when rows exist; with an empty table the field keeps
            // whatever it held before, and the get(0) below needs a row.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        String des = sessionDCMs.get(0).dsgnId;
        Log.e("des", des);
        List<GridItem> allItems = new ArrayList<>();
        // Negated test: anything other than the two meeting designations gets the full school
        // list.
        if (!des.equalsIgnoreCase("BRC") && !des.equalsIgnoreCase("MDMBRC")) {
            allItems.add(new GridItem("MDM\nBENEFICIARIES", R.drawable.ic_baseline_post_add_24, 0));
            allItems.add(new GridItem("STUDENT\nATTENDANCE\nDASHBOARD", R.drawable.ic_baseline_list_alt_24, 1));
            allItems.add(new GridItem("CCH\nATTENDANCE", R.drawable.ic_baseline_post_add_24, 2));
            allItems.add(new GridItem("CCH ENTRY", R.drawable.ic_baseline_restaurant_menu_24, 3));
            allItems.add(new GridItem("SNF ENTRY", R.drawable.ic_baseline_restaurant_menu_24, 4));
            allItems.add(new GridItem("SNF PURCHASE", R.drawable.ic_snf_pur, 5));
            allItems.add(new GridItem("ITEM STOCK", R.drawable.ic_stock, 6));
            allItems.add(new GridItem("Kitchen Utensils", R.drawable.kitchen, 7));
            allItems.add(new GridItem("Kitchen Shed Cum Store", R.drawable.shop, 8));
            allItems.add(new GridItem("School Nutrition Garden", R.drawable.nutrition, 9));
            allItems.add(new GridItem("Vishesha Bhojana", R.drawable.food, 10));

        } else {
            allItems.add(new GridItem("Meetings", R.drawable.mdm, 1));
        }

        return allItems;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Three menu ids are handled here, and each returns true to mark the event as consumed;
        // any other id falls through to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_sync) {
            Intent intent = new Intent(this, sync_master_activity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, activity_settings.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_logout) {

            // Logout takes two steps: this cancelable custom dialog first, then a non-cancelable
            // confirmation that actually erases the data.
            View view = LayoutInflater.from(this).inflate(R.layout.logout_dialog, null);
            final Dialog codeDialog = new Dialog(this);
            codeDialog.setContentView(view);
            codeDialog.setCancelable(true);

            Button logout = view.findViewById(R.id.logout);
            Button cancel = view.findViewById(R.id.cancel);

            // Full-width, content-height window with a transparent background, so the layout's own
            // shape shows instead of the default dialog frame.
            codeDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(codeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            logout.setOnClickListener(v -> {
                codeDialog.dismiss();
                // The builder keeps only the last icon set, so the second setIcon call at the end
                // of this chain replaces the warning icon.
                new AlertDialog.Builder(context).setTitle("Warning!!.....").setCancelable(false)
                        .setMessage("Erase all the data of your APP..").setIcon(R.drawable.ic_warning_black_24dp)
                        .setPositiveButton("Done", (dialogInterface, i) -> {
                            // Deletes the session, student attendance, sync master, CCH attendance
                            // and CCH data tables, then blanks the SYNC_CCH_DATA preference, so
                            // the next login starts from an empty local store. finish() removes
                            // this screen so that back does not return to a landing page without a
                            // session.
                            syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                            sessionDAO.deleteAll();
                            studentAttendanceDAO.deleteAll();
                            syncAllMasterDAO.deleteAll();
                            cchAttendanceMasterDAO.deleteAll();
                            cchDataMasterDAO.deleteAll();

                            SharedPreferences sync = getSharedPreferences(SYNC_MST, MODE_PRIVATE);
                            SharedPreferences.Editor editor = sync.edit();
                            editor.putString(SYNC_CCH_DATA, "");
                            editor.apply();

                            Intent intent = new Intent(context, activity_login.class);
                            startActivity(intent);
                            finish();
                        }).setNegativeButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss()).setIcon(R.drawable.ic_power_settings_new_black_24dp).show();

            });
            cancel.setOnClickListener(v -> codeDialog.dismiss());
            codeDialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The intro dialog is keyed on the INTRO preference file and key. A missing value defaults
        // to "N", so the dialog shows on first start; after "Got It" writes "Y", it stays hidden
        // while that value remains.
        SharedPreferences intro_shp = getSharedPreferences(INTRO, MODE_PRIVATE);
        if (Objects.requireNonNull(intro_shp.getString(INTRO, "N")).equals("N")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.intro_layout, null);
            builder.setView(view);
            // Not cancelable, so the only way out is the Got It button, which makes sure the flag
            // is written.
            builder.setCancelable(false);
            builder.setPositiveButton("Got It", (dialog, which) -> {
                dialog.dismiss();
                SharedPreferences.Editor editor = intro_shp.edit();
                editor.putString(INTRO, "Y");
                editor.apply();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Runs on each onStart after the intro dialog is shown, so the unsynced-data warning
        // repeats whenever the screen becomes visible.
        getStatus();
    }


    /**
     * Reports connectivity in a long snackbar on the root coordinator layout; the online and
     * offline versions differ only in text and background colour. Text alignment needs API 23 (M),
     * so older devices centre the text with horizontal gravity instead.
     */
    private void showConnectionStatus() {

        Snackbar snackbar;
        if (NetworkUtil.isNetworkAvailable(activity_landing.this)) {
            snackbar = Snackbar.make(coordinatorLayout, "Online", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(com.briromex.stsmdm.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            sbView.setBackgroundColor(activity_landing.this.getResources().getColor(R.color.onlinesnack1));
            snackbar.show();
        } else {
            snackbar = Snackbar.make(coordinatorLayout, "No Connection", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(com.briromex.stsmdm.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            sbView.setBackgroundColor(activity_landing.this.getResources().getColor(R.color.offlinesnack));
            snackbar.show();
        }
    }


    /**
     * The plain thread only supplies the two-second wait; all database work and view changes
     * happen in the runOnUiThread block. If the sleep is interrupted, the stack trace is printed
     * and the check still runs.
     */
    private void getStatus() {
        new Thread(() -> {
            try {
                Thread.sleep(2000);  // initial delay
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Run on UI thread to update snackbar
            runOnUiThread(() -> {
                // Fetch records on the UI thread (not in background)

                List<StudentAttendanceMasterDCM> attendanceList = studentAttendanceDAO.getUnSyncedWithType("attendance");
                // A fresh CCH attendance DAO is built here instead of using the
                // cchAttendanceMasterDAO field; both use the same app database helper.
                List<CchAttendanceMasterDCM> cchAttendanceList = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper()).getUnSynced();

                Snackbar snackbar = null;

                // One message is chosen by which lists are non-empty. Both gives the combined
                // text, only student attendance gives the student text, only CCH gives the CCH
                // text, and neither leaves snackbar null so nothing is shown. Null lists count as
                // empty; e.g. 3 unsynced student rows and 0 CCH rows show "Student Attendance Data
                // Sync Needed."
                if (attendanceList != null && attendanceList.size() > 0 && cchAttendanceList != null && cchAttendanceList.size() > 0) {
                    snackbar = Snackbar.make(coordinatorLayout, "Data Sync Needed.", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(com.briromex.stsmdm.R.id.snackbar_text);
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_black_24dp, 0, 0, 0);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(12);

                    // The SYNC action opens the same sync screen as the toolbar's sync menu item.
                    snackbar.setAction("SYNC", view -> {
                        Intent intent = new Intent(activity_landing.this, sync_master_activity.class);
                        startActivity(intent);
                    });
                    snackbar.setActionTextColor(Color.WHITE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }

                    sbView.setBackgroundColor(activity_landing.this.getResources().getColor(R.color.red2));
                } else {
                    if (attendanceList != null && attendanceList.size() > 0) {
                        snackbar = Snackbar.make(coordinatorLayout, "Student Attendance Data Sync Needed.", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(com.briromex.stsmdm.R.id.snackbar_text);

                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_black_24dp, 0, 0, 0);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(12);

                        snackbar.setAction("SYNC", view -> {
                            Intent intent = new Intent(activity_landing.this, sync_master_activity.class);
                            startActivity(intent);
                        });
                        snackbar.setActionTextColor(Color.WHITE);

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                        sbView.setBackgroundColor(activity_landing.this.getResources().getColor(R.color.red2));
                    } else if (cchAttendanceList != null && cchAttendanceList.size() > 0) {
                        snackbar = Snackbar.make(coordinatorLayout, "CCH Attendance Sync Needed.", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(com.briromex.stsmdm.R.id.snackbar_text);

                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_black_24dp, 0, 0, 0);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(12);

                        snackbar.setAction("SYNC", view -> {
                            Intent intent = new Intent(activity_landing.this, sync_master_activity.class);
                            startActivity(intent);
                        });
                        snackbar.setActionTextColor(Color.WHITE);

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                        sbView.setBackgroundColor(activity_landing.this.getResources().getColor(R.color.red2));
                    }
                }

                // Because of the two-second delay the activity may already be closing when this
                // runs, so the snackbar is shown only if it is not finishing.
                if (snackbar != null && !instance.isFinishing()) {
                    snackbar.show();
                }
            });
        }).start();
    }


    /**
     * Shows connectivity first, then reads the installed versionCode and posts it with a fixed app
     * identifier to the version check endpoint. The Retrofit call is asynchronous and its
     * callbacks run later on the main thread, which is why the update dialog can be opened
     * directly from onResponse.
     */
    private void compareVersion() {
        showConnectionStatus();
        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppVersion appVersion = new AppVersion();
        appVersion.setAppVersionId("com.briromex.mdm");
        appVersion.setAppVersion(String.valueOf(info.versionCode));
        apiService.getversionCheck(appVersion).enqueue(new Callback<List<AppVersionCheck>>() {
            @Override
            public void onResponse(@NonNull Call<List<AppVersionCheck>> call, @NonNull Response<List<AppVersionCheck>> response) {
                // Only a successful response with a non-empty body is examined, and only its first
                // entry. The server version string is parsed as an integer and compared with the
                // local code: server "42" against installed 40 opens the dialog, while "40" or
                // lower does nothing.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() > 0) {
                        List<AppVersionCheck> list = response.body();
                        AppVersionCheck ver = list.get(0);
                        int version = Integer.parseInt(ver.getAppVersion());
                        int current = info.versionCode;

                        if (version > current) {
                            String markup = ver.getNEWUPDATE();
                            // A ForceUpdate value of "Y", in any letter case, makes the dialog
                            // mandatory; any other value makes it dismissible.
                            if (ver.getForceUpdate().equalsIgnoreCase("Y")) {
                                openUpdateDialog(markup, "Y");
                            } else {
                                openUpdateDialog(markup, "N");
                            }
                        }
                    }
                }
            }

            // Network failures are ignored, so an offline start shows no update prompt and no
            // error.
            @Override
            public void onFailure(@NonNull Call<List<AppVersionCheck>> call, @NonNull Throwable t) {

            }
        });


    }

    /**
     * Builds the update dialog from the bottom_sheet layout. The dialog is non-cancelable, so with
     * forceUpdate "Y" the close button is hidden and the only action leads to the store listing;
     * with any other value, close just dismisses it. The HTML message replaces the layout's
     * default text only when it is non-empty.
     */
    private void openUpdateDialog(String data, String forceUpdate) {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet, null);
        Dialog codeDialog = new Dialog(this);
        codeDialog.setCancelable(false);
        codeDialog.setContentView(view);
        codeDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button update = view.findViewById(R.id.d_update);
        ImageButton close = view.findViewById(R.id.d_close);
        TextView txtMsg = view.findViewById(R.id.txtMsg);
        if (forceUpdate != null && forceUpdate.equalsIgnoreCase("Y")) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        if (data != null && !data.isEmpty()) {
            txtMsg.setText(Html.fromHtml(data));
        }
        // Dismisses the dialog if the activity is still alive, then opens the store listing for
        // this app's own package name through ACTION_VIEW. For a forced update, coming back to the
        // screen runs onResume, which checks the version again and reopens the dialog while the
        // installed code is still lower.
        update.setOnClickListener(v -> {
            if (instance != null && !instance.isFinishing()) {
                codeDialog.dismiss();
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        });

        close.setOnClickListener(v -> {
            if (instance != null && !instance.isFinishing()) {
                codeDialog.dismiss();
            }
        });
        // The version response can arrive after the activity has started finishing, and in that
        // case the dialog is not shown.
        if (instance != null && !instance.isFinishing()) {
            codeDialog.show();
        }
    }

    /**
     * Shown for tiles whose feature has moved elsewhere. Back and outside taps are both disabled,
     * so only OK closes it, and the isFinishing/isDestroyed check keeps it from being shown on a
     * closing activity.
     */
    void showAlert() {
        androidx.appcompat.app.AlertDialog onBackDialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("This functionality is no longer available in MDM app. Kindly go to SATS mob. app. for all attendance.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();

                })
                .create();
        onBackDialog.setCanceledOnTouchOutside(false);
        onBackDialog.setCancelable(false);
        if (!isFinishing() && !isDestroyed()) {
            onBackDialog.show();
        }
    }

    /**
     * Maps the number reported by the grid to an action. Cases 2, 3 and 5 to 11 each start one
     * screen, and cases 1 and 4 only show the moved-feature alert.
     */
    @Override
    public void OnItemClick(int p) {
        switch (p) {
            case 0:
                // Case 0 checks the designation again, read from the cached sessionDCMs field: BRC
                // and MDMBRC open the meeting list, and any other designation gets the alert.
                String des = sessionDCMs.get(0).dsgnId;
                Log.e("des", des);
                Intent meetingIntent;
                List<SessionDCM> sessionDCMs = new ArrayList<>();
                if (des.equalsIgnoreCase("BRC") || des.equalsIgnoreCase("MDMBRC")) {
                    meetingIntent = new Intent(context, MeetingListActivity.class);
                    context.startActivity(meetingIntent);
                } else {
                    showAlert();
                }
                break;
            case 1:
                showAlert();
                break;
            case 2:
                Intent intent = new Intent(context, activity_Cch_Attendance_list.class);
                context.startActivity(intent);
                break;
            case 3:
                Intent cchIntent = new Intent(context, activity_Cch.class);
                context.startActivity(cchIntent);
                break;
            case 4:
                showAlert();
                break;
            case 5:
                Intent snfPurchaseIntent = new Intent(context, SNFPurchaseListActivity.class);
                context.startActivity(snfPurchaseIntent);
                break;
            case 6:
                Intent itemStockIntent = new Intent(context, ItemStockActivity.class);
                context.startActivity(itemStockIntent);
                break;
            case 7:
                Intent kitchenUtensilsIntent = new Intent(context, KitchenActivity.class);
                context.startActivity(kitchenUtensilsIntent);
                break;
            case 8:
                Intent kitchenShedIntent = new Intent(context, KitchenShedCumStoreActivity.class);
                context.startActivity(kitchenShedIntent);
                break;case 9:
                Intent nutritionGardenIntent = new Intent(context, SchoolNutritionGardenActivity.class);
                context.startActivity(nutritionGardenIntent);
                break;
                case 10:
                Intent visheshaBhojanaIntent = new Intent(context, VisheshaBhojanaActivity.class);
                context.startActivity(visheshaBhojanaIntent);
                break;
            case 11:
                Intent meetingListIntent= new Intent(context, MeetingListActivity.class);
                context.startActivity(meetingListIntent);
                break;


        }

    }

}
