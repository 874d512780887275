/*
 * Background task that uploads every student record not yet synced to the registration API. It
 * marks those records synced in the local database when the server answers for all of them, then
 * schedules the next round. Success broadcasts repeateSync and any exception broadcasts
 * repeateSyncErrorFromServer; SyncBroadcastRecevier turns either one into a retry alarm.
 * onPostExecute then stops BackgroudUpdateService, which clears its isRunning flag so that the
 * alarm's restart can sync again.
 */
package com.briromex.stsmdm.BroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.briromex.stsmdm.APIModels.APIRegistration.APIRegistrationRequestModel;
import com.briromex.stsmdm.APIModels.APIRegistration.APIRegistrationResponseModel;
import com.briromex.stsmdm.DomainModels.Registration.RegistrationDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

//Sync with the Server

public class SyncAsync extends AsyncTask<Void, Void, Boolean> {
    public APIInterface apiService;
    public StudentDetailsDAO studentDetailsDAO;
    public RegistrationDCM dcm = new RegistrationDCM();
    APIRegistrationResponseModel responseModel = new APIRegistrationResponseModel();
    public String sendURL;
    Context context;

    public SyncAsync(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        try {
            // The network and database work runs here, off the main thread, and uses a blocking
            // Retrofit call.
            SyncEnrollments();
            //broadcast so the next sync gets scheduled
            final SyncBroadcastRecevier syncBroadcastRecevier_Sync = new SyncBroadcastRecevier();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.briromex.sts.repeateSync");
            LocalBroadcastManager.getInstance(context).registerReceiver(syncBroadcastRecevier_Sync, intentFilter);
            Intent intent = new Intent("com.briromex.sts.repeateSync");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            /*an error has occured in sync from server - hence repeat the sync process*/
            final SyncBroadcastRecevier syncBroadcastRecevier_Sync = new SyncBroadcastRecevier();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.briromex.sts.repeateSyncErrorFromServer");
            LocalBroadcastManager.getInstance(context).registerReceiver(syncBroadcastRecevier_Sync, intentFilter);
            Intent intent = new Intent("com.briromex.sts.repeateSyncErrorFromServer");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        // Returns true on both the success path and the failure path; the outcome is signalled
        // only by which broadcast was sent.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean issucess) {
        super.onPostExecute(issucess);
        // the sync is done: the service stops, so that its next start syncs again
        context.stopService(new Intent(context, BackgroudUpdateService.class));
    }

    public void SyncEnrollments() throws IOException {
        // The DAO and the Retrofit service are built fresh on each call, from the app-wide
        // database helper and the shared client.
        studentDetailsDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        Gson gson = new Gson();
        List<StudentDCM> studentDCMS = new ArrayList<>();
        List<StudentDCM> allUnsyncRecord = studentDetailsDAO.getAllUnSync();
        if (allUnsyncRecord != null) {
            APIRegistrationRequestModel model = new APIRegistrationRequestModel();
            model.studentDetails = allUnsyncRecord;
            Call<APIRegistrationResponseModel> call = null;

            // A configured server name containing the production host selects the live
            // registration endpoint; any other server uses the regular one.
            if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                call = apiService.studentRegistrationLive("application/json", model);
            } else {
                call = apiService.studentRegistration("application/json", model);
            }

            // execute blocks until the server replies. An I/O failure throws IOException, which
            // doInBackground catches and turns into the error broadcast.
            responseModel = call.execute().body();
            Log.v("SyncData",String.valueOf(responseModel.studentDetails));
            // Records are marked synced only when the server returns exactly as many as were sent.
            // For example, 5 sent and 5 returned updates all 5, while 5 sent and 4 returned
            // updates none, so all 5 are sent again next round. The returned objects, not the
            // local ones, are flagged and written back.
            if (allUnsyncRecord.size() == responseModel.studentDetails.size()) {
                for (int i = 0; i < responseModel.studentDetails.size(); i++) {
                    responseModel.studentDetails.get(i).isSyncComplete = true;
                    studentDetailsDAO.update(responseModel.studentDetails.get(i));

                }
            }
        }


    }

}
