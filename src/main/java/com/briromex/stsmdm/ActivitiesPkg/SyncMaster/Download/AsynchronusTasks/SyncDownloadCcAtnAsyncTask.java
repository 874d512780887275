/*
 * Downloads the school's CCH attendance records and replaces the locally synced copies.
 * doInBackground reads the first session row and posts its schoolId to getCchAttendanceList with a
 * blocking Retrofit call. If the list has entries, it deletes the rows from getAllSync and inserts
 * one CchAttendanceMasterDCM per record that has staff entries, storing a rebuilt
 * CchAttendanceAttendanceBo as JSON. Progress goes out at 0, 20 and 100 to the activity's CCH bar
 * and label. Success saves the allCCH date and flag, unchecks the CCH checkbox and posts
 * downloadStartSync("c"); failure hides the spinner and shows a retry dialog.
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

import com.google.gson.Gson;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceDetails;
import com.briromex.stsmdm.APIModels.CchAttendance.CchAttendanceAttendanceBo;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APICCHAttendanceList;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APICCHAttendanceMainResponse;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APICCHListDate7;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class SyncDownloadCcAtnAsyncTask extends AsyncTask<Void, Integer, Boolean> {


    public sync_master_activity activity;

    private SessionDAO sessionDao;
    public CchAttendanceMasterDAO cchAttendanceMasterDAO;

    public Dialog progressDialog;
    public APIInterface apiService;

    private int progressBarStatus = 0;

    /**
     * doInBackground declares a local SessionDCM also named dcm, so inside that method dcm means
     * the session row, not this field.
     */
    public CchAttendanceMasterDCM dcm = new CchAttendanceMasterDCM();

    boolean landingPage = false;

    /**
     * Number of attendance records the server returned, including ones later skipped for having no
     * staff entries. It stays 0 when the list is null or empty.
     */
    int total=0;


    public SyncDownloadCcAtnAsyncTask(sync_master_activity activity, boolean landingPage) {
        this.activity = activity;
        this.landingPage = landingPage;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        publishProgress(0);
        SessionDCM dcm = null;
        try {
            // The first session row supplies the schoolId sent in the request and the empNo
            // written as creator on each stored record.
            dcm = sessionDao.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        apiService = APIClient.getClient().create(APIInterface.class);

        CchAttendanceAttendanceBo bo = new CchAttendanceAttendanceBo();
        bo.setSchoolId(dcm.schoolId);

        // The request body carries only the school id; the other fields of this BO are left unset.
        Call<APICCHAttendanceMainResponse> cchAttendanceListCall = apiService.getCchAttendanceList(bo);

        APICCHAttendanceMainResponse responseBody = null;
        try {
            // execute() blocks this background thread. Retrofit's body() is null for a non-2xx
            // response, which falls through to return false below. An IOException returns false at
            // once, before progress reaches 100.
            responseBody = cchAttendanceListCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Moves progress from 0 to 20. The label shows 20*total/100 with integer division, so 15
        // records read "3 / 15".
        publishProgress(progressBarStatus += 20);


        if (responseBody != null) {
            if (responseBody.getCchattendanceList() != null) {
                // A null or empty list skips both delete and insert, keeping local data, yet the
                // task still reports 100 and returns true.
                if (responseBody.getCchattendanceList().size() > 0) {

                    total=responseBody.getCchattendanceList().size();

                    // Local synced rows are deleted one at a time, and only after the server has
                    // returned at least one record, before any new row is inserted.
                    List<CchAttendanceMasterDCM> localDataList=cchAttendanceMasterDAO.getAllSync();

                    for (int iDel = 0; iDel < localDataList.size(); iDel++) {
                        cchAttendanceMasterDAO.delete(localDataList.get(iDel));
                    }


                    for (int i = 0; i < responseBody.getCchattendanceList().size(); i++) {

                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new CchAttendanceAttendanceBo();

                        // Academic year comes from LionUtilities, not from the server record.
                        cchAttendanceAttendanceBo.setAcaYear(LionUtilities.getAca_Year());
                        cchAttendanceAttendanceBo.setAttendanceDate(responseBody.getCchattendanceList().get(i).getAttendance_date());
                        // The server sends attendance_id as a String; a non-numeric value makes
                        // Integer.valueOf throw NumberFormatException out of doInBackground.
                        cchAttendanceAttendanceBo.setAttendanceId(Integer.valueOf(responseBody.getCchattendanceList().get(i).getAttendance_id()));
                        cchAttendanceAttendanceBo.setCrtIp("192.168.1.1");
                        // The session's empNo becomes the creating user of every rebuilt record.
                        cchAttendanceAttendanceBo.setCrtUsr(dcm.empNo);
                        cchAttendanceAttendanceBo.setSchoolId(responseBody.getCchattendanceList().get(i).getSchool_id());

                        // Null is checked before size, so a record with no listDate7s neither
                        // throws nor creates a row.
                        if (responseBody.getCchattendanceList().get(i).getListDate7s() != null) {

                            if (responseBody.getCchattendanceList().get(i).getListDate7s().size() > 0) {

                                List<CChAttendanceDetails> cChAttendanceDetailsList = new ArrayList<CChAttendanceDetails>();

                                // Copies five staff fields of each server entry into a
                                // CChAttendanceDetails: presence, name, staff id, staff type and
                                // non-teaching staff id.
                                for (int d = 0; d < responseBody.getCchattendanceList().get(i).getListDate7s().size(); d++) {

                                    CChAttendanceDetails cChAttendanceDetails = new CChAttendanceDetails();

                                    cChAttendanceDetails.setIsPresent(responseBody.getCchattendanceList().get(i).getListDate7s().get(d).getIsPresent());
                                    cChAttendanceDetails.setStaffName(responseBody.getCchattendanceList().get(i).getListDate7s().get(d).getStaffName());
                                    cChAttendanceDetails.setStaffId(responseBody.getCchattendanceList().get(i).getListDate7s().get(d).getStaffId());
                                    cChAttendanceDetails.setStaffType(responseBody.getCchattendanceList().get(i).getListDate7s().get(d).getStaffType());
                                    cChAttendanceDetails.setNonTeachingStaffId(responseBody.getCchattendanceList().get(i).getListDate7s().get(d).getNonTeachingStaffId());

                                    cChAttendanceDetailsList.add(cChAttendanceDetails);
                                }

                               // The details list is attached before serialization so the stored
                               // JSON includes every staff entry.
                               cchAttendanceAttendanceBo.setList(cChAttendanceDetailsList);

                                // only attendance records with staff details are stored locally
                                CchAttendanceMasterDCM cchAttendanceMasterDCM = new CchAttendanceMasterDCM(responseBody.getCchattendanceList().get(i).getAttendance_id(), dcm.schoolId, LionUtilities.getAca_Year(), responseBody.getCchattendanceList().get(i).getAttendance_date(), true, new Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", dcm.empNo);
                                // The row gets the session's schoolId and the current academic
                                // year, while the JSON payload keeps the record's own school_id.
                                cchAttendanceMasterDAO.create(cchAttendanceMasterDCM);
                            }
                        }
                    }
                }
            }


            // Reaches 100 even when every record was skipped, so the label then shows total /
            // total.
            publishProgress(100);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);


        if (activity!=null){

            if (values != null && values.length > 0) {
                // Unlike the student task, the bar lookup is not wrapped in its own try here.
                ProgressBar progressBar = activity.findViewById(R.id.pbDownloadCchDataAtnProgress);


                progressBar.setProgress(values[0]);
                activity.pbDownloadCchAtnData.setVisibility(View.VISIBLE);
                if (values[0]==0){
                    TextView tvpbDownloadCchDataAtnStage = activity.findViewById(R.id.tvpbDownloadCchDataAtnStage);
                    tvpbDownloadCchDataAtnStage.setText("0" + " / " + total);

                }else if (values[0]>0 && values[0]<100){
                    TextView tvpbDownloadCchDataAtnStage = activity.findViewById(R.id.tvpbDownloadCchDataAtnStage);
                    // With total 40 at progress 20 the label reads 20*40/100 = 8, so "8 / 40".
                    tvpbDownloadCchDataAtnStage.setText(((values[0]*total)/(100)) + " / " + total);
                }else if (values[0]==100){
                    TextView tvpbDownloadCchDataAtnStage = activity.findViewById(R.id.tvpbDownloadCchDataAtnStage);
                    tvpbDownloadCchDataAtnStage.setText((total) + " / " + total);
                    activity.pbDownloadCchAtnData.setVisibility(View.INVISIBLE);
                }


            }

        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);


        // Unboxes the result; false covers both an IOException and a null response body.
        if(result==false){

            activity.pbDownloadCchAtnData.setVisibility(View.INVISIBLE);
            activity.showDialogMessage("Get All Teacher Data Synchronisation Failed.Please try again!!!");

        }else {


            SharedPreferences settings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String dateStr = df.format(Calendar.getInstance().getTime());


            SharedPreferences.Editor editor = settings.edit();
            // Same "DownloadManager" file as the student task, under the separate keys allCCH and
            // allCCHDownload, so each download keeps its own date and flag.
            editor.putString("allCCH", dateStr);
            editor.putBoolean("allCCHDownload", true);
            editor.apply();


            SharedPreferences savedSettings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            String savedDate = savedSettings.getString("allCCH", "");
            Boolean savedDownload = savedSettings.getBoolean("allCCHDownload", false);
            Log.e("allCCH", savedDate);
            Log.e("allCCHDownload", String.valueOf(savedDownload));
            activity.chkpbDownloadCchDataAtnCanSync.setChecked(false);

            // Continues the sync chain with the same downloadStartSync("c") call the student task
            // uses, posted so it runs after this callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.downloadStartSync("c");
                }
            });

        }





    }



}
