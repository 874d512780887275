/*
 * Downloads three enrollment master lists in a fixed order: academic years, then shifts, then
 * standards with their sections. Each list replaces its rows in the shared SyncAllMaster table,
 * tagged by a type string and stamped with today's date. Each request blocks on the background
 * thread, and any failure, null body or empty list stops the chain with false. Later stages are
 * then skipped, but stages already written keep their new rows. Progress moves from 0 to 33, 66
 * and 100. onPostExecute either reports failure or records a dated success flag and posts the
 * activity's next sync step.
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

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAcademicYearResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetShiftMasterRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetStandardsResponse;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.ShiftsDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class SyncDownloadEnrollmentMastersAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * This field is static, so every instance shares it; each constructor call replaces it, and
     * all callbacks use the most recently passed activity.
     */
    public static sync_master_activity activity;
    public Dialog progressDialog;
    public APIInterface apiService;
    private int progressBarStatus = 0;
    private SyncAllMasterDAO syncAllMasterDAO;
    boolean landingPage;

    public SyncDownloadEnrollmentMastersAsyncTask(sync_master_activity activity, boolean landingPage){
        SyncDownloadEnrollmentMastersAsyncTask.activity = activity;
        this.landingPage = landingPage;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Call<APIGetAcademicYearResponseModel> call;
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        SessionDCM sessionDCM = null;
        try {
            sessionDCM = sessionDAO.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // sToday is the date stamped on every row this task creates.
        Calendar calendar = Calendar.getInstance();
        String sToday = null;
        try {
            sToday = LionUtilities.getStringFromDate(calendar.getTime(), "dd/MM/yyyy");
        } catch (ParseException e) {
            // If a ParseException is thrown, sToday stays null and the rows are stored without a
            // date.
            e.printStackTrace();
        }
        publishProgress(0);
        apiService = APIClient.getClient().create(APIInterface.class);
        // A missing or empty school id fails the task before any request is made.
        if(sessionDCM.schoolId != null && !sessionDCM.schoolId.isEmpty()) {
            // The host name in FixLabels.Server selects the "Live" endpoint variants; any other
            // server uses the default calls.
            if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                call = apiService.getAcademicYearLive();
            } else {
                call = apiService.getAcademicYear();
            }


            APIGetAcademicYearResponseModel academicYearResponse;
            try {
                // execute() blocks this thread; RuntimeException is caught as well, so a
                // conversion error also ends the task with false.
                academicYearResponse = call.execute().body();
            }catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            if(academicYearResponse != null) {
                if (academicYearResponse.acadamicList != null && academicYearResponse.acadamicList.size() > 0) {
                    // The rows of this type are deleted before inserting, so the table holds only
                    // the latest list; this runs only for a non-empty response.
                    syncAllMasterDAO.deleteByType(syncAllMasterDAO.getByTypes("acadamicList"));
                    for (int x = 0; x < academicYearResponse.acadamicList.size(); x++) {
                        SyncAllMasterDCM syncAllMasterDCM;
                        // The academic year id is used for the id and both name columns, and the
                        // last argument (parent) is empty.
                        syncAllMasterDCM = new SyncAllMasterDCM(
                                0
                                , academicYearResponse.acadamicList.get(x).acaYearId
                                , academicYearResponse.acadamicList.get(x).acaYearId
                                , academicYearResponse.acadamicList.get(x).acaYearId
                                , "acadamicList"
                                , sToday
                                , "");

                        syncAllMasterDAO.create(syncAllMasterDCM);
                    }
                    // 33 after the first stage, 66 after the second.
                    publishProgress(progressBarStatus+= 33);
                }else{
                    return false;
                }
            }else{
                return false;
            }


            // The shift request is keyed by the session's school id and sent with an explicit JSON
            // content type.
            APIGetShiftMasterRequestModel apiGetShiftMasterRequestModel = new APIGetShiftMasterRequestModel(sessionDCM.schoolId);
            Call<List<ShiftsDCM>> shiftsCall;
            if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                shiftsCall = apiService.getShiftMasterLive( "application/json",apiGetShiftMasterRequestModel);
            } else {
                shiftsCall = apiService.getShiftMaster("application/json",apiGetShiftMasterRequestModel);
            }

            List<ShiftsDCM> shiftsDcm;
            try {
                shiftsDcm = shiftsCall.execute().body();
            }catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return false;
            }

            if(shiftsDcm != null) {
                //Shift Program
                if(shiftsDcm.size()>0) {
                    // Shift rows store shift_id as the id and shift_name in both name columns.
                    syncAllMasterDAO.deleteByType(syncAllMasterDAO.getByTypes("allShiftMaster"));
                    for (int s = 0; s < shiftsDcm.size(); s++) {
                        Log.d("SHIFT","" + shiftsDcm.get(s).shift_name);
                        syncAllMasterDAO.create(new SyncAllMasterDCM(
                                0
                                , shiftsDcm.get(s).shift_id
                                , shiftsDcm.get(s).shift_name
                                , shiftsDcm.get(s).shift_name
                                , "allShiftMaster", sToday, ""));
                    }
                    publishProgress(progressBarStatus+= 33);
                }else{
                    return false;
                }
            }else{
                return false;
            }

            //standard and section
            Call<APIGetStandardsResponse> standardsCall = apiService.getStandardsDetails(sessionDCM.schoolId);

            APIGetStandardsResponse standardsResponse;
            try {
                standardsResponse = standardsCall.execute().body();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return false;
            }

            if(standardsResponse != null) {
                if (standardsResponse.standardList != null && standardsResponse.standardList.size() > 0) {
                    // Standards and sections are cleared together because sections are rebuilt
                    // only while walking the standards.
                    syncAllMasterDAO.deleteByType(syncAllMasterDAO.getByTypes("allStandard"));
                    syncAllMasterDAO.deleteByType(syncAllMasterDAO.getByTypes("allSections"));
                    for (int i = 0; i < standardsResponse.standardList.size(); i++) {
                        //standard
                        syncAllMasterDAO.create(new SyncAllMasterDCM(0
                                , standardsResponse.standardList.get(i).standardId
                                , standardsResponse.standardList.get(i).standardName
                                , standardsResponse.standardList.get(i).standardName
                                ,  "allStandard"
                                , sToday, ""));
                        //section
                        if(standardsResponse.standardList.get(i).sectionList != null) {
                            // Each section row takes its standard's id as the last argument,
                            // linking it to its parent; a standard with a null sectionList gets no
                            // section rows.
                            for (int x = 0; x < standardsResponse.standardList.get(i).sectionList.size(); x++) {
                                syncAllMasterDAO.create(new SyncAllMasterDCM(0
                                        , standardsResponse.standardList.get(i).sectionList.get(x).sectionId
                                        , standardsResponse.standardList.get(i).sectionList.get(x).sectionName
                                        , standardsResponse.standardList.get(i).sectionList.get(x).sectionName
                                        , "allSections"
                                        , sToday, standardsResponse.standardList.get(i).standardId));
                            }
                        }
                    }
                    // 100 is sent only after all three stages succeed.
                    publishProgress(100);
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            // Runs on the UI thread; all view errors are caught and only printed, so a missing
            // view does not end the task.
            if (activity != null && values != null && values.length > 0) {
                try {
                    ProgressBar pb = activity.findViewById(R.id.pbDownloadGetAllMasterProgress);
                    pb.setProgress(values[0]);
                    activity.pbDownloadGetAllMasterCircle.setVisibility(View.VISIBLE);
                    if (values[0] == 0) {
                        TextView tv = activity.findViewById(R.id.tvDownloadGetAllMasterStage);
                        tv.setText("0" + " / " + 3);
                    } else if (values[0] > 0 && values[0] < 100) {
                        TextView tv = activity.findViewById(R.id.tvDownloadGetAllMasterStage);

                        // Maps the percentage onto the three stages with integer division: 33
                        // gives 99/100 = 0 and 66 gives 1, so the label reads 0/3, 0/3, 1/3 and
                        // then 3/3 at 100.
                        int downloaded = (values[0] * 3) / 100;
                        tv.setText("" + downloaded + " / " + 3);
                    } else if (values[0] == 100) {
                        TextView tv = activity.findViewById(R.id.tvDownloadGetAllMasterStage);
                        tv.setText("" + 3 + " / " + 3);
                        activity.pbDownloadGetAllMasterCircle.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // progressDialog is never assigned in this class, so it is dismissed only if a caller set
        // it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!result) {
            // The failure path hides the spinner and shows a message, with no preference written.
            try {
                activity.pbDownloadGetAllMasterCircle.setVisibility(View.INVISIBLE);
                activity.showDialogMessage("Synchronisation Failed to Enrollment Master.Please try again after some time!...");
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {

            // On success, today's date (dd/MM/yyyy) and a true flag are stored in the
            // "DownloadManager" preferences.
            SharedPreferences downloadSettings = activity.getSharedPreferences("DownloadManager", MODE_PRIVATE);
            String sGetAllMaster = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            SharedPreferences.Editor downloadEditor = downloadSettings.edit();
            downloadEditor.putString("allMaster", sGetAllMaster);
            downloadEditor.putBoolean("allMasterDownload",true);
            downloadEditor.apply();

            // The values are read back only so they can be logged.
            SharedPreferences DownloadManager = activity.getSharedPreferences("DownloadManager",MODE_PRIVATE);
            String getAllMaster = DownloadManager.getString("allMaster", "");
            Boolean getAllMasterDownload = DownloadManager.getBoolean("allMasterDownload",false);
            Log.e("allMaster",getAllMaster);
            Log.e("allMasterDownload",String.valueOf(getAllMasterDownload));

            activity.chkDownloadGetAllMasterCanSync.setChecked(false);
            // The Handler is bound to the main thread's Looper here, so downloadStartSync("c")
            // runs after this callback finishes.
            new Handler().post(() -> activity.downloadStartSync("c"));

        }
    }
}
