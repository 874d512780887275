package com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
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

import com.google.gson.Gson;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceDetails;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceList;
import com.briromex.stsmdm.APIModels.CchAttendance.CchAttendanceAttendanceBo;
import com.briromex.stsmdm.ActivitiesPkg.CCH.CchAttendance.Adapter.CchAttendanceAdapter;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Attendance.CchAttendanceModels.CchDataMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.CchDataMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class activity_Cch_Attendance extends AppCompatActivity {
    public String TRANSACTIONMODE;
    public APIInterface apiService;
    private DatePickerDialog attendanceDatePicker;
    Intent activityIntent;  CchAttendanceAdapter cchAttendanceAdapter;
    private CchAttendanceMasterDAO cchAttendanceMasterDAO;
    private CchAttendanceMasterDCM cchAttendanceMasterDCM;
    private CchDataMasterDAO cchDataMasterDAO;
    private Calendar fromDate;
    TextView txtAttendanceDate;
    TextView no_data_found;
    RecyclerView recycler;
    List<SessionDCM> sessionDCMs;
    public SessionDAO sessionDAO;
    public CChAttendanceList getList;
    SimpleDateFormat format2;
    CchDataMasterDAO dataMasterDAO;

    public activity_Cch_Attendance() {
        this.sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        this.getList = new CChAttendanceList();
        this.format2 = new SimpleDateFormat("dd/MM/yyyy");
        this.dataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cch__attendance);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insetsCompat) -> {
            Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return insetsCompat;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat wic =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        wic.setAppearanceLightStatusBars(true);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }

        activityIntent = getIntent();
        TRANSACTIONMODE = activityIntent.getStringExtra("TRANSACTIONMODE");
        apiService = APIClient.getClient().create(APIInterface.class);
        cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        cchDataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        no_data_found = (TextView) findViewById(R.id.no_data_found);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        txtAttendanceDate = (TextView) findViewById(R.id.txtAttendanceDate);
        try {
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (fromDate == null) {
            fromDate = Calendar.getInstance();
        }
        onClickEvent();
    }

    private void onClickEvent() {
        txtAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attendanceDatePicker = new DatePickerDialog(activity_Cch_Attendance.this, R.style.DialogDate, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                        fromDate = Calendar.getInstance();
                        fromDate.set(i, i2, i3);
                        try {
                            String stringFromDate = LionUtilities.getStringFromDate(fromDate.getTime(), FixLabels.dateRequestFormat);
                            txtAttendanceDate.setText(stringFromDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                },
                        fromDate.get(Calendar.YEAR),
                        fromDate.get(Calendar.MONTH),
                        fromDate.get(Calendar.DAY_OF_MONTH));
                attendanceDatePicker.show();
                attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
        });
    }

    private void getFetchAttendanceData(String date) {
        LionUtilities.ShowDialog(this);
        getList.list.clear();
        if (date != null &&
                !date.isEmpty()) {
            try {
                cchAttendanceMasterDCM = cchAttendanceMasterDAO.getDetail(date);
                if (cchAttendanceMasterDCM != null) {
                    if (cchAttendanceMasterDCM.attendanceDate != null &&
                            cchAttendanceMasterDCM.attendanceDate.equalsIgnoreCase(date)) {
                        txtAttendanceDate.setText(cchAttendanceMasterDCM.attendanceDate);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date mDate = sdf.parse(cchAttendanceMasterDCM.attendanceDate);
                            fromDate.setTime(mDate);
                        }
                        catch (ParseException e) {
                            e.printStackTrace();
                        }
                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new Gson().fromJson(cchAttendanceMasterDCM.studentListJson, CchAttendanceAttendanceBo.class);
                        if (cchAttendanceAttendanceBo != null && cchAttendanceAttendanceBo.getList() != null && cchAttendanceAttendanceBo.getList().size() > 0) {
                            LionUtilities.DismissDialog();
                            getList.list.addAll(cchAttendanceAttendanceBo.getList());

                            recycler.setVisibility(View.VISIBLE);
                            no_data_found.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            recycler.setLayoutManager(linearLayoutManager);
                            cchAttendanceAdapter = new CchAttendanceAdapter(this);
                            recycler.setAdapter(cchAttendanceAdapter);
                            cchAttendanceAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    List<CchDataMasterDCM> cchDataMasterDCMList = cchDataMasterDAO.getAll();
                    if (cchDataMasterDCMList != null && cchDataMasterDCMList.size() > 0) {
                        for (int i = 0; i < cchDataMasterDCMList.size(); i++) {
                            CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                            cChAttendanceDetail.setAca_year(cchDataMasterDCMList.get(i).aca_year);
                            cChAttendanceDetail.setSchoolId(cchDataMasterDCMList.get(i).school_id);
                            if (cchDataMasterDCMList.get(i).staff_id != null &&
                                    !cchDataMasterDCMList.get(i).staff_id.isEmpty() &&
                                    !cchDataMasterDCMList.get(i).staff_id.equalsIgnoreCase("null")) {
                                cChAttendanceDetail.setStaffId(Integer.valueOf(cchDataMasterDCMList.get(i).staff_id));
                            }
                            if (cchDataMasterDCMList.get(i).non_teaching_staff_id != null &&
                                    !cchDataMasterDCMList.get(i).non_teaching_staff_id.isEmpty() &&
                                    !cchDataMasterDCMList.get(i).non_teaching_staff_id.equalsIgnoreCase("null")) {
                                cChAttendanceDetail.setNonTeachingStaffId(Integer.valueOf(cchDataMasterDCMList.get(i).non_teaching_staff_id));
                            }
                            cChAttendanceDetail.setStaffName(cchDataMasterDCMList.get(i).staff_name);
                            cChAttendanceDetail.setStaffType(cchDataMasterDCMList.get(i).staff_type);
                            cChAttendanceDetail.setIsPresent("N");
                            getList.list.add(cChAttendanceDetail);
                        }
                        LionUtilities.DismissDialog();
                        recycler.setVisibility(View.VISIBLE);
                        no_data_found.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        recycler.setLayoutManager(linearLayoutManager);
                        cchAttendanceAdapter = new CchAttendanceAdapter(this);
                        recycler.setAdapter(cchAttendanceAdapter);
                        cchAttendanceAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getNewData(){
        LionUtilities.ShowDialog(this);
        getList.list.clear();
        try {
            List<CchDataMasterDCM> cchDataMasterDCMList = cchDataMasterDAO.getAll();
            if (cchDataMasterDCMList != null && cchDataMasterDCMList.size() > 0) {
                for (int i = 0; i < cchDataMasterDCMList.size(); i++) {
                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                    cChAttendanceDetail.setAca_year(cchDataMasterDCMList.get(i).aca_year);
                    cChAttendanceDetail.setSchoolId(cchDataMasterDCMList.get(i).school_id);
                    if (cchDataMasterDCMList.get(i).staff_id != null &&
                            !cchDataMasterDCMList.get(i).staff_id.isEmpty() &&
                            !cchDataMasterDCMList.get(i).staff_id.equalsIgnoreCase("null")) {
                        cChAttendanceDetail.setStaffId(Integer.valueOf(cchDataMasterDCMList.get(i).staff_id));
                    }
                    if (cchDataMasterDCMList.get(i).non_teaching_staff_id != null &&
                            !cchDataMasterDCMList.get(i).non_teaching_staff_id.isEmpty() &&
                            !cchDataMasterDCMList.get(i).non_teaching_staff_id.equalsIgnoreCase("null")) {
                        cChAttendanceDetail.setNonTeachingStaffId(Integer.valueOf(cchDataMasterDCMList.get(i).non_teaching_staff_id));
                    }
                    cChAttendanceDetail.setStaffName(cchDataMasterDCMList.get(i).staff_name);
                    cChAttendanceDetail.setStaffType(cchDataMasterDCMList.get(i).staff_type);
                    cChAttendanceDetail.setIsPresent("N");
                    getList.list.add(cChAttendanceDetail);
                }
                LionUtilities.DismissDialog();
                recycler.setVisibility(View.VISIBLE);
                no_data_found.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(linearLayoutManager);
                cchAttendanceAdapter = new CchAttendanceAdapter(this);
                recycler.setAdapter(cchAttendanceAdapter);
                cchAttendanceAdapter.notifyDataSetChanged();
            }
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(Objects.requireNonNull(getIntent().getStringExtra("TRANSACTIONMODE")).equalsIgnoreCase("insert")){
            SharedPreferences pref = getSharedPreferences(FixLabels.SYNC_MST, MODE_PRIVATE);
            try {
                if (Objects.requireNonNull(pref.getString(FixLabels.SYNC_CCH_DATA, "")).equalsIgnoreCase("Y")) {
                    if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view = inflater.inflate(R.layout.dialog_toast, null);

                        Dialog addVisit = new Dialog(this);
                        addVisit.setContentView(view);
                        addVisit.setCancelable(false);
                        TextView submitText = (TextView) view.findViewById(R.id.tvsubmit);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        message.setText("No CCH data found in your school ! Please add cch first if not added.");
                        Window window = addVisit.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        Objects.requireNonNull(addVisit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addVisit.dismiss();
                                onBackPressed();
                            }
                        });
                        addVisit.show();
                    }
                } else {
                    if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view = inflater.inflate(R.layout.sync_needed_dialog, null);
                        Dialog addVisit = new Dialog(this);
                        addVisit.setContentView(view);
                        addVisit.setCancelable(false);
                        Button button = (Button) view.findViewById(R.id.sync);
                        Button cancelButton = (Button) view.findViewById(R.id.cancel);
                        Window window = addVisit.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        Objects.requireNonNull(addVisit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addVisit.dismiss();
                                Intent intent = new Intent(activity_Cch_Attendance.this, sync_master_activity.class);
                                intent.putExtra("sync_1213", "yes");
                                startActivity(intent);
                            }
                        });
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addVisit.dismiss();
                            }
                        });
                        addVisit.show();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try{
            if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() > 0 && getList.list.isEmpty()) {
                if (TRANSACTIONMODE.equalsIgnoreCase("insert")){
                    txtAttendanceDate.setText(format2.format(Calendar.getInstance().getTime()));
                    getNewData();
                }
                else {
                    txtAttendanceDate.setEnabled(false);
                    getFetchAttendanceData(activityIntent.getStringExtra("attenDate"));
                }
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu_attendance_submit, menu);
        menu.getItem(1).setVisible(false);
        menu.getItem(0).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
                cchAttendanceMasterDCM = cchAttendanceMasterDAO.getDetail(txtAttendanceDate.getText().toString());
                    if (!txtAttendanceDate.getText().toString().isEmpty()) {

                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new CchAttendanceAttendanceBo();
                        cchAttendanceAttendanceBo.setAcaYear(LionUtilities.getAca_Year());
                        cchAttendanceAttendanceBo.setAttendanceDate(txtAttendanceDate.getText().toString());
                        cchAttendanceAttendanceBo.setCrtIp("192.168.1.1");
                        cchAttendanceAttendanceBo.setCrtUsr(sessionDCMs.get(0).empNo);
                        cchAttendanceAttendanceBo.setSchoolId(sessionDCMs.get(0).schoolId);

                        if (getList != null) {
                            if (getList.getList() != null && getList.getList().size() > 0) {
                                if (getList.getList().get(0).attendance_id != null && !getList.getList().get(0).attendance_id.toString().isEmpty()) {
                                    cchAttendanceAttendanceBo.setAttendanceId(getList.getList().get(0).attendance_id);
                                } else {
                                    cchAttendanceAttendanceBo.setAttendanceId(0);
                                }

                                List<CChAttendanceDetails> cChAttendanceDetails = new ArrayList<>();
                                for (int i = 0; i < getList.getList().size(); i++) {
                                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                                    cChAttendanceDetail.setIsPresent(this.getList.list.get(i).isPresent);
                                    cChAttendanceDetail.setStaffName(this.getList.list.get(i).staffName);
                                    cChAttendanceDetail.setStaffId(this.getList.list.get(i).staffId);
                                    cChAttendanceDetail.setStaffType(this.getList.list.get(i).staffType);
                                    cChAttendanceDetail.setNonTeachingStaffId(this.getList.list.get(i).nonTeachingStaffId);
                                    cChAttendanceDetails.add(cChAttendanceDetail);
                                }
                                cchAttendanceAttendanceBo.setList(cChAttendanceDetails);
                                if (cchAttendanceMasterDCM != null) {
                                    LayoutInflater inflater = LayoutInflater.from(this);
                                    View view = inflater.inflate(R.layout.dialog_toast, null);
                                    final Dialog dialog = new Dialog(this);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(view);
                                    Window window1 = dialog.getWindow();
                                    window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    TextView messageTextView = (TextView) view.findViewById(R.id.message);
                                    messageTextView.setText(txtAttendanceDate.getText().toString() + " " + "Attendance Already Filled.");
                                    TextView submitText = (TextView) view.findViewById(R.id.tvsubmit);
                                    submitText.setText("OK");
                                    submitText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    CchAttendanceMasterDCM comPlainMasterDCM = new CchAttendanceMasterDCM("", sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo);
                                    cchAttendanceMasterDAO.create(comPlainMasterDCM);

                                    Intent intent = new Intent();
                                    intent.putExtra("TRANSACTIONMODE", "update");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "Please Select Attendance Date", Toast.LENGTH_SHORT).show();
                    }
            } else {
                if (cchAttendanceMasterDCM != null && cchAttendanceMasterDCM.attendanceDate != null && cchAttendanceMasterDCM.isSyncComplete && !cchAttendanceMasterDCM.attendanceDate.equals(currentDate)) {
                    Toast.makeText(this, "You Can't Submit Attendance..\nIt's Already Synced..", Toast.LENGTH_SHORT).show();
                } else {
                    if (!txtAttendanceDate.getText().toString().isEmpty()) {

                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new CchAttendanceAttendanceBo();
                        cchAttendanceAttendanceBo.setAcaYear(LionUtilities.getAca_Year());
                        cchAttendanceAttendanceBo.setAttendanceDate(txtAttendanceDate.getText().toString());
                        cchAttendanceAttendanceBo.setCrtIp("192.168.1.1");
                        cchAttendanceAttendanceBo.setCrtUsr(sessionDCMs.get(0).empNo);
                        cchAttendanceAttendanceBo.setSchoolId(sessionDCMs.get(0).schoolId);

                        if (getList != null) {
                            if (getList.getList() != null && getList.getList().size() > 0) {
                                if (getList.getList().get(0).attendance_id != null && !getList.getList().get(0).attendance_id.toString().isEmpty()) {
                                    cchAttendanceAttendanceBo.setAttendanceId(getList.getList().get(0).attendance_id);
                                } else {
                                    cchAttendanceAttendanceBo.setAttendanceId(0);
                                }

                                List<CChAttendanceDetails> cChAttendanceDetails = new ArrayList<>();
                                for (int i = 0; i < getList.getList().size(); i++) {
                                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                                    cChAttendanceDetail.setIsPresent(this.getList.list.get(i).isPresent);
                                    cChAttendanceDetail.setStaffName(this.getList.list.get(i).staffName);
                                    cChAttendanceDetail.setStaffId(this.getList.list.get(i).staffId);
                                    cChAttendanceDetail.setStaffType(this.getList.list.get(i).staffType);
                                    cChAttendanceDetail.setNonTeachingStaffId(this.getList.list.get(i).nonTeachingStaffId);
                                    cChAttendanceDetails.add(cChAttendanceDetail);
                                }
                                cchAttendanceAttendanceBo.setList(cChAttendanceDetails);

                                if (TRANSACTIONMODE.equalsIgnoreCase("update")) {
                                    if (cchAttendanceMasterDCM == null) {
                                        cchAttendanceMasterDAO.create(new CchAttendanceMasterDCM("", sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo));
                                    } else {
                                        CchAttendanceMasterDCM comPlainMasterDCM = new CchAttendanceMasterDCM(cchAttendanceMasterDCM.id, cchAttendanceMasterDCM.attendanceId, sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo);
                                        cchAttendanceMasterDAO.update(comPlainMasterDCM);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("TRANSACTIONMODE", "update");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "Please Select Attendance Date", Toast.LENGTH_SHORT).show();
                    }                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
