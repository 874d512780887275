/*
 * Fetches master data from the server when the screen is created and fills a spinner with the
 * disability names it returns. onCreate sets up window insets and status bar styling, creates an
 * empty list, then queues an asynchronous Retrofit call. The callback fills that list, wraps it in
 * an adapter and attaches it with a selection listener. The context, spinner and list fields are
 * all set in onCreate before the call is queued, so the callback can rely on them. On failure only
 * a log line is written and the spinner stays empty.
 */
package com.briromex.stsmdm.RetrofitUrl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.briromex.stsmdm.DomainModels.GetAllMasterDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGetAllMasterDetail extends AppCompatActivity {


    private static final String TAG = ActivityGetAllMasterDetail.class.getSimpleName();
    public Context context;
    /**
     * Starts as an empty object but is replaced by the response body, which may be null.
     */
    public GetAllMasterDCM getAllMasterDCM = new GetAllMasterDCM();
    public Spinner spnAcademicYearHig;
    public ArrayList<GenericSpinnerModel> AcademicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_url);


        context = this;
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar; the insets are returned so they are still passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        //set status bar color
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

//use dark status bar icons
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(true);

        spnAcademicYearHig = findViewById(R.id.spnAcademicYearHig);

        AcademicList = new ArrayList<GenericSpinnerModel>();

        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<GetAllMasterDCM> call = apiService.getAllMasterDetails();

        call.enqueue(new Callback<GetAllMasterDCM>() {
            @Override
            public void onResponse(Call<GetAllMasterDCM> call, Response<GetAllMasterDCM> response) {
                // Retrofit gives a null body for non-2xx responses, so this return also covers
                // server errors; the list then stays empty and no adapter is set.
                getAllMasterDCM = response.body();
                if (getAllMasterDCM == null) return;
                // Adds one entry per disability record, each with an empty first argument and the
                // disability name as its text; a null name would throw on toString.
                for (int i = 0; i < getAllMasterDCM.disability.size(); i++) {
                    AcademicList.add(new GenericSpinnerModel("", getAllMasterDCM.disability.get(i).disabilityName.toString()));
                }

                GenericTypeSpinnerAdapter adapterAcademicYear = new GenericTypeSpinnerAdapter(context, AcademicList);
                spnAcademicYearHig.setAdapter(adapterAcademicYear);
                spnAcademicYearHig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) adapterView.getAdapter();
                        GenericSpinnerModel selectedItem = adapter.getItem(position);
                        String selectedId = selectedItem.id;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }

            @Override
            public void onFailure(Call<GetAllMasterDCM> call, Throwable t) {
                Log.e(TAG, t.toString());
            }


        });
    }
}
