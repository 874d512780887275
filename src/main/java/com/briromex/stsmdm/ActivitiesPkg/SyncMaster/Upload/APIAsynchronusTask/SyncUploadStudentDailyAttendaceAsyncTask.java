/*
 * Uploads student daily attendance batches that are not yet synced, building each request from a
 * row's stored per-student JSON and sending the requests one at a time on the background thread. A
 * row's tableType selects the save or the update endpoint. The configured server address selects
 * the live or the non-live variant. After a successful response, the row takes the server's
 * attendance id and prescription id, its type becomes "transfer", and it is written back. Progress
 * percentages drive a bar and a "synced / total" label. The Boolean result either chains into the
 * activity's next upload step or shows an error message.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIAsynchronusTask;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.AttendanceBatch;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceRecord;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SyncUploadStudentDailyAttendaceAsyncTask extends
        AsyncTask<Void, Integer, Boolean> {
    public StudentAttendanceMasterDAO studentAttendanceDAO;
    public APIInterface apiService;
    sync_master_activity activity;
    /**
     * Fetched in onPreExecute but only tested for non-null in doInBackground; the rows actually
     * uploaded are queried separately there.
     */
    public List<StudentAttendanceMasterDCM> lst = new ArrayList<>();
    public StudentAttendanceMasterDCM dcm = new StudentAttendanceMasterDCM();
    public Gson gson = new Gson();
    /**
     * Set true once the pending list is fetched and cleared by any failed row, so an empty pending
     * list still reports success and moves on to the next step.
     */
    boolean result = false;
    public APIDailyAttendanceDataToSaveResponseModel responseModel = new APIDailyAttendanceDataToSaveResponseModel();
    public int totalRecords = 0;
    public int totalRecordsSynced = 0;


    public SyncUploadStudentDailyAttendaceAsyncTask(sync_master_activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        try {
            // On SQLException the field keeps its initial empty list, which is non-null, so
            // doInBackground still proceeds.
            lst = studentAttendanceDAO.getAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        try {
            if (lst != null) {

                // Only rows of type "attendance" are requested here.
                List<StudentAttendanceMasterDCM> dcmList = studentAttendanceDAO.getUnSyncedWithType("attendance");


                // Initialize progress to 0
                publishProgress(0);
                totalRecords = dcmList.size();
                result = true;

                for (int i = 0; i < dcmList.size(); i++) {
                    // Rebuilds the per-student entries from stored JSON; a null or empty JSON
                    // leaves list null, and the batch is then sent with no student records.
                    dcmList.get(i).list = new Gson().fromJson(dcmList.get(i).studentListJson, new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                    }.getType());

                    List<StudentAttendanceRecord> records = new ArrayList<>();
                    if (dcmList.get(i).list != null) {
                        for (int j = 0; j < dcmList.get(i).list.size(); j++) {
                            // Each field is turned into text by concatenation, so a null value
                            // becomes the text "null" in the request.
                            records.add(new StudentAttendanceRecord(dcmList.get(i).list.get(j).serverEnrollmentId + "",
                                    dcmList.get(i).list.get(j).isPresent + "",
                                    dcmList.get(i).attendanceId + "",
                                    dcmList.get(i).list.get(j).attendanceOf + "",
                                    dcmList.get(i).list.get(j).isPresentMilk + "",
                                    dcmList.get(i).list.get(j).isPresentMdm + ""));
                            Log.d("LIst12", new Gson().toJson(dcmList.get(i).list));
                        }
                    }

                    AttendanceBatch batch;
                    if (dcmList.get(i).tableType.equals("attendance")) {
                        // An id that is present and not the literal text "null" is sent as-is;
                        // otherwise 0 is sent in its place.
                        if (dcmList.get(i).attendanceId != null && !dcmList.get(i).attendanceId.isEmpty() && !dcmList.get(i).attendanceId.equalsIgnoreCase("null")) {
                            batch = new AttendanceBatch(Integer.valueOf(Integer.parseInt(dcmList.get(i).attendanceId)), dcmList.get(i).schoolId + "", dcmList.get(i).standard + "", dcmList.get(i).divisionId + "", dcmList.get(i).shiftId + "", dcmList.get(i).acaYear + "", dcmList.get(i).crtUsr + "", dcmList.get(i).crtIp + "", dcmList.get(i).attendanceDate + "", dcmList.get(i).attendanceBy + "", records);
                        }
                        else {
                            batch = new AttendanceBatch(Integer.valueOf(0), dcmList.get(i).schoolId + "", dcmList.get(i).standard + "", dcmList.get(i).divisionId + "", dcmList.get(i).shiftId + "", dcmList.get(i).acaYear + "", dcmList.get(i).crtUsr + "", dcmList.get(i).crtIp + "", dcmList.get(i).attendanceDate + "", dcmList.get(i).attendanceBy + "", records);

                        }
                    }

                    else {
                        // Non-"attendance" rows always parse attendanceId, and they attach a
                        // prescription id only when one is stored.
                        if (dcmList.get(i).prescription_id != null && !dcmList.get(i).prescription_id.isEmpty() && !dcmList.get(i).prescription_id.equals("null")) {
                            batch = new AttendanceBatch(Integer.valueOf(Integer.parseInt(dcmList.get(i).attendanceId)), dcmList.get(i).schoolId + "", dcmList.get(i).standard + "", dcmList.get(i).divisionId + "", dcmList.get(i).shiftId + "", dcmList.get(i).acaYear + "", dcmList.get(i).crtUsr + "", dcmList.get(i).crtIp + "", dcmList.get(i).attendanceDate + "", dcmList.get(i).attendanceBy + "", records,
                                    Integer.valueOf(Integer.parseInt(dcmList.get(i).prescription_id)));
                        }
                        else {
                            batch = new AttendanceBatch(Integer.valueOf(Integer.parseInt(dcmList.get(i).attendanceId)), dcmList.get(i).schoolId + "", dcmList.get(i).standard + "", dcmList.get(i).divisionId + "", dcmList.get(i).shiftId + "", dcmList.get(i).acaYear + "", dcmList.get(i).crtUsr + "", dcmList.get(i).crtIp + "", dcmList.get(i).attendanceDate + "", dcmList.get(i).attendanceBy + "", records,
                                    null);
                        }
                    }

                    Log.d("S12", new Gson().toJson(batch));
                    Call<APIDailyAttendanceDataToSaveResponseModel> attendanceCall = null;

                    // Choosing between the live endpoints and the other endpoints depends only on
                    // whether the configured server address contains the live host name.
                    if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                        if (dcmList.get(i).tableType.equals("attendance"))
                            attendanceCall = apiService.dailyAttendanceDataToSaveLive("application/json", batch);
                        else
                            attendanceCall = apiService.dailyAttendanceDataToUpdateLive("application/json", batch);


                    } else {
                        if (dcmList.get(i).tableType.equals("attendance"))
                            attendanceCall = apiService.dailyAttendanceDataToSave("application/json", batch);
                        else
                            attendanceCall = apiService.dailyAttendanceDataToUpdate("application/json", batch);

                    }

                    if (attendanceCall != null) {
                        // A blocking call; an IOException here leaves the loop through the outer
                        // catch, so the remaining rows are not attempted in this run.
                        responseModel = attendanceCall.execute().body();
                    }
                    // If the call is never made, responseModel still holds the instance created at
                    // construction, which is non-null.
                    Log.v("urlResponseAttendance", new Gson().toJson(responseModel));
                    if (responseModel != null) {
                        if (responseModel.result != null) {
                            // Success is recognised by a case-insensitive substring match on the
                            // result text, covering both save and update.
                            if (responseModel.result.toLowerCase().contains("attendance saved successfully") ||
                                    responseModel.result.toLowerCase().contains("attendance updated successfully")) {
                                // The first update persists the server id, the completed flag, the
                                // "transfer" type and the prescription id before progress is
                                // reported.
                                dcmList.get(i).attendanceId = responseModel.attendaceId;
                                dcmList.get(i).isSyncComplete = true;
                                dcmList.get(i).tableType = "transfer";
                                dcmList.get(i).prescription_id = responseModel.prescription_id;
                                studentAttendanceDAO.update(dcmList.get(i));
                                // Integer percentage of rows done; with 3 rows, successes give 33,
                                // 66 and then 100. Failed rows publish nothing, so the bar can lag
                                // behind.
                                publishProgress((i + 1) * 100 / dcmList.size());
                                dcmList.get(i).attendanceId = responseModel.attendaceId;
                                if (dcmList.get(i).list != null) {
                                    // Copies the server attendance id into every student entry so
                                    // the stored JSON matches the row.
                                    for (StudentAttendaceDCM dcm : dcmList.get(i).list) {
                                        dcm.serverAttendanceId = responseModel.attendaceId;
                                    }
                                }
                                dcmList.get(i).studentListJson = new Gson().toJson(dcmList.get(i).list);
                                // The second update saves the rewritten student JSON on top of the
                                // fields written by the first update.
                                studentAttendanceDAO.update(dcmList.get(i));
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    // Counts processed rows, whether or not each succeeded; the label shows
                    // whatever value it holds when the UI thread handles the update.
                    totalRecordsSynced = i + 1;
                }
                // A final 100 is always sent, even when no rows were pending, so the spinner is
                // hidden and the label shows the final count.
                publishProgress(100);
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            if (activity != null && values != null && values.length > 0) {
                // Everything below runs on the UI thread; any exception from a view lookup or cast
                // is logged and the update is otherwise ignored.
                ProgressBar pb = activity.findViewById(R.id.pbUploadStudentDailyAttendanceProgress);

                try {
                    if (pb != null) {
                        pb.setProgress(values[0]);
                    } else {
                        Log.e("AsyncTask", "ProgressBar pbDownloadCchDataProgress is NULL");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.pbUploadStudentDailyAttendanceCircle.setVisibility(View.VISIBLE);

                // For 0 percent
                if (values[0] == 0) {
                    ((TextView) activity.findViewById(R.id.tvUploadStudentDailyAttendanceStage)).setText(0 + " / " + totalRecords);
                }
                // For between 1 to 99 percent
                else if (values[0] > 0 && values[0] < 100) {
                    ((TextView) activity.findViewById(R.id.tvUploadStudentDailyAttendanceStage)).setText(
                            totalRecordsSynced + " / " + totalRecords);
                }
                // For 100 percent
                if (values[0] == 100) {
                    ((TextView) activity.findViewById(R.id.tvUploadStudentDailyAttendanceStage)).setText(
                            totalRecordsSynced + " / " + totalRecords);
                    // The spinner is hidden only once 100 arrives, which the final publishProgress
                    // guarantees when the loop finishes.
                    activity.pbUploadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // On success this step's checkbox is cleared and the activity's upload sequence is
        // re-entered through a posted call, which runs after this callback returns.
        if (success == true) {
            activity.chkUploadStudentDailyAttendanceCanSync.setChecked(false);

            new Handler().post(() -> {
                activity.uploadStartSync();
            });

        } else {
            try {
                // Failure is reported through the activity's own message helper; any exception it
                // throws is logged and swallowed.
                activity.showDialogMessage("Student Daily Attendance upload data is not complete.Please try again!!!");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
