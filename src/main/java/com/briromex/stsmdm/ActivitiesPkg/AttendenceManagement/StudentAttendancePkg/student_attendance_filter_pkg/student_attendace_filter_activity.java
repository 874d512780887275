/*
 * Lets a user choose a standard, section, shift and the attendance-by and attendance-of teachers
 * from master data already synced into the local database, then opens either the attendance fill
 * screen or the daily attendance view for that choice. getAllData turns the synced rows into
 * spinner lists and wires selection listeners that copy each chosen item's id into the activity's
 * fields; picking a standard reloads the section spinner with that standard's sections. The two
 * buttons read only those id fields: filter looks up today's attendance master for the standard
 * and section to pick insert or update mode, while view forwards the choice as it is. When
 * required choices are missing, or onResume finds no standards stored, a non-cancelable dialog
 * offers to open the master sync screen. getAllData runs in both onCreate and onStart, so lists
 * and adapters are rebuilt whenever the screen becomes visible again.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_attendance_filter_pkg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_daily_selection_pkg.student_daily_attendace_management_activity;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class student_attendace_filter_activity  extends AppCompatActivity {
    public Context context;
    /**
     * Null until the filter button passes all its checks; a new DAO is created on each such tap.
     */
    public StudentAttendanceMasterDAO attendaceDAO;

    public student_attendace_filter_activity activity;
    public ArrayList<GenericSpinnerModel> standard;
    public ArrayList<GenericSpinnerModel> division_section;
    public ArrayList<GenericSpinnerModel> shift;
    public ArrayList<GenericSpinnerModel> teacherList;
    public ArrayList<GenericSpinnerModel> academicYear;
    /**
     * Passed unchanged as the autoAttendaceId extra when the filter button opens the fill screen
     * in insert mode.
     */
    public String autoAttendaceId;
    private Spinner spnStandard,spnAttendaceBy,spnAttendaceOf;
    public Spinner spnSection,spnShift;
    public RecyclerView recycler_student;
    /**
     * Ids of the current selections, each set only by its spinner's listener in getAllData. Null
     * means nothing has been chosen yet, and both buttons test these for null before navigating.
     */
    private String standardId, shiftId, division_sectionId,attendanceBy,attendanceOf;
    /**
     * Built when the field is initialised, from the app's shared database helper; every
     * master-list lookup in getAllData and the empty-standards check in onResume go through it.
     */
    private SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendace_filter_activity);

        context = this;
        activity = this;
        // Pads the root view by the system bar insets so the toolbar and buttons are not drawn
        // under the status or navigation bar; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // ✅ Set light status bar for icons
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        // Makes the system draw dark status bar icons over the status bar colour set above.
        windowInsetsController.setAppearanceLightStatusBars(true);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        spnStandard = findViewById(R.id.spnStandard);
        spnShift = findViewById(R.id.spnShift);
        spnSection = findViewById(R.id.spnSection);
        spnAttendaceBy = findViewById(R.id.spnAttendaceBy);
        spnAttendaceOf = findViewById(R.id.spnAttendaceOf);
        Button filter = (Button)findViewById(R.id.action_filter);
        Button view = (Button)findViewById(R.id.action_view);
        // Load all dropdown data
        getAllData();
        filter.setOnClickListener(v ->{
            // This case arises when the chosen standard has no synced sections: the standard
            // listener resets the section id to null and an empty section spinner never reports a
            // selection, so the id stays null.
            if (division_sectionId == null && standardId != null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_toast, null);
                Dialog dialog = new Dialog(activity);
                // Cancelable, so back or an outside tap closes it as well as the OK button.
                dialog.setCancelable(true);
                dialog.setContentView(dialogView);
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT)
                );
                TextView txt_msg = dialogView.findViewById(R.id.message);
                txt_msg.setText("No Section Found !");
                TextView txt_submit = dialogView.findViewById(R.id.tvsubmit);
                txt_submit.setText("OK");
                txt_submit.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                dialog.show();
            }else if (division_sectionId != null && standardId != null && shiftId != null && attendanceBy!=null && attendanceOf!=null) {
                // Today's date as two-digit day, two-digit month and four-digit year separated by
                // slashes, in the device's default time zone; the lookup matches on this exact
                // string.
                String attendanceDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                StudentAttendanceMasterDCM attendanceMasterDCM = attendaceDAO.getDetailUsingDate(attendanceDate, standardId, division_sectionId);
                // No attendance master is stored for today, this standard and this section, so the
                // fill screen opens in insert mode.
                if (attendanceMasterDCM == null) {
                    Intent fillIntent = new Intent(student_attendace_filter_activity.this, student_attendance_fill.class);
                    fillIntent.putExtra("TRANSACTIONMODE","insert");
                    fillIntent.putExtra("autoAttendaceId",autoAttendaceId);
                    fillIntent.putExtra("standardId", standardId);
                    fillIntent.putExtra("shiftId", shiftId);
                    fillIntent.putExtra("sectionId", division_sectionId);
                    fillIntent.putExtra("academicYearId", LionUtilities.getAca_Year());
                    fillIntent.putExtra("attendanceBy", attendanceBy);
                    fillIntent.putExtra("attendanceOf", attendanceOf);
                    fillIntent.putExtra("tableType", "attendance");
                    fillIntent.putExtra("fillflag", "fill");
                    startActivity(fillIntent);
                } else {
                    Intent fillIntent = new Intent(student_attendace_filter_activity.this, student_attendance_fill.class);
                    fillIntent.putExtra("TRANSACTIONMODE","update");
                    fillIntent.putExtra("autoAttendaceId",attendanceMasterDCM.id+"");
                    fillIntent.putExtra("standardId", standardId);
                    fillIntent.putExtra("shiftId", shiftId);
                    fillIntent.putExtra("sectionId", division_sectionId);
                    fillIntent.putExtra("academicYearId", LionUtilities.getAca_Year());
                    fillIntent.putExtra("attendanceBy", attendanceBy);
                    fillIntent.putExtra("attendanceOf", attendanceOf);
                    fillIntent.putExtra("tableType", "transfer");
                    fillIntent.putExtra("fillflag", "fill");
                    startActivity(fillIntent);
                }
            }else {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View promptsView = layoutInflater.inflate(R.layout.sync_needed_dialog, null);
                final Dialog syncNeededDialog = new Dialog(this);
                syncNeededDialog.setContentView(promptsView);
                // Not cancelable, so only the sync or cancel button closes this dialog.
                syncNeededDialog.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                if (syncNeededDialog.getWindow() != null) {
                    syncNeededDialog.getWindow().setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                Objects.requireNonNull(syncNeededDialog.getWindow()).setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT)
                );

                // Dismisses the dialog before starting the sync screen, passing the sync_1213
                // extra as "yes".
                sync.setOnClickListener(syncView -> {
                    syncNeededDialog.dismiss();
                    Intent syncIntent = new Intent(this, sync_master_activity.class);
                    syncIntent.putExtra("sync_1213", "yes");
                    startActivity(syncIntent);
                });
                // Cancel only closes the dialog; the selections stay as they were.
                cancel.setOnClickListener(cancelView -> {syncNeededDialog.dismiss();});
                syncNeededDialog.show();
            }
        });
        view.setOnClickListener(v ->{
            // Needs the same five ids as filter but does not look up today's record; a missing
            // section here falls through to the sync dialog rather than the "No Section Found"
            // message.
            if(standardId != null && shiftId != null && division_sectionId != null && attendanceBy!=null && attendanceOf!=null) {
                Intent viewIntent = new Intent(student_attendace_filter_activity.this, student_daily_attendace_management_activity.class);
                viewIntent.putExtra("standardId", standardId);
                viewIntent.putExtra("shiftId", shiftId);
                viewIntent.putExtra("sectionId", division_sectionId);
                viewIntent.putExtra("academicYearId", LionUtilities.getAca_Year());
                viewIntent.putExtra("attendanceBy", attendanceBy);
                viewIntent.putExtra("attendanceOf", attendanceOf);
                viewIntent.putExtra("tableType", "attendance");
                // fillflag "view" tells the next screen this is the view path, where filter always
                // sends "fill".
                viewIntent.putExtra("fillflag", "view");
                startActivity(viewIntent);
            }else {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View promptsView = layoutInflater.inflate(R.layout.sync_needed_dialog, null);
                final Dialog syncNeededDialog = new Dialog(this);
                syncNeededDialog.setContentView(promptsView);
                syncNeededDialog.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                Objects.requireNonNull(syncNeededDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Objects.requireNonNull(syncNeededDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                sync.setOnClickListener(syncView -> {
                    syncNeededDialog.dismiss();
                    Intent syncIntent = new Intent(this, sync_master_activity.class);
                    syncIntent.putExtra("sync_1213", "yes");
                    startActivity(syncIntent);
                });
                cancel.setOnClickListener(cancelView -> {syncNeededDialog.dismiss();});
                syncNeededDialog.show();
            }
        });


    }
    @Override
    protected void onResume() {
        // Runs after onStart each time the screen comes to the foreground, so the check sees the
        // lists onStart just reloaded.
        super.onResume();
        // Ask for a master sync when no standards have been downloaded yet
        List<SyncAllMasterDCM> standardList = syncAllMasterDAO.getByTypes("allStandard");
        // A null list skips the prompt; only a non-null list with no standards shows the sync
        // dialog.
        if (standardList != null) {
            if (standardList.size() == 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View promptsView = layoutInflater.inflate(R.layout.sync_needed_dialog, null);
                final Dialog syncNeededDialog = new Dialog(this);
                syncNeededDialog.setContentView(promptsView);
                // Not cancelable, so the user must choose sync or cancel; cancel leaves the screen
                // with empty spinners.
                syncNeededDialog.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                Objects.requireNonNull(syncNeededDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Objects.requireNonNull(syncNeededDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                sync.setOnClickListener(v -> {
                    syncNeededDialog.dismiss();
                    Intent syncIntent = new Intent(this, sync_master_activity.class);
                    syncIntent.putExtra("sync_1213", "yes");
                    startActivity(syncIntent);
                });
                cancel.setOnClickListener(cancelView -> {syncNeededDialog.dismiss();});
                syncNeededDialog.show();
            }
        }
    }

    /**
     * Reloads every master list from the local database and rebinds all spinners. Replacing an
     * adapter returns its spinner to the first entry, so earlier selections are replaced by
     * whatever the listeners report next.
     */
    private void getAllData() {


        List<SyncAllMasterDCM> standard_records = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        for (SyncAllMasterDCM s : standard_records) {
            // Each synced row's serverId becomes the spinner item's id and its titleEnglish
            // becomes the label; the same mapping is used for academic years, shifts and sections.
            standard.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
        }

        List<SyncAllMasterDCM> academic_records = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<>();
        for (SyncAllMasterDCM s : academic_records) {
            academicYear.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
        }
        List<SyncAllMasterDCM> shift_records = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<>();
        for (SyncAllMasterDCM s : shift_records) {
            shift.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
        }
        //Get All Teacher
        StudentDAO teacherDAO = new StudentDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherList = new ArrayList<>();
        // A fixed first entry with id "0", so both teacher spinners always have at least one item;
        // with no other choice, attendanceBy and attendanceOf are sent as "0".
        GenericSpinnerModel notAssigned = new GenericSpinnerModel("0","Not Assigned");
        teacherList.add(notAssigned);
        try {
            for (TeacherDCM t : teacherDAO.getAll()) {
                // Each teacher's userId is the item id and firstName the label.
                teacherList.add(new GenericSpinnerModel(t.userId,t.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Registered before the standard adapter is set, so sections loaded by a standard
        // selection report their chosen id through this listener.
        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericSpinnerModel item = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position);
                division_sectionId = item.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        GenericTypeSpinnerAdapter standard_adapter = new GenericTypeSpinnerAdapter(context, standard);
        spnStandard.setAdapter(standard_adapter);
        spnStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericSpinnerModel item = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position);
                standardId = item.id;
                // Cleared so a section of the previously chosen standard cannot be sent with the
                // new standard; it is set again only when the new section spinner reports a
                // selection.
                division_sectionId = null;
                // Only sections whose dependency matches the chosen standard's server id are
                // loaded.
                List<SyncAllMasterDCM> section_records = syncAllMasterDAO.getByTypesAndDependancy("allSections", standardId);

                // Empties the previous section list before a fresh list replaces the field.
                if (division_section != null && !division_section.isEmpty()) {
                    division_section.clear();
                }
                division_section = new ArrayList<>();
                for (SyncAllMasterDCM s : section_records) {
                    division_section.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
                }
                // A new adapter is made for each standard selection, which resets the section
                // spinner to its first section.
                GenericTypeSpinnerAdapter section_adapter = new GenericTypeSpinnerAdapter(context, division_section);
                spnSection.setAdapter(section_adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        GenericTypeSpinnerAdapter shift_adapter = new GenericTypeSpinnerAdapter(context, shift);
        spnShift.setAdapter(shift_adapter);
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericSpinnerModel item = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position);
                shiftId = item.id;
                // Debug log of the chosen shift id.
                Log.d("Shiftid", "" + shiftId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Attendance By Spinner
        GenericTypeSpinnerAdapter attendanceByAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        // Both teacher spinners share teacherList but have separate adapters, so the two
        // selections are independent.
        spnAttendaceBy.setAdapter(attendanceByAdapter);

        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericSpinnerModel item = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position);
                attendanceBy = item.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Attendance Of Spinner
        GenericTypeSpinnerAdapter attendanceOfAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceOf.setAdapter(attendanceOfAdapter);
        spnAttendaceOf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericSpinnerModel item = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position);
                attendanceOf = item.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }
    @Override
    protected void onStart() {
        // On first launch onStart follows onCreate, so getAllData runs twice; on return from the
        // sync screen this reload picks up newly synced master data.
        super.onStart();
        // Reload all dropdown data every time the activity becomes visible
        getAllData();
    }


}
