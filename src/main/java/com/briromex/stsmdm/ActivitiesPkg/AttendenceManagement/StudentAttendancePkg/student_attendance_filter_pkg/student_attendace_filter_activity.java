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
    public StudentAttendanceMasterDAO attendaceDAO;

    public student_attendace_filter_activity activity;
    public ArrayList<GenericSpinnerModel> standard;
    public ArrayList<GenericSpinnerModel> division_section;
    public ArrayList<GenericSpinnerModel> shift;
    public ArrayList<GenericSpinnerModel> teacherList;
    public ArrayList<GenericSpinnerModel> academicYear;
    public String autoAttendaceId;
    private Spinner spnStandard,spnAttendaceBy,spnAttendaceOf;
    public Spinner spnSection,spnShift;
    public RecyclerView recycler_student;
    private String standardId, shiftId, division_sectionId,attendanceBy,attendanceOf;
    private SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendace_filter_activity);

        context = this;
        activity = this;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // ✅ Set light status bar for icons
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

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
            if (division_sectionId == null && standardId != null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_toast, null);
                Dialog dialog = new Dialog(activity);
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
                String attendanceDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                StudentAttendanceMasterDCM attendanceMasterDCM = attendaceDAO.getDetailUsingDate(attendanceDate, standardId, division_sectionId);
                if (attendanceMasterDCM == null) {
                    Intent in = new Intent(student_attendace_filter_activity.this, student_attendance_fill.class);
                    in.putExtra("TRANSACTIONMODE","insert");
                    in.putExtra("autoAttendaceId",autoAttendaceId);
                    in.putExtra("standardId", standardId);
                    in.putExtra("shiftId", shiftId);
                    in.putExtra("sectionId", division_sectionId);
                    in.putExtra("academicYearId", LionUtilities.getAca_Year());
                    in.putExtra("attendanceBy", attendanceBy);
                    in.putExtra("attendanceOf", attendanceOf);
                    in.putExtra("tableType", "attendance");
                    in.putExtra("fillflag", "fill");
                    startActivity(in);
                } else {
                    Intent in = new Intent(student_attendace_filter_activity.this, student_attendance_fill.class);
                    in.putExtra("TRANSACTIONMODE","update");
                    in.putExtra("autoAttendaceId",attendanceMasterDCM.id+"");
                    in.putExtra("standardId", standardId);
                    in.putExtra("shiftId", shiftId);
                    in.putExtra("sectionId", division_sectionId);
                    in.putExtra("academicYearId", LionUtilities.getAca_Year());
                    in.putExtra("attendanceBy", attendanceBy);
                    in.putExtra("attendanceOf", attendanceOf);
                    in.putExtra("tableType", "transfer");
                    in.putExtra("fillflag", "fill");
                    startActivity(in);
                }
            }else {
                LayoutInflater li1 = LayoutInflater.from(this);
                View promptsView = li1.inflate(R.layout.sync_needed_dialog, null);
                final Dialog dialog3 = new Dialog(this);
                dialog3.setContentView(promptsView);
                dialog3.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                if (dialog3.getWindow() != null) {
                    dialog3.getWindow().setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                Objects.requireNonNull(dialog3.getWindow()).setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT)
                );

                sync.setOnClickListener(v12 -> {
                    dialog3.dismiss();
                    Intent i1216 = new Intent(this, sync_master_activity.class);
                    i1216.putExtra("sync_1213", "yes");
                    startActivity(i1216);
                });
                cancel.setOnClickListener(v13 -> {dialog3.dismiss();});
                dialog3.show();
            }
        });
        view.setOnClickListener(v ->{
            if(standardId != null && shiftId != null && division_sectionId != null && attendanceBy!=null && attendanceOf!=null) {
                Intent attendance_View = new Intent(student_attendace_filter_activity.this, student_daily_attendace_management_activity.class);
                attendance_View.putExtra("standardId", standardId);
                attendance_View.putExtra("shiftId", shiftId);
                attendance_View.putExtra("sectionId", division_sectionId);
                attendance_View.putExtra("academicYearId", LionUtilities.getAca_Year());
                attendance_View.putExtra("attendanceBy", attendanceBy);
                attendance_View.putExtra("attendanceOf", attendanceOf);
                attendance_View.putExtra("tableType", "attendance");
                attendance_View.putExtra("fillflag", "view");
                startActivity(attendance_View);
            }else {
                LayoutInflater li1 = LayoutInflater.from(this);
                View promptsView = li1.inflate(R.layout.sync_needed_dialog, null);
                final Dialog dialog3 = new Dialog(this);
                dialog3.setContentView(promptsView);
                dialog3.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                Objects.requireNonNull(dialog3.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Objects.requireNonNull(dialog3.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                sync.setOnClickListener(v12 -> {
                    dialog3.dismiss();
                    Intent i1216 = new Intent(this, sync_master_activity.class);
                    i1216.putExtra("sync_1213", "yes");
                    startActivity(i1216);
                });
                cancel.setOnClickListener(v13 -> {dialog3.dismiss();});
                dialog3.show();
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Ask for a master sync when no standards have been downloaded yet
        List<SyncAllMasterDCM> standardList = syncAllMasterDAO.getByTypes("allStandard");
        if (standardList != null) {
            if (standardList.size() == 0) {
                LayoutInflater li1 = LayoutInflater.from(this);
                View promptsView = li1.inflate(R.layout.sync_needed_dialog, null);
                final Dialog dialog3 = new Dialog(this);
                dialog3.setContentView(promptsView);
                dialog3.setCancelable(false);
                Button sync = promptsView.findViewById(R.id.sync);
                Button cancel = promptsView.findViewById(R.id.cancel);
                Objects.requireNonNull(dialog3.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Objects.requireNonNull(dialog3.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                sync.setOnClickListener(v -> {
                    dialog3.dismiss();
                    Intent i1216 = new Intent(this, sync_master_activity.class);
                    i1216.putExtra("sync_1213", "yes");
                    startActivity(i1216);
                });
                cancel.setOnClickListener(v2 -> {dialog3.dismiss();});
                dialog3.show();
            }
        }
    }

    private void getAllData() {


        List<SyncAllMasterDCM> standard_records = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        for (SyncAllMasterDCM s : standard_records) {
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
        GenericSpinnerModel type = new GenericSpinnerModel("0","Not Assigned");
        teacherList.add(type);
        try {
            for (TeacherDCM t : teacherDAO.getAll()) {
                teacherList.add(new GenericSpinnerModel(t.userId,t.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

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
                division_sectionId = null;
                List<SyncAllMasterDCM> section_records = syncAllMasterDAO.getByTypesAndDependancy("allSections", standardId);

                if (division_section != null && !division_section.isEmpty()) {
                    division_section.clear();
                }
                division_section = new ArrayList<>();
                for (SyncAllMasterDCM s : section_records) {
                    division_section.add(new GenericSpinnerModel(s.serverId, s.titleEnglish));
                }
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
                Log.d("Shiftid", "" + shiftId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Attendance By Spinner
        GenericTypeSpinnerAdapter studentSpnadapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceBy.setAdapter(studentSpnadapter);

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
        GenericTypeSpinnerAdapter studentOfadapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceOf.setAdapter(studentOfadapter);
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
        onBackPressed();
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reload all dropdown data every time the activity becomes visible
        getAllData();
    }


}
