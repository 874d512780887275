/*
 * Shows a dashboard of today's classes as a three-column grid of tiles, one for each
 * standard-and-section pair that has at least one locally stored student, and opens the attendance
 * form for a tapped tile. The tiles are rebuilt from the synced master tables each time the
 * activity starts. When no tile qualifies, the nested AsyncTask downloads the school's student
 * list, replaces the local students and rebuilds the grid. Tapping a tile first loads that
 * section's attendance rows for today into a field. It then opens a dialog whose teacher spinners
 * default to those rows, and the dialog's button launches student_attendance_fill in insert or
 * update mode, depending on whether today's record already exists.
 */
package com.briromex.stsmdm.ActivitiesPkg.Student_attendance_Dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill;
import com.briromex.stsmdm.ActivitiesPkg.Student_attendance_Dashboard.student_dashboard_Adapter.student_dashboard_Adapter;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.SessionDCM;
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;
import com.briromex.stsmdm.DomainModels.student_attendance_section_model;
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.stsmdm.R;
import com.briromex.stsmdm.Recyclerview_Onclick.RecyclerTouchListener;
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient;
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface;
import com.briromex.stsmdm.STSApp;
import com.briromex.stsmdm.StartUp.FixLabels;
import com.briromex.stsmdm.Utility.LionUtilities;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class activity_student_attendance_dashboard extends AppCompatActivity {
    private RecyclerView recycler_student_dashboard;
    private StudentAttendanceMasterDAO studentAttendanceDAO;

    /**
     * Built again on every tile tap and kept in a field so the button handler can dismiss it.
     */
    private Dialog fillAttendanceDialog;
    /**
     * A plain label that shows the tapped standard's title; it offers no choice to the user.
     */
    private TextView spnStandard;
    private Spinner spnAcademicYear,spnAttendaceBy,spnAttendaceOf;

    /**
     * The spinner listeners write these ids and the dialog button reads them, so they carry over
     * from one dialog to the next until a listener overwrites them.
     */
    private String shiftId;
    private String attendanceBy;
    private String attendanceOf;


    public Context context;
    public Activity act;
    /**
     * Backs the grid in standard-then-section order, and tile clicks index into it by adapter
     * position. It is cleared before every rebuild so that repeated starts do not duplicate tiles.
     */
    public List<student_attendance_section_model> division_section = new ArrayList<>();

    /**
     * A label that shows the tapped section's title.
     */
    public TextView spnSection;
    public ArrayList<GenericSpinnerModel> standard;
    public ArrayList<GenericSpinnerModel> shift;
    public ArrayList<GenericSpinnerModel> teacherList;
    public ArrayList<GenericSpinnerModel> academicYear;

    public String autoAttendaceId;

    private StudentAttendanceMasterDAO attendaceDAO;
    private StudentAttendanceMasterDCM dcm;
    /**
     * Created while the activity object is constructed, so the application's database helper must
     * already exist at that point; the next field also runs a query then.
     */
    private SyncAllMasterDAO syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Loaded with the "allStandard" rows at construction. getAllData reads it and then reassigns
     * it while it loads the academic-year and shift lists.
     */
    List<SyncAllMasterDCM> syncList = syncAllMasterDAO.getByTypes("allStandard");

    public Spinner spnShift;
    /**
     * Request code passed to startActivityForResult for both the insert launch and the update
     * launch.
     */
    public int onResultUpdateAction = 101;
    /**
     * The value -1 means no grid position is tied to the launched form; both launch paths reset it
     * to this value.
     */
    public int onResultPosition = -1;
    /**
     * Today's attendance rows for the last tapped section. getAllData reads them to preselect the
     * teacher spinners.
     */
    private List<StudentAttendanceMasterDCM> attendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance_dashboard);
        // Pads the root view by the system bar insets so that content is not drawn under the
        // status bar or the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Setting Status Bar Color
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Fix Status Bar Icon Color
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Dark status bar icons, so they contrast with the primary-dark status bar colour set
        // above.
        windowInsetsController.setAppearanceLightStatusBars(true);


        Toolbar toolbar = findViewById(R.id.toolbar);
        // The up arrow shown here is handled as android.R.id.home in onOptionsItemSelected, which
        // finishes the activity.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        act = this;
        TextView schoolId = findViewById(R.id.schoolId);
        SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
        // Only the first session row is used. With no rows, the label keeps its layout text, and
        // SQL failures are only logged.
        try {
            List<SessionDCM> sessionDCMList = sessionDAO.getAll();
            if (sessionDCMList.size() > 0) {
                SessionDCM sessionDCM = sessionDCMList.get(0);
                schoolId.setText("("+sessionDCM.schoolId+")");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        context = this;
        attendaceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        division_section.clear();
        // Get current date
        Calendar calendar = Calendar.getInstance();
        // Display pattern with the day, the short month name and the four-digit year, in the
        // device's default locale. The click handler and the stored records use dd/MM/yyyy
        // instead.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String currentDate = formatter.format(calendar.getTime());
        // Get the TextView for the title
        TextView titleTextView = findViewById(R.id.dash_date);
        // Set the title with the current date
        String newTitle = "Today's Dashboard (" + currentDate + ") :";
        titleTextView.setText(newTitle);

        recycler_student_dashboard = findViewById(R.id.recycler_student_dashboard);
        // RecyclerTouchListener turns a touch into an adapter position that indexes
        // division_section; long presses do nothing.
        recycler_student_dashboard.addOnItemTouchListener(new RecyclerTouchListener(this, recycler_student_dashboard, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                // dd/MM/yyyy is the date key of stored attendance records, both here and in the
                // dialog button.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String currentDate = dateFormat.format(Calendar.getInstance().getTime());
                // Keyed by the "attendance" table type, today's date and the section's server id.
                // It must run before the dialog is built, and its result replaces whatever the
                // previous tap loaded.
                attendance = studentAttendanceDAO.getSection_Attendance_list("attendance", currentDate, division_section.get(position).serverId);
                // Passes the standard title, the section title and the section server id. The
                // standard title, not an id, is what later goes out as standardId.
                loadDialogForGoToFillAttendance(division_section.get(position).title, division_section.get(position).titleEnglish, division_section.get(position).serverId);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
       // Rebuilt on every start, so coming back from the fill screen or from another app refreshes
       // which sections have students.
       initialAllData();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Walks every "allStandard" master row and, for each one, the "allSections" rows that depend
     * on that standard's server id. A section becomes a tile only if StudentDetailsDAO finds at
     * least one student for it. For example, two standards with three sections each, where only
     * four sections have students, give four tiles in two grid rows of three. When no tile
     * qualifies, it starts the student download instead.
     */
    private void initialAllData(){
        division_section.clear();
        List<SyncAllMasterDCM> syncList = syncAllMasterDAO.getByTypes("allStandard");
        standard = new ArrayList<>();
        for (SyncAllMasterDCM obj: syncList){
            standard.add(new GenericSpinnerModel(obj.serverId,obj.titleEnglish));
        }
        for (int i=0;i<standard.size();i++){
            Log.d("STANDARDLOG", standard.get(i).id +"\n"+standard.get(i).title);
            List<SyncAllMasterDCM> sections = syncAllMasterDAO.getByTypesAndDependancy("allSections",standard.get(i).id);
            for (int j=0;j<sections.size();j++){
                Log.d("SECTIONLOG", standard.get(i).title+","+sections.get(j).titleEnglish+","+sections.get(j).serverId);
                student_attendance_section_model division = new student_attendance_section_model(standard.get(i).title,sections.get(j).titleEnglish,sections.get(j).serverId);
                List<StudentDCM> totalStudent = null;
                try {
                    StudentDetailsDAO studetnDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
                    // Students are matched by standard title but by section server id. A SQL error
                    // leaves totalStudent null, so that section gets no tile.
                    totalStudent = studetnDao.getAllStudent(standard.get(i).title,sections.get(j).serverId);
                    Log.d("TotalStudent", ""+totalStudent.size());

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if(totalStudent != null && totalStudent.size()>0) {
                    division_section.add(division);
                }
            }
        }
        Log.d("SECTIONLOG", ""+division_section.toString());
        if (!division_section.isEmpty()) {
            // The layout manager and the adapter are replaced on every rebuild rather than updated
            // in place.
            recycler_student_dashboard.setLayoutManager(new GridLayoutManager(context,3));
            student_dashboard_Adapter adapter = new student_dashboard_Adapter(context,division_section);
            recycler_student_dashboard.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // AsyncTask.execute must be called on the main thread; onStart already runs there, so
            // this runs at once. The task's onPostExecute rebuilds the grid but never starts
            // another download, so an empty server result cannot cause a loop.
            runOnUiThread(() -> {
                SyncDownloadAllStudentsListAsyncTask asyncTask = new SyncDownloadAllStudentsListAsyncTask(act,false);
                asyncTask.execute();
            });
        }
    }

    /**
     * Builds a new dialog for one tapped section and wires its button. getAllData fills the labels
     * and attaches the spinner adapters before show, so the spinners have data when the dialog
     * lays out.
     */
    private void loadDialogForGoToFillAttendance(String standard, String sectionTitle, String serverId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_attendance_fill_fromdashboard, null);
        fillAttendanceDialog = new Dialog(this);
        fillAttendanceDialog.setContentView(dialogView);
        fillAttendanceDialog.setCancelable(true);

        spnStandard = dialogView.findViewById(R.id.spnStandard);
        spnShift = dialogView.findViewById(R.id.spnShift);
        spnSection = dialogView.findViewById(R.id.spnSection);
        spnAcademicYear = dialogView.findViewById(R.id.spnAcademicYear);
        spnAttendaceBy = dialogView.findViewById(R.id.spnAttendaceBy);
        spnAttendaceOf = dialogView.findViewById(R.id.spnAttendaceOf);
        Button action_filter = dialogView.findViewById(R.id.action_filter);
        //Get Spinner Data
        getAllData(standard,sectionTitle);
        // Wrap-content size with a transparent window background, so only the inflated layout's
        // own background is visible.
        fillAttendanceDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fillAttendanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fillAttendanceDialog.show();

        // Every press closes the dialog. If any id is still null, nothing else happens and no
        // message is shown. The spinner ids are normally set, because a Spinner reports its
        // initial selection to its listener once it is laid out.
        action_filter.setOnClickListener(v -> {
            fillAttendanceDialog.dismiss();
            if(standard != null && shiftId != null && sectionTitle != null && attendanceBy != null && attendanceOf != null){
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String today = dateFormat.format(Calendar.getInstance().getTime());
                dcm = new StudentAttendanceMasterDCM();
                // Looks up today's master record by standard title and section id. A null result
                // opens the form in insert mode; otherwise it opens in update mode on the existing
                // record.
                dcm = attendaceDAO.getDetailUsingDate(today,standard,serverId);
                if(dcm == null) {
                    Intent fillForm = new Intent(activity_student_attendance_dashboard.this, student_attendance_fill.class);
                    fillForm.putExtra("TRANSACTIONMODE", "insert");
                    fillForm.putExtra("autoAttendaceId", autoAttendaceId);
                    fillForm.putExtra("standardId", standard);
                    fillForm.putExtra("shiftId", shiftId);
                    fillForm.putExtra("sectionId", serverId);
                    // The academic year comes from LionUtilities, not from the dialog's
                    // academic-year spinner.
                    fillForm.putExtra("academicYearId", LionUtilities.getAca_Year());
                    fillForm.putExtra("attendanceBy", attendanceBy);
                    fillForm.putExtra("attendanceOf", attendanceOf);
                    fillForm.putExtra("tableType", "attendance");
                    onResultPosition = -1;
                    // When this activity becomes visible again, onStart rebuilds the grid, so a
                    // newly filled section shows up without any result handling.
                    activity_student_attendance_dashboard.this.startActivityForResult(fillForm, onResultUpdateAction);
                }else{
                    Intent fillForm = new Intent(activity_student_attendance_dashboard.this, student_attendance_fill.class);
                    fillForm.putExtra("TRANSACTIONMODE", "update");
                    // Update mode sends the existing record's numeric id as a string. Its table
                    // type is "transfer", where insert mode uses "attendance".
                    fillForm.putExtra("autoAttendaceId", "" + dcm.id);
                    fillForm.putExtra("standardId", standard);
                    fillForm.putExtra("shiftId", shiftId);
                    fillForm.putExtra("sectionId", serverId);
                    fillForm.putExtra("academicYearId", LionUtilities.getAca_Year());
                    fillForm.putExtra("attendanceBy", attendanceBy);
                    fillForm.putExtra("attendanceOf", attendanceOf);
                    fillForm.putExtra("tableType", "transfer");
                    onResultPosition = -1;
                    activity_student_attendance_dashboard.this.startActivityForResult(fillForm, onResultUpdateAction);
                }
            }

        });
    }
    /**
     * Sets the two labels and builds the shift, academic-year and teacher lists from local tables.
     * It attaches spinner listeners that copy the chosen id into the activity fields. Last, it
     * preselects the teachers from today's attendance rows, if any were loaded.
     */
    private void getAllData(String standard, String sectionTitle) {
        this.standard = new ArrayList<>();
        for (SyncAllMasterDCM obj: syncList){
            this.standard.add(new GenericSpinnerModel(obj.serverId,obj.titleEnglish));
        }
        spnStandard.setText(standard);

        spnSection.setText(sectionTitle);

        // The master type key is spelled "acadamicList" in storage, and the download task uses the
        // same key.
        syncList = syncAllMasterDAO.getByTypes("acadamicList");
        academicYear = new ArrayList<>();
        for (SyncAllMasterDCM obj : syncList) {
            academicYear.add(new GenericSpinnerModel(obj.serverId, obj.titleEnglish));
        }
        syncList = syncAllMasterDAO.getByTypes("allShiftMaster");
        shift = new ArrayList<>();
        for (SyncAllMasterDCM obj : syncList) {
            shift.add(new GenericSpinnerModel(obj.serverId, obj.titleEnglish));

        }

        StudentDAO studentDAO = new StudentDAO(STSApp.getAppInstance().getDatabaseHelper());
        teacherList = new ArrayList<>();
        // The placeholder with id "0" is always the first teacher entry. Without a stored record,
        // both teacher spinners default to "Not Assigned", and "0" is the id that gets sent.
        GenericSpinnerModel notAssigned = new GenericSpinnerModel("0", "Not Assigned");
        teacherList.add(notAssigned);
        try {
            // Teacher rows come from StudentDAO.getAll as TeacherDCM objects. A SQL error leaves
            // only the placeholder.
            List<TeacherDCM> teacherDCMList = studentDAO.getAll();
            for (TeacherDCM teacher : teacherDCMList) {
                teacherList.add(new GenericSpinnerModel(teacher.userId, teacher.firstName));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        GenericTypeSpinnerAdapter shiftAdapter = new GenericTypeSpinnerAdapter(context, shift);
        spnShift.setAdapter(shiftAdapter);
        spnShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel item = adapter.getItem(position);
                // Only the id is kept. If the shift list has no rows, no selection event fires,
                // and shiftId keeps its earlier value, or stays null on first use, which stops the
                // button from launching.
                shiftId = item.id;
                Log.d("Shiftid", shiftId + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        GenericTypeSpinnerAdapter academicYearAdapter = new GenericTypeSpinnerAdapter(context, academicYear);
        spnAcademicYear.setAdapter(academicYearAdapter);
        spnAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Both teacher spinners get separate adapters over the same teacherList, so a selection
        // index means the same teacher in either spinner.
        GenericTypeSpinnerAdapter attendanceByAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceBy.setAdapter(attendanceByAdapter);
        spnAttendaceBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel item = adapter.getItem(position);
                attendanceBy = item.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        GenericTypeSpinnerAdapter attendanceOfAdapter = new GenericTypeSpinnerAdapter(context, teacherList);
        spnAttendaceOf.setAdapter(attendanceOfAdapter);
        spnAttendaceOf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GenericTypeSpinnerAdapter adapter = (GenericTypeSpinnerAdapter) parent.getAdapter();
                GenericSpinnerModel item = adapter.getItem(position);
                attendanceOf = item.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the first attendance row is used. Each teacher index whose id equals its
        // attendanceBy is selected in spnAttendaceBy. For example, with teacher ids "0", "T1",
        // "T2" and attendanceBy "T2", index 2 is selected, and the listener then copies "T2" into
        // attendanceBy.
        if (attendance != null && attendance.size() > 0 && attendance.get(0).attendanceBy != null) {
            if (teacherList != null && teacherList.size() > 0) {
                for (int i = 0; i < teacherList.size(); i++) {
                    if (attendance.get(0).attendanceBy.equals(teacherList.get(i).id))
                        spnAttendaceBy.setSelection(i);
                    // The stored student JSON is parsed again on every loop pass. Only the first
                    // student's attendanceOf decides which index spnAttendaceOf selects.
                    if (attendance.get(0).studentListJson != null && !attendance.get(0).studentListJson.isEmpty()) {
                        List<StudentAttendaceDCM> students = new Gson().fromJson(attendance.get(0).studentListJson,
                                new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                                }.getType());
                        if (students != null && students.size() > 0 && students.get(0).attendanceOf != null && students.get(0).attendanceOf.equals(teacherList.get(i).id)) {
                            spnAttendaceOf.setSelection(i);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the dashboard menu, which holds the help item handled below.
        getMenuInflater().inflate(R.menu.menu_student_attendance_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help shows a fixed layout in an AlertDialog. Both branches still fall through to super.
        if (item.getItemId() == R.id.help) {
            AlertDialog.Builder helpDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.help_student_attendance_dashboard,null);
            helpDialogBuilder.setView(dialogView);
            helpDialogBuilder.create().show();
        }
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches all students for the school and current academic year and replaces the locally
     * synced students with them. On success it rebuilds the tiles and records the download in
     * shared preferences. As an inner class, it writes straight into the activity's
     * division_section, standard and recycler.
     */
    class SyncDownloadAllStudentsListAsyncTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Number of downloaded students; it is set only when the server returns at least one row.
         */
        int total = 0;
        public Activity activity;
        private SessionDAO sessionDao;
        private StudentDetailsDAO studetnDao;
        public SyncAllMasterDAO syncAllMasterDAO;
        public APIInterface apiService;
        public Dialog progressDialog;
        public Call<List<StudentDCM>> getAllStudentsCall;

        /**
         * Runs on the main thread before the download. It shows the shared progress dialog and
         * creates the DAOs that the background and result steps use.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            LionUtilities.ShowDialog(activity);
            sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
            studetnDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());

            syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        }

        /**
         * Keeps the activity, which is used for the progress dialog and for shared preferences.
         */
        public SyncDownloadAllStudentsListAsyncTask(Activity activity, boolean addStudentBundle) {
            this.activity = activity;

        }


        /**
         * Runs off the main thread, so the Retrofit call can be executed synchronously. It returns
         * false when no academic year is stored or when the request throws IOException. It returns
         * true otherwise, including when the server sends no students.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            SessionDCM session = null;
            try {

                List<SessionDCM> sessionDCMS = sessionDao.getAll();
                // The school id sent to the server comes from the first session row.
                session = sessionDCMS.get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            apiService = APIClient.getClient().create(APIInterface.class);

            // The English title of the first "acadamicList" row is the year sent with the request,
            // both in the body model and as separate arguments.
            List<SyncAllMasterDCM> acadamicYearList = syncAllMasterDAO.getByTypes("acadamicList");
            if (acadamicYearList == null || acadamicYearList.isEmpty() || acadamicYearList.get(0).titleEnglish == null || acadamicYearList.get(0).titleEnglish.isEmpty()) {
                return false;
            }


            // The configured server address decides between the live endpoint and the other one.
            // Both take the same content-type header, body model, school id and year.
            if ( FixLabels.Server.contains("sts.karnataka.gov.in") ) {
                //Url is Live So Get Live Data
                getAllStudentsCall = apiService.getAllStudentsLive("application/json", new APIGetAllStudentsRequestModel(session.schoolId,acadamicYearList.get(0).titleEnglish), session.schoolId ,acadamicYearList.get(0).titleEnglish);

            } else {
                //Url is not Live So use the other endpoint
                getAllStudentsCall = apiService.getAllStudents("application/json", new APIGetAllStudentsRequestModel(session.schoolId,acadamicYearList.get(0).titleEnglish), session.schoolId ,acadamicYearList.get(0).titleEnglish);

            }

            List<StudentDCM> downloadedStudents = null;
            try {
                Response<List<StudentDCM>> response = getAllStudentsCall.execute();
                // With Retrofit, an HTTP error status gives a null body, not an exception. That
                // falls through to return true and leaves the stored students untouched.
                downloadedStudents = response.body();

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (downloadedStudents != null) {
                if (downloadedStudents.size() > 0) {
                    total = downloadedStudents.size();
                    //Delete old Student

                    List<StudentDCM> storedStudents = studetnDao.getAllSync();
                    for (int i = 0; i < storedStudents.size(); i++) {
                        StudentDCM student = storedStudents.get(i);
                        studetnDao.delete(student);

                    }
                    //Add Syncronise Student To Table
                    for (int i = 0; i < downloadedStudents.size(); i++) {
                        StudentDCM student = downloadedStudents.get(i);
                        // Each downloaded row is flagged isSyncComplete before it is inserted one
                        // by one.
                        student.isSyncComplete = true;
                        studetnDao.create(student);

                    }
                    return true;
                }
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread. On success it hides the progress dialog and repeats
         * initialAllData's tile building. If the grid is still empty, it leaves it as it is
         * instead of downloading again.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            LionUtilities.DismissDialog();
            if (result) {


            division_section.clear();
            List<SyncAllMasterDCM> syncList = syncAllMasterDAO.getByTypes("allStandard");
            standard = new ArrayList<>();
            for (SyncAllMasterDCM obj: syncList){
                standard.add(new GenericSpinnerModel(obj.serverId,obj.titleEnglish));
            }
            for (int i=0;i<standard.size();i++){
                Log.d("STANDARDLOG", standard.get(i).id +"\n"+standard.get(i).title);
                List<SyncAllMasterDCM> sections = syncAllMasterDAO.getByTypesAndDependancy("allSections",standard.get(i).id);
                for (int j=0;j<sections.size();j++){
                    Log.d("SECTIONLOG", standard.get(i).title+","+sections.get(j).titleEnglish+","+sections.get(j).serverId);
                    student_attendance_section_model division = new student_attendance_section_model(standard.get(i).title,sections.get(j).titleEnglish,sections.get(j).serverId);
                    List<StudentDCM> totalStudent = null;
                    try {
                        StudentDetailsDAO studetnDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
                        totalStudent = studetnDao.getAllStudent(standard.get(i).title,sections.get(j).serverId);
                        Log.d("TotalStudent", ""+totalStudent.size());

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(totalStudent != null && totalStudent.size()>0) {
                        division_section.add(division);
                    }
                }
            }
            Log.d("SECTIONLOG", ""+division_section.toString());
            if (!division_section.isEmpty()) {
                recycler_student_dashboard.setLayoutManager(new GridLayoutManager(context,3));
                student_dashboard_Adapter adapter = new student_dashboard_Adapter(context,division_section);
                recycler_student_dashboard.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
                // Saves today's dd/MM/yyyy date under "allStudent" and sets "allStudentDownload"
                // in the private "DownloadManager" preferences. This happens even when the server
                // returned no students, and apply writes to disk asynchronously.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String currentDate = dateFormat.format(Calendar.getInstance().getTime());

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("allStudent", currentDate);
                editor.putBoolean("allStudentDownload", true);
                editor.apply();

                // These values are read back only so they can be logged. apply has already updated
                // the in-memory preferences, so the read sees the new values.
                SharedPreferences readBackPreferences=activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
                String date = readBackPreferences.getString("allStudent", "");
                Boolean syncStatus = readBackPreferences.getBoolean("allStudentDownload", false);

                Log.e("allStudent", date);
                Log.e("allStudentDownload", String.valueOf(syncStatus));
        }

    }
}
}
