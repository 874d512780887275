/*
 * Downloads the teacher list for the school of the first stored session and replaces the local
 * teacher table with it, in the background. onPreExecute builds the DAOs on the UI thread,
 * doInBackground does the request and database work, and onProgressUpdate and onPostExecute write
 * back to widgets that download_sync_fragment bound onto sync_master_activity. Progress is
 * published as a percent, and the UI turns it back into a record count using the shared field
 * total. On success the date and a done flag go into the "DownloadManager" preferences, and the
 * activity is asked to go on with downloadStartSync("c").
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APISyncOnStartUpResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APITeacherListRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class SyncDownloadTeacherAsyncTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Screen that owns the teacher row widgets and the follow-on sync step; every UI callback goes
     * through it.
     */
    public sync_master_activity activity;
    boolean landingPage;
    public Dialog progressDialog;
    public APISyncOnStartUpResponseModel responseModel=new APISyncOnStartUpResponseModel();
    private TeacherDAO teacherMasterDAO;
    public APIInterface apiService;
    /**
     * Only used to produce the single 20 percent step after the request returns.
     */
    private int progressBarStatus = 0;
    /**
     * Number of downloaded teachers, read on the UI thread to build the "n / total" label; it is
     * still 0 for the first update, which therefore shows "0 / 0".
     */
    int total=0;

    private SessionDAO sessionDao;

    public SyncDownloadTeacherAsyncTask(sync_master_activity activity, boolean landingPage) {
        this.activity = activity;
        this.landingPage=landingPage;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both DAOs are created here, before doInBackground runs, because doInBackground reads
        // them without creating them.
        sessionDao=new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherMasterDAO=new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        SessionDCM sessionDcm=null;
        Gson gson = new Gson();
        List<TeacherDCM> masterResponse=null;
        Boolean downloaded=false;

        publishProgress(0);

        try {
            // Only the first stored session row is used; its school id is the request parameter.
            sessionDcm=sessionDao.getAll().get(0);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The Call built next goes to the live endpoint when FixLabels.Server contains the live
        // host, and to the other endpoint otherwise; both send the school id as JSON.
        apiService = APIClient.getClient().create(APIInterface.class);
        // the live server has its own endpoint for the teacher list
        Call<List<TeacherDCM>> teacherMasterCall=FixLabels.Server.contains("sts.karnataka.gov.in")?apiService.getTeacherListFormSchoolLive("application/json",new APITeacherListRequestModel(sessionDcm.schoolId)):apiService.getTeacherListFormSchool("application/json",new APITeacherListRequestModel(sessionDcm.schoolId));
        try {
            // execute() blocks this background thread; body() is null for a non-success response,
            // which leads to the false result at the end.
            masterResponse=teacherMasterCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure returns false, so onPostExecute shows the failure dialog.
            return downloaded;
        }
        // Adds 20 to progressBarStatus and publishes the new value, 20.
        publishProgress(progressBarStatus=(progressBarStatus += 20));

        // A non-null body counts as success even when empty; an empty list leaves the stored
        // teachers untouched, since deletion only happens for a non-empty list.
        if(masterResponse!=null){
            if(masterResponse.size()>0){

                List<TeacherDCM> results=null;
                total=masterResponse.size();
                // replace the stored teachers with the downloaded list
                try {
                    results=teacherMasterDAO.getAll();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Every existing row is deleted before inserting, so the table ends up with only
                // the downloaded teachers.
                for (int j = 0; j < results.size(); j++) {
                    teacherMasterDAO.delete(results.get(j));

                }

                for (int i = 0; i < masterResponse.size(); i++) {
                    TeacherDCM teacherDCM=masterResponse.get(i);
                    // Each record is flagged as synced before it is stored.
                    teacherDCM.isSyncComplete=true;
                    teacherMasterDAO.create(teacherDCM);

                    // Integer percent before this record is stored: with 4 teachers it publishes
                    // 0, 25, 50, 75, and the 100 after the loop closes the bar.
                    publishProgress(i*100/masterResponse.size());
                }

            }

            publishProgress(100);

            return true;
        }
        return downloaded;
    }



    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (activity!=null) {
            if(values!=null && values.length>0){

                ProgressBar progressBar=activity.findViewById(R.id.pbDownloadTeacherProgress);
                progressBar.setProgress(values[0]);

                activity.pbDownloadTeacherCircle.setVisibility(View.VISIBLE);
                if(values[0]==0) {
                    ((TextView) activity.findViewById(R.id.tvDownloadTeacherStage)).setText("0 / " + total);
                }
                else if(values[0]>0 && values[0]<100){
                    ((TextView) activity.findViewById(R.id.tvDownloadTeacherStage)).setText((values[0]*total/100) + " / " + total);
                }
                else if(values[0]==100){
                    ((TextView) activity.findViewById(R.id.tvDownloadTeacherStage)).setText(total + " / " + total);
                    activity.pbDownloadTeacherCircle.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {

            // The date is stored as dd/MM/yyyy under "allTeacher" with the "allTeacherDownload"
            // flag; download_sync_fragment.getShared reads that flag to show the teacher row as up
            // to date.
            SharedPreferences mPrefs = activity.getSharedPreferences("DownloadManager",Context.MODE_PRIVATE);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Calendar cal = Calendar.getInstance();
            String date = sdf.format(cal.getTime());

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString("allTeacher", date);
            prefsEditor.putBoolean("allTeacherDownload", true);
            prefsEditor.apply();



            // Reads the two values back from the same preferences only to log them.
            SharedPreferences sharedPreferences =  activity.getSharedPreferences(
                    "DownloadManager",Context.MODE_PRIVATE);
            String downloadDateTime = sharedPreferences.getString("allTeacher", "");
            Boolean isDownloadSuccess = sharedPreferences.getBoolean("allTeacherDownload", false);

            Log.e("allTeacher",downloadDateTime);
            Log.e("allTeacherDownload", String.valueOf(isDownloadSuccess));

            // Unchecks the teacher row, then queues the next step on the main looper so it runs
            // after this callback has returned.
            activity.chkDownloadTeacherCanSync.setChecked(false);
            new Handler().post(() -> {
               activity.downloadStartSync("c");
            });
        }
        else{
            // On failure only the spinner is hidden and a message is shown; the preferences and
            // the checkbox stay as they were.
            activity.pbDownloadTeacherCircle.setVisibility(View.INVISIBLE);
            activity.showDialogMessage("Get All Teacher Data Synchronisation Failed.Please try again!!!");
        }

    }

}
