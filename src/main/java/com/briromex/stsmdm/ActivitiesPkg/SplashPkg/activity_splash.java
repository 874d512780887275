/*
 * Shows the splash screen, settles runtime permissions, then sends the user to login or landing
 * depending on whether a stored session exists. On API 23 and up it checks the network-state and
 * storage permissions (media images from API 33) and requests any that are missing. The result
 * callback continues only when all are granted, asks again while a rationale may be shown, and
 * otherwise opens the app settings; onResume re-runs the check on return. Once permissions are
 * settled, continueExecution loads the first stored session and starts the next screen after a
 * three-second delay. When the network is up, AutoSyncData also starts background uploads of
 * unsynced student and CCH attendance records.
 */
package com.briromex.stsmdm.ActivitiesPkg.SplashPkg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briromex.stsmdm.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.stsmdm.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.NetworkUtil;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.SyncUploadCchDailyAttendaceBackgroundAsyncTask;
import com.briromex.stsmdm.SyncUploadStudentDailyAttendaceBackgroundAsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class activity_splash extends AppCompatActivity {
    /**
     * Splash delay before navigating, in milliseconds (3000 ms, three seconds).
     */
    private static final long TIMEINMILLIS = 3000L;
    public Context context;
    /**
     * Set once the settings screen has been opened and never reset, so from then on every onResume
     * repeats the permission check.
     */
    boolean isSettingOpen = false;

    /**
     * Stays null when no session row exists. continueExecution sets it, and both the delayed
     * routing and AutoSyncData read it.
     */
    public SessionDCM sessionDCM;
    public SessionDAO sessionDAO;
    public Cursor cursor;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private List<SessionDCM> sessionDCMs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        ((TextView)(findViewById(R.id.app_v))).setText("V1.0.50");
        requestPermission();
    }

    private void requestPermission() {
        // Runtime permission prompts exist only from API 23; older versions grant permissions at
        // install, so the check is skipped.
        if(Build.VERSION.SDK_INT >=23){
            if(checkAndRequestPermissions()){
                InetStatusCheck();
            }
        }else{
            InetStatusCheck();
        }
    }

    private  boolean  checkAndRequestPermissions(){
        int readExternal=-1;
        int writeExternal=-1;
        int networkState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        // From API 33, READ_MEDIA_IMAGES replaces the two storage permissions, and no write
        // permission is checked at all.
        if(Build.VERSION.SDK_INT < 33){
            readExternal=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            writeExternal=ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else{
            readExternal=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        }

        List<String> listPermissionNeeded = new ArrayList<>();
        if(networkState != PackageManager.PERMISSION_GRANTED){
            listPermissionNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if(Build.VERSION.SDK_INT < 33){
            if(readExternal != PackageManager.PERMISSION_GRANTED){
                listPermissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(writeExternal != PackageManager.PERMISSION_GRANTED){
                listPermissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }else{
            if(readExternal != PackageManager.PERMISSION_GRANTED){
                listPermissionNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }

        // Returns false while a request is outstanding. The flow then resumes in
        // onRequestPermissionsResult instead of in requestPermission.
        if(!listPermissionNeeded.isEmpty()){
            ActivityCompat.requestPermissions(this, listPermissionNeeded.toArray(new
                    String[listPermissionNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
    @Override
    public  void  onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("Test","Permission callback called-------");
        switch (requestCode){
            case REQUEST_ID_MULTIPLE_PERMISSIONS:{
                // Every expected permission is first assumed granted, and only results the system
                // actually returned overwrite that. A permission left out of the request because
                // it was already granted therefore still counts as granted.
                Map<String,Integer> perms = new HashMap<>();
                // Initialize the map with the requested permissions
                perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
                if(Build.VERSION.SDK_INT < 33){
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                }else{
                    perms.put(Manifest.permission.READ_MEDIA_IMAGES,PackageManager.PERMISSION_GRANTED);
                }

                // An empty result array skips all handling, so nothing further runs from this
                // callback.
                if (grantResults.length>0){
                    for(int i =0 ; i < permissions.length; i++){
                        perms.put(permissions[i],grantResults[i]);
                    }
                    if(Build.VERSION.SDK_INT < 33) {
                        if (perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            InetStatusCheck();
                        } else {
                            Log.d("Test", "Some permissions are not granted ask again ");
                            // If permission not not granted then users have selected two option
                            // Never Ask Again and Deny
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            ) {
                                // The new request's outcome comes back into this same callback, so
                                // the loop continues until all are granted or no rationale is
                                // allowed.
                                checkAndRequestPermissions();
                            } else {
                                // User has selected never ask again option
                                gotoSetting();
                            }
                        }
                    }else{
                        if(perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_IMAGES)==PackageManager.PERMISSION_GRANTED){
                            InetStatusCheck();
                        }else {
                            Log.d("Test", "Some permissions are not granted ask again ");
                            // If permission not not granted then users have selected two option
                            // Never Ask Again and Deny
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)
                            ) {
                                checkAndRequestPermissions();
                            } else {
                                // User has selected never ask again option
                                gotoSetting();
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Opens this app's system settings page, and the flag makes onResume re-check permissions when
     * the user comes back.
     */
    protected void gotoSetting() {
        isSettingOpen = true;
        Intent appSettingsIntent = new Intent();
        appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(appSettingsIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isSettingOpen){
            requestPermission();
        }
    }

    /**
     * continueExecution runs first in both branches because it loads sessionDCM and sessionDCMs,
     * which AutoSyncData depends on. When offline, no sync is attempted.
     */
    private void InetStatusCheck() {
        if(NetworkUtil.isNetworkAvailable(this)){
            continueExecution();
            AutoSyncData();
        }else{
            continueExecution();
        }
    }

    public void AutoSyncData(){
        if (sessionDCM != null) {
            // Both checks rely on continueExecution having run, so uploads start only when a
            // session is stored.
            if (sessionDCMs.size() > 0) {
                StudentAttendanceMasterDAO studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                CchAttendanceMasterDAO cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                List<CchAttendanceMasterDCM> cchAttendanceMasterDCMS = cchAttendanceMasterDAO.getUnSynced();
                List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMS = studentAttendanceMasterDAO.getUnSyncedWithType("attendance");
                // Each upload task starts only when its own list of unsynced records is non-empty.
                // The tasks get the application context, so they are not tied to this activity,
                // which finishes after the delay.
                if(studentAttendanceMasterDCMS != null && !studentAttendanceMasterDCMS.isEmpty()){
                    SyncUploadStudentDailyAttendaceBackgroundAsyncTask task = new SyncUploadStudentDailyAttendaceBackgroundAsyncTask(getApplicationContext());
                    task.execute();
                }
                if(cchAttendanceMasterDCMS != null && !cchAttendanceMasterDCMS.isEmpty()){
                    SyncUploadCchDailyAttendaceBackgroundAsyncTask taskCch = new SyncUploadCchDailyAttendaceBackgroundAsyncTask(getApplicationContext());
                    taskCch.execute();
                }
            }
        }
    }

    private void continueExecution() {
        // Reset before loading so that a failed query leaves no earlier session behind and the
        // user is routed to login.
        sessionDCM = null;
        try {
            sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
            sessionDCMs = new ArrayList<>();
            // Only the first row is used; the login screen's callHomePage keeps at most one row in
            // this table.
            sessionDCMs = sessionDAO.getAll();
            if (sessionDCMs.size() > 0)
                sessionDCM = sessionDCMs.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The no-argument Handler uses the looper of the calling thread, so the navigation runs on
        // the UI thread TIMEINMILLIS later.
        new Handler().postDelayed(() -> {
            if (sessionDCM == null){
                startActivity(new Intent(this, activity_login.class));
                finish();
            }else{
                startActivity(new Intent(this, activity_landing.class));
                finish();
                // The fade transition applies only to the landing route; the login route uses the
                // default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, TIMEINMILLIS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
