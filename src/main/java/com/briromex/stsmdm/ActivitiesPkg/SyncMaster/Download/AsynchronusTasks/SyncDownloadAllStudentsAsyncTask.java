/*
 * Downloads all students by driving a SyncDownloadAndReplaceStudentsAsyncTask's onPreExecute and
 * doInBackground by hand on this task's own background thread. It then copies that task's record
 * count. Progress 0 and 100 are reported to the student download bar and "n / total" label of the
 * sync_master_activity. On success it saves today's date and a done flag in the "DownloadManager"
 * preferences, unchecks the students checkbox and posts downloadStartSync("c"). On failure it
 * hides the spinner and shows an error dialog.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class  SyncDownloadAllStudentsAsyncTask extends AsyncTask<Void, Integer, Boolean> {


    /**
     * Owning screen; every UI callback reads its progress bar, spinner, label and checkbox through
     * this reference.
     */
    public sync_master_activity activity;

    private SessionDAO sessionDao;
    private StudentDetailsDAO studetnDao;
    public SyncAllMasterDAO syncAllMasterDAO;

    public Dialog progressDialog;
    public APIInterface apiService;
    public Call<List<StudentDCM>> getAllStudents;

    private int progressBarStatus = 0;


    /**
     * Record count copied from the inner task once it finishes; the progress label divides by it.
     */
    int total=0;


    public SyncDownloadAllStudentsAsyncTask(sync_master_activity activity, boolean landingPage) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each DAO wraps the app-wide database helper from STSApp and is built on the UI thread
        // before doInBackground runs.
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        studetnDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        publishProgress(0);
        // The inner task's methods are called directly, not through execute(), so its work runs on
        // this thread. Only this task's callbacks update the UI.
        SyncDownloadAndReplaceStudentsAsyncTask download = new SyncDownloadAndReplaceStudentsAsyncTask(activity, false);
        // Called by hand before doInBackground, the same order AsyncTask itself uses.
        download.onPreExecute();
        boolean downloaded = download.doInBackground();
        // Read only after the inner doInBackground has returned, so it holds the inner task's
        // final count.
        total = download.total;
        publishProgress(100);
        return downloaded;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        try {
            if (activity != null) {
                if (values != null && values.length > 0) {
                    // The bar lookup and setProgress sit in their own try, so a failure there
                    // still lets the label and spinner update below.
                    ProgressBar progressBar = activity.findViewById(R.id.pbDownloadStudentsProgress);

                    try {
                        progressBar.setProgress(values[0]);
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    activity.pbDownloadStudentsCircle.setVisibility(View.VISIBLE);
                    if (values[0]==0){
                        TextView tvpbDownloadStudentsStage = activity.findViewById(R.id.tvDownloadStudentsStage);
                        tvpbDownloadStudentsStage.setText("0" + " / " + total);

                    }else if (values[0]>0 && values[0]<100){
                        TextView tvpbDownloadStudentsStage = activity.findViewById(R.id.tvDownloadStudentsStage);
                        // Scales the percentage to a record count with integer division: at 40
                        // with total 250 the label reads 40*250/100 = 100, so "100 / 250".
                        tvpbDownloadStudentsStage.setText(((values[0]*total)/(100)) + " / " + total);
                    }else if (values[0]==100){
                        TextView tvpbDownloadStudentsStage = activity.findViewById(R.id.tvDownloadStudentsStage);
                        tvpbDownloadStudentsStage.setText((total) + " / " + total);
                        // The spinner is hidden only at 100; the failure path hides it in
                        // onPostExecute instead.
                        activity.pbDownloadStudentsCircle.setVisibility(View.INVISIBLE);
                    }




                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);


        // Unboxes the Boolean result from doInBackground to choose between the error dialog and
        // the success path.
        if(result==false){

            try {
                activity.pbDownloadStudentsCircle.setVisibility(View.INVISIBLE);
                activity.showDialogMessage("Get All Student Synchronisation Failed!!!");
            } catch (Exception ex) {
                ex.printStackTrace();

            }

        }else {

            // Stores the completion date as "dd/MM/yyyy" under allStudent, plus
            // allStudentDownload=true, in the private "DownloadManager" file.
            SharedPreferences settings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String dateStr = df.format(Calendar.getInstance().getTime());


            SharedPreferences.Editor editor = settings.edit();
            editor.putString("allStudent", dateStr);
            editor.putBoolean("allStudentDownload", true);
            editor.apply();


            // apply() updates the in-memory preferences at once, so this read-back already sees
            // the values just written.
            SharedPreferences savedSettings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            String savedDate = savedSettings.getString("allStudent", "");
            Boolean savedDownload = savedSettings.getBoolean("allStudentDownload", false);
            Log.e("allStudent", savedDate);
            Log.e("allStudentDownload", String.valueOf(savedDownload));


            activity.chkDownloadStudentsCanSync.setChecked(false);


            // onPostExecute runs on the UI thread, so this Handler posts to the main looper and
            // the next sync step starts after this callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.downloadStartSync("c");
                }
            });
        }


    }


}
