/*
 * Downloads the school's CCH staff list and rebuilds the local CCH staff master table from it,
 * then records the outcome in preferences. onPreExecute builds the session and CCH DAOs.
 * doInBackground sends the school id of the first session row in a synchronous request, deletes
 * all local rows and inserts one CchDataMasterDCM per returned entry. onPostExecute stores "Y"
 * under SYNC_CCH_DATA in the SYNC_MST file on success and an empty string on failure.
 */
package com.briromex.stsmdm;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceList;
import com.briromex.stsmdm.APIModels.SatsProfile.GetSchoolId;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchDataMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;

import retrofit2.Call;

public class SyncDownloadCchDataBackgroundAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    public APIInterface apiService;

    public Context activity;
    public Dialog progressDialog;

    private SessionDAO sessionDao;
    private CchDataMasterDAO cchDataMasterDAO;

    public SyncDownloadCchDataBackgroundAsyncTask(Context activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        cchDataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The progress value 0 goes to onProgressUpdate, which does no more than the base call.
        publishProgress(0);
        SessionDCM sessionDCM = null;
        try {
            sessionDCM = sessionDao.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        GetSchoolId schoolIdRequest = new GetSchoolId();

        // The request carries only the school id from the first session row.
        schoolIdRequest.setSchoolId(sessionDCM.schoolId);

        apiService = APIClient.getClient().create(APIInterface.class);

        Call<CChAttendanceList> call = apiService.getCchAttendanceList(schoolIdRequest);

        CChAttendanceList staffList = null;
        try {
            staffList = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // A network error or a null body returns false before the delete, so the existing rows
        // stay.
        if(staffList==null){
            return false;
        }

        try {
            // A failed delete is only printed, and the inserts still run on top of the rows that
            // remain.
            cchDataMasterDAO.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or empty list after the delete leaves the table empty but still counts as
        // success.
        if(staffList.getList()==null || staffList.getList().size()<=0){
            return true;
        }

        for (int i = 0; i < staffList.getList().size(); i++) {

            // The two ids are stored as text through String.valueOf; name, school, type and year
            // are copied as they are.
            CchDataMasterDCM cchDataMasterDCM = new CchDataMasterDCM(
                    staffList.getList().get(i).staffName,
                    staffList.getList().get(i).schoolId,
                    staffList.getList().get(i).staffType,
                    String.valueOf(staffList.getList().get(i).staffId),
                    staffList.getList().get(i).aca_year,
                    String.valueOf(staffList.getList().get(i).nonTeachingStaffId)

            );
            // Each row is inserted on its own, with no enclosing transaction.
            cchDataMasterDAO.create(cchDataMasterDCM);
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        super.onProgressUpdate(progresses);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // The flag is rewritten on every run, so a failure clears an earlier "Y".
        SharedPreferences.Editor stateEdit = activity.getSharedPreferences(FixLabels.SYNC_MST, Context.MODE_PRIVATE).edit();
        if(!success){
            stateEdit.putString(FixLabels.SYNC_CCH_DATA, "");
            stateEdit.apply();
        }
        else{
            stateEdit.putString(FixLabels.SYNC_CCH_DATA, "Y");
            stateEdit.apply();        }
    }

}
