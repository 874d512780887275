/*
 * Shows the CCH staff list that the server returns for the school of the first stored session, and
 * handles deleting or editing a row. onCreate sets up the toolbar and window insets, creates the
 * Retrofit service, then calls getFetchAttendanceData. That method fills staffList and attaches a
 * fresh CchAdapter. deleteCch and updateCch receive a row position, which is used as an index into
 * staffList.getList(), so staffList must hold the same list that is on screen. A successful delete
 * starts a background CCH download, shows the server's message, and then runs the fetch again.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceList;
import com.briromex.stsmdm.APIModels.CchEntry.CchEntryFinal;
import com.briromex.stsmdm.APIModels.SatsProfile.GetSchoolId;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter.CchAdapter;
import com.briromex.stsmdm.ActivitiesPkg.CCH.Interface.CchInterface;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.SyncDownloadCchDataBackgroundAsyncTask;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_Cch extends AppCompatActivity implements CchInterface {

    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Set only in onCreate, and only when the session table has rows. The refetch after a delete
     * reads its first entry again.
     */
    List<SessionDCM> sessionDCMs;
    private SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    List<SyncAllMasterDCM> syncList4 = new ArrayList<>();

    public APIInterface apiService;
    /**
     * Replaced with an empty instance at the start of every fetch, and with the response body only
     * when the call succeeds with a body.
     */
    public CChAttendanceList staffList;
    CchAdapter cchAdapter;
    TextView no_data_found;
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cch);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set Support ActionBar Back Arrow

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp); // Custom icon
        }

        //set Status Bar Colour Start

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // Pads the root view by the system bar insets so content is not drawn under the status
            // or navigation bar. Returning the insets passes them on unconsumed.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light-status-bar appearance makes the status bar icons dark, so they stay visible
        // against the colour set above.
        insetsController.setAppearanceLightStatusBars(true);

        //set Status Bar Colour

        no_data_found = findViewById(R.id.no_data_found);
        recycler = findViewById(R.id.recycler);

        // Must be created before the fetch below, because getFetchAttendanceData and the delete
        // request both use apiService.
        apiService = APIClient.getClient().create(APIInterface.class);

        try {
            // Only the first session row's schoolId is used. With no sessions, no request is made
            // and the views keep their layout defaults.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
                getFetchAttendanceData(sessionDCMs.get(0).schoolId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the school id asynchronously and switches between the recycler and the no-data view
     * depending on how many rows come back.
     */
    private void getFetchAttendanceData(String schoolId) {
        staffList = new CChAttendanceList();
        // The progress dialog opened here is dismissed in both callbacks, so every outcome closes
        // it.
        LionUtilities.ShowDialog(activity_Cch.this);
        GetSchoolId schoolIdRequest = new GetSchoolId();
        schoolIdRequest.setSchoolId(schoolId);
        Call<CChAttendanceList> call = apiService.getCchAttendanceList(schoolIdRequest);
        call.enqueue(new Callback<CChAttendanceList>() {
            @Override
            public void onResponse(Call<CChAttendanceList> call, Response<CChAttendanceList> response) {
                // An HTTP error or a null body only shows a toast and leaves the views as they
                // were. A successful but empty list shows the no-data view instead.
                if (response.isSuccessful() && response.body() != null) {
                    staffList = response.body();
                    if (staffList.getList().size() > 0) {
                        recycler.setVisibility(View.VISIBLE);
                        no_data_found.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity_Cch.this);
                        recycler.setLayoutManager(linearLayoutManager);
                        // A new adapter is built for every successful fetch, so the refetch after
                        // a delete rebuilds the list from the new staffList.
                        cchAdapter = new CchAdapter(activity_Cch.this);
                        recycler.setAdapter(cchAdapter);
                        cchAdapter.notifyDataSetChanged();
                    } else {
                        recycler.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(activity_Cch.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after both branches, so the progress dialog closes whether or not data
                // was found.
                LionUtilities.DismissDialog();
            }

            @Override
            public void onFailure(Call<CChAttendanceList> call, Throwable t) {
                // Reached on network or conversion failure. staffList then stays as the empty
                // instance created at the start of this call.
                LionUtilities.DismissDialog();
                Toast.makeText(activity_Cch.this, "Try Again..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow simply behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deleteCch(int position) {
        deleteCchEntry(position);
    }

    /**
     * Chains three dialogs: a non-cancellable notice, a cancellable confirmation, and finally the
     * server's reply. The delete request is sent only from the confirmation's Delete button.
     */
    private void deleteCchEntry(final int position) {
        LayoutInflater inflater = LayoutInflater.from(activity_Cch.this);
        View view = inflater.inflate(R.layout.dialog_toast, null);
        final Dialog dialog = new Dialog(activity_Cch.this);
        // The notice cannot be dismissed with back or an outside tap. OK is the only way forward
        // to the confirmation.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView messageText = view.findViewById(R.id.message);
        messageText.setText("After Adding New Cch OR Update CCh Details Please Goto Download Master And Download CCH Details Master");
        TextView ok = view.findViewById(R.id.tvsubmit);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            dialog.dismiss();

            LayoutInflater confirmInflater = LayoutInflater.from(activity_Cch.this);
            View confirmView = confirmInflater.inflate(R.layout.dialog_toast, null);
            final Dialog confirmDialog = new Dialog(activity_Cch.this);
            // Cancelling the confirmation abandons the delete without sending any request.
            confirmDialog.setCancelable(true);
            confirmDialog.setContentView(confirmView);
            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView confirmMessage = confirmView.findViewById(R.id.message);
            confirmMessage.setText("Are You Sure To Delete This CCH ?");
            TextView deleteButton = confirmView.findViewById(R.id.tvsubmit);
            deleteButton.setText("Delete");
            deleteButton.setOnClickListener(v1 -> {
                confirmDialog.dismiss();

                LionUtilities.ShowDialog(activity_Cch.this);
                CchEntryFinal request = new CchEntryFinal();
                // Both ids come from the row at position in the current staffList and are sent as
                // strings. The list must not have changed since that row was shown.
                request.setNon_teaching_staff_id(String.valueOf(staffList.getList().get(position).nonTeachingStaffId));
                request.setSchoolBankId(String.valueOf(staffList.getList().get(position).schoolBankId));

                Call<String> call = apiService.loadDeleteCCHEntry(request);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The progress dialog is closed before the response is examined. When
                        // there is no success with a body, nothing else happens.
                        LionUtilities.DismissDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            // The background download is started with the application context
                            // rather than the activity.
                            new SyncDownloadCchDataBackgroundAsyncTask(getApplicationContext()).execute();
                            LayoutInflater inflater = LayoutInflater.from(activity_Cch.this);
                            View view = inflater.inflate(R.layout.dialog_toast, null);
                            final Dialog dialog = new Dialog(activity_Cch.this);
                            dialog.setCancelable(false);
                            dialog.setContentView(view);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            TextView messageText = view.findViewById(R.id.message);
                            // The reply dialog shows the server's string body as-is.
                            messageText.setText(response.body());
                            TextView okButton = view.findViewById(R.id.tvsubmit);
                            okButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                // Tapping OK reloads the list for the same school, read again from
                                // the first cached session.
                                getFetchAttendanceData(sessionDCMs.get(0).schoolId);
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed delete only closes the progress dialog. The user sees no
                        // message and the list is not reloaded.
                        LionUtilities.DismissDialog();
                    }
                });
            });

            confirmDialog.show();

        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu with no items.
        return true;
    }

    @Override
    public void updateCch(int position) {
        // Opens activity_CchNew with the flag "update" and the row's staff id as a string extra.
        startActivity(new Intent(this, activity_CchNew.class).putExtra("flag", "update")
                .putExtra("non_teaching_staff_id", String.valueOf(staffList.getList().get(position).nonTeachingStaffId)));
    }
}
