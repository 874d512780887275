/*
 * Lets a user mark each teacher present or absent for one date, then creates, updates or deletes a
 * TeacherAttendanceMasterDCM that stores those marks as JSON. onCreate reads the mode and ids from
 * the launching Intent. It builds the rows fresh from TeacherDAO in insert mode, and in any other
 * mode it decodes them from the saved record's teacherListJson. teacherMasterList holds every row
 * and teacherList holds the searched subset, and updateListBasedOnSearch refills teacherList from
 * the master so both point at the same row objects. getTeacherAttenCount turns each row's
 * isPresentBool into its isPresent flag and refreshes the totals. onOptionsItemSelected writes the
 * master list back and finishes with RESULT_OK and the mode it carried out.
 */
package com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Spinner;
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
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.TeacherAttendancePkg.teacher_selected_day_attendance_fill_pkg.Adapters.teacher_attendance_list_adapter;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.stsmdm.R;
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

public class teacher_attendance_fill extends AppCompatActivity {
    public CheckBox allcheck;
    public TextView tvtotalTeacher, tvtotalPresent, tvtotalAbsent;
    public Spinner spnShift, spnSection;
    public DatePickerDialog attendanceDatePicker;
    public TextView txtAttendanceTime, txtAttendanceDate;
    public String searchText = "";

    /**
     * Key of the saved master record that attendaceDAO.getDetail loads; the update and delete
     * paths work on that loaded record.
     */
    private String autoAttendaceId;

    public String toDateString;
    public Calendar fromDate;
    /**
     * Compared case-insensitively: "insert" builds new rows, and every other value takes the
     * saved-record path in onCreate and on submit. Only "update" shows the delete item.
     */
    public String TRANSACTIONMODE;
    public static final String ARG_PAGE = "ARG_PAGE";
    public teacher_attendance_fill activity;
    public RecyclerView recycler_student;
    public teacher_attendance_list_adapter listAdapter;

    private TeacherDAO teacherDAO;
    private TeacherAttendanceMasterDAO attendaceDAO;
    private SessionDAO sessionDAO;
    private SessionDCM sessionDCM;

    /**
     * Rows currently shown, which is the subset of teacherMasterList that matches searchText; it
     * is cleared and refilled on every search change.
     */
    public List<TeacherAttendaceDCM> teacherList;
    public List<TeacherAttendanceMasterDCM> teacherListWithdate;
    /**
     * Full set of rows; it is the list that gets serialized and saved, so teachers hidden by a
     * search are still stored.
     */
    public List<TeacherAttendaceDCM> teacherMasterList;
    /**
     * Saved master record loaded in onCreate. Insert replaces it with a new object on submit,
     * while update and delete act on the loaded one.
     */
    private TeacherAttendanceMasterDCM dcm;

    public Context context;
    public teacher_attendance_fill frag;
    public String standard;

    private String standardId;
    private String shiftId;
    private String division_sectionId;
    private String academicYearId;
    private String attendanceBy;
    private String attendanceOf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.teacher_months_attendance_fill_activity);

        this.context = this;
        activity = this;

        teacherList = new ArrayList<>();
        teacherListWithdate = new ArrayList<>();
        teacherMasterList = new ArrayList<>();

        Intent intent = getIntent();

        // Handle system insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Set status bar color
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);


        TRANSACTIONMODE = intent.getStringExtra("TRANSACTIONMODE");
        autoAttendaceId = intent.getStringExtra("autoAttendaceId");
        standardId = intent.getStringExtra("standardId");
        shiftId = intent.getStringExtra("shiftId");
        division_sectionId = intent.getStringExtra("sectionId");
        academicYearId = intent.getStringExtra("academicYearId");
        attendanceBy = intent.getStringExtra("attendanceBy");
        attendanceOf = intent.getStringExtra("attendanceOf");

        txtAttendanceDate = (TextView) findViewById(R.id.txtAttendanceDate);
        allcheck = findViewById(R.id.allcheck);
        tvtotalTeacher = findViewById(R.id.tvtotalTeacher);
        tvtotalPresent = findViewById(R.id.tvtotalPresent);
        tvtotalAbsent = findViewById(R.id.tvtotalAbsent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //initialize components

        listAdapter = new teacher_attendance_list_adapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_student = (RecyclerView) findViewById(R.id.recycler_student);

        recycler_student.setLayoutManager(mLayoutManager);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.setAdapter(listAdapter);

        attendaceDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherDAO = new TeacherDAO(STSApp.getAppInstance().getDatabaseHelper());
        sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());

        try
        {
            // Takes the first session row as the source of schoolId for new records, so at least
            // one session row is expected.
            sessionDCM = sessionDAO.getAll().get(0);
        } catch (SQLException e)
        {
            e.printStackTrace();
        }

        dcm = new TeacherAttendanceMasterDCM();
        dcm = attendaceDAO.getDetail(autoAttendaceId);

        List<TeacherDCM> teacherAll = null;

        if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
            Calendar calendar = Calendar.getInstance();
            Date date = Calendar.getInstance().getTime();
            // New attendance defaults to today, formatted dd/MM/yyyy, the same format the update
            // path compares against.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String currentDate = dateFormat.format(date);

            txtAttendanceDate.setText(currentDate);

            try {
                teacherAll = teacherDAO.getAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            for (TeacherDCM teacher : teacherAll) {
                Log.d("teacher_att_fill", "onCreate: teachername"+teacher.firstName);
                // Each teacher gets two separate objects, one per list, starting absent; the
                // updateListBasedOnSearch call further down replaces teacherList's copies with the
                // master's objects.
                teacherList.add(new TeacherAttendaceDCM(0, "0", teacher.stsTeacherId, teacher.firstName, teacher.middleName, teacher.lastName, false));
                teacherMasterList.add(new TeacherAttendaceDCM(0, "0", teacher.stsTeacherId, teacher.firstName, teacher.middleName, teacher.lastName, false));
            }

        } else {

            Date parsedAttendanceDate = null;

            // An empty string makes the parse below throw and be caught, which leaves
            // parsedAttendanceDate null.
            if (dcm.attendanceDate == null)
                dcm.attendanceDate = "";

            SimpleDateFormat dfinput = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dfOutput = new SimpleDateFormat("dd/MM/yyyy");
            Date currentDate = Calendar.getInstance().getTime();
            // Today's date as dd/MM/yyyy; the saved date text must match it exactly for the date
            // field to stay editable, so older records keep their date fixed.
            String currentDateStr = dfOutput.format(currentDate);

            try {
                parsedAttendanceDate = dfinput.parse(dcm.attendanceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //If Attendance date is today's date then Date will be enabled else it will be disabled
            if (currentDateStr.equals(dcm.attendanceDate)) {
                txtAttendanceDate.setEnabled(true);
            } else {
                txtAttendanceDate.setEnabled(false);
            }

            // If the saved date parsed, it is shown reformatted; if it did not, today's date is
            // shown instead.
            txtAttendanceDate.setText("" + (parsedAttendanceDate != null ? dfOutput.format(parsedAttendanceDate) : currentDateStr));

            //Populate saved teacher attendance list from master record
            teacherList = new Gson().fromJson(dcm.teacherListJson,
                    new TypeToken<List<TeacherAttendaceDCM>>() {
                    }.getType());
            // Decoded a second time so the master list starts with its own objects; as in insert
            // mode, the search refresh below makes both lists share them.
            teacherMasterList = new Gson().fromJson(dcm.teacherListJson,
                    new TypeToken<List<TeacherAttendaceDCM>>() {
                    }.getType());

        }


        txtAttendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker opens on the last chosen date, or on today the first time.
                if (fromDate == null)
                    fromDate = Calendar.getInstance();

                attendanceDatePicker = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                fromDate = Calendar.getInstance();

                                // DatePicker months are zero-based like Calendar's, so monthOfYear
                                // can be passed straight in.
                                fromDate.set(year, monthOfYear, dayOfMonth);
                                try {
                                    // The chosen date is written in FixLabels.dateRequestFormat,
                                    // not the dd/MM/yyyy pattern used elsewhere in this class.
                                    toDateString = new LionUtilities().getStringFromDate(fromDate.getTime(), FixLabels.dateRequestFormat);
                                    txtAttendanceDate.setText(toDateString);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH),
                        fromDate.get(Calendar.DAY_OF_MONTH));

                attendanceDatePicker.show();
                // Caps the picker at the current moment, so no future date can be chosen.
                attendanceDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
        });

        txtAttendanceDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Flags an empty date right away; submit checks the same condition again before
                // saving.
                if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                    txtAttendanceDate.setError("Date is required!");
                } else {
                    txtAttendanceDate.setError(null);
                }
            }
        });

        try {
            // With searchText empty this copies the master rows into teacherList, so marks made
            // through the displayed rows reach the list that gets saved.
            updateListBasedOnSearch();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (teacherList != null) {
            //Display Teacher, Present and Absent Count
            String teacher = "Teacher :<font color=#000000>" + teacherList.size() + "</font>";
            // The teacher total is set once here from the list size; only the present and absent
            // counts are refreshed later.
            tvtotalTeacher.setText(Html.fromHtml(teacher));
            getTeacherAttenCount();
        }

        allcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all rebuilds every row from the database with new objects (id 0, "0"), so
                // any marks loaded from a saved record are replaced.
                teacherList.clear();
                teacherMasterList.clear();
                List<TeacherDCM> teacherAll = null;
                try {
                    teacherAll = teacherDAO.getAll();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Checked marks every teacher present and unchecked marks every one absent; with
                // three teachers, checking gives Present 3 and Absent 0.
                if (allcheck.isChecked()) {
                    for (TeacherDCM teacher : teacherAll) {
                        teacherList.add(new TeacherAttendaceDCM(0, "0", teacher.stsTeacherId, teacher.firstName, teacher.middleName, teacher.lastName, true));
                        // Adds the same object just put in teacherList, so both lists share rows.
                        // The search filter is not applied again here, so every teacher is listed
                        // until the query changes.
                        teacherMasterList.add(teacherList.get(teacherList.size() - 1));
                    }
                } else {
                    for (TeacherDCM teacher : teacherAll) {
                        teacherList.add(new TeacherAttendaceDCM(0, "0", teacher.stsTeacherId, teacher.firstName, teacher.middleName, teacher.lastName, false));
                        teacherMasterList.add(teacherList.get(teacherList.size() - 1));
                    }
                }
                listAdapter.notifyDataSetChanged();
                getTeacherAttenCount();
            }

        });


    }

    /**
     * Besides counting, this writes attendanceOf, clears isSyncComplete and sets isPresent to "Y"
     * or "N" on each displayed row. Rows marked true, false, true give Present 2 and Absent 1.
     */
    public void getTeacherAttenCount() {
        int intPresent = 0, intAbsent = 0;

        // Walks teacherList, the displayed subset, so while a search is active the totals cover
        // only the matching rows.
        for (TeacherAttendaceDCM teacherAttendaceDCM : teacherList) {
            teacherAttendaceDCM.attendanceOf = attendanceOf;
            teacherAttendaceDCM.isSyncComplete = false;

            if (teacherAttendaceDCM.isPresentBool) {
                teacherAttendaceDCM.isPresent = "Y";
                intPresent += 1;
            } else {
                teacherAttendaceDCM.isPresent = "N";
                intAbsent += 1;
            }
        }

        // The counts go into small HTML snippets so the number itself shows in green or red
        // through Html.fromHtml.
        String presenText = "Present :<font color=#009900>" + intPresent + "</font>";
        String absenText = "Absent :<font color=#af0006>" + intAbsent + "</font>";
        tvtotalPresent.setText(Html.fromHtml(presenText));
        tvtotalAbsent.setText(Html.fromHtml(absenText));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance_submit, menu);
        
        // Items are taken by position, so the menu resource must list delete second and submit
        // third.
        MenuItem deleteItem = menu.getItem(1);
        MenuItem submitItem = menu.getItem(2);
        
        deleteItem.setVisible(false); // Hide by default
        
        // If in UPDATE mode, show delete button and change submit to UPDATE
        if (activity.TRANSACTIONMODE.equalsIgnoreCase("update"))
        {
            deleteItem.setVisible(true); // Show delete button
            submitItem.setTitle("UPDATE"); // Change submit to UPDATE
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Typing or closing the search view sets searchText and refilters at once.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {

            @Override
            public boolean onQueryTextChange(String newText)
            {
                searchText = newText;

                try
                {
                    updateListBasedOnSearch();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView to do its default handling of the query.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Closing the search clears the filter, so every master row is shown again.
                searchText = "";

                try
                {
                    updateListBasedOnSearch();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        return true;
    }

    public void updateListBasedOnSearch() throws SQLException
    {
        teacherList.clear();
        // An empty query shows every row; any other query is matched as a case-insensitive
        // substring.
        if (searchText.isEmpty())
        {
            teacherList.addAll(teacherMasterList);
        }
        else
        {
            for (TeacherAttendaceDCM s : teacherMasterList)
            {
                if (s.first_name != null)
                {
                    // Matches on stsTeacherId or first name; for example, query "t01" matches a
                    // row whose stsTeacherId is "T012".
                    if ((s.stsTeacherId != null && s.stsTeacherId.toLowerCase().contains(searchText.toLowerCase())) || s.first_name.toLowerCase().contains(searchText.toLowerCase()))
                    {
                        teacherList.add(s);
                    }

                }
                else
                {
                    // A row with no first name can match only on its stsTeacherId.
                    if (s.stsTeacherId != null && s.stsTeacherId.toLowerCase().contains(searchText.toLowerCase()))
                    {
                        teacherList.add(s);
                    }

                }

            }
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_submit) {

            // Submit stops here and shows the error if no date is set.
            if (TextUtils.isEmpty(txtAttendanceDate.getText())) {
                txtAttendanceDate.setError("Date is required!");
            } else {
                txtAttendanceDate.setError(null);
                if (TRANSACTIONMODE.equalsIgnoreCase("insert")) {
                    dcm = new TeacherAttendanceMasterDCM();
                    SimpleDateFormat dfOutput = new SimpleDateFormat("dd/MM/yyyy");
                    teacherListWithdate.clear();
                    // Asks the DAO for existing records with the same date text. If any come back,
                    // a toast is shown and the screen stays open, so one date gets at most one
                    // insert.
                    teacherListWithdate.addAll(attendaceDAO.getAllStudentsWithDate(txtAttendanceDate.getText().toString()));

                    //check data in db acc. date combination
                    if (teacherListWithdate.size() > 0) {
                        Toast.makeText(activity, "Attendance Already Filled Up..", Toast.LENGTH_SHORT).show();
                    } else {
                        // School comes from the session row; the academic year, standard, shift,
                        // section and author come from the Intent extras read in onCreate.
                        dcm.attendanceDate = txtAttendanceDate.getText().toString();
                        dcm.acaYear = academicYearId;
                        dcm.schoolId = sessionDCM.schoolId;

                        dcm.standard = standardId;
                        dcm.shiftId = shiftId;
                        dcm.divisionId = division_sectionId;

                        dcm.attendanceBy = attendanceBy;
                        dcm.isSyncComplete = false;
                        dcm.crtUsr = "MobileApp";
                        dcm.crtIp = "192.168.1.1";

                        //Assign the data into objects
                        for (TeacherAttendaceDCM teacherAttendaceDCM : teacherMasterList) {
                            // Normalizes every master row, including ones hidden by a search, so
                            // isPresent matches the checkbox state before serialization.
                            teacherAttendaceDCM.attendanceOf = attendanceOf;
                            teacherAttendaceDCM.isSyncComplete = false;

                            if (teacherAttendaceDCM.isPresentBool) {
                                teacherAttendaceDCM.isPresent = "Y";
                            } else {
                                teacherAttendaceDCM.isPresent = "N";
                            }
                        }

                        //Save from master list
                        dcm.teacherListJson = new Gson().toJson(teacherMasterList);
                        // The JSON column and the in-memory list are both filled from the same
                        // master list.
                        dcm.list = teacherMasterList;

                        SharedPreferences shared = getSharedPreferences("TEACHER_ATTEN", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        // Raises a shared flag in the "TEACHER_ATTEN" preferences before saving.
                        editor.putString("TEACHER_ATTEN_STATUS", "yes");
                        editor.apply();

                        // The record is written only after its fields and JSON are filled.
                        attendaceDAO.create(dcm);

                        Intent intent = new Intent();
                        // The result carries the mode that was carried out so the caller can tell
                        // insert, update and delete apart.
                        intent.putExtra("TRANSACTIONMODE", "insert");

                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {

                    //Assign the data into objects
                    for (TeacherAttendaceDCM teacherAttendaceDCM : teacherMasterList) {
                        // The update path applies the same row normalization as insert but skips
                        // the duplicate-date check.
                        teacherAttendaceDCM.attendanceOf = attendanceOf;
                        teacherAttendaceDCM.isSyncComplete = false;

                        if (teacherAttendaceDCM.isPresentBool) {
                            teacherAttendaceDCM.isPresent = "Y";
                        } else {
                            teacherAttendaceDCM.isPresent = "N";
                        }
                    }
                    // Only the date, author, sync state and rows are overwritten; the other fields
                    // keep the values loaded from the saved record.
                    dcm.attendanceDate = txtAttendanceDate.getText().toString();
                    dcm.attendanceBy = attendanceBy;
                    dcm.isSyncComplete = false;

                    //Save from master list
                    dcm.teacherListJson = new Gson().toJson(teacherMasterList);
                    dcm.list = teacherMasterList;

                    SharedPreferences shared = getSharedPreferences("TEACHER_ATTEN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("TEACHER_ATTEN_STATUS", "yes");
                    editor.apply();

                    attendaceDAO.update(dcm);

                    Intent intent = new Intent();
                    intent.putExtra("TRANSACTIONMODE", "update");

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            return true;
        } else if (id == R.id.action_delete) {
            // Deletes the record loaded in onCreate; the item is visible only in update mode.
            attendaceDAO.delete(dcm);

            Intent intent = new Intent();
            intent.putExtra("TRANSACTIONMODE", "delete");

            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (id == R.id.menu_search) {
            // Consumes the search item's click; the action view handles the search.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
