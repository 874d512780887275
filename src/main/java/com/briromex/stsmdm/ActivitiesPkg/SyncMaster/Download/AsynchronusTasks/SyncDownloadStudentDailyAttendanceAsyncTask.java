/*
 * Downloads a school's daily student attendance from the server in the background and replaces the
 * locally synced attendance rows with it, reporting progress to the sync screen. onPreExecute
 * builds the DAOs. doInBackground reads the session, calls the API, deletes synced rows, then
 * normalizes and stores each record. onProgressUpdate draws the bar and a "done / total" label.
 * onPostExecute either shows a failure dialog or unchecks this step and starts the next sync step.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFormRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFromResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;

public class SyncDownloadStudentDailyAttendanceAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    public Dialog progressDialog;
    public sync_master_activity activity;
    /**
     * One instance is reused for every downloaded record, and each loop pass overwrites all of its
     * fields before create is called.
     */
    private StudentAttendanceMasterDCM studentAttendanceMasterDCM = new StudentAttendanceMasterDCM();
    private SessionDAO sessionDao;
    private StudentAttendanceMasterDAO studentAttendanceMasterDAO;
    /**
     * Holds 20 after the download; the per-record values that follow are computed directly from
     * the loop index, not added to this field.
     */
    private int progressBarStatus = 0;

    public APIInterface apiService;

    /**
     * Number of records in the response. It is set only when the list is non-empty, and
     * onProgressUpdate reads it to turn a percentage back into a record count.
     */
    int total = 0;

    public SyncDownloadStudentDailyAttendanceAsyncTask(sync_master_activity activity, boolean isAppStart) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // These DAOs are built here because onPreExecute runs on the UI thread before
        // doInBackground, so they exist when the background work starts.
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // At this point total is still 0, so the label reads "0 / 0".
        publishProgress(0);

        SessionDCM sessionDcm = null;
        try {
            // The first stored session row supplies the schoolId that the request is built from.
            sessionDcm = sessionDao.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        apiService = APIClient.getClient().create(APIInterface.class);
        Call<APIGetDailyAttendaceFromResponseModel> attendanceCall;
        // Picks the live endpoint when the configured server string contains the marker; otherwise
        // it uses the default endpoint, sending the same request body.
        if (FixLabels.Server.contains("live.server.example")) {

            attendanceCall = apiService.getDailyAttendanceFormLive("application/json", new APIGetDailyAttendaceFormRequestModel(sessionDcm.schoolId));
        } else {
            attendanceCall = apiService.getDailyAttendanceForm("application/json", new APIGetDailyAttendaceFormRequestModel(sessionDcm.schoolId));
        }
        APIGetDailyAttendaceFromResponseModel response;

        try {
            // Runs synchronously on the worker thread. Retrofit gives a null body for a
            // non-success HTTP status, which ends in the else branch. An IOException returns
            // false, so onPostExecute shows the failure dialog.
            response = attendanceCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // total is still 0 here, so the label shows "0 / 0" while the bar sits at 20.
        publishProgress((progressBarStatus += 20));

        if (response != null) {
            if (response.attendanceList != null && response.attendanceList.size() > 0) {
                total = response.attendanceList.size();
                // Synced rows are deleted only when the server returned at least one record, so an
                // empty or null list leaves local data untouched.
                List<StudentAttendanceMasterDCM> allSync = studentAttendanceMasterDAO.getAllSync();
                for (int i = 0; i < allSync.size(); i++) {
                    studentAttendanceMasterDAO.delete(allSync.get(i));

                }

                // For each record, the progress value is i*100/size. With 4 records this gives 0,
                // 25, 50 and 75, and then 100 from the call after the loop.
                for (int i = 0; i < response.attendanceList.size(); i++) {
                    studentAttendanceMasterDCM.attendanceId = response.attendanceList.get(i).attendanceId;
                    studentAttendanceMasterDCM.prescription_id = response.attendanceList.get(i).prescription_id;
                    studentAttendanceMasterDCM.attendanceDate = response.attendanceList.get(i).attendanceDate;
                    studentAttendanceMasterDCM.schoolId = response.attendanceList.get(i).schoolId;
                    studentAttendanceMasterDCM.standard = response.attendanceList.get(i).standard;
                    studentAttendanceMasterDCM.shiftId = response.attendanceList.get(i).shiftId;
                    studentAttendanceMasterDCM.acaYear = response.attendanceList.get(i).acaYear;
                    studentAttendanceMasterDCM.divisionId = response.attendanceList.get(i).divisionId;
                    studentAttendanceMasterDCM.attendanceBy = response.attendanceList.get(i).attendanceBy;
                    studentAttendanceMasterDCM.isSyncComplete = true;
                    studentAttendanceMasterDCM.crtUsr = "MDMAPP";
                    studentAttendanceMasterDCM.crtIp = "192.168.1.1";
                    // Converts each student's "Y"/other flags into booleans. A null or any value
                    // other than "Y" counts as absent.
                    for (StudentAttendaceDCM stuDcm : response.attendanceList.get(i).list) {
                        stuDcm.isSyncComplete = true;
                        // Only the boolean is set for isPresent; the string itself is left as
                        // received.
                        if (stuDcm.isPresent != null && stuDcm.isPresent.equals("Y")) {
                            stuDcm.isPresentBool = true;
                        } else {
                            stuDcm.isPresentBool = false;
                        }
                        // The meal and milk flags also rewrite their string fields to exactly "Y"
                        // or "N", so later code sees only those two values.
                        if (stuDcm.is_present_mdm != null && stuDcm.is_present_mdm.equals("Y")) {
                            stuDcm.isPresentMdmBool = true;
                            stuDcm.isPresentMdm = "Y";
                        } else {
                            stuDcm.isPresentMdmBool = false;
                            stuDcm.isPresentMdm = "N";
                        }
                        if (stuDcm.is_present_milk != null && stuDcm.is_present_milk.equals("Y")) {
                            stuDcm.isPresentMilkBool = true;
                            stuDcm.isPresentMilk = "Y";
                        } else {
                            stuDcm.isPresentMilkBool = false;
                            stuDcm.isPresentMilk = "N";
                        }
                        // Copies the name field from the server into stuFname.
                        stuDcm.stuFname = stuDcm.stuname;
                    }
                    // Serialized after the flag loop, so the stored JSON carries the normalized
                    // values.
                    studentAttendanceMasterDCM.studentListJson = new Gson().toJson(response.attendanceList.get(i).list);
                    studentAttendanceMasterDCM.list = response.attendanceList.get(i).list;
                    studentAttendanceMasterDCM.tableType = "transfer";
                    studentAttendanceMasterDAO.create(studentAttendanceMasterDCM);
                    // progress as a percentage of the downloaded records
                    publishProgress((i * 100) / response.attendanceList.size());
                }
            }
            // Reached with a non-null response even when the list is null or empty, so the task
            // reports success without changing any rows.
            publishProgress(100);
            return true;

        } else {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {

            // The guards and the inner NullPointerException catch keep a missing view from
            // stopping the task.
            if (activity != null && values != null) {
                if (values.length > 0) {
                    try {
                        ((ProgressBar) activity.findViewById(R.id.pbDownloadStudentDailyAttendanceProgress)).setProgress(values[0]);

                        activity.pbDownloadStudentDailyAttendanceCircle.setVisibility(View.VISIBLE);
                        // For values between 0 and 100 the record count is value*total/100. For
                        // example, 75 with total 4 shows "3 / 4".
                        if (values[0] == 0) {
                            ((TextView) activity.findViewById(R.id.tvpbDownloadStudentDailyAttendanceStage)).setText("0" + " / " + total);
                        } else if (values[0] > 0 && values[0] < 100) {
                            ((TextView) activity.findViewById(R.id.tvpbDownloadStudentDailyAttendanceStage)).setText(((values[0] * total) / 100) + " / " + total);
                        } else if (values[0] == 100) {
                            ((TextView) activity.findViewById(R.id.tvpbDownloadStudentDailyAttendanceStage)).setText(total + " / " + total);
                            activity.pbDownloadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
                        }
                    } catch (NullPointerException e) {
                        // The message is concatenated with "" so that a null message still logs.
                        Log.d("EXCEPTION", e.getMessage() + "");

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // A false result comes from either an IOException or a null response body.
        if (!aBoolean) {
            try {
                activity.pbDownloadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
                activity.showDialogMessage("Get All Student Daily Attendance Synchronisation Failed.Please try again!!!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.chkDownloadStudentDailyAttendanceCanSync.setChecked(false);
            // Posting to a Handler created on the UI thread runs the next sync step after this
            // callback returns, instead of inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.downloadStartSync("c");
                }
            });
        }
    }
}
