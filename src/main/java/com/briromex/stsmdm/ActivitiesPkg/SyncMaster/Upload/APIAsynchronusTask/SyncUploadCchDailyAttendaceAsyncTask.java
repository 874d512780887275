/*
 * Uploads the locally stored CCH attendance rows that are not yet synced, one row per blocking
 * Retrofit call on the background thread, and marks each row synced when the server's result
 * message reports a save or an update. onPreExecute must run first: it builds the DAO and API
 * client and loads the pending list that doInBackground then walks. The Boolean result decides the
 * ending. Success clears this step's checkbox and re-enters the activity's upload sequence.
 * Failure shows a dialog that cannot be dismissed until OK is pressed.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceResponce;
import com.briromex.stsmdm.APIModels.CchAttendance.CchAttendanceAttendanceBo;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Type parameters: no input, Integer percentage progress, Boolean overall success.
 */
public class SyncUploadCchDailyAttendaceAsyncTask extends
        AsyncTask<Void, Integer, Boolean> {
    public CchAttendanceMasterDAO cchAttendanceMasterDAO;
    public APIInterface apiService;
    public CChAttendanceResponce responseModel;
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM = new SessionDCM();
    public List<CchAttendanceMasterDCM> lst = new ArrayList<>();
    public CchAttendanceMasterDCM dcm = new CchAttendanceMasterDCM();
    public Gson gson = new Gson();
    sync_master_activity activity;
    /**
     * Stays false when there are no pending rows, so an empty queue ends in the failure dialog
     * rather than continuing the sequence.
     */
    boolean result = false;
    public int totalRecords = 0;
    /**
     * Counts rows processed, whether or not each one succeeded, so the "synced / total" text shows
     * attempts.
     */
    public int totalRecordsSynced = 0;

    public SyncUploadCchDailyAttendaceAsyncTask(sync_master_activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        // Loaded on the UI thread so the list is ready before doInBackground starts reading it.
        lst = cchAttendanceMasterDAO.getUnSynced();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (lst != null && lst.size() > 0) {
            totalRecords = lst.size();
            // Starts optimistic; any failed row turns it false, but the loop keeps going so later
            // rows are still attempted.
            result = true;
            for (int i = 0; i < lst.size(); i++) {
                Gson gson = new Gson();
                // The stored JSON is already the request body shape, so it is deserialized
                // straight into the object that is sent.
                CchAttendanceAttendanceBo bo = gson.fromJson(lst.get(i).studentListJson, CchAttendanceAttendanceBo.class);
                // The id is kept as text; empty or the literal text "null" means no server id yet,
                // so the body goes out without one.
                if (lst.get(i).attendanceId != null && !lst.get(i).attendanceId.isEmpty() && !lst.get(i).attendanceId.equalsIgnoreCase("null")) {
                    bo.setAttendanceId(Integer.valueOf(lst.get(i).attendanceId));
                }
                Call<CChAttendanceResponce> responseModelCall = apiService.saveCchAttendanceList(bo);

                try {
                    // execute() blocks, which is acceptable only because this runs off the UI
                    // thread; a network IOException is treated as a failed row.
                    responseModel = responseModelCall.execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                    responseModel = null;
                }

                Log.v("urlResponse", new Gson().toJson(responseModel));

                if (responseModel != null) {
                    if (responseModel.getAttendaceId() != null && !responseModel.getAttendaceId().equalsIgnoreCase("null")) {
                        // Success is recognised only by these substrings in the server's result
                        // text, covering both a first save and an update.
                        if (responseModel.getResult().trim().contains("CCh Attendance Saved Successfully") ||
                                responseModel.getResult().trim().contains("CCh Attendance Updated Successfully")) {
                            // Writes the server-assigned id into the row and into its stored JSON
                            // body, then persists both, so the saved request carries that id from
                            // now on.
                            lst.get(i).attendanceId = responseModel.getAttendaceId();
                            lst.get(i).isSyncComplete = true;
                            bo.setAttendanceId(Integer.valueOf(responseModel.getAttendaceId()));
                            lst.get(i).studentListJson = new Gson().toJson(bo);
                            cchAttendanceMasterDAO.update(lst.get(i));
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                // For example, after the third of five rows this is 3, giving "3 / 5" even if that
                // row failed.
                totalRecordsSynced = i + 1;
            }
            // The only progress update this task sends, so the bar jumps straight to 100 once
            // every row has been attempted.
            publishProgress(100);
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Guards against a missing activity or an empty progress call before any view lookup.
        if (activity == null || values == null || values.length <= 0 || values[0] == null) {
            return;
        }
        ProgressBar pb = activity.findViewById(R.id.pbUploadCchDailyAttendanceProgress);
        try{
            if (pb != null) {
                pb.setProgress(values[0]);
            } else {
                Log.e("AsyncTask", "ProgressBar pbDownloadCchDataProgress is NULL");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The spinner is shown on every update and hidden again only when 100 arrives.
        activity.pbUploadCchDailyAttendanceCircle.setVisibility(View.VISIBLE);
        try {
            // For 0 percent
            if (values[0] == 0) {
                ((TextView) activity.findViewById(R.id.tvUploadCchDailyAttendanceStage)).setText(0 + " / " + totalRecords);
            }
            // For between 1 to 99 percent
            else if (values[0] > 0 && values[0] < 100) {
                ((TextView) activity.findViewById(R.id.tvUploadStudentDailyAttendanceStage)).setText(
                        totalRecordsSynced + " / " + totalRecords);
            }

            // For 100 percent
            if (values[0] == 100) {
                ((TextView) activity.findViewById(R.id.tvUploadCchDailyAttendanceStage)).setText(
                        totalRecordsSynced + " / " + totalRecords);
                activity.pbUploadCchDailyAttendanceCircle.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        // Skips all UI work if the activity is gone, since building a dialog on a finishing or
        // destroyed activity would fail.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("SyncTask", "Activity is not valid. Skipping dialog.");
            return;
        }
        if (success == true)
        {
            // Clears this step's checkbox before the activity's upload sequence is re-entered
            // through a posted call, which runs after this callback returns.
            activity.chkUploadCchDailyAttendanceCanSync.setChecked(false);
            new Handler().post(() -> activity.uploadStartSync());
        }
        else
        {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(FixLabels.alertDefaultTitleCchAttendanceUpload)
                    .setCancelable(false)
                    .setMessage("Cch Daily Attendance upload Data is Not complete. Please try again!!!")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Pressing OK only sets the activity's backstatus flag; the upload is not
                        // retried from here.
                        activity.backstatus = true;
                    })
                    .setIcon(R.drawable.alert_icon)
                    .create();

            // Prevent outside and back-press dismissal
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);

            alertDialog.show();
        }

    }


}
