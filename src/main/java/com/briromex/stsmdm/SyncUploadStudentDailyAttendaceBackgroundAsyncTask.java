/*
 * Uploads locally stored student attendance batches to the server, one synchronous request per
 * batch, and marks each confirmed batch synced with the server's attendance id. onPreExecute
 * builds the DAO and API service and loads all attendance rows. doInBackground runs only when that
 * load gave a list; it then takes the rows getUnSyncedWithTypewithLimit returns for "attendance"
 * and turns each row's stored JSON into request records. Each batch goes to the save or update
 * endpoint, and a confirmed reply triggers two row updates. onPostExecute notifies based on the
 * last reply kept in responseModel.
 */
package com.briromex.stsmdm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.AttendanceBatch;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceRecord;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SyncUploadStudentDailyAttendaceBackgroundAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    Context context;

    public List<StudentAttendanceMasterDCM> allAttendance = new ArrayList<>();
    public StudentAttendanceMasterDCM dcm = new StudentAttendanceMasterDCM();
    public StudentAttendanceMasterDAO studentAttendanceDAO;
    public com.google.gson.Gson gson = new com.google.gson.Gson();
    public APIInterface apiService;
    /**
     * Starts as an empty model and is overwritten by each batch's reply, so after the loop it
     * holds the last reply, which may be null.
     */
    public APIDailyAttendanceDataToSaveResponseModel responseModel = new APIDailyAttendanceDataToSaveResponseModel();
    public static int syncBatchCount = 0;
    public static int syncBatchLimit;

    public SyncUploadStudentDailyAttendaceBackgroundAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        try {
            // allAttendance serves only as a gate. If this load throws, the field keeps its
            // initial empty list, which is not null, so the upload still runs.
            allAttendance = studentAttendanceDAO.getAll();
        } catch (SQLException error) {
            error.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (allAttendance != null) {
                // These limited unsynced rows are the batches actually sent; allAttendance itself
                // is never iterated.
                List<StudentAttendanceMasterDCM> attendanceLst = studentAttendanceDAO.getUnSyncedWithTypewithLimit("attendance");
                if (attendanceLst != null) {
                    for (int i = 0; i < attendanceLst.size(); i++) {
                        // The row's studentListJson is parsed into the per-student list. A null
                        // JSON string gives a null list and therefore a batch with no records.
                        attendanceLst.get(i).list = new com.google.gson.Gson().fromJson(attendanceLst.get(i).studentListJson, new com.google.gson.reflect.TypeToken<ArrayList<StudentAttendaceDCM>>() {
                        }.getType());

                        List<StudentAttendanceRecord> attendanceRecords = new ArrayList<>();
                        if (attendanceLst.get(i).list != null) {
                            for (int j = 0; j < attendanceLst.get(i).list.size(); j++) {


                                // Each field is turned into text with + "", so a null value is
                                // sent as the string "null" and a boolean as "true" or "false".
                                StudentAttendanceRecord studentAttendanceRecord = new StudentAttendanceRecord(attendanceLst.get(i).list.get(j).serverEnrollmentId + "", attendanceLst.get(i).list.get(j).isPresent + "", attendanceLst.get(i).list.get(j).serverAttendanceId + "", attendanceLst.get(i).list.get(j).attendanceOf + "", attendanceLst.get(i).list.get(j).isPresentMilk + "", attendanceLst.get(i).list.get(j).isPresentMdm + "");

                                attendanceRecords.add(studentAttendanceRecord);
                                Log.d("LIst12", new Gson().toJson(attendanceLst.get(i).list));
                            }
                        }
                        AttendanceBatch attendanceBatch;
                        // A row without a local attendanceId is sent with id 0. Otherwise the
                        // stored id is parsed as an integer, so "42" is sent as 42.
                        if (attendanceLst.get(i).attendanceId != null) {
                            attendanceBatch = new AttendanceBatch(Integer.parseInt(attendanceLst.get(i).attendanceId), attendanceLst.get(i).schoolId + "", attendanceLst.get(i).standard + "", attendanceLst.get(i).divisionId + "", attendanceLst.get(i).shiftId + "", attendanceLst.get(i).acaYear + "", attendanceLst.get(i).crtUsr + "", attendanceLst.get(i).crtIp + "", attendanceLst.get(i).attendanceDate + "", attendanceLst.get(i).attendanceBy + "", attendanceRecords);
                        } else {
                            attendanceBatch = new AttendanceBatch(0, attendanceLst.get(i).schoolId + "", attendanceLst.get(i).standard + "", attendanceLst.get(i).divisionId + "", attendanceLst.get(i).shiftId + "", attendanceLst.get(i).acaYear + "", attendanceLst.get(i).crtUsr + "", attendanceLst.get(i).crtIp + "", attendanceLst.get(i).attendanceDate + "", attendanceLst.get(i).attendanceBy + "", attendanceRecords);
                        }

                        Log.d("S12", new Gson().toJson(attendanceBatch));

                        Call<APIDailyAttendanceDataToSaveResponseModel> call = null;
                        // A server address containing the portal host string selects the Live
                        // endpoints. In either group, tableType "attendance" calls save and any
                        // other value calls update.
                        if (FixLabels.Server.contains("attendance.portal.example")) {
                            if (attendanceLst.get(i).tableType.equals("attendance"))
                                call = apiService.dailyAttendanceDataToSaveLive("application/json", attendanceBatch);
                            else
                                call = apiService.dailyAttendanceDataToUpdateLive("application/json", attendanceBatch);
                        } else {
                            if (attendanceLst.get(i).tableType.equals("attendance"))
                                call = apiService.dailyAttendanceDataToSave("application/json", attendanceBatch);
                            else
                                call = apiService.dailyAttendanceDataToUpdate("application/json", attendanceBatch);
                        }

                        // Execute the request synchronously

                        if (call != null)
                            responseModel = call.execute().body();

                        Log.d("urlResponseAttendance", new com.google.gson.Gson().toJson(responseModel));
                        // A batch counts as confirmed only when its result contains one of the two
                        // success texts. The update text is matched with its two trailing spaces,
                        // so the same words without them do not match.
                        if (responseModel != null && responseModel.result != null) {
                            if (responseModel.result.contains("Attendance Saved SuccessFull") || responseModel.result.contains("Attendance Updated SuccessFully  ")) {
                                // The first update stores the server id, the synced flag and
                                // tableType "transfer", so the row is already marked done before
                                // its JSON is refreshed.
                                attendanceLst.get(i).attendanceId = responseModel.attendaceId;
                                attendanceLst.get(i).isSyncComplete = true;
                                attendanceLst.get(i).tableType = "transfer";
                                studentAttendanceDAO.update(attendanceLst.get(i));

                                attendanceLst.get(i).attendanceId = responseModel.attendaceId;
                                if (attendanceLst.get(i).list != null) {
                                    for (StudentAttendaceDCM studentAttendaceDCM : attendanceLst.get(i).list) {
                                        // Every student in the batch gets the batch's server
                                        // attendance id, so the stored JSON carries it too.
                                        studentAttendaceDCM.serverAttendanceId = responseModel.attendaceId;
                                    }
                                }
                                attendanceLst.get(i).studentListJson = new com.google.gson.Gson().toJson(attendanceLst.get(i).list);
                                // The second update writes the refreshed studentListJson for the
                                // same row.
                                studentAttendanceDAO.update(attendanceLst.get(i));
                            }
                        }

                    }
                } else
                    Log.d("List123", "" + attendanceLst);


            }

        } catch (IOException error) {
            // An IOException from any request ends the whole loop, so the remaining batches wait
            // for a later run. The method still returns true on every path.
            error.printStackTrace();
        }
        return true;
    }


    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Notification depends only on the last reply in responseModel, not on the returned flag,
        // so a confirmed last batch notifies even if earlier ones failed.
        if (responseModel != null && responseModel.result != null)
            if (responseModel.result.contains("Attendance Saved SuccessFull") || responseModel.result.contains("Attendance Updated SuccessFully  "))
                creatNotification();
    }

    /**
     * Builds the same kind of notification as the CCH upload task, with its own channel and
     * notification id and student-attendance text.
     */
    private void creatNotification() {
        final String CHANNEL_ID = "101101";
        int notificationId = 101101;

        androidx.core.app.NotificationCompat.Builder mBuilder =
                new androidx.core.app.NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo);
        // Create the style object with BigTextStyle subclass.
        androidx.core.app.NotificationCompat.BigTextStyle notiStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
        String msg = "Daily MDM prescription with attendance sync..";


        notiStyle.bigText(msg);
        mBuilder.setStyle(notiStyle);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setContentTitle("Student Attendance");
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(icon);
        mBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
        mBuilder.setAutoCancel(false);
        mBuilder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
        Notification notification = new Notification();
        notification.defaults = Notification.DEFAULT_SOUND;
        // The second assignment replaces the first, so only DEFAULT_VIBRATE reaches setDefaults.
        notification.defaults = Notification.DEFAULT_VIBRATE;
        mBuilder.setDefaults(notification.defaults);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds a Notification object from the builder and
        // passes it to the NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the channel must exist before notify; creating it again with the same
            // id keeps the existing channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Attendance",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(channel);
            mBuilder.setChannelId(CHANNEL_ID);
        }
        // The fixed id makes each run replace the previous notification from this task.
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }
}
