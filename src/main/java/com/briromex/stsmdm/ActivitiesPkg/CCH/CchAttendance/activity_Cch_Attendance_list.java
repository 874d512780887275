package com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter.cch_daily_attendace_list_adapter;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/*
 * The locally saved CCH attendance days (the CCH twin of teacher_daily_attendace_management_activity).
 * Add opens activity_Cch_Attendance in insert mode; a row opens it in update mode (see the adapter).
 */
public class activity_Cch_Attendance_list extends AppCompatActivity {

    public cch_daily_attendace_list_adapter listAdapter;
    public RecyclerView recycler_student;
    public List<CchAttendanceMasterDCM> attendaceList = new ArrayList<>();
    public CchAttendanceMasterDAO attendaceDAO;
    public String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_list);

        // Pad the root view so content is not drawn under the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("CCH Attendance");
        }

        this.listAdapter = new cch_daily_attendace_list_adapter(this);
        this.recycler_student = findViewById(R.id.recycler_student);
        this.recycler_student.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        this.recycler_student.setItemAnimator(new DefaultItemAnimator());
        this.recycler_student.setAdapter(this.listAdapter);

        attendaceDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }

    // The fill screen is started without waiting for a result, so the list is reloaded on every return
    @Override
    protected void onResume() {
        super.onResume();
        try {
            updateListBasedOnSearch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enrollment_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                try {
                    updateListBasedOnSearch();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchText = "";
                try {
                    updateListBasedOnSearch();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        return true;
    }

    public void updateListBasedOnSearch() throws SQLException {
        attendaceList.clear();
        for (CchAttendanceMasterDCM d : attendaceDAO.getAll()) {
            if (searchText.isEmpty() ||
                    ((d.attendanceId != null) && (d.attendanceId.toLowerCase().contains(searchText.toLowerCase()))) ||
                    (("" + d.id).contains(searchText.toLowerCase())) ||
                    ((d.attendanceDate != null) && (d.attendanceDate.toLowerCase().contains(searchText.toLowerCase())))) {
                attendaceList.add(d);
            }
        }
        this.listAdapter.notifyDataSetChanged();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent intent = new Intent(this, activity_Cch_Attendance.class);
                intent.putExtra("TRANSACTIONMODE", "insert");
                startActivity(intent);
                return true;
            case R.id.menu_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
