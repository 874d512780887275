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

public class SyncDownloadCchDataAsyncTask1 extends AsyncTask<Void, Integer, Boolean> {
    public APIInterface apiService;

    public Context activity;
    public Dialog progressDialog;

    private SessionDAO sessionDao;
    private CchDataMasterDAO cchDataMasterDAO;

    public SyncDownloadCchDataAsyncTask1(Context activity) {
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
        publishProgress(0);
        SessionDCM sessionDCM = null;
        try {
            sessionDCM = sessionDao.getAll().get(0);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        GetSchoolId getSchoolId = new GetSchoolId();

        getSchoolId.setSchoolId(sessionDCM.schoolId);

        apiService = APIClient.getClient().create(APIInterface.class);

        Call<CChAttendanceList> call = apiService.getCchAttendanceList(getSchoolId);

        CChAttendanceList cChAttendanceList = null;
        try {
            cChAttendanceList = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if(cChAttendanceList==null){
            return false;
        }

        try {
            cchDataMasterDAO.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(cChAttendanceList.getList()==null || cChAttendanceList.getList().size()<=0){
            return true;
        }

        for (int i = 0; i < cChAttendanceList.getList().size(); i++) {

            CchDataMasterDCM cchDataMasterDCM = new CchDataMasterDCM(
                    cChAttendanceList.getList().get(i).staffName,
                    cChAttendanceList.getList().get(i).schoolId,
                    cChAttendanceList.getList().get(i).staffType,
                    String.valueOf(cChAttendanceList.getList().get(i).staffId),
                    cChAttendanceList.getList().get(i).aca_year,
                    String.valueOf(cChAttendanceList.getList().get(i).nonTeachingStaffId)

            );
            cchDataMasterDAO.create(cchDataMasterDCM);
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        super.onProgressUpdate(progresses);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        SharedPreferences.Editor stateEdit = activity.getSharedPreferences(FixLabels.SYNC_MST, Context.MODE_PRIVATE).edit();
        if(!aBoolean){
            stateEdit.putString(FixLabels.SYNC_CCH_DATA, "");
            stateEdit.apply();
        }
        else{
            stateEdit.putString(FixLabels.SYNC_CCH_DATA, "Y");
            stateEdit.apply();        }
    }

}
