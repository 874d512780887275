/*
 * Downloads every student of the session's school for the current academic year and swaps them in
 * for the locally synced students, on a background thread. onPreExecute builds three DAOs on the
 * shared database helper. doInBackground takes the school id from the first session row and the
 * year from the first "acadamicList" master row, then calls the student endpoint synchronously. It
 * deletes the rows getAllSync returns and inserts the downloaded students. onPostExecute records
 * the download date and a done flag in the "DownloadManager" preferences, only when the task
 * returned true.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class SyncDownloadAndReplaceStudentsAsyncTask extends AsyncTask<Void, Integer, Boolean> {


    private SessionDAO sessionDao;
    public Activity activity;

    public Dialog progressDialog;
    public APIInterface apiService;
    private StudentDetailsDAO studetnDao;
    public SyncAllMasterDAO syncAllMasterDAO;


    public Call<List<StudentDCM>> getAllStudents;


    /**
     * Set to the number of downloaded students once a non-empty list arrives; nothing in this
     * class reads it afterwards.
     */
    int total=0;


    /**
     * landingPage is not read; the activity is kept only for its preferences in onPostExecute.
     */
    public SyncDownloadAndReplaceStudentsAsyncTask(Activity activity, boolean landingPage) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The DAOs are created on the main thread before doInBackground uses them, and all share
        // the application's single DatabaseHelper.
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        studetnDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());

        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        SessionDCM dcm = null;
        try {
            // Only the first session row is used; its schoolId goes into both the request body and
            // the extra call arguments.
            dcm = sessionDao.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        apiService = APIClient.getClient().create(APIInterface.class);
        // The year is the titleEnglish of the first master row of type "acadamicList". A null or
        // empty list, or a null or empty title, returns false before any network call.
        List<SyncAllMasterDCM> academicYear = syncAllMasterDAO.getByTypes("acadamicList");
        if (academicYear != null && !academicYear.isEmpty() && academicYear.get(0).titleEnglish != null &&
                !academicYear.get(0).titleEnglish.isEmpty()) {

            // The server address picks the endpoint: an address containing the live host string
            // uses the Live variant, any other uses the default one, with identical arguments.
            if(FixLabels.Server.contains("sts.karnataka.gov.in")) {
                getAllStudents = apiService.getAllStudentsLive("application/json", new APIGetAllStudentsRequestModel(dcm.schoolId, academicYear.get(0).titleEnglish), dcm.schoolId, academicYear.get(0).titleEnglish);

            }else {

                getAllStudents = apiService.getAllStudents("application/json", new APIGetAllStudentsRequestModel(dcm.schoolId, academicYear.get(0).titleEnglish), dcm.schoolId, academicYear.get(0).titleEnglish);
            }

            List<StudentDCM> studentList = null;
            try {
                // execute() blocks this background thread. An IOException returns false with the
                // local students untouched, and a non-2xx response yields a null body.
                studentList = getAllStudents.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }


            // A null body returns false. An empty list skips the replace and still returns true,
            // so the old students stay.
            if (studentList != null) {
                if (studentList.size() > 0) {

                    total=studentList.size();

                    // replace the previously synced students with the downloaded list
                    List<StudentDCM> syncedStudents= studetnDao.getAllSync();
                    // Only the rows returned by getAllSync are deleted, one delete per row.
                    for (int i=0;i<syncedStudents.size();i++){
                        studetnDao.delete(syncedStudents.get(i));
                    }


                    // Each downloaded student is flagged isSyncComplete before it is inserted, one
                    // create call per row.
                    for (int iStudent = 0; iStudent < studentList.size(); iStudent++) {
                        studentList.get(iStudent).isSyncComplete=true;
                        studetnDao.create(studentList.get(iStudent));
                    }

                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }




    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);


        // Preferences change only on success; a failed run keeps the earlier date and flag.
        if (result) {
            SharedPreferences settings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            // The date is stored as text with a two-digit day and month and a four-digit year,
            // separated by slashes.
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String dateStr = df.format(Calendar.getInstance().getTime());


            SharedPreferences.Editor editor = settings.edit();
            editor.putString("allStudent", dateStr);
            editor.putBoolean("allStudentDownload", true);
            // apply() writes to disk asynchronously, but the in-memory values change at once, so
            // the read-back below already sees them.
            editor.apply();

            // The values are read back only to be logged.
            SharedPreferences savedSettings = activity.getSharedPreferences("DownloadManager", Activity.MODE_PRIVATE);
            String savedDate = savedSettings.getString("allStudent", "");
            Boolean savedDownload = savedSettings.getBoolean("allStudentDownload", false);
            Log.e("allStudent",savedDate);
            Log.e("allStudentDownload",String.valueOf(savedDownload));
        }
    }


}
