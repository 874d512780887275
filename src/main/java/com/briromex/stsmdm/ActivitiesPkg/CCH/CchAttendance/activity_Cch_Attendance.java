/*
 * Lets a user mark staff attendance for one day, either as a new record or as an edit of one
 * already saved on the device, and stores the result as JSON in a local attendance table. onStart
 * decides what to load: in insert mode it builds a fresh list from the staff data table with
 * everyone marked absent, otherwise it reloads the saved record for the date passed in the intent.
 * That list lives in staffList, which the submit handler reads back row by row to build the saved
 * JSON. Before loading in insert mode, onStart checks that staff data exists and, if not, shows
 * either a plain notice or a prompt to run a sync, depending on a stored sync flag.
 */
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

/**
 * Screen for entering or editing one day's attendance, driven by the TRANSACTIONMODE intent extra.
 */
public class activity_Cch_Attendance extends AppCompatActivity {
    /**
     * Copied from the intent in onCreate and later compared, ignoring case, with "insert" and
     * "update" to choose between creating a record and editing one.
     */
    public String TRANSACTIONMODE;
    public APIInterface apiService;
    private DatePickerDialog attendanceDatePicker;
    /**
     * The intent that started this screen, kept so that onStart can read the "attenDate" extra,
     * plus the adapter, which is rebuilt each time a list is loaded.
     */
    Intent activityIntent;  CchAttendanceAdapter cchAttendanceAdapter;
    private CchAttendanceMasterDAO cchAttendanceMasterDAO;
    /**
     * Saved record for the attendance date. getFetchAttendanceData sets it when editing, and the
     * insert branch of submit sets it by looking up the typed date. The update branch relies on
     * the value left here.
     */
    private CchAttendanceMasterDCM cchAttendanceMasterDCM;
    private CchDataMasterDAO cchDataMasterDAO;
    /**
     * Seeds the date picker's starting day, and is moved to the loaded record's date when an
     * existing record is shown.
     */
    private Calendar selectedDate;
    TextView txtAttendanceDate;
    TextView no_data_found;
    RecyclerView recycler;
    /**
     * Left unset when the session table is empty; submit reads the employee number and school id
     * from its first entry.
     */
    List<SessionDCM> sessionDCMs;
    public SessionDAO sessionDAO;
    /**
     * Rows shown on screen and read back on submit. onStart loads data only while this is empty,
     * so returning to the screen does not overwrite marks already made.
     */
    public CChAttendanceList staffList;
    SimpleDateFormat dateFormat;
    /**
     * A second staff data DAO on the same database helper; onStart uses this one, while the list
     * builders use cchDataMasterDAO.
     */
    CchDataMasterDAO dataMasterDAO;

    /**
     * Fields set here are ready before onCreate runs, so they depend only on the application
     * instance's database helper and not on the activity's views.
     */
    public activity_Cch_Attendance() {
        this.sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        this.staffList = new CChAttendanceList();
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        this.dataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cch__attendance);

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insetsCompat) -> {
            Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return insetsCompat;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Requests dark status bar icons over the primary dark status bar color set just above.
        insetsController.setAppearanceLightStatusBars(true);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }

        // The mode extra is read once here and cached in TRANSACTIONMODE; onStart and submit
        // compare against this cached value.
        activityIntent = getIntent();
        TRANSACTIONMODE = activityIntent.getStringExtra("TRANSACTIONMODE");
        apiService = APIClient.getClient().create(APIInterface.class);
        cchAttendanceMasterDAO = new CchAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        cchDataMasterDAO = new CchDataMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        no_data_found = findViewById(R.id.no_data_found);
        recycler = findViewById(R.id.recycler);
        txtAttendanceDate = findViewById(R.id.txtAttendanceDate);
        try {
            // Sessions are only assigned when at least one row exists, so an empty table leaves
            // sessionDCMs unset rather than an empty list.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Defaults the picker to the current day when nothing has set a date yet.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        onClickEvent();
    }

    /**
     * Opens a date picker when the date text is tapped. Picking a date only rewrites the text and
     * selectedDate; it does not reload the list, and submit later reads the date back from the
     * text.
     */
    private void onClickEvent() {
        txtAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attendanceDatePicker = new DatePickerDialog(activity_Cch_Attendance.this, R.style.DialogDate, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // A new Calendar is made for each pick, so the time of day is the moment
                        // of picking and only the year, month and day come from the picker.
                        selectedDate = Calendar.getInstance();
                        selectedDate.set(year, month, dayOfMonth);
                        try {
                            String stringFromDate = LionUtilities.getStringFromDate(selectedDate.getTime(), FixLabels.dateRequestFormat);
                            txtAttendanceDate.setText(stringFromDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                },
                        selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH));
                attendanceDatePicker.show();
                // The maximum date is set after show(), which still applies to the open picker and
                // blocks any day later than now.
                attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
        });
    }

    /**
     * Loads the rows for an existing date. When a saved record exists its JSON list is shown;
     * otherwise a fresh all-absent list is built from the staff data table, the same way
     * getNewData does. A null or empty date does nothing beyond opening the progress dialog and
     * clearing the list. The progress dialog is dismissed only on the branches that fill the list.
     */
    private void getFetchAttendanceData(String date) {
        LionUtilities.ShowDialog(this);
        staffList.list.clear();
        if (date != null &&
                !date.isEmpty()) {
            try {
                cchAttendanceMasterDCM = cchAttendanceMasterDAO.getDetail(date);
                if (cchAttendanceMasterDCM != null) {
                    // The record is shown only when its stored date matches the requested one,
                    // ignoring case; a record with a different date leaves the list empty.
                    if (cchAttendanceMasterDCM.attendanceDate != null &&
                            cchAttendanceMasterDCM.attendanceDate.equalsIgnoreCase(date)) {
                        txtAttendanceDate.setText(cchAttendanceMasterDCM.attendanceDate);

                        // Parses the stored text as day/month/year so the picker would open on the
                        // record's day; if parsing fails, selectedDate keeps its previous value.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date mDate = sdf.parse(cchAttendanceMasterDCM.attendanceDate);
                            selectedDate.setTime(mDate);
                        }
                        catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The saved studentListJson is the JSON of the business object written on
                        // submit, so reading it back restores each row's presence flag, name, ids
                        // and type.
                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new Gson().fromJson(cchAttendanceMasterDCM.studentListJson, CchAttendanceAttendanceBo.class);
                        if (cchAttendanceAttendanceBo != null && cchAttendanceAttendanceBo.getList() != null && cchAttendanceAttendanceBo.getList().size() > 0) {
                            LionUtilities.DismissDialog();
                            staffList.list.addAll(cchAttendanceAttendanceBo.getList());

                            recycler.setVisibility(View.VISIBLE);
                            no_data_found.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            recycler.setLayoutManager(linearLayoutManager);
                            // A new adapter is made on every load and is handed only this
                            // activity, not the list itself.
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
                            // An id is copied only when it is non-null, non-empty and not the
                            // literal text "null"; otherwise the row keeps whatever default its
                            // staff id has. A value such as "12" becomes Integer 12, and a
                            // non-numeric value throws, which the catch below swallows, leaving
                            // the list partly built.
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
                            // Every row starts absent ("N"), so the user marks the people who are
                            // present.
                            cChAttendanceDetail.setIsPresent("N");
                            staffList.list.add(cChAttendanceDetail);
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

    /**
     * Builds the all-absent list for a new attendance day from every staff data row. Only
     * SQLException is caught here, so a non-numeric staff or non-teaching id string makes
     * Integer.valueOf throw out of this method. An empty table leaves the list empty and the
     * progress dialog open.
     */
    private void getNewData(){
        LionUtilities.ShowDialog(this);
        staffList.list.clear();
        try {
            List<CchDataMasterDCM> cchDataMasterDCMList = cchDataMasterDAO.getAll();
            if (cchDataMasterDCMList != null && cchDataMasterDCMList.size() > 0) {
                for (int i = 0; i < cchDataMasterDCMList.size(); i++) {
                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                    cChAttendanceDetail.setAca_year(cchDataMasterDCMList.get(i).aca_year);
                    cChAttendanceDetail.setSchoolId(cchDataMasterDCMList.get(i).school_id);
                    // The same id filter as in getFetchAttendanceData: null, empty and the text
                    // "null" are skipped, and anything else must parse as an integer.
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
                    staffList.list.add(cChAttendanceDetail);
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

    /**
     * Runs on first display and again whenever the user returns, for example after the sync screen
     * launched below. Warnings are shown first in insert mode, and then the list is loaded only if
     * staff data exists and nothing is loaded yet.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // requireNonNull throws if the activity was started without a TRANSACTIONMODE extra.
        if(Objects.requireNonNull(getIntent().getStringExtra("TRANSACTIONMODE")).equalsIgnoreCase("insert")){
            SharedPreferences pref = getSharedPreferences(FixLabels.SYNC_MST, MODE_PRIVATE);
            try {
                // A stored flag of "Y" means staff data has already been synced. If the table is
                // still empty, the user is told to add staff data, and the only button closes the
                // screen.
                if (Objects.requireNonNull(pref.getString(FixLabels.SYNC_CCH_DATA, "")).equalsIgnoreCase("Y")) {
                    if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view = inflater.inflate(R.layout.dialog_toast, null);

                        Dialog noCchDialog = new Dialog(this);
                        noCchDialog.setContentView(view);
                        // Not cancelable, so the dialog can only be left through its button, which
                        // also leaves the screen.
                        noCchDialog.setCancelable(false);
                        TextView submitText = view.findViewById(R.id.tvsubmit);
                        TextView message = view.findViewById(R.id.message);
                        message.setText("No CCH data found in your school ! Please add cch first if not added.");
                        Window window = noCchDialog.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        Objects.requireNonNull(noCchDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                noCchDialog.dismiss();
                                onBackPressed();
                            }
                        });
                        noCchDialog.show();
                    }
                } else {
                    // When the flag is not "Y" and the table is empty, the user is offered a sync.
                    // Cancel just closes the dialog and stays on the empty screen.
                    if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() == 0) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View view = inflater.inflate(R.layout.sync_needed_dialog, null);
                        Dialog syncNeededDialog = new Dialog(this);
                        syncNeededDialog.setContentView(view);
                        syncNeededDialog.setCancelable(false);
                        Button syncButton = view.findViewById(R.id.sync);
                        Button cancelButton = view.findViewById(R.id.cancel);
                        Window window = syncNeededDialog.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        Objects.requireNonNull(syncNeededDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        syncButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                syncNeededDialog.dismiss();
                                Intent intent = new Intent(activity_Cch_Attendance.this, sync_master_activity.class);
                                // Opens the sync screen with a "sync_1213" extra set to "yes".
                                // When the user comes back, onStart runs again and the list loads
                                // if the sync filled the table.
                                intent.putExtra("sync_1213", "yes");
                                startActivity(intent);
                            }
                        });
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                syncNeededDialog.dismiss();
                            }
                        });
                        syncNeededDialog.show();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try{
            // The staffList.isEmpty() test keeps a return to this screen from reloading and wiping
            // the marks already made. In insert mode the date defaults to today in day/month/year
            // format; otherwise the date text is locked and the record for the "attenDate" extra
            // is loaded.
            if (dataMasterDAO.getAll() != null && dataMasterDAO.getAll().size() > 0 && staffList.list.isEmpty()) {
                if (TRANSACTIONMODE.equalsIgnoreCase("insert")){
                    txtAttendanceDate.setText(dateFormat.format(Calendar.getInstance().getTime()));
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

    /**
     * Inflates the submit menu and hides its first two items by position, so the result depends on
     * the order of items in that menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu_attendance_submit, menu);
        menu.getItem(1).setVisible(false);
        menu.getItem(0).setVisible(false);
        return true;
    }

    /**
     * Handles submit by rebuilding the business object from the on-screen rows and writing it, as
     * JSON, to the local attendance table. Insert mode refuses a date that already has a record.
     * Other modes refuse an already-synced record whose date is not today, and they save only when
     * the mode is "update". A successful save returns RESULT_OK with TRANSACTIONMODE set to
     * "update" and closes the screen. Every path ends by passing the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            // Today's date as day/month/year, used only by the synced-record check in the
            // non-insert branch.
            String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
                // The duplicate lookup uses the date text as shown, before the empty-text check
                // below.
                cchAttendanceMasterDCM = cchAttendanceMasterDAO.getDetail(txtAttendanceDate.getText().toString());
                    if (!txtAttendanceDate.getText().toString().isEmpty()) {

                        CchAttendanceAttendanceBo cchAttendanceAttendanceBo = new CchAttendanceAttendanceBo();
                        cchAttendanceAttendanceBo.setAcaYear(LionUtilities.getAca_Year());
                        cchAttendanceAttendanceBo.setAttendanceDate(txtAttendanceDate.getText().toString());
                        // The creator IP is a fixed string; the user and school come from the
                        // first session row.
                        cchAttendanceAttendanceBo.setCrtIp("192.168.1.1");
                        cchAttendanceAttendanceBo.setCrtUsr(sessionDCMs.get(0).empNo);
                        cchAttendanceAttendanceBo.setSchoolId(sessionDCMs.get(0).schoolId);

                        if (staffList != null) {
                            if (staffList.getList() != null && staffList.getList().size() > 0) {
                                // The attendance id is taken from the first row only and falls
                                // back to 0 when that row has none, as with freshly built rows.
                                if (staffList.getList().get(0).attendance_id != null && !staffList.getList().get(0).attendance_id.toString().isEmpty()) {
                                    cchAttendanceAttendanceBo.setAttendanceId(staffList.getList().get(0).attendance_id);
                                } else {
                                    cchAttendanceAttendanceBo.setAttendanceId(0);
                                }

                                // Each row is copied into a new detail carrying only the presence
                                // flag, name, staff id, type and non-teaching id. The academic
                                // year and school id are set once on the parent object instead of
                                // on each row.
                                List<CChAttendanceDetails> cChAttendanceDetails = new ArrayList<>();
                                for (int i = 0; i < staffList.getList().size(); i++) {
                                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                                    cChAttendanceDetail.setIsPresent(this.staffList.list.get(i).isPresent);
                                    cChAttendanceDetail.setStaffName(this.staffList.list.get(i).staffName);
                                    cChAttendanceDetail.setStaffId(this.staffList.list.get(i).staffId);
                                    cChAttendanceDetail.setStaffType(this.staffList.list.get(i).staffType);
                                    cChAttendanceDetail.setNonTeachingStaffId(this.staffList.list.get(i).nonTeachingStaffId);
                                    cChAttendanceDetails.add(cChAttendanceDetail);
                                }
                                cchAttendanceAttendanceBo.setList(cChAttendanceDetails);
                                // A record already stored for the date blocks the insert; the
                                // dialog's OK closes the screen without saving.
                                if (cchAttendanceMasterDCM != null) {
                                    LayoutInflater inflater = LayoutInflater.from(this);
                                    View view = inflater.inflate(R.layout.dialog_toast, null);
                                    final Dialog dialog = new Dialog(this);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(view);
                                    Window window = dialog.getWindow();
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    TextView messageTextView = view.findViewById(R.id.message);
                                    messageTextView.setText(txtAttendanceDate.getText().toString() + " " + "Attendance Already Filled.");
                                    TextView submitText = view.findViewById(R.id.tvsubmit);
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
                                    // A new record starts with an empty first field and a sync
                                    // flag of false, and stores the whole business object as JSON
                                    // together with the session's school id and employee number.
                                    CchAttendanceMasterDCM newAttendanceDCM = new CchAttendanceMasterDCM("", sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo);
                                    cchAttendanceMasterDAO.create(newAttendanceDCM);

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
                // A record that is already synced can be resubmitted only when its date is today.
                // For example, a synced record from an earlier day is refused with a toast, while
                // a synced record dated today is saved again as not synced. The dates are compared
                // as exact text.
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

                        if (staffList != null) {
                            if (staffList.getList() != null && staffList.getList().size() > 0) {
                                if (staffList.getList().get(0).attendance_id != null && !staffList.getList().get(0).attendance_id.toString().isEmpty()) {
                                    cchAttendanceAttendanceBo.setAttendanceId(staffList.getList().get(0).attendance_id);
                                } else {
                                    cchAttendanceAttendanceBo.setAttendanceId(0);
                                }

                                List<CChAttendanceDetails> cChAttendanceDetails = new ArrayList<>();
                                for (int i = 0; i < staffList.getList().size(); i++) {
                                    CChAttendanceDetails cChAttendanceDetail = new CChAttendanceDetails();
                                    cChAttendanceDetail.setIsPresent(this.staffList.list.get(i).isPresent);
                                    cChAttendanceDetail.setStaffName(this.staffList.list.get(i).staffName);
                                    cChAttendanceDetail.setStaffId(this.staffList.list.get(i).staffId);
                                    cChAttendanceDetail.setStaffType(this.staffList.list.get(i).staffType);
                                    cChAttendanceDetail.setNonTeachingStaffId(this.staffList.list.get(i).nonTeachingStaffId);
                                    cChAttendanceDetails.add(cChAttendanceDetail);
                                }
                                cchAttendanceAttendanceBo.setList(cChAttendanceDetails);

                                // Only the exact "update" mode, ignoring case, saves here; any
                                // other non-insert value builds the object and then does nothing
                                // with it.
                                if (TRANSACTIONMODE.equalsIgnoreCase("update")) {
                                    // With no stored record for the date, a new one is created;
                                    // otherwise the existing row is replaced, keeping its id and
                                    // attendance id and resetting its sync flag to false.
                                    if (cchAttendanceMasterDCM == null) {
                                        cchAttendanceMasterDAO.create(new CchAttendanceMasterDCM("", sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo));
                                    } else {
                                        CchAttendanceMasterDCM updatedAttendanceDCM = new CchAttendanceMasterDCM(cchAttendanceMasterDCM.id, cchAttendanceMasterDCM.attendanceId, sessionDCMs.get(0).schoolId, LionUtilities.getAca_Year(), txtAttendanceDate.getText().toString(), false, new com.google.gson.Gson().toJson(cchAttendanceAttendanceBo), "STSMDM", sessionDCMs.get(0).empNo);
                                        cchAttendanceMasterDAO.update(updatedAttendanceDCM);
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

    /**
     * Treats the toolbar's up arrow like the back button, so it leaves the screen without saving.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
