/*
 * Uploads each locally unsynced CCH attendance day and marks it synced once the server confirms
 * it, then shows a notification. onPreExecute loads the unsynced rows on the main thread.
 * doInBackground posts them one at a time in list order and writes the returned attendance id into
 * the row and its stored JSON. onPostExecute notifies only when the shared result field, set by
 * the last day processed, is true.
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
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceResponce;
import com.briromex.stsmdm.APIModels.CchAttendance.CchAttendanceAttendanceBo;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SyncUploadCchDailyAttendaceBackgroundAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    Context activity;

    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public List<CchAttendanceMasterDCM> unsyncedDays = new ArrayList<>();
    public CchAttendanceMasterDCM dcm = new CchAttendanceMasterDCM();
    public CchAttendanceMasterDAO cchAttendanceMasterDAO;
    public com.google.gson.Gson gson = new com.google.gson.Gson();
    public APIInterface apiService;
    public CChAttendanceResponce responseModel;
    /**
     * Holds only the outcome of the last day processed. A success followed by a failure ends as
     * false, and an empty list leaves it false.
     */
    boolean result = false;
    /**
     * Set after every day, success or not, so after the loop it equals the number of days
     * attempted.
     */
    public int totalRecordsSynced = 0;

    public SyncUploadCchDailyAttendaceBackgroundAsyncTask(Context activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        // The rows are read before the background work starts, so days saved after this point wait
        // for a later run.
        unsyncedDays = cchAttendanceMasterDAO.getUnSynced();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Call<CChAttendanceResponce> call;
        // A null or empty list skips the loop and the progress update, and the task returns false.
        if (unsyncedDays != null && unsyncedDays.size() > 0) {
            for (int i = 0; i < unsyncedDays.size(); i++) {
                // Each row's stored studentListJson is the request body itself, rebuilt here as a
                // CchAttendanceAttendanceBo.
                CchAttendanceAttendanceBo attendanceBo = new Gson().fromJson(unsyncedDays.get(i).studentListJson, CchAttendanceAttendanceBo.class);

                // A stored id that is null, empty or the text "null" is not applied, so the body
                // keeps whatever id its JSON already held. Any other value is parsed as an
                // integer.
                if (unsyncedDays.get(i).attendanceId != null && !unsyncedDays.get(i).attendanceId.isEmpty() && !unsyncedDays.get(i).attendanceId.equalsIgnoreCase("null")) {
                    attendanceBo.setAttendanceId(Integer.parseInt(unsyncedDays.get(i).attendanceId));
                }
                // One blocking call per day, on this background thread.
                call = apiService.saveCchAttendanceList(attendanceBo);

                try {
                    // An IOException counts as a null reply, so the loop goes on to the next day
                    // instead of stopping.
                    responseModel = call.execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                    responseModel = null;
                }
                // The reply is logged as JSON, and a null reply is logged as "null".
                Log.v("urlResponse", new com.google.gson.Gson().toJson(responseModel));
                if (responseModel != null) {
                    // A day is accepted only when the reply has an id other than null or "null"
                    // and its result contains one of the two success texts. For example, id "57"
                    // with "CCh Attendance Saved Successfully" passes, while the same text with id
                    // "null" sets result false.
                    if (responseModel.getAttendaceId() != null && !responseModel.getAttendaceId().equalsIgnoreCase("null")) {
                        if (responseModel.getResult().trim().contains("CCh Attendance Saved Successfully") || responseModel.getResult().trim().contains("CCh Attendance Updated Successfully")) {
                            // The server id goes into both the row and the re-serialised body, so
                            // a later upload of this day carries it.
                            unsyncedDays.get(i).attendanceId = responseModel.getAttendaceId();

                            unsyncedDays.get(i).isSyncComplete = true;
                            attendanceBo.setAttendanceId(Integer.parseInt(responseModel.getAttendaceId()));
                            unsyncedDays.get(i).studentListJson = new com.google.gson.Gson().toJson(attendanceBo);
                            // One update persists the new id, the synced flag and the refreshed
                            // JSON together.
                            cchAttendanceMasterDAO.update(unsyncedDays.get(i));
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                totalRecordsSynced = i + 1;
            }
            // A single value of 100 is published after the loop; no per-day progress is sent.
            publishProgress(100);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // Reads the field rather than the success argument; both hold the value returned from
        // doInBackground.
        if (result) {
            creatNotification();
        }
    }

    /**
     * Posts a fixed-text high-priority notification, using the same number as both channel id and
     * notification id. From Android O, the channel is created before notify and the builder is
     * bound to it.
     */
    private void creatNotification() {
        final String CHANNEL_ID = "1011012";
        int notificationId = 1011012;

        androidx.core.app.NotificationCompat.Builder mBuilder =
                new androidx.core.app.NotificationCompat.Builder(activity.getApplicationContext(), CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo);
        // Create the style object with BigTextStyle subclass.
        androidx.core.app.NotificationCompat.BigTextStyle notiStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
        String msg = "Daily CCH Attendance sync..";


        notiStyle.bigText(msg);
        mBuilder.setStyle(notiStyle);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setContentTitle("CCH Attendance");
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(icon);
        mBuilder.setColor(activity.getResources().getColor(R.color.colorPrimary));
        // With auto-cancel off, the notification stays after the user taps it.
        mBuilder.setAutoCancel(false);
        mBuilder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
        Notification notification = new Notification();
        notification.defaults = Notification.DEFAULT_SOUND;
        // This second assignment replaces the first, so DEFAULT_VIBRATE alone is handed to
        // setDefaults.
        notification.defaults = Notification.DEFAULT_VIBRATE;
        mBuilder.setDefaults(notification.defaults);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds a Notification object from the builder and
        // passes it to the NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Attendance",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(channel);
            mBuilder.setChannelId(CHANNEL_ID);
        }
        // Reusing the fixed id replaces this task's earlier notification instead of adding
        // another.
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }
}
