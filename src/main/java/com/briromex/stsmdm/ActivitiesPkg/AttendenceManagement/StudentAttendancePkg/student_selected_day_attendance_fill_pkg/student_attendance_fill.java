/*
 * Lets a user mark per-student attendance, MDM and milk flags for one standard and section, and
 * saves them as a locally stored attendance record. onResume builds the rows either from the local
 * student table (insert mode) or from a saved record's JSON (update mode). When no row ends up
 * present, or no record is found, it asks the server for the day's attendance, which can replace
 * the rows. studentMasterList holds every row and studentList the filtered, name-sorted view; both
 * lists hold the same row objects, so a flag changed through one is seen through the other.
 * saveAttendance writes studentMasterList into the record and finishes with a result naming the
 * mode.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.stsmdm.APIModels.MdmCurrentAttendanceListModel;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.Adapters.student_attendance_list_adapter;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;
import com.trendyol.bubblescrollbarlib.BubbleScrollBar;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives its mode and class keys as intent extras and reports the outcome to the caller through
 * setResult with a TRANSACTIONMODE extra.
 */
public class student_attendance_fill extends AppCompatActivity {
    public Context context;
    /**
     * Self-reference used as the Context inside lambdas, dialogs and the Retrofit callback, where
     * a bare this would name the anonymous class.
     */
    public student_attendance_fill activity;

    public String standard;

    public String tableType;

    public DatePickerDialog attendanceDatePicker;
    public TextView tvtotalAbsent, tvtotalPresent, tvtotalStudent, txtAttendanceDate, tvtotalStudentMDM, tvtotalStudentMilk;
    public CheckBox allcheck;
    /**
     * Date last picked in the dialog; null until the date field is first tapped, when it defaults
     * to today.
     */
    public Calendar fromDate;

    public student_attendance_list_adapter listAdapter;
    public RecyclerView recycler_student;
    /**
     * Rows on screen: those in studentMasterList that match searchText, sorted by first name;
     * cleared and refilled by updateListBasedOnSearch, and read by every count method.
     */
    public List<StudentAttendaceDCM> studentList;
    /**
     * Every row for the class, whatever the search; this is the list that is serialised into the
     * record on save.
     */
    public List<StudentAttendaceDCM> studentMasterList;
    /**
     * Picked date formatted with FixLabels.dateRequestFormat, which is the text shown in the date
     * field after a pick.
     */
    public  String toDateString;
    /**
     * Search query; an empty string means no filter.
     */
    public String searchText = "";

    public CheckBox chkAllAttendance;
    public CheckBox chkAllMdm;
    public CheckBox chkAllMilk;

    /**
     * Records already stored for the date, standard and division in the form, filled in
     * saveAttendance; a non-empty list blocks a new insert. addAll appends, so entries from an
     * earlier submit on this screen stay in it.
     */
    public List<StudentAttendanceMasterDCM> attendaceListWithdate = new ArrayList<>();

    /**
     * Student count as text, set only when a saved record is loaded. The count methods compare it
     * with their totals to tick the header boxes; while it is empty it never equals a number's
     * text, so none of them ticks a box.
     */
    private String total_Student = "";
    public String section = "";
    private String standardId, attendanceBy;
    private StudentAttendanceMasterDAO attendaceDAO;
    public StudentDetailsDAO studentDetailsDao;
    public SessionDAO sessionDAO;
    private SessionDCM sessionDCM;
    /**
     * Record being edited: a blank object, or the row found by autoAttendaceId; null when that
     * lookup returns null, and replaced by a new object on insert.
     */
    private StudentAttendanceMasterDCM dcm;
    private String division_sectionId;
    private String shiftId;
    /**
     * Last body returned by the current-attendance request; on insert its attendance id becomes
     * the record's attendanceId.
     */
    MdmCurrentAttendanceListModel data;

    /**
     * Only chooses the wording of the submit confirmation: true asks plainly, false warns that
     * nothing changed.
     */
    public boolean attenStatus = false;

    /**
     * "insert" or "update" from the caller, compared ignoring case; it chooses how rows are
     * loaded, whether the menu shows the second item and an UPDATE title, and whether save creates
     * or updates.
     */
    public String TRANSACTIONMODE;

    /**
     * Copied onto every row by the load loops and by each count method.
     */
    private String attendanceOf;

    /**
     * School id from the first session row, sent as school_id in the server request; stays empty
     * if reading the session fails.
     */
    public String schoolId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_months_attendance_fill_activity);
        context = this;
        activity = this;
        // Both lists must exist before updateListBasedOnSearch and the count methods run later in
        // onCreate, since they clear and iterate them.
        studentList = new ArrayList<>();
        studentMasterList = new ArrayList<>();

        Intent intent = getIntent();

        View rootView = findViewById(R.id.main);
        // Pads the root view by the system-bar insets so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        // Light status-bar appearance makes the system draw dark status icons over the
        // primary-dark bar color.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);

        TRANSACTIONMODE = intent.getStringExtra("TRANSACTIONMODE");
        // Key of the saved record in update mode. A missing extra turns the field's empty default
        // into null; getAttendanceData treats null and empty the same way.
        autoAttendaceId = intent.getStringExtra("autoAttendaceId");
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        section = intent.getStringExtra("section");
        division_sectionId = intent.getStringExtra("sectionId");
        tableType = intent.getStringExtra("tableType");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        // This local TextView shadows the schoolId field, which is why the assignment below writes
        // this.schoolId.
        TextView schoolId = (TextView) findViewById(R.id.schoolId);
        sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());

        try {
            // The first session row is read as the current session; an SQLException leaves
            // sessionDCM null and schoolId empty.
            sessionDCM = sessionDAO.getAll().get(0);
            this.schoolId = sessionDCM.schoolId;
            schoolId.setText("(" + sessionDCM.schoolId + ")");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImageView tvRefresh = (ImageView) findViewById(R.id.tvRefresh);
        // Tapping refresh reruns the server request for today's attendance.
        tvRefresh.setOnClickListener(view -> callGetStudentListListData());

        txtAttendanceDate = (TextView) findViewById(R.id.txtAttendanceDate);
        txtAttendanceDate.setHint("Transfer Date");

        tvtotalStudent = (TextView) findViewById(R.id.tvtotalStudent);
        tvtotalPresent = (TextView) findViewById(R.id.tvtotalPresent);
        tvtotalStudentMDM = (TextView) findViewById(R.id.tvtotalStudentMDM);
        tvtotalStudentMilk = (TextView) findViewById(R.id.tvtotalStudentMilk);
        tvtotalAbsent = (TextView) findViewById(R.id.tvtotalAbsent);

        // Adapter built once here with the activity; the server rebuild path later swaps in a
        // fresh one.
        listAdapter = new student_attendance_list_adapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        allcheck = (CheckBox) findViewById(R.id.allcheck);
        chkAllAttendance = (CheckBox) findViewById(R.id.chkAllAttendance);
        chkAllMdm = (CheckBox) findViewById(R.id.chkAllMdm);
        chkAllMilk = (CheckBox) findViewById(R.id.chkAllMilk);

        recycler_student = (RecyclerView) findViewById(R.id.recycler_student);
        recycler_student.setLayoutManager(mLayoutManager);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.setAdapter(listAdapter);

        BubbleScrollBar bubbleScrollBar = findViewById(R.id.bubble_indexer);
        bubbleScrollBar.attachToRecyclerView(recycler_student);

        // Bubble label is the first letter of the first name at the scrolled position, so it needs
        // a row at that position in studentList with a non-empty stuFname.
        bubbleScrollBar.setBubbleTextProvider(position -> {
            return studentList.get(position).stuFname.substring(0, 1);
        });

        txtAttendanceDate.setOnClickListener(view -> {

            // First tap opens the picker on today; later taps reopen it on the last picked date.
            if (fromDate == null) {
                fromDate = Calendar.getInstance();
            }
            // The picker's month is zero-based, as Calendar.set expects, so it is passed through
            // unchanged.
            attendanceDatePicker = new DatePickerDialog(context, R.style.DialogDate, (datePicker, year, month, dayOfMonth) -> {
                fromDate = Calendar.getInstance();
                fromDate.set(year, month, dayOfMonth);

                try {
                    toDateString = LionUtilities.getStringFromDate(fromDate.getTime(), FixLabels.dateRequestFormat);
                    txtAttendanceDate.setText(toDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DATE));
            attendanceDatePicker.show();
            // Caps the selectable range at the current moment, so only today and earlier days can
            // be picked.
            attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        });


        // The attendance header box cannot be toggled by the user; only getStudentAttenCount ticks
        // it, when every row is present, and its listener still runs then.
        chkAllAttendance.setEnabled(false);
        chkAllAttendance.setClickable(false);

        // onResume has not run yet, so the lists are empty here: this clears the view and shows
        // zero counts until getAttendanceData fills the rows.
        updateListBasedOnSearch();
        getStudentAttenCount();


        // Shows an error on the date field whenever its text becomes empty, and clears the error
        // once it has text.
        txtAttendanceDate.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                    txtAttendanceDate.setError("Date is required!");
                } else {
                    txtAttendanceDate.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

        // Ticking only redraws rows. Unticking clears the milk and MDM flags of every shown row,
        // without changing attendance, and unticks both meal header boxes; their own listeners
        // then also run if their state changed.
        chkAllAttendance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < studentList.size(); i++) {
                    listAdapter.notifyItemChanged(i);
                }
            } else {
                for (int i = 0; i < studentList.size(); i++) {
                    studentList.get(i).isPresentMilk = "N";
                    studentList.get(i).isPresentMilkBool = false;
                    studentList.get(i).isPresentMdm = "N";
                    studentList.get(i).isPresentMdmBool = false;
                    listAdapter.notifyItemChanged(i);
                }
                chkAllMdm.setChecked(false);
                chkAllMilk.setChecked(false);
            }
            // Re-sorts by first name before the full redraw, then recounts all three totals.
            Collections.sort(studentList, (o1, o2) -> o1.stuFname.compareTo(o2.stuFname));
            listAdapter.notifyDataSetChanged();
            getStudentAttenCount();
            getStudentAttenCountMDM();
            getStudentAttenCountMilk();
        });

        // Ticking marks milk only on rows whose isPresent text is "Y", a value the count methods
        // keep in step with isPresentBool. For example, three rows with presence Y, N, Y leave two
        // with milk, shown as 2/1. Unticking clears milk on every shown row.
        chkAllMilk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < studentList.size(); i++) {
                    if (studentList.get(i).isPresent.equalsIgnoreCase("Y")) {
                        studentList.get(i).isPresentMilk = "Y";
                        studentList.get(i).isPresentMilkBool = true;
                        listAdapter.notifyItemChanged(i);
                    }
                }
            } else {
                for (int i = 0; i < studentList.size(); i++) {
                    studentList.get(i).isPresentMilk = "N";
                    studentList.get(i).isPresentMilkBool = false;
                    listAdapter.notifyItemChanged(i);
                }

            }
            Collections.sort(studentList, (o1, o2) -> o1.stuFname.compareTo(o2.stuFname));
            getStudentAttenCount();
            getStudentAttenCountMDM();
            getStudentAttenCountMilk();
        });
        // Same rule as the milk box, for the MDM flags: ticking sets only rows marked present, and
        // unticking clears all shown rows.
        chkAllMdm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < studentList.size(); i++) {
                    if (studentList.get(i).isPresent.equalsIgnoreCase("Y")) {
                        studentList.get(i).isPresentMdm = "Y";
                        studentList.get(i).isPresentMdmBool = true;
                        listAdapter.notifyItemChanged(i);
                    }
                }
            } else {
                for (int i = 0; i < studentList.size(); i++) {
                    studentList.get(i).isPresentMdm = "N";
                    studentList.get(i).isPresentMdmBool = false;
                    listAdapter.notifyItemChanged(i);
                }

            }
            Collections.sort(studentList, (o1, o2) -> o1.stuFname.compareTo(o2.stuFname));
            getStudentAttenCount();
            getStudentAttenCountMDM();
            getStudentAttenCountMilk();
        });
    }

    /**
     * Runs on every onResume, so each return to this screen rebuilds the rows from storage and
     * drops ticks that were not saved. It also creates the DAOs that the delete and save actions
     * use.
     */
    private void getAttendanceData() {
        attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        studentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        dcm = new StudentAttendanceMasterDCM();

        // A null or empty key keeps the blank record; otherwise the stored record is looked up and
        // may come back null.
        if (autoAttendaceId != null && !autoAttendaceId.isEmpty()) {
            dcm = attendaceDAO.getDetail(autoAttendaceId);

        }
        List<StudentDCM> students = null;

        // Insert mode: the date field is set to today as dd/MM/yyyy, and students are read only
        // when both standard and division keys are present.
        if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
            SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
            txtAttendanceDate.setText(currentDate.format(Calendar.getInstance().getTime()));

            try {
                if (division_sectionId != null && standardId != null) {
                    students = studentDetailsDao.getAllStudent(standardId, division_sectionId);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            studentList.clear();
            studentMasterList.clear();
            // One row per stored student, with the same object added to both lists so later edits
            // reach the saved list.
            for (StudentDCM sd : students) {
                studentList.add(new StudentAttendaceDCM(0, "0", sd.serverEnrollmentId, sd.stuFname, sd.stuMname, sd.stuLname, false, false, false));
                studentMasterList.add(studentList.get(studentList.size() - 1));
            }

            // Sets each row's isPresent text from isPresentBool and counts present rows; when none
            // are present, the server request runs to pull the day's attendance.
            int countTotalPresent = 0;
            for (StudentAttendaceDCM modelStudent : studentList) {
                modelStudent.attendanceOf = attendanceOf;
                modelStudent.isSyncComplete = false;
                if (modelStudent.isPresentBool) {
                    countTotalPresent++;
                    modelStudent.isPresent = "Y";
                } else {
                    modelStudent.isPresent = "N";
                }
            }
            if (countTotalPresent == 0)
                callGetStudentListListData();
        } else {
            // In update mode a missing record triggers the server request and a toast, then
            // returns, leaving the lists as they were.
            if (dcm == null) {
                callGetStudentListListData();
                Log.e("getAttendanceData", "dcm is null for autoAttendaceId: " + autoAttendaceId);
                Toast.makeText(this, "No attendance data found!", Toast.LENGTH_SHORT).show();
                return;
            }

            // A null date becomes empty text. Parsing that throws, so parsedDate stays null and
            // the field shows today.
            if (dcm.attendanceDate == null) {
                dcm.attendanceDate = "";
            }

            // Both patterns are the same, so re-formatting only normalises the text; for example,
            // a day stored with one digit comes back padded to two.
            SimpleDateFormat currentFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat expectFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date parsedDate = null;
            try {
                parsedDate = currentFormat.parse(dcm.attendanceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (parsedDate == null) {
                txtAttendanceDate.setText(currentFormat.format(new Date()));
            } else {
                txtAttendanceDate.setText(expectFormat.format(parsedDate));
            }
            // Records of type transfer keep their date fixed in the form.
            if ("transfer".equals(dcm.tableType)) {
                txtAttendanceDate.setEnabled(false);
            }
            // Rows come from the JSON saved in the record; the master list is a new list holding
            // the same row objects.
            studentList = new Gson().fromJson(dcm.studentListJson, new TypeToken<ArrayList<StudentAttendaceDCM>>() {
            }.getType());

            studentMasterList = new ArrayList<>(studentList);


            // Shows the student total and stores it in total_Student, which from now on lets the
            // count methods tick the header boxes when every row is set.
            if (studentList != null) {
                String studentsText = "Students :" + "<font color=#000000>" + studentList.size() + "" + "</font>";
                total_Student = "" + studentList.size() + "";
                tvtotalStudent.setText(Html.fromHtml(studentsText));
                getStudentAttenCount();
                getStudentAttenCountMDM();
                getStudentAttenCountMilk();
            }

            // Same presence pass as in insert mode; a record with nobody present asks the server
            // for the day's attendance.
            int countTotalPresent = 0;
            for (StudentAttendaceDCM modelStudent : studentList) {
                modelStudent.attendanceOf = attendanceOf;
                modelStudent.isSyncComplete = false;
                if (modelStudent.isPresentBool) {
                    countTotalPresent++;
                    modelStudent.isPresent = "Y";
                } else {
                    modelStudent.isPresent = "N";
                }
            }
            if (countTotalPresent == 0)
                callGetStudentListListData();

        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance_submit, menu);
        // Item positions follow the menu resource order: the second item shows only in update
        // mode, and the third is retitled UPDATE there.
        menu.getItem(1).setVisible(false);

        if (activity.TRANSACTIONMODE.equalsIgnoreCase("update")) {
            menu.getItem(1).setVisible(true);
            MenuItem item = menu.getItem(2);
            item.setTitle("UPDATE");
        }

        MenuItem item = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) item.getActionView();
        // Each keystroke stores the query and refilters; returning false leaves the SearchView's
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchText = s;
                updateListBasedOnSearch();
                return false;
            }
        });
        // Closing the search drops the filter and restores every row.
        searchView.setOnCloseListener(() -> {
            searchText = "";
            updateListBasedOnSearch();
            return false;
        });
        return true;
    }

    /**
     * Rebuilds studentList from studentMasterList. A row matches when its enrollment id contains
     * the query ignoring case, or when its first name does; rows without a first name are tested
     * on the id only.
     */
    public void updateListBasedOnSearch() {
        studentList.clear();
        if (searchText.isEmpty()) {
            studentList.addAll(studentMasterList);
        } else {
            for (StudentAttendaceDCM student : studentMasterList) {
                if (student.stuFname != null) {
                    // The second test turns a null id into the text "null", so a query inside that
                    // word matches rows that have no enrollment id.
                    if ((student.serverEnrollmentId != null && student.serverEnrollmentId.toLowerCase().contains(searchText.toLowerCase()))
                            || ("" + student.serverEnrollmentId).contains(searchText.toLowerCase())
                            || student.stuFname.toLowerCase().contains(searchText.toLowerCase())) {
                        studentList.add(student);
                    }
                } else {
                    if ((student.serverEnrollmentId != null && student.serverEnrollmentId.toLowerCase().contains(searchText.toLowerCase()))
                            || ("" + student.serverEnrollmentId).contains(searchText.toLowerCase())) {
                        studentList.add(student);
                    }

                }
            }
        }
        // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
        // before those starting with a lowercase one.
        Collections.sort(studentList, (o1, o2) -> o1.stuFname.compareTo(o2.stuFname));
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Submit opens a confirmation dialog; only its OK button calls saveAttendance, and
        // cancelling the dialog does nothing.
        if (id == R.id.action_submit) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View dialogview = layoutInflater.inflate(R.layout.dialog_toast, null);
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.setContentView(dialogview);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView message = (TextView) dialogview.findViewById(R.id.message);
            if (attenStatus) {
                message.setText("Are You Sure To Submit Attendance ?");
            } else {
                message.setText("Are You Sure To Submit Attendance Without Any Changes ?");
            }

            TextView tvsubmit = (TextView) dialogview.findViewById(R.id.tvsubmit);
            tvsubmit.setText("OK");
            tvsubmit.setOnClickListener(view -> {
                dialog.dismiss();
                saveAttendance();
            });
            dialog.show();
            return true;
        } else if (id == R.id.action_delete) {
            // Deletes the loaded record and returns "delete" to the caller; attendaceDAO was
            // created by getAttendanceData during onResume.
            attendaceDAO.delete(dcm);
            Intent intent = new Intent();
            intent.putExtra("TRANSACTIONMODE", "delete");
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else if (id == R.id.menu_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates and then either creates a new record or updates the loaded one, and in both cases
     * finishes the screen with the mode as its result.
     */
    private void saveAttendance() {
        SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
        // Today's date as dd/MM/yyyy; a transfer record can be resubmitted only while its stored
        // date equals this text.
        String date = currentDate.format(Calendar.getInstance().getTime());

        if (dcm != null) {
            if (dcm.tableType != null && dcm.tableType.equals("transfer")) {
                if (!dcm.attendanceDate.equals(date)) {
                    Toast.makeText(activity, "You Can't Submit Attendance..\nIt's Already Synced..", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Checks for records already stored for the date typed in the form, the standard and the
        // division.
        attendaceListWithdate.addAll(attendaceDAO.getAllStudentsWithDate(txtAttendanceDate.getText().toString(), standardId, division_sectionId));

        if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
            txtAttendanceDate.setError("Date is required!");
        } else {
            txtAttendanceDate.setError(null);

            // A null record also takes the insert path, which covers update mode when the lookup
            // found nothing; an existing record for that date stops the insert.
            if (TRANSACTIONMODE.equalsIgnoreCase("insert") || dcm == null) {

                if (attendaceListWithdate.size() > 0) {
                    Toast.makeText(activity, "Attendance Already Filled Up..", Toast.LENGTH_SHORT).show();
                    return;
                }
                dcm = new StudentAttendanceMasterDCM();
                dcm.attendanceDate = txtAttendanceDate.getText().toString();
                dcm.schoolId = sessionDCM.schoolId;

                // The server's attendance id is reused only when the last response listed students
                // and carried an id; otherwise the record gets "0".
                if (data != null && data.getResponseObject() != null) {
                    List<MdmCurrentAttendanceListModel.ResponseObject.Attendance> attendanceList = data.getResponseObject().getAttendanceList();
                    if (attendanceList != null && !attendanceList.isEmpty() && data.getResponseObject().getAttendanceId() != null) {
                        dcm.attendanceId = data.getResponseObject().getAttendanceId().toString();
                    } else {
                        dcm.attendanceId = "0";
                    }
                } else {
                    dcm.attendanceId = "0";
                }

                dcm.standard = standardId;
                dcm.shiftId = shiftId;
                dcm.acaYear = LionUtilities.getAca_Year();
                dcm.divisionId = division_sectionId;
                dcm.attendanceBy = attendanceBy;
                dcm.isSyncComplete = false;
                dcm.crtUsr = sessionDCM.empNo;
                dcm.crtIp = "192.168.1.1";

                // Walks the master list, so rows hidden by the current search are saved too, each
                // with its three booleans written out as "Y" or "N".
                for (StudentAttendaceDCM modelStudent : studentMasterList) {
                    modelStudent.attendanceOf = attendanceOf;
                    modelStudent.isSyncComplete = false;
                    if (modelStudent.isPresentBool) {
                        modelStudent.isPresent = "Y";
                    } else {
                        modelStudent.isPresent = "N";
                    }
                    if (modelStudent.isPresentMilkBool) {
                        modelStudent.isPresentMilk = "Y";
                    } else {
                        modelStudent.isPresentMilk = "N";
                    }
                    if (modelStudent.isPresentMdmBool) {
                        modelStudent.isPresentMdm = "Y";
                    } else {
                        modelStudent.isPresentMdm = "N";
                    }
                }

                // This JSON is what getAttendanceData reads back when the record is opened in
                // update mode.
                dcm.studentListJson = new Gson().toJson(studentMasterList);
                dcm.list = studentMasterList;
                dcm.tableType = "attendance";
                attendaceDAO.create(dcm);
                Log.d("ROWS1", dcm.attendanceId + "\n" + dcm.schoolId + "\n" + dcm.standard + "\n"
                        + dcm.divisionId + "\n" + dcm.shiftId + "\n" + dcm.acaYear + "\n" + dcm.crtUsr + "\n" + dcm.crtIp + "\n" + dcm.attendanceDate +
                        "\n" + dcm.attendanceBy + "\n" + dcm.list);
                Log.d("auto", new Gson().toJson(dcm));
                Intent intent = new Intent();
                intent.putExtra("TRANSACTIONMODE", "insert");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Update path: it refreshes the same flags on every master row and rewrites the
                // record's date, JSON, list and user, keeping the record's other fields.
                for (StudentAttendaceDCM modelStudent : studentMasterList) {
                    modelStudent.isSyncComplete = false;
                    if (modelStudent.isPresentBool) {
                        modelStudent.isPresent = "Y";
                    } else {
                        modelStudent.isPresent = "N";
                    }
                    if (modelStudent.isPresentMilkBool) {
                        modelStudent.isPresentMilk = "Y";
                    } else {
                        modelStudent.isPresentMilk = "N";
                    }
                    if (modelStudent.isPresentMdmBool) {
                        modelStudent.isPresentMdm = "Y";
                    } else {
                        modelStudent.isPresentMdm = "N";
                    }
                }
                dcm.attendanceDate = txtAttendanceDate.getText().toString();
                dcm.isSyncComplete = false;
                dcm.studentListJson = new Gson().toJson(studentMasterList);
                dcm.list = studentMasterList;
                dcm.crtUsr = sessionDCM.empNo;
                attendaceDAO.update(dcm);

                Intent intent = new Intent();
                intent.putExtra("TRANSACTIONMODE", "update");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Counts present and absent rows in studentList, so while a search is active the totals cover
     * only the matching rows. Each row's isPresent text is set from isPresentBool on the way.
     */
    public void getStudentAttenCount() {
        int countTotalPresent = 0;
        int countTotalAbsent = 0;
        for (StudentAttendaceDCM modelStudent : studentList) {
            modelStudent.attendanceOf = attendanceOf;
            modelStudent.isSyncComplete = false;
            if (modelStudent.isPresentBool) {
                countTotalPresent++;
                modelStudent.isPresent = "Y";
            } else {
                countTotalAbsent++;
                modelStudent.isPresent = "N";
            }
        }
        String present = "Present :" + "<font color=#009900> " + countTotalPresent + "</font>";
        String absent = "Absent :" + "<font color=#af0006> " + countTotalAbsent + "</font>";
        // For example, when total_Student is "30" and all 30 shown rows are present, the header
        // box is ticked. Its listener recounts, but setChecked fires only on a change, so the
        // nested call does not tick again.
        if (total_Student.equalsIgnoreCase(String.valueOf(countTotalPresent))) {
            chkAllAttendance.setChecked(true);
        }
        tvtotalPresent.setText(Html.fromHtml(present));
        tvtotalAbsent.setText(Html.fromHtml(absent));
        // Present and absent totals are drawn first, then the milk and MDM totals are refreshed,
        // so one call updates all three lines.
        getStudentAttenCountMilk();
        getStudentAttenCountMDM();
    }

    /**
     * Counts MDM yes and no over studentList, setting isPresentMdm from the boolean; for example,
     * 25 ticked rows and 5 unticked ones show as "MDM : 25/5".
     */
    public void getStudentAttenCountMDM() {
        int countTotalMdmTrue = 0;
        int countTotalMdmFalse = 0;
        for (StudentAttendaceDCM modelStudent : studentList) {
            modelStudent.attendanceOf = attendanceOf;
            modelStudent.isSyncComplete = false;
            if (modelStudent.isPresentMdmBool) {
                countTotalMdmTrue++;
                modelStudent.isPresentMdm = "Y";
            } else {
                countTotalMdmFalse++;
                modelStudent.isPresentMdm = "N";
            }
        }
        String present = "MDM :" + "<font color=#009900> " + countTotalMdmTrue + "</font>" + "/" + "<font color=#af0006>" + countTotalMdmFalse + "</font>";
        // Ticks the MDM header box when every counted row has MDM; its listener then sets MDM on
        // all present rows and recounts.
        if (total_Student.equalsIgnoreCase(String.valueOf(countTotalMdmTrue))) {
            chkAllMdm.setChecked(true);
        }

        tvtotalStudentMDM.setText(Html.fromHtml(present));


    }

    /**
     * Same count as the MDM method, applied to the milk flags and their header box.
     */
    public void getStudentAttenCountMilk() {
        int countTotalMilkTrue = 0;
        int countTotalMilkFalse = 0;
        for (StudentAttendaceDCM modelStudent : studentList) {
            modelStudent.attendanceOf = attendanceOf;
            modelStudent.isSyncComplete = false;
            if (modelStudent.isPresentMilkBool) {
                countTotalMilkTrue++;
                modelStudent.isPresentMilk = "Y";
            } else {
                countTotalMilkFalse++;
                modelStudent.isPresentMilk = "N";
            }
        }
        String present = "MILK :" + "<font color=#009900> " + countTotalMilkTrue + "</font>" + "/" + "<font color=#af0006>" + countTotalMilkFalse + "</font>";
        if (total_Student.equalsIgnoreCase(String.valueOf(countTotalMilkTrue))) {
            chkAllMilk.setChecked(true);
        }

        tvtotalStudentMilk.setText(Html.fromHtml(present));


    }

    @Override
    protected void onResume() {
        // Rows are reloaded before the framework's onResume runs, so they are rebuilt on every
        // return to the screen.
        getAttendanceData();
        super.onResume();
    }
 String autoAttendaceId="";

    /**
     * Posts school, standard, section and today's date (dd/MM/yyyy in the device locale) to the
     * current-attendance endpoint, with a progress dialog that both callbacks dismiss.
     * String.valueOf turns a null key into the text "null".
     */
    private void callGetStudentListListData() {
        LionUtilities.ShowDialog(activity);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String date = sdf.format(nowDate);

        HashMap<String, String> param = new HashMap<>();

        param.put("school_id", String.valueOf(schoolId));
        param.put("standard", String.valueOf(standardId));
        param.put("section_id", String.valueOf(division_sectionId));
        param.put("attendance_date", date);

        apiInterface.mdmCurrentAttendanceForm(param).enqueue(new Callback<MdmCurrentAttendanceListModel>() {
            @Override
            public void onResponse(Call<MdmCurrentAttendanceListModel> call, Response<MdmCurrentAttendanceListModel> response) {
                LionUtilities.DismissDialog();
                // The body is kept in data for saveAttendance. Status 200 processes the list, 999
                // shows the server's message, and any other status or an empty body shows a
                // generic toast.
                data = response.body();
                if (data != null && data.getReturnStatus() != null && data.getReturnStatus() == 200) {
                    if (data.getResponseObject() != null) {
                        List<MdmCurrentAttendanceListModel.ResponseObject.Attendance> attendanceList = data.getResponseObject().getAttendanceList();
                        if (data.getResponseObject().getAttendanceList() != null) {
                            // An empty list opens a dialog that cannot be cancelled, whose OK
                            // button leaves the screen.
                            if (attendanceList != null && attendanceList.size() == 0) {
                                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                                View dialogview = layoutInflater.inflate(R.layout.dialog_toast, null);
                                final Dialog dialog = new Dialog(activity);
                                dialog.setCancelable(false);
                                dialog.setContentView(dialogview);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                TextView message = (TextView) dialogview.findViewById(R.id.message);
                                message.setText("No Student Data Found! ");

                                TextView tvsubmit = (TextView) dialogview.findViewById(R.id.tvsubmit);
                                tvsubmit.setText("OK");
                                tvsubmit.setOnClickListener(view -> {
                                    onBackPressed();
                                });
                                dialog.show();
                            } else if (studentList.size() != attendanceList.size()) {

                                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                                View dialogview = layoutInflater.inflate(R.layout.dialog_toast, null);
                                final Dialog dialog = new Dialog(activity);
                                dialog.setCancelable(false);
                                dialog.setContentView(dialogview);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                TextView message = (TextView) dialogview.findViewById(R.id.message);
                                message.setText("To Fetch Latest Student's List from SATS,\nClick Ok to proceed.");

                                TextView tvsubmit = (TextView) dialogview.findViewById(R.id.tvsubmit);
                                tvsubmit.setText("OK");
                                // Re-download the school's students, then rebuild the list from the local store
                                tvsubmit.setOnClickListener(view -> {
                                    // The download runs on a single worker thread, and results are
                                    // posted back to the main thread through the main-looper
                                    // Handler, since views may only be touched there.
                                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    LionUtilities.ShowDialog(activity);

                                    executorService.execute(() -> {
                                        SessionDCM session = null;
                                        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
                                        StudentDetailsDAO studentDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
                                        SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

                                        try {
                                            session = sessionDAO.getAll().get(0);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

                                        // The request needs the first academic-year entry's
                                        // titleEnglish; without it both dialogs close and nothing
                                        // is downloaded.
                                        List<SyncAllMasterDCM> acaYearMasterList = syncAllMasterDAO.getByTypes("acadamicList");
                                        if (acaYearMasterList == null || acaYearMasterList.isEmpty() || acaYearMasterList.get(0).titleEnglish == null || acaYearMasterList.get(0).titleEnglish.isEmpty()) {
                                            handler.post(() -> {
                                                dialog.dismiss();
                                                LionUtilities.DismissDialog();
                                            });
                                            return;
                                        }

                                        Call<List<StudentDCM>> studentsCall;
                                        // The live endpoint is chosen when the configured server
                                        // address contains that host; any other server uses the
                                        // regular endpoint. Both take the same body and keys.
                                        if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                                            studentsCall = apiInterface.getAllStudentsLive("application/json", new APIGetAllStudentsRequestModel(session.schoolId, acaYearMasterList.get(0).titleEnglish), session.schoolId, acaYearMasterList.get(0).titleEnglish);
                                        } else {
                                            studentsCall = apiInterface.getAllStudents("application/json", new APIGetAllStudentsRequestModel(session.schoolId, acaYearMasterList.get(0).titleEnglish), session.schoolId, acaYearMasterList.get(0).titleEnglish);
                                        }
                                        try {
                                            Response<List<StudentDCM>> studentsResponse;
                                            List<StudentDCM> downloadedStudents;
                                            // Runs synchronously on the worker thread. Only a
                                            // non-empty body replaces the students returned by
                                            // getAllSync with the downloaded ones, each marked
                                            // isSyncComplete. A null or empty body, or an
                                            // IOException thrown by the call, leaves the stored
                                            // students untouched.
                                            studentsResponse = studentsCall.execute();
                                            downloadedStudents = studentsResponse.body();
                                            if (downloadedStudents != null) {
                                                if (downloadedStudents.size() > 0) {
                                                    int totalStudents = downloadedStudents.size();

                                                    List<StudentDCM> studentDCMList = studentDAO.getAllSync();
                                                    for (int i = 0; i < studentDCMList.size(); i++) {
                                                        studentDAO.delete(studentDCMList.get(i));
                                                    }
                                                    for (int i = 0; i < downloadedStudents.size(); i++) {
                                                        downloadedStudents.get(i).isSyncComplete = true;
                                                        studentDAO.create(downloadedStudents.get(i));
                                                    }
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        SessionDAO sessionDAOAfterDownload = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
                                        new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

                                        SessionDCM sessionDCM = null;
                                        try {
                                            sessionDCM = sessionDAOAfterDownload.getAll().get(0);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        // Back on the main thread: it closes the dialogs and
                                        // rebuilds both lists from the local students of this
                                        // standard and division, stamping every row with the
                                        // server's attendance id.
                                        handler.post(() -> {
                                            dialog.dismiss();
                                            LionUtilities.DismissDialog();
                                            attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                                            studentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
                                            new StudentAttendanceMasterDCM();

                                            attendaceDAO.getDetail(autoAttendaceId);

                                            List<StudentDCM> students = null;


                                            try {
                                                if (division_sectionId != null && standardId != null) {
                                                    students = studentDetailsDao.getAllStudent(standardId, division_sectionId);
                                                }
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }

                                            studentList.clear();
                                            studentMasterList.clear();

                                            for (StudentDCM sd : students) {
                                                studentList.add(new StudentAttendaceDCM(0, data.getResponseObject().getAttendanceId().toString(), sd.serverEnrollmentId, sd.stuFname, sd.stuMname, sd.stuLname, false, false, false));
                                                studentMasterList.add(studentList.get(studentList.size() - 1));
                                            }

                                            // Each local row takes the name and presence of the
                                            // first server entry whose enrollment number equals
                                            // its id, ignoring case; unmatched rows keep their
                                            // new-row values. The counts are refreshed after each
                                            // match.
                                            for (int i = 0; i < studentList.size(); i++) {
                                                for (int j = 0; j < attendanceList.size(); j++) {
                                                    if (attendanceList.get(j).getChildEnrollNo().equalsIgnoreCase(studentList.get(i).serverEnrollmentId)) {
                                                        studentList.get(i).stuname = attendanceList.get(j).getStuName();
                                                        studentList.get(i).isPresent = attendanceList.get(j).isPresent();
                                                        studentList.get(i).isPresentBool = attendanceList.get(j).isPresent().equalsIgnoreCase("Y");
                                                        studentList.get(i).serverAttendanceId = data.getResponseObject().getAttendanceId().toString();
                                                        getStudentAttenCount();
                                                        getStudentAttenCountMDM();
                                                        getStudentAttenCountMilk();
                                                        break;
                                                    }
                                                }
                                            }

                                            // A fresh adapter is attached so the recycler shows
                                            // the rebuilt rows from scratch.
                                            listAdapter = new student_attendance_list_adapter(activity);
                                            recycler_student.setAdapter(listAdapter);
                                            listAdapter.notifyDataSetChanged();
                                        });
                                    });
                                });

                                dialog.show();
                            } else {
                                // Sizes match: the rows are rebuilt straight from the server list,
                                // with the student's name copied into every name field and
                                // presence taken from the server. autoAttendanceid is parsed from
                                // the id's text, so that text must be a plain integer.
                                studentList.clear();
                                studentMasterList.clear();

                                for (int i = 0; i < attendanceList.size(); i++) {
                                    StudentAttendaceDCM student = new StudentAttendaceDCM();
                                    student.autoAttendanceid = Integer.parseInt(data.getResponseObject().getAttendanceId().toString());
                                    student.serverAttendanceId = String.valueOf(data.getResponseObject().getAttendanceId());
                                    student.serverEnrollmentId = attendanceList.get(i).getChildEnrollNo();
                                    student.stuname = attendanceList.get(i).getStuName();
                                    student.stuFname = attendanceList.get(i).getStuName();
                                    student.stuMname = attendanceList.get(i).getStuName();
                                    student.stuLname = attendanceList.get(i).getStuName();
                                    student.isPresent = attendanceList.get(i).isPresent();
                                    student.isPresent = attendanceList.get(i).isPresent();
                                    student.isPresentBool = attendanceList.get(i).isPresent().equalsIgnoreCase("Y");
                                    studentList.add(student);
                                    studentMasterList.add(student);
                                    // The redraw and all three counts run once per added row, so
                                    // the totals end up matching the full list.
                                    listAdapter.notifyDataSetChanged();
                                    getStudentAttenCount();
                                    getStudentAttenCountMDM();
                                    getStudentAttenCountMilk();
                                }

                            }
                        }
                    }

                } else if (data != null && data.getReturnStatus() != null && data.getReturnStatus() == 999) {
                    Toast.makeText(activity, data.getReturnMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<MdmCurrentAttendanceListModel> call, Throwable t) {
                LionUtilities.DismissDialog();
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
