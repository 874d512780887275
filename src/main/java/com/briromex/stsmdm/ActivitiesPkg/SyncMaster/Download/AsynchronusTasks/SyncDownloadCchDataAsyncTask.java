/*
 * Downloads the school's CCH staff records from the server on a background thread and replaces the
 * local CchDataMaster table with them. onPreExecute builds the DAOs on the UI thread.
 * doInBackground reads the school id from the first stored session, makes one blocking request,
 * rewrites the table and publishes percentages. onProgressUpdate turns those percentages into a
 * "saved / total" label using the shared `total` field. onPostExecute records success or failure
 * in shared preferences and, on success, posts the activity's next sync step.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceList;
import com.briromex.stsmdm.APIModels.SatsProfile.GetSchoolId;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchDataMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

public class SyncDownloadCchDataAsyncTask extends AsyncTask<Void, Integer, Boolean> {

    public Dialog progressDialog;
    public sync_master_activity activity;
    public APIInterface apiService;
    private int progressBarStatus = 0;

    private SessionDAO sessionDao;
    private CchDataMasterDAO cchDataMasterDAO;

    /**
     * Record count of the last non-empty response; it stays 0 until a list arrives, so the stage
     * label reads "0 / 0" for the early reports.
     */
    int total = 0;
    public SyncDownloadCchDataAsyncTask(sync_master_activity activity, boolean landingPage){
        this.activity = activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both DAOs are created here, before doInBackground runs, and doInBackground relies on
        // them being set.
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        cchDataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        publishProgress(0);
        Call<CChAttendanceList> call;
        SessionDCM sessionDCM = null;
        try {
            // Only the first session row is used, and it supplies the school id; if the query
            // throws, sessionDCM stays null.
            sessionDCM = sessionDao.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        GetSchoolId getSchoolId = new GetSchoolId();
        getSchoolId.setSchoolId(sessionDCM.schoolId);
        apiService = APIClient.getClient().create(APIInterface.class);
        call  = apiService.getCchAttendanceList(getSchoolId);


        CChAttendanceList cchList = null;
        try {
            // execute() blocks this worker thread until the response arrives, and Retrofit's
            // body() is null for an unsuccessful HTTP status; an IOException ends the task with
            // false.
            cchList = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        publishProgress(progressBarStatus+= 20);
        if (cchList != null) {
            if (cchList.getList() != null && cchList.getList().size() > 0) {
                total = cchList.getList().size();
                // Old rows are deleted only when the response holds at least one record, so an
                // empty or missing list keeps the existing data and the task still returns true.
                cchDataMasterDAO.deleteAll();
                for (int i = 0; i < cchList.getList().size(); i++) {
                    // The numeric staff ids are stored as strings through String.valueOf.
                    CchDataMasterDCM cchDataMasterDCM = new CchDataMasterDCM(
                             cchList.getList().get(i).staffName
                            , cchList.getList().get(i).schoolId
                            ,  cchList.getList().get(i).staffType
                            , String.valueOf(cchList.getList().get(i).staffId)
                            , cchList.getList().get(i).aca_year
                            , String.valueOf(cchList.getList().get(i).nonTeachingStaffId));
                    cchDataMasterDAO.create(cchDataMasterDCM);
                    // progress is reported as a percentage of the records saved
                    publishProgress((i * 100)/cchList.getList().size());
                }
            }

            // The loop's last report is (size-1)*100/size, for example 75 with 4 records, so 100
            // is sent explicitly to finish the bar.
            publishProgress(100);
            return true;
        } else {
            // A null body fails the task, and onPostExecute then stores "N".
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread, so views are updated directly here.
        if(activity != null){
            if(values != null && values.length > 0 && values[0] != null){
                try {
                    ProgressBar pb = activity.findViewById(R.id.pbDownloadCchDataProgress);
                    if (pb != null) {
                        pb.setProgress(values[0]);
                    } else {
                        Log.e("AsyncTask", "ProgressBar pbDownloadCchDataProgress is NULL");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                activity.pbDownloadCchData.setVisibility(View.VISIBLE);
                if(values[0] == 0){
                    TextView tv = activity.findViewById(R.id.tvpbDownloadCchDataStage);
                    tv.setText("0"+" / "+total);
                }else if(values[0]>0 && values[0]<100){
                    TextView tv = activity.findViewById(R.id.tvpbDownloadCchDataStage);

                    // Converts the percentage back to a count, for example 40 with total 50 gives
                    // 40*50/100 = 20, shown as "20 / 50".
                    int downloaded = (values[0] * total )/100;
                    tv.setText(""+downloaded +" / "+total);
                }else if(values[0] == 100){
                    TextView tv = activity.findViewById(R.id.tvpbDownloadCchDataStage);
                    tv.setText(""+total+" / "+total);
                    activity.pbDownloadCchData.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        // The "Y"/"N" flag under SYNC_CCH_DATA is written on both paths, so it always reflects the
        // latest attempt.
        sp = activity.getSharedPreferences(FixLabels.SYNC_MST, MODE_PRIVATE);
        editor = sp.edit();
        if (!result) {
            editor.putString(FixLabels.SYNC_CCH_DATA, "N");
            editor.apply();
            activity.pbDownloadCchData.setVisibility(View.INVISIBLE);
            activity.showDialogMessage("Get All CCH Data Synchronisation Failed.Please try again!!!\n");
        } else {
            editor.putString(FixLabels.SYNC_CCH_DATA, "Y");
            editor.apply();

            SharedPreferences downloadSettings = activity.getSharedPreferences("DownloadManager", MODE_PRIVATE);
            // The success stamp is today's date as dd/MM/yyyy, stored together with a true flag.
            String sGetAllCCHData = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            SharedPreferences.Editor downloadEditor = downloadSettings.edit();
            downloadEditor.putString("allCCHData", sGetAllCCHData);
            downloadEditor.putBoolean("allCCHDataDownload",true);
            downloadEditor.apply();

            // The values are read back only to log them.
            SharedPreferences DownloadManager = activity.getSharedPreferences("DownloadManager",MODE_PRIVATE);
            String getAllCCHData = DownloadManager.getString("allCCHData", "");
            Boolean getAllCCHDataDownload = DownloadManager.getBoolean("allCCHDataDownload",false);
            Log.e("allCCHData",getAllCCHData);
            Log.e("allCCHDataDownload",String.valueOf(getAllCCHDataDownload));

            activity.chkpbDownloadCchDataCanSync.setChecked(false);
            // A no-argument Handler binds to the current thread's Looper, here the main thread, so
            // the next sync step runs after this callback returns.
            new Handler().post(() -> activity.downloadStartSync("c"));
        }
    }
}
