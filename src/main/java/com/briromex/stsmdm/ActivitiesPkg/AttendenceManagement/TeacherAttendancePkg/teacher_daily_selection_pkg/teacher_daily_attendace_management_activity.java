/*
 * Lists one shift's teacher attendance entries from the local database, filters them by typed
 * search text and opens the fill screen to add an entry or edit one. onCreate only reads the
 * shift, standard, section, year and attendance-by/of ids from the intent and sets up the toolbar.
 * Every onStart then builds a new adapter and new DAOs, reloads the entries and, if the local
 * teacher table is empty, shows a dialog offering the sync screen. The adapter reads attendaceList
 * directly, so updateListBasedOnSearch refills that list in place and notifies the adapter. It
 * runs on start, on each query change, when the search closes and when a fill screen returns
 * RESULT_OK.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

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

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.Adapters.teacher_daily_attendace_list_adapter;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.teacher_attendance_fill;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class teacher_daily_attendace_management_activity extends AppCompatActivity {
    public static final String TAG = "com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity";

    public Context context;
    public teacher_daily_attendace_management_activity activity;
    public teacher_daily_attendace_list_adapter listAdapter;
    public RecyclerView recycler_student;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public int sharePOS = 0;
    public String standardId,division_sectionId,academicYearId,attendanceBy,attendanceOf;
    /**
     * attendaceList is the filtered list the adapter indexes into. attendanceMasterList is loaded
     * with the same query in onStart.
     */
    public List<TeacherAttendanceMasterDCM> attendaceList = new ArrayList<>();
    public List<TeacherAttendanceMasterDCM> attendanceMasterList = new ArrayList<>();
    public TeacherAttendanceMasterDAO attendaceDAO;
    private TeacherDAO teacherDAO ;
    public TeacherAttendanceMasterDCM teacherAttendanceMasterDCM;
    public List<TeacherAttendanceMasterDCM> teacherListWithdate = new ArrayList<>();
    /**
     * 101 is the single request code used for both insert and update launches. onResultPosition is
     * -1 for an insert, otherwise the tapped row index that the adapter sets.
     */
    public int onResultUpdateAction = 101,onResultPosition = -1;
    /**
     * An empty searchText means no filter. It is not reset in onStart, so a query typed earlier
     * still applies when the activity is shown again.
     */
    public String shiftId, standard, searchText = "";
    TeacherAttendaceDCM teacherAttendaceDCM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_list);

        this.context = this;
        this.activity = this;

        // Pad the root view so content is not drawn under the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Intent intent = getIntent();
        // getStringExtra returns null for any missing key, and these values are passed unchanged
        // to the fill screen.
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        division_sectionId = intent.getStringExtra("sectionId");
        academicYearId = intent.getStringExtra("academicYearId");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Teacher Attendance");
        getSupportActionBar().setTitle("Teacher Attendance");
    }

    /**
     * onStart runs each time the activity becomes visible again, including after the fill screen
     * closes, so the adapter, the DAOs and the lists are all rebuilt each time.
     */
    protected void onStart() {
        super.onStart();
        {
            // The adapter can be made before the list is loaded because it reads
            // activity.attendaceList only at bind time, so the later reassignments below are still
            // seen.
            this.listAdapter = new teacher_daily_attendace_list_adapter(this);
            LinearLayoutManager recyclerLayout = new LinearLayoutManager(this.getApplicationContext());
            this.recycler_student = (RecyclerView)findViewById(R.id.recycler_student);
            this.recycler_student.setLayoutManager(recyclerLayout);
            this.recycler_student.setItemAnimator(new DefaultItemAnimator());
            this.recycler_student.setAdapter(this.listAdapter);

            attendaceList = new ArrayList<>();
            attendanceMasterList = new ArrayList<>();
            attendaceDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
            teacherDAO = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());

            // attendaceList is reassigned here and then cleared and refilled by
            // updateListBasedOnSearch, so what the adapter finally shows is the result filtered by
            // searchText.
            attendaceList = attendaceDAO.getTeachersAttendances(this.shiftId);
            attendanceMasterList = attendaceDAO.getTeachersAttendances(this.shiftId);

            try {
                // This call needs attendaceDAO and listAdapter, which are only assigned just
                // above.
                updateListBasedOnSearch();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        List<TeacherDCM> teachers = null;
        try {
            teachers = teacherDAO.getAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }



        // An empty teacher table means no teachers are stored on the device yet, so the user is
        // offered the sync screen.
        if(teachers.size()==0){
            //no teachers synced yet
            View syncNeededView = LayoutInflater.from(teacher_daily_attendace_management_activity.this).inflate(R.layout.sync_needed_dialog, null);
            final Dialog syncNeededDialog = new Dialog(teacher_daily_attendace_management_activity.this);


            syncNeededDialog.setContentView(syncNeededView);
            // With setCancelable(false), back presses and outside touches do nothing, so only the
            // Sync and Cancel buttons close the dialog.
            syncNeededDialog.setCancelable(false);

            Button sync = syncNeededView.findViewById(R.id.sync);
            Button cancel = syncNeededView.findViewById(R.id.cancel);

            // Full width with a transparent window background, so only the inflated layout's own
            // drawing is visible.
            syncNeededDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            syncNeededDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));


            sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the sync screen starts, so it is not left
                    // showing over this activity.
                    syncNeededDialog.dismiss();

                    Intent i = new Intent(context, sync_master_activity.class);
                    i.putExtra("sync_1213","yes");
                    startActivity(i);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncNeededDialog.dismiss();
                }
            });

            syncNeededDialog.show();
        }
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enrollment_list, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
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
                // Closing the search view clears the filter and shows every entry again.
                searchText = "";
                try {
                    updateListBasedOnSearch();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return true;
    }

    /**
     * Clears attendaceList and refills it from a fresh DAO query for the shift. With no search
     * text every entry is kept. Otherwise an entry is kept when its attendanceId (skipped if
     * null), its numeric id or its attendanceDate contains the text, ignoring case. For example,
     * with the search "12", entry id 112 matches because "112" contains "12". Callers must run
     * after onStart has set attendaceDAO and listAdapter.
     */
    public void updateListBasedOnSearch() throws SQLException {
        {
            attendaceList.clear();
            if (searchText.isEmpty()) {
                attendaceList.addAll(attendaceDAO.getTeachersAttendances(this.shiftId));
            } else {
                for (TeacherAttendanceMasterDCM d : attendaceDAO.getTeachersAttendances(this.shiftId)) {
                    if (((d.attendanceId != null) && (d.attendanceId.toLowerCase().contains(searchText.toLowerCase()))) ||
                            (("" +d.id).contains(searchText.toLowerCase())) ||
                            (d.attendanceDate.toLowerCase().contains(searchText.toLowerCase())) )
                    {
                        attendaceList.add(d);
                    }

                }
            }
        }
        // A full refresh is used because filtering can add, remove or reorder any row.
        this.listAdapter.notifyDataSetChanged();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // A status of 1 means the menu item was handled here.
        int status = 0;
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent i = new Intent(this, teacher_attendance_fill.class);

                i.putExtra("TRANSACTIONMODE", "insert");
                i.putExtra("standardId",this.standardId);
                i.putExtra("shiftId", this.shiftId);
                i.putExtra("sectionId",this.division_sectionId);
                i.putExtra("academicYearId",this.academicYearId);
                i.putExtra("attendanceBy",this.attendanceBy);
                i.putExtra("attendanceOf",this.attendanceOf);
                // -1 marks the launch as an insert, with no existing row position.
                onResultPosition = -1;
                startActivityForResult(i, onResultUpdateAction);

                status = 1;
                break;
            // The search item is consumed here, while the SearchView's listeners do the actual
            // filtering.
            case R.id.menu_search:
                status = 1;
                break;
            default:
                // Any other item, such as home, is handed to the framework, and its boolean result
                // is turned into the status flag.
                status = super.onOptionsItemSelected(item) ? 1 : 0;
                break;
        }
         return status == 1;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        {
            // requestCode is not checked, so any RESULT_OK return refreshes the filtered list.
            // Cancelled returns leave it unchanged.
            if (resultCode == RESULT_OK) {

                try {
                    updateListBasedOnSearch();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }

        }
    }

}
