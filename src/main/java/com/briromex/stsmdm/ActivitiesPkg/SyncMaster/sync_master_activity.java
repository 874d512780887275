/*
 * Runs a two-tab sync screen where one shared button either uploads locally recorded attendance or
 * downloads master data, depending on the selected tab. On upload, student or CCH attendance async
 * tasks are chosen from the check boxes and from the exact text of the status labels, and the
 * labels are then recomputed from unsynced database rows. On download, exactly one async task
 * starts per call, picked from the checked boxes in a fixed priority order. Download status labels
 * are rebuilt from boolean flags in the "DownloadManager" shared preferences. The backstatus flag
 * blocks back navigation while a sync runs, and the OK button on the completion dialogs clears
 * that block.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Adapters.sync_master_tab_adapter;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadAllStudentsAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadCcAtnAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadCchDataAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadEnrollmentMastersAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks.SyncDownloadTeacherAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask.SyncUploadCchDailyAttendaceAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask.SyncUploadStudentDailyAttendaceAsyncTask;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Registration.RegistrationDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Each async task receives this activity in its constructor. The widget fields are public and are
 * read here but never assigned here, so they must be filled in before the sync button or menu
 * actions are used.
 */
public class sync_master_activity extends AppCompatActivity {

    /**
     * Titles for the upload and download tabs. Elsewhere in this class, tab position 1 and the
     * text "Download Master" both mean download mode.
     */
    public final String[] mTabsTitle = {"Upload Master", "Download Master"};
    public ViewPager viewPager;
    public TabLayout mTabLayout;
    public int position;
    public Context context;
    public boolean masterIcon;
    public RegistrationDCM dcm = new RegistrationDCM();
    private SyncAllMasterDAO syncAllMasterDAO;
    /**
     * False from the moment a sync starts until the user presses OK on a completion or info
     * dialog. While it is false, onBackPressed refuses to leave and moves the task to the back
     * instead.
     */
    public boolean backstatus = true;
    public sync_master_tab_adapter pagerAdapter;
    public SessionDCM sessionDCM;
    public Button btn_sync;
    /**
     * Self reference that is handed to the async tasks and used for runOnUiThread and for building
     * dialogs.
     */
    public sync_master_activity activity;
    public APIInterface apiService;
    /**
     * Text of the tab the user last selected. It stays empty until the tab listener fires for the
     * first time.
     */
    private String tabtype = "";
    public boolean flagResetDataStop;

    // upload master
    public View uploadView;
    /**
     * Status labels whose text is compared exactly against "Sync\nNeeded" and "Up To Date" in
     * uploadStartSync. Changing the wording written by refreshUploadStatus would change which upload branch
     * runs.
     */
    public TextView tvUploadStudentEnrollmentStatus, tvUploadStudentDailyAttendanceStatus, tvUploadStudentResultStatus, tvUploadStudentPromotionStatus,
            tvUploadStudentTransferStatus,tvUploadCchDailyAttendanceStatus, tvUploadStudentEnrollmentStage, tvUploadStudentDailyAttendanceStage, tvUploadStudentResultStage,
            tvUploadStudentPromotionStage, tvUploadStudentTransferStage,tvUploadCchDailyAttendanceStage;
    public ProgressBar pbUploadStudentEnrollmentProgress, pbUploadStudentEnrollmentCircle, pbUploadStudentDailyAttendanceProgress,
            pbUploadStudentDailyAttendanceCircle, pbUploadStudentResultProgress, pbUploadStudentResultCircle, pbUploadStudentPromotionProgress,
            pbUploadStudentPromotionCircle, pbUploadStudentTransferProgress, pbUploadStudentTransferCircle,pbUploadCchDailyAttendanceProgress,pbUploadCchDailyAttendanceCircle ;
    /**
     * Upload selectors. Only the student daily attendance box and the CCH daily attendance box
     * affect whether an upload starts.
     */
    public CheckBox chkUploadStudentEnrollmentCanSync, chkUploadStudentDailyAttendanceCanSync, chkUploadStudentResultCanSync, chkUploadStudentPromotionCanSync,
            chkUploadStudentTransferCanSync,chkUploadCchDailyAttendanceCanSync;

    // download master
    public View downloadView;
    boolean flag = false;
    public TextView tvDownloadStudentsStatus, tvDownloadTeacherStatus, tvDownloadGetAllMasterStatus,tvpbDownloadCchDataStatus,tvpbDownloadCchDataAtnStatus,tvpbDownloadCchDataStage,tvpbDownloadCchDataAtnStage;
    public TextView tvDownloadStudentsStage, tvDownloadTeacherStage, tvDownloadGetAllMasterStage,tvpbDownloadPromotionStage,tvpbDownloadPromotionStatus,tvpbDownloadResultStage,tvpbDownloadResultStatus;

    public ProgressBar pbDownloadGetAllMasterProgress, pbDownloadGetAllMasterCircle, pbDownloadTeacherProgress,pbDownloadTeacherCircle,pbDownloadStudentsProgress,pbDownloadStudentsCircle,pbDownloadCchData,pbDownloadCchAtnData,pbDownloadResultProgress,pbDownloadResultCircle,pbDownloadPromotionProgress,pbDownloadPromotionCircle;
    public ProgressBar pbDownloadCchDataProgress,pbDownloadCchDataAtnProgress;
    /**
     * Download selectors. downloadStartSync tests them in the order all-master, students, CCH
     * data, teacher, CCH attendance, and it starts only the first one that is checked.
     */
    public CheckBox chkDownloadStudentsCanSync, chkDownloadTeacherCanSync, chkDownloadGetAllMasterCanSync,chkpbDownloadCchDataCanSync,chkpbDownloadCchDataAtnCanSync,chkpbDownloadResult,chkpbDownloadPromotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_master);
        context = sync_master_activity.this;
        activity = sync_master_activity.this;

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars. Returning the insets unchanged lets child views see them too.
        View rootView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
        // Asks for dark status bar icons, which suit a light status bar background.
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // true or false as desired.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Sync Master");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }

        viewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        btn_sync = findViewById(R.id.btn_sync);
        // Both DAOs share the application-wide database helper. The sync-master DAO is kept in a
        // field because iniDownload queries it on every download request.
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Takes the first stored session row. An empty table throws inside get(0), and the
        // exception is caught, which leaves sessionDCM null.
        try {
            sessionDCM = sessionDAO.getAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the adapter and custom tab views first. If the "sync_1213" extra is present, the
        // adapter is rebuilt with the download tab selected.
        setUPPager();

        if (getIntent().getStringExtra("sync_1213") != null) {
            setUPPagerOnDownloadTab("1");
        }

        // Sets the initial button caption from whichever tab is current once the pager setup has
        // finished.
        if (mTabLayout.getSelectedTabPosition() == 1) {
            btn_sync.setText("DOWNLOAD DATA");
        } else {
            btn_sync.setText("UPLOAD DATA");
        }

        // Keeps the button caption in step with the tab. Any tab text other than "Download Master"
        // switches the caption back to upload.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabtype = tab.getText() + "";

                if (!tabtype.isEmpty() && tabtype.equals("Download Master")) {
                    btn_sync.setText("DOWNLOAD DATA");
                } else {
                    btn_sync.setText("UPLOAD DATA");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Because && binds tighter than ||, download runs when the caption equals "Download
        // Master" or when tab 1 is selected. In every other case an upload is attempted.
        btn_sync.setOnClickListener(view -> {
            if (!btn_sync.getText().toString().isEmpty() && btn_sync.getText().toString().equals("Download Master") ||
                    (mTabLayout.getSelectedTabPosition() == 1)) {
                iniDownload("1");
            } else {
                initUpload();
            }
        });

    }

    /**
     * Attaches a fresh adapter to the pager, links the tab layout to it and replaces every tab
     * with the adapter's custom view. The first tab's view is then marked selected, and
     * requireNonNull throws if tab 0 or its custom view is missing.
     */
    public void setUPPager() {
        // ViewPager raises an offscreen limit below 1 up to 1, so with two tabs both pages stay
        // created.
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new sync_master_tab_adapter(getSupportFragmentManager(), sync_master_activity.this);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
            Objects.requireNonNull(Objects.requireNonNull(mTabLayout.getTabAt(0)).getCustomView()).setSelected(true);
        }
    }

    /**
     * Same setup as setUPPager, followed by a switch of the pager to page 1 (the download tab).
     * The ST argument is not consulted.
     */
    public void setUPPagerOnDownloadTab(String ST) {
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new sync_master_tab_adapter(getSupportFragmentManager(), sync_master_activity.this);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
            Objects.requireNonNull(Objects.requireNonNull(mTabLayout.getTabAt(0)).getCustomView()).setSelected(true);
            // Moving to page 1 also moves the linked tab layout, so the caption check in onCreate
            // then reads position 1 and shows "DOWNLOAD DATA".
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns the number of whole days between a "dd/MM/yyyy" date string and today. A parse
     * failure is caught and yields 0.
     */
    long getDiffInDays(String lastsyncdate) {
        long diff = 0;
        try {
            if (lastsyncdate != "") {
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // Formatting and then reparsing the current time drops the time of day, so both
                // dates sit at midnight and the subtraction counts calendar days.
                Date now = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
                Date lastSync = dateFormat.parse(lastsyncdate);
                // Divides milliseconds by 86,400,000. For example, a last sync two days ago gives
                // 172,800,000 / 86,400,000 = 2.
                diff = (now.getTime() - lastSync.getTime()) / (24 * 60 * 60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu actions fall through to the superclass call, so the return value always comes
        // from AppCompatActivity.
        switch (item.getItemId()) {
            case R.id.action_download:
                iniDownload("1");
                break;
            case R.id.action_upload:
                initUpload();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts an upload when the device is connected and at least one attendance box is checked,
     * and warns otherwise. With no connection the method returns silently and shows nothing.
     */
    public void initUpload() {
        boolean canContinue = true;
        LionUtilities utilities = new LionUtilities();
        if (utilities.isConnected(context)) {
            // Back navigation is blocked right after the upload tasks are queued. It is cleared
            // again when the user presses OK on the dialog shown when nothing is pending or when
            // the sync completes.
            if (chkUploadStudentDailyAttendanceCanSync.isChecked() || chkUploadCchDailyAttendanceCanSync.isChecked()) {
                canContinue = true;
                uploadStartSync();
                backstatus = false;
            } else {
                canContinue = false;
            }

            // The OK handler is empty, and neither outside taps nor the back key dismiss the
            // dialog, so the user must press OK to close it.
            if (!canContinue) {
                androidx.appcompat.app.AlertDialog alert = new androidx.appcompat.app.AlertDialog.Builder(sync_master_activity.this.context)
                        .setTitle("Warning").setIcon(R.drawable.ic_warning_black_24dp).setCancelable(false)
                        .setMessage("Please Check Masters.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alert.setCanceledOnTouchOutside(false);
                alert.setCancelable(false);
                alert.show();
            }
        }
    }

    /**
     * Validates the download check boxes against the saved sync-master rows and then calls
     * downloadStartSync. The ST argument is not consulted, and nothing happens when there is no
     * connection.
     */
    public void iniDownload(String ST) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = dateFormat.format(Calendar.getInstance().getTime());
        // The "DownloadManager" preferences hold one last-download date string per master. Missing
        // keys default to an empty string.
        SharedPreferences rdPreferences = sync_master_activity.this.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
        String allMaster = rdPreferences.getString("allMaster", ""); Log.e("allMasterl", allMaster);
        String allStudent = rdPreferences.getString("allStudent", "");
        String allTeacher = rdPreferences.getString("allTeacher", "");
        String allCCH = rdPreferences.getString("allCCH", "");
        String allCCHData = rdPreferences.getString("allCCHData", "");
        // Each difference is computed through getDiffInDays. Missing or unparsable dates give 0.
        long allMasterDiff = sync_master_activity.this.getDiffInDays(allMaster);
        long allStudentDiff = sync_master_activity.this.getDiffInDays(allStudent);
        long allTeacherDiff = sync_master_activity.this.getDiffInDays(allTeacher);
        long allCCHDiff = sync_master_activity.this.getDiffInDays(allCCH);
        long allCCHDataDiff = sync_master_activity.this.getDiffInDays(allCCHData);

        boolean canContinue = false;
        LionUtilities utilities = new LionUtilities();
        if (utilities.isConnected(context)) {
            List<SyncAllMasterDCM> syncAllMasterDCMS = null;
            try {
                // A SQLException is caught and leaves the list null, which sends control to the
                // first-time branch below.
                syncAllMasterDCMS = syncAllMasterDAO.getAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // When sync-master rows already exist, exactly one master may be checked. Each branch
            // starts a download only when its own box is checked and the other four are not, and
            // otherwise it shows the select-only-one warning.
            if (syncAllMasterDCMS != null && !syncAllMasterDCMS.isEmpty()) {
                if (chkDownloadGetAllMasterCanSync.isChecked()) {
                    if (!(chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked())) {
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                    } else {
                        showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                        canContinue = false;
                    }
                } else if (chkDownloadStudentsCanSync.isChecked()) {
                    if (!(chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked())) {
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                    } else {
                        showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                        canContinue = false;
                    }
                } else if (chkDownloadTeacherCanSync.isChecked()) {
                    if (!(chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked())) {
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                    } else {
                        showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                        canContinue = false;
                    }
                } else if (chkpbDownloadCchDataCanSync.isChecked()) {
                    if (!(chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked())) {
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                    } else {
                        showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                        canContinue = false;
                    }
                } else if (chkpbDownloadCchDataAtnCanSync.isChecked()) {
                    if (!(chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked())) {
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                    } else {
                        showAlert("Warning", R.drawable.ic_warning_black_24dp, "All Masters Data is already there so Kindly select only one master which you need and then click on Download Data");
                        canContinue = false;
                    }
                }
            } else {
                // When no sync-master rows exist, every master must be checked. The first
                // unchecked box, tested in this order, produces its own warning and nothing
                // downloads.
                if (!chkDownloadGetAllMasterCanSync.isChecked()) {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Get All Master");
                } else if (!chkDownloadStudentsCanSync.isChecked()) {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Get All StudentMaster");
                } else if (!chkDownloadTeacherCanSync.isChecked()) {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check All TeacherMaster");
                } else if (!chkpbDownloadCchDataCanSync.isChecked()) {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check CCH Details");
                } else if (!chkpbDownloadCchDataAtnCanSync.isChecked()) {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check All CCH Daily Attendance");
                } else if ((chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked()) ||
                        (chkDownloadGetAllMasterCanSync.isChecked() || chkDownloadStudentsCanSync.isChecked() || chkDownloadTeacherCanSync.isChecked() || chkpbDownloadCchDataCanSync.isChecked() || chkpbDownloadCchDataAtnCanSync.isChecked())) {
                        // Reaching this branch means all five boxes are checked, so the full
                        // download chain starts from the all-master task.
                        canContinue = true;
                        downloadStartSync("c");
                        backstatus = false;
                } else {
                    canContinue = false;
                    showAlert("Warning", R.drawable.ic_warning_black_24dp, "Please Check Masters.");
                }
            }
        }
    }

    /**
     * Shows a modal dialog with the given title, icon resource and message. It can be closed only
     * with OK, and OK performs no action.
     */
    public void showAlert( String Title,int drawable, String str) {
        AlertDialog alert = new AlertDialog.Builder(sync_master_activity.this.context)
                .setTitle(Title)
                .setIcon(drawable)
                .setCancelable(false)
                .setMessage(str)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Runs on the UI thread because it touches widgets and dialogs. Student attendance is
     * considered first, then CCH attendance, then the completion message, and every branch ends by
     * refreshing the upload labels through refreshUploadStatus.
     */
    public void uploadStartSync() {
        sync_master_activity.this.activity.runOnUiThread(() -> {
            // The student upload starts only when its box is checked and its label reads exactly
            // "Sync\nNeeded". If it is checked but the label has other text, control falls through
            // to the CCH check.
            if (chkUploadStudentDailyAttendanceCanSync.isChecked() && sync_master_activity.this.activity.tvUploadStudentDailyAttendanceStatus.getText().equals("Sync\nNeeded")) {
                pbUploadStudentDailyAttendanceCircle.setProgress(0);
                new SyncUploadStudentDailyAttendaceAsyncTask(activity).execute();
                // AsyncTask.execute returns immediately, so refreshUploadStatus reads the database while
                // the upload may still be running. The labels therefore still reflect the rows
                // that were unsynced before the upload.
                refreshUploadStatus();

            } else if (chkUploadStudentDailyAttendanceCanSync.isChecked() && sync_master_activity.this.activity.tvUploadStudentDailyAttendanceStatus.getText().equals("Up To Date")
                    && !(chkUploadCchDailyAttendanceCanSync.isChecked() && tvUploadCchDailyAttendanceStatus.getText().equals("Sync\nNeeded"))) {
                // A checked student box with a label of "Up To Date", and no checked CCH upload
                // that is pending, means nothing is pending. This branch informs the user and
                // re-enables back navigation on OK.
                pbUploadStudentDailyAttendanceCircle.setProgress(0);
                AlertDialog alertDialog = new AlertDialog.Builder(sync_master_activity.this.activity.context)
                        .setTitle("There is no pending data to upload !...")
                          .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            backstatus = true;
                        })
                        .setIcon(android.R.drawable.checkbox_on_background).create();

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // The dialog is shown only while the activity is not finishing, because showing a
                // dialog on a finishing activity can fail with a window error.
                if (sync_master_activity.this.activity != null && !sync_master_activity.this.activity.isFinishing()) {
                    alertDialog.show();
                }
                refreshUploadStatus();

            } else if (chkUploadCchDailyAttendanceCanSync.isChecked()) {
                // The CCH upload runs only when the student branch did not match, so one call
                // starts at most one upload task.
                pbUploadCchDailyAttendanceCircle.setProgress(0);
                new SyncUploadCchDailyAttendaceAsyncTask(activity).execute();
                refreshUploadStatus();

            } else {
                // With no checked box matching, the sync is reported as successful and back
                // navigation is re-enabled on OK.
                AlertDialog alertDialog = new AlertDialog.Builder(sync_master_activity.this.activity.context)
                        .setTitle("Data synchronization Successfully...")
                          .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            backstatus = true;
                        })
                        .setIcon(android.R.drawable.checkbox_on_background).create();

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                if (sync_master_activity.this.activity != null && !sync_master_activity.this.activity.isFinishing()) {
                    alertDialog.show();
                }
                refreshUploadStatus();
            }

        });

    }

    /**
     * Recomputes the upload status labels from the local database, treating any unsynced row as
     * "Sync\nNeeded" with a red background and an empty result as "Up To Date" with a green
     * background.
     */
    private void refreshUploadStatus() {
        StudentAttendanceMasterDAO attendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Only unsynced student rows of type "attendance" are counted. A null list is handled in
        // the same way as an empty one.
        List<StudentAttendanceMasterDCM> studentUploadData = attendanceMasterDAO.getUnSyncedWithType("attendance");
        CchAttendanceMasterDAO cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        List<CchAttendanceMasterDCM> cchUploadData = cchAttendanceMasterDAO.getUnSynced();
        // The CCH label depends only on the CCH attendance rows and is set independently of the
        // student labels.
        if (cchUploadData != null && cchUploadData.size() > 0) {
            activity.tvUploadCchDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvUploadCchDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        } else {
            activity.tvUploadCchDailyAttendanceStatus.setText("Up To Date");
            activity.tvUploadCchDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }
        // Pending student attendance turns the enrollment label red but leaves its text unchanged.
        // The result, promotion and transfer labels also stay as they were.
        if (studentUploadData != null && studentUploadData.size() > 0) {
            activity.tvUploadStudentEnrollmentStatus.setBackgroundColor(getResources().getColor(R.color.red2));
            activity.tvUploadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        } else {
            // With nothing pending, all five student-side labels are set to green "Up To Date",
            // including those that have no upload path here.
            activity.tvUploadStudentEnrollmentStatus.setText("Up To Date");
            activity.tvUploadStudentEnrollmentStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            activity.tvUploadStudentDailyAttendanceStatus.setText("Up To Date");
            activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            activity.tvUploadStudentResultStatus.setText("Up To Date");
            activity.tvUploadStudentResultStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            activity.tvUploadStudentPromotionStatus.setText("Up To Date");
            activity.tvUploadStudentPromotionStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            activity.tvUploadStudentTransferStatus.setText("Up To Date");
            activity.tvUploadStudentTransferStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        }

    }

    /**
     * Starts the download task for the first checked master in the order all-master, students, CCH
     * data, teacher, CCH attendance. The download argument is not consulted, and when no box is
     * checked the method reports completion instead.
     */
    public void downloadStartSync(String download) {
        if (chkDownloadGetAllMasterCanSync.isChecked()) {
            // Resets that master's progress indicator before its task starts. Each task receives
            // the activity and false.
            pbDownloadGetAllMasterCircle.setProgress(0);
            // The task is created and executed on the UI thread, because AsyncTask must be
            // executed from the main thread.
            activity.runOnUiThread(() -> {
                new SyncDownloadEnrollmentMastersAsyncTask(activity, false).execute();
            });

        } else if (chkDownloadStudentsCanSync.isChecked()) {
            pbDownloadStudentsCircle.setProgress(0);
            activity.runOnUiThread(() -> {
                new SyncDownloadAllStudentsAsyncTask(activity, false).execute();
            });
        } else if (chkpbDownloadCchDataCanSync.isChecked()) {
            pbDownloadCchData.setProgress(0);
            activity.runOnUiThread(() -> {
                new SyncDownloadCchDataAsyncTask(activity, false).execute();
            });
        } else if (chkDownloadTeacherCanSync.isChecked()) {
            pbDownloadTeacherCircle.setProgress(0);
            activity.runOnUiThread(() -> {
                new SyncDownloadTeacherAsyncTask(activity, false).execute();
            });
        } else if (chkpbDownloadCchDataAtnCanSync.isChecked()) {
            pbDownloadCchAtnData.setProgress(0);
            activity.runOnUiThread(() -> {
                new SyncDownloadCcAtnAsyncTask(activity, false).execute();
            });
        } else {
            // No box is checked, so the download sequence is treated as finished. The completion
            // dialog re-enables back navigation on OK.
            flag = false;
            AlertDialog alertDialog = new AlertDialog.Builder(sync_master_activity.this.activity.context)
                    .setTitle("Data Downloading Complete...")
         .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        backstatus = true;
                    })
                    .setIcon(android.R.drawable.checkbox_on_background).create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            // The dialog is skipped if the activity is already finishing, but the status labels
            // are refreshed either way.
            if (context != null && !sync_master_activity.this.isFinishing()) {
                alertDialog.show();
            }
            // Rebuilds the download status labels from the flags the download tasks store in
            // shared preferences.
            getShared();
        }
    }


    /**
     * Reads one date and one boolean per master from "DownloadManager" and colours each download
     * status label: green "Up To Date" when the flag is true, red "Sync\nNeeded" when it is false.
     * The dates are only logged.
     */
    public void getShared() {
        SharedPreferences rdPreferences = sync_master_activity.this.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
        String allMaster = rdPreferences.getString("allMaster", "");
        // A missing flag defaults to false, so a master that has never been downloaded shows
        // "Sync\nNeeded".
        Boolean allMasterDownload = rdPreferences.getBoolean("allMasterDownload", false);
        Log.e("allMaster", allMaster);
        Log.e("allMasterDownload", String.valueOf(allMasterDownload));

        String allStudent = rdPreferences.getString("allStudent", "");
        // Unlike the other flags, the student flag defaults to true, so the students label reads
        // "Up To Date" until a false value is stored.
        Boolean allStudentDownload = rdPreferences.getBoolean("allStudentDownload", true);
        Log.e("allStudent", allStudent);
        Log.e("allStudentDownload", String.valueOf(allStudentDownload));

        String allTeacher = rdPreferences.getString("allTeacher", "");
        Boolean allTeacherDownload = rdPreferences.getBoolean("allTeacherDownload", false);
        Log.e("allTeacher", allTeacher);
        Log.e("allTeacherDownload", String.valueOf(allTeacherDownload));

        String allCCH = rdPreferences.getString("allCCH", "");
        Boolean allCCHDownload = rdPreferences.getBoolean("allCCHDownload", false);
        Log.e("allCCH", allCCH);
        Log.e("allCCHDownload", String.valueOf(allCCHDownload));


        String allCCHData = rdPreferences.getString("allCCHData", "");
        Boolean allCCHDataDownload = rdPreferences.getBoolean("allCCHDataDownload", false);
        Log.e("allCCHData", allCCHData);
        Log.e("allCCHDataDownload", String.valueOf(allCCHDataDownload));


        if (allMasterDownload) {
            activity.tvDownloadGetAllMasterStatus.setText("Up To Date");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadGetAllMasterStatus.setText("Sync\nNeeded");
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (allStudentDownload) {
            activity.tvDownloadStudentsStatus.setText("Up To Date");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadStudentsStatus.setText("Sync\nNeeded");
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
        if (allTeacherDownload) {
            activity.tvDownloadTeacherStatus.setText("Up To Date");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadTeacherStatus.setText("Sync\nNeeded");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (allCCHDataDownload) {
            activity.tvpbDownloadCchDataStatus.setText("Up To Date");
            activity.tvpbDownloadCchDataStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvpbDownloadCchDataStatus.setText("Sync\nNeeded");
            activity.tvpbDownloadCchDataStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (allCCHDownload) {
            activity.tvpbDownloadCchDataAtnStatus.setText("Up To Date");
            activity.tvpbDownloadCchDataAtnStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvpbDownloadCchDataAtnStatus.setText("Sync\nNeeded");
            activity.tvpbDownloadCchDataAtnStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
    }

    @Override
    public void onBackPressed() {
        // When backstatus is false, the back key does not leave the screen while a sync is in
        // progress.
        if (backstatus) {
            // Opening this screen with the "stsApp" extra makes back clear the task and start the
            // landing screen as a new root.
            if (getIntent().hasExtra("stsApp")) {
                Intent intent = new Intent(context, activity_landing.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            // The superclass back handling still runs after the landing branch, and it is the only
            // step taken when the extra is absent.
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please Wait Until All Process Till Not Finish...", Toast.LENGTH_SHORT).show();
            // With false, moveTaskToBack moves the task only if this activity is the task's root,
            // so otherwise the toast is the only visible effect.
            moveTaskToBack(false);
        }
    }

    /**
     * Shows a download-related message under a fixed title and re-enables back navigation when OK
     * is pressed. Nothing is shown while the activity is finishing.
     */
    public void showDialogMessage(String message) {
        if (!isFinishing()) {
            AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(this).setTitle(FixLabels.alertDefaultTitleDownloadmaster)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.backstatus = true)
                    .setIcon(android.R.drawable.ic_dialog_alert);
            // Replaces the default alert icon set on the builder just above, so alert_icon is the
            // one that is displayed.
            alertDialog_builder.setIcon(R.drawable.alert_icon);
            AlertDialog alertDialog = alertDialog_builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

}
