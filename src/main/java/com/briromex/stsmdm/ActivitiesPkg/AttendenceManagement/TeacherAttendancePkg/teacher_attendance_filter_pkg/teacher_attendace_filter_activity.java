/*
 * Builds a filter screen for teacher attendance from locally stored master data, then opens the
 * daily teacher attendance screen with the chosen IDs. Standards, academic years and shifts come
 * from SyncAllMasterDAO by type key, and teachers come from TeacherDAO. Each spinner's selection
 * listener copies the chosen item's id into a private field. Choosing a standard reloads the
 * section list that depends on it and clears the earlier section choice. The toolbar menu action
 * passes every stored id as an Intent extra and closes this screen. Because the extras are read
 * from the fields, any spinner whose listener never ran sends null.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_attendance_filter_pkg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_daily_selection_pkg.teacher_daily_attendace_management_activity;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class teacher_attendace_filter_activity extends AppCompatActivity {
    public  Context context;
    public  teacher_attendace_filter_activity activity;
    public  teacher_attendace_filter_activity frag;


    /**
     * Selected IDs, each written only by its spinner's listener and read only when the filter
     * action builds the Intent.
     */
    private String standardId;
    private String shiftId;
    private String division_sectionId;
    private String academicYearId;
    private String attendanceBy;
    private String attendanceOf;

    private Spinner spnStandard;
    private Spinner spnShift;
    public Spinner spnSection;
    private Spinner spnAcademicYear;
    private Spinner spnAttendaceBy;
    private Spinner spnAttendaceOf;

    private SyncAllMasterDAO syncAllMasterDAO;
    private TeacherDAO teacherDAO;

    /**
     * Spinner rows as id/title pairs. The same teacherList backs both the attendance-by and
     * attendance-of spinners.
     */
    public ArrayList<GenericSpinnerModel> standard;
    public ArrayList<GenericSpinnerModel> shift;
    public ArrayList<GenericSpinnerModel> academicYear;
    public ArrayList<GenericSpinnerModel> division_section;
    public ArrayList<GenericSpinnerModel> teacherList;

    public RecyclerView recycler_student;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendace_filter_activity);
        context = this;
        activity = this;

        // Pads the root view by the system bar insets so the toolbar and spinners are not drawn
        // under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Light status bar appearance (dark icons)
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true); // true for dark icons


        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable back button in the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Set the title of the toolbar
        toolbar.setTitle("Attendance Filter");
        // Once the toolbar is the support action bar, the action bar's title is the one shown, so
        // it is set there as well.
        getSupportActionBar().setTitle("Attendance Filter");

        spnStandard = findViewById(R.id.spnStandard);
        spnShift = findViewById(R.id.spnShift);
        spnSection = findViewById(R.id.spnSection);
        spnAcademicYear = findViewById(R.id.spnAcademicYear);
        spnAttendaceBy = findViewById(R.id.spnAttendaceBy);
        spnAttendaceOf = findViewById(R.id.spnAttendaceOf);

        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // The type keys select which master rows to load. They must match the keys the rows were
        // stored under, or the spinner comes up empty.
        List<SyncAllMasterDCM> standardList = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<GenericSpinnerModel>();
        for (SyncAllMasterDCM standardItem : standardList){
            standard.add(new GenericSpinnerModel(standardItem.serverId, standardItem.titleEnglish));
        }

        List<SyncAllMasterDCM> academicYearList = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<GenericSpinnerModel>();
        for (SyncAllMasterDCM academicYearItem : academicYearList){
            academicYear.add(new GenericSpinnerModel(academicYearItem.serverId, academicYearItem.titleEnglish));
        }

        List<SyncAllMasterDCM> shiftList = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<GenericSpinnerModel>();
        for (SyncAllMasterDCM shiftItem : shiftList){
            shift.add(new GenericSpinnerModel(shiftItem.serverId, shiftItem.titleEnglish));
        }

        teacherDAO = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherList = new ArrayList<GenericSpinnerModel>();
        // If reading teachers throws, the stack trace is printed and both teacher spinners show
        // whatever was added before the failure, possibly nothing.
        try {
            List<TeacherDCM> teachers = teacherDAO.getAll();
            for (TeacherDCM teacherItem : teachers){
                // Each teacher row uses userId as its id and the first name as its label, so
                // teachers who share a first name look the same in the list.
                teacherList.add(new GenericSpinnerModel(teacherItem.userId, teacherItem.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Sections start empty because they depend on the chosen standard. They are filled only by
        // the standard listener below.
        division_section = new ArrayList<GenericSpinnerModel>();

        GenericTypeSpinnerAdapter division_sectionAdapter = new GenericTypeSpinnerAdapter(context, division_section);
        spnSection.setAdapter(division_sectionAdapter);
        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the id is kept; the label is needed only for display.
                division_sectionId = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter standardAdapter = new GenericTypeSpinnerAdapter(context, standard);
        spnStandard.setAdapter(standardAdapter); // Set the adapter to the spinner
        spnStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String id = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
                String title = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).title;
                standardId = id;
                // A section chosen earlier belongs to the previous standard, so it is cleared
                // before the new sections are loaded.
                division_sectionId = null;
                // Loads only the sections whose dependency matches the chosen standard id. For
                // example, picking a standard with id "5" shows just the sections stored under
                // "5".
                List<SyncAllMasterDCM> sectionList = syncAllMasterDAO.getByTypesAndDependancy("allSections",id);
                // The list is cleared and refilled in place, then handed to the spinner again so
                // that it redraws from the new contents.
                division_section.clear();
                for (SyncAllMasterDCM sectionItem : sectionList){
                    division_section.add(new GenericSpinnerModel(sectionItem.serverId, sectionItem.titleEnglish));
                }
                spnSection.setAdapter(division_sectionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter shiftAdapter = new GenericTypeSpinnerAdapter(context, shift);
        spnShift.setAdapter(shiftAdapter); // Set the adapter to the spinner
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                shiftId = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        GenericTypeSpinnerAdapter academicYearAdapter = new GenericTypeSpinnerAdapter(context, academicYear);
        spnAcademicYear.setAdapter(academicYearAdapter); // Set the adapter to the spinner
        spnAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                academicYearId = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Both teacher spinners get their own adapter over the same teacherList, so each keeps its
        // own selection.
        GenericTypeSpinnerAdapter attendanceByAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceBy.setAdapter(attendanceByAdapter); // Set the adapter to the spinner
        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                attendanceBy = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        GenericTypeSpinnerAdapter attendanceOfAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceOf.setAdapter(attendanceOfAdapter); // Set the adapter to the spinner
        spnAttendaceOf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                attendanceOf = ((GenericTypeSpinnerAdapter) adapterView.getAdapter()).getItem(i).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    // Handle back button click in the toolbar
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the system back button and leaves this screen.
        onBackPressed();  // Go back when the user presses the back button
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu from XML
        getMenuInflater().inflate(R.menu.menu_save_only, menu);
        return true;
    }


    // Handle menu item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the filter action is handled here; every other item, including home, goes to the
        // superclass.
        if (itemId == R.id.action_filter) {
            // Open the daily attendance screen with the selected filters
            Intent intent = new Intent(this, teacher_daily_attendace_management_activity.class);
            // Extra keys must match the names the daily attendance screen reads. The section id is
            // sent under "sectionId", not under the field's name.
            intent.putExtra("standardId", standardId);
            intent.putExtra("shiftId", shiftId);
            intent.putExtra("sectionId", division_sectionId);
            intent.putExtra("academicYearId", academicYearId);
            intent.putExtra("attendanceBy", attendanceBy);
            intent.putExtra("attendanceOf", attendanceOf);

            startActivity(intent);
            // Finishing removes the filter screen from the back stack, so going back from the
            // daily screen does not return here.
            finish();
            return true;
        }else {

            return super.onOptionsItemSelected(item);
        }
    }
}
