/*
 * Runs a screen on which a user picks a school standard, a section and a date, loads each child's
 * attendance and SNF food choice for them from the server, and sends the choices back. The section
 * comes from a bottom sheet built from locally synced master rows. Tapping a row stores
 * standardId, section and division_sectionId, which together with currentDate drive
 * callGetStudentListListData, and a later date pick or onResume repeats that fetch. On status
 * "1000" the response becomes dataModel, ChildAdapter shows its rows, and snfStudentList is built
 * in the same order so radio choices can be written back by index and sent by the save or update
 * call. On status "999" the code checks local attendance for the section and offers to fill or
 * sync MDM/Milk attendance first, so submit, search and the reason check only work after a
 * successful "1000" fetch.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFAttendanceListModel
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFAttendanceListModel.Attendance
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFEntryModel
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM
import com.briromex.stsmdm.DomainModels.TeacherDCM
import com.briromex.stsmdm.DomainModels.student_attendance_section_model
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDetailsDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO
import com.briromex.stsmdm.ORMLite.DatabaseHelper
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivitySupplementNutritionFoodBinding
import com.briromex.stsmdm.databinding.DialogLayoutBinding
import com.briromex.stsmdm.databinding.ItemFoodChildBinding
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fields are shared by the lifecycle callbacks, the two inner adapters and the Retrofit
 * callbacks. Retrofit on Android delivers enqueue callbacks on the main thread, so all of them
 * touch this state from one thread. The DAO and syncList initialisers run when the activity object
 * is constructed, before onCreate.
 */
class SupplementNutritionFoodActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySupplementNutritionFoodBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Both are filled from the first SessionDCM row in onCreate and stay null when the session
     * table is empty or reading it throws; every request sends them through toString().
     */
    var schoolId: String? = null
    var userId: String? = null
    /**
     * Request code given to startActivityForResult for both the insert and the update launch of
     * student_attendance_fill.
     */
    var onResultUpdateAction = 101
    /**
     * These three stay empty until a section row is tapped in the bottom sheet. The date picker
     * and initialAllData treat "all three non-empty" as "a section is selected" before fetching
     * again. standardId gets the section model's title, section its titleEnglish, and
     * division_sectionId its serverId.
     */
    var standardId: String = ""
    var division_sectionId: String = ""
    var section: String = ""
    /**
     * Always in dd/MM/yyyy form. initialAllData resets it to today, and onResume calls
     * initialAllData, so a past date chosen in the picker is replaced by today whenever the
     * activity resumes. The three request methods fill it with today only if it is still empty.
     */
    var currentDate: String = ""
    var onResultPosition = -1
    /**
     * Flat list of every standard/section pair from the synced master tables, rebuilt by
     * initialAllData and shown by studentDashboardAdapter in the bottom sheet. When it is empty,
     * callPopupList shows the sync-needed dialog instead of a list.
     */
    var division_section: MutableList<student_attendance_section_model> = ArrayList()
    private val syncAllMasterDAO = SyncAllMasterDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Holds the allStandard rows read when the activity is constructed. getAllData first reads it
     * as standards, then reassigns it to the acadamicList rows and then to the allShiftMaster
     * rows, so what it holds depends on how often getAllData has run.
     */
    var syncList: List<SyncAllMasterDCM> = syncAllMasterDAO.getByTypes("allStandard")

    /**
     * Spinner models whose id is the master row's serverId and whose title is its titleEnglish.
     */
    var standard: MutableList<GenericSpinnerModel> = ArrayList()
    var shift: MutableList<GenericSpinnerModel> = ArrayList()

    /**
     * Today's attendance master for the chosen standard and section, looked up when the fill
     * dialog's filter button is pressed; null selects insert mode, otherwise its id is passed for
     * update mode.
     */
    var dcm: StudentAttendanceMasterDCM? = null
    lateinit var apiService: APIInterface
    /**
     * Last response that came back with status "1000". Submit reads attendanceList[0] to choose
     * save or update and to take snfId and attendanceId. It starts as an empty model, so those
     * reads depend on a fetch having replaced it.
     */
    var dataModel: SNFAttendanceListModel = SNFAttendanceListModel()
    /**
     * Request-side copy of dataModel.attendanceList, built in the same order, so index i here is
     * the same child as index i there. ChildAdapter writes radio choices into it by that index,
     * the save and update calls check it for refusals without a reason, and they serialise it with
     * Gson as listData.
     */
    var snfStudentList: MutableList<Student> = mutableListOf()
    /**
     * Filled in onCreate from STSApp.getDeviceIpAddress and sent as crt_ip by the save and update
     * calls.
     */
    var ip: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_supplement_nutrition_food
        )
        ctx = this
        activity = this
        apiService = APIClient.getClient().create(APIInterface::class.java)
        // Read once per activity creation, so the crt_ip value does not change while the screen
        // stays open.
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        // Pads the root view by the system bar insets so the toolbar and list are not drawn under
        // the status or navigation bar. Returning insets unchanged lets child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Any exception from the session table leaves sessionDCMs null, and the block below then
        // leaves schoolId and userId null.
        try {
            if (sessionDAO.all.size > 0) {
                sessionDCMs = sessionDAO.all
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Only the first session row is used, even when the table holds several.
        if (sessionDCMs != null) {
            if (sessionDCMs!!.size > 0) {
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
            }
        }
        if (schoolId != null) {
            Log.e("SchoolID", "" + schoolId)
        }
        if (userId != null) {
            Log.e("userId", "" + userId)
        }
        setSupportActionBar(binding!!.toolbar)
        binding!!.schoolId.text = "($schoolId)"
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // initialAllData also runs from onResume, which the lifecycle calls right after onCreate,
        // so on first launch the lists are built twice.
        initialAllData()


        binding.llProject.setOnClickListener { callPopupList("Select Standard") }
        // Keeps the search field expanded without needing a tap; clearFocus below stops the
        // keyboard from opening as soon as the screen appears.
        binding.searchView.onActionViewExpanded()
        val searchText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchText.setTextColor(ContextCompat.getColor(ctx!!, R.color.colorPrimaryTextBlack))
        searchText.setHintTextColor(ContextCompat.getColor(ctx!!, R.color.colorPrimaryTextBlack))
        binding.searchView.clearFocus()
        searchText.hint = "Search..."

        // Filters the child list shown on the main screen, separate from the search inside the
        // section bottom sheet.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Hides the keyboard on submit; returning false leaves the SearchView's default
                // handling in place.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Before any successful fetch, dataModel.attendanceList is null or childAdapter is
                // not yet assigned. The try/catch absorbs the exception that raises, so typing in
                // the search box before loading a section does nothing.
                try {

                    val attendanceList = dataModel.attendanceList
                    if (!attendanceList!!.isEmpty()) {
                        childAdapter.getFilter().filter(query)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })

        // Choosing between save and update uses the first row only. Example: if
        // attendanceList[0].snfId is null the list has never been saved and the save call runs; if
        // it holds an id the update call runs. The same test sets the button text to Submit or
        // Update after each fetch.
        binding.submitBtn.setOnClickListener {
            val attendanceList = dataModel.attendanceList

            if (!attendanceList!!.isEmpty()) {
                if (attendanceList[0]!!.snfId == null) {
                    callGetMdmAttendanceSNFDataToSave()
                } else {
                    callGetMdmAttendanceSNFDataToUpdate()
                }
            } else {
                LionUtilities.makeToast(ctx, "No Children Found")
            }
        }

        // Opens the picker on today's date.
        binding?.llDate!!.setOnClickListener {
            val cal = Calendar.getInstance()
            val currentYear = cal[Calendar.YEAR]
            val currentMonth = cal[Calendar.MONTH]
            val currentDay = cal[Calendar.DAY_OF_MONTH]
            val mDatePickerDialog: DatePickerDialog
            mDatePickerDialog = DatePickerDialog(
                ctx!!,
                { view, year, monthOfYear, dayOfMonth ->
                    val myCalendar = Calendar.getInstance()
                    // Calendar.set(year, month, day) with the picker's zero-based month. Example:
                    // day 5 with monthOfYear 2 formats to 05/03 followed by the year in
                    // dd/MM/yyyy.
                    myCalendar[year, monthOfYear] = dayOfMonth
                    val myFormat = "dd/MM/yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
                    currentDate = sdf.format(myCalendar.time)
                    binding?.tvSelectDate!!.visibility = View.GONE
                    binding?.tvDate!!.text = currentDate
                    // A new date only reloads the list when a section is already selected;
                    // otherwise the date is just stored and shown.
                    if (standardId != "" && section != "" && division_sectionId != "") {
                        callGetStudentListListData(standardId, section, division_sectionId)
                    }

                },
                currentYear,
                currentMonth,
                currentDay
            )
            // Blocks any date after now, so no entries can be loaded or saved for future days.
            mDatePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            mDatePickerDialog.show()
        }

    }

    /**
     * Rebuilds the section list and, when a section is selected, fetches again for today, so data
     * changed in the attendance-fill or sync screens shows on return.
     */
    override fun onResume() {
        super.onResume()
        initialAllData()
    }

    /**
     * Resets the shared DAO and date, rebuilds division_section from the master tables, and
     * fetches again for a selected section. It runs from onCreate and onResume, so anything here
     * must be safe to repeat.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initialAllData() {
        attendaceDAO =
            StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
        division_section.clear()

        val calendar = Calendar.getInstance()
        // Built without an explicit locale, so the month abbreviation in the header follows the
        // device's default locale.
        val dashDateFormat = SimpleDateFormat("dd MMM yyyy")
        val today = dashDateFormat.format(calendar.time)
        binding.dashDate.text = today

        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        currentDate = sdf.format(Date())
        binding!!.tvSelectDate.visibility = View.GONE
        binding!!.tvDate.text = currentDate

        division_section.clear()
        // Read fresh here rather than from syncList, so this list always holds allStandard rows.
        val byTypes = syncAllMasterDAO.getByTypes("allStandard")
        standard = ArrayList()
        for (syncAllMasterDCM in byTypes) {
            standard.add(GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish))
        }
        // Each standard's sections come from allSections rows whose dependency is that standard's
        // id. Example: standards with 3 and 2 sections give division_section 5 entries, each
        // pairing the standard title with one section.
        for (i in standard.indices) {
            Log.d("STANDARDLOG", ("\n     " + standard[i].id + "\n     " + standard[i].title + "\n     ").trimIndent())
            val sectionList = syncAllMasterDAO.getByTypesAndDependancy("allSections", standard[i].id)
            for (index in sectionList.indices) {
                Log.d("SECTIONLOG", "" + standard[i].title + "," + sectionList[index].titleEnglish + "," + sectionList[index].serverId)
                // Passed the standard's title, the section's titleEnglish and the section's
                // serverId, in that order.
                val sectionEntry = student_attendance_section_model(
                    standard[i].title,
                    sectionList[index].titleEnglish,
                    sectionList[index].serverId
                )
                division_section.add(sectionEntry)
            }
        }

        // Because currentDate was just reset to today, this fetch always uses today's date.
        if (standardId != "" && section != "" && division_sectionId != "") {
            callGetStudentListListData(standardId, section, division_sectionId)
            Log.d("SECTIONLOG", "" + division_section)
        }
    }

    /**
     * Bound to views of the fill-attendance dialog each time loadDialogForGoToFillAttendance runs.
     * spnStandard and spnSection are plain TextViews that show the chosen standard and section.
     */
    var spnStandard: TextView? = null
    var spnShift: Spinner? = null
    var spnSection: TextView? = null
    var spnAcademicYear: Spinner? = null
    var spnAttendaceBy: Spinner? = null
    var spnAttendaceOf: Spinner? = null

    /**
     * Session rows from the local database; only element 0 is read.
     */
    var sessionDCMs: List<SessionDCM>? = null

    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)

    var academicYear: MutableList<GenericSpinnerModel> = ArrayList()
    /**
     * Set only by the spinner listeners in getAllData. The fill dialog's filter button goes on
     * only when shiftId, attendanceBy and attendanceOf are all non-null, and the values carry over
     * between openings of the dialog.
     */
    var shiftId: String? = null
    var attendanceBy: String? = null
    var attendanceOf: String? = null
    /**
     * Recreated in several places; loadDialogForGoToFillAttendance uses it to find today's master
     * for the chosen standard and section.
     */
    var attendaceDAO: StudentAttendanceMasterDAO? = null
    var studentAttendanceDAO: StudentAttendanceMasterDAO? = null

    var teacherList: MutableList<GenericSpinnerModel> = ArrayList()
    var autoAttendaceId: String? = null
    /**
     * Attendance masters for the selected section. A section tap fills it for today; the "999"
     * branch fills it for currentDate when local students exist. getAllData reads element 0 to
     * preselect the attendance-by and attendance-of spinners.
     */
    var attendance: MutableList<StudentAttendanceMasterDCM> = ArrayList()

    /**
     * Kept as a field so the filter button's click handler can dismiss the dialog it belongs to.
     */
    var fillAttendanceDialog: Dialog? = null

    /**
     * Both adapters are assigned only when their lists are first built: the bottom-sheet adapter
     * when callPopupList finds sections, the child adapter on a "1000" response. Code that reads
     * them before that throws, which the search listeners' try/catch absorbs.
     */
    lateinit var student_dashboard_adapter: studentDashboardAdapter
    lateinit var childAdapter: ChildAdapter

    /**
     * Rebuilt in the "999" branch with one blank record per local student. studentList is then
     * replaced by the stored attendance JSON when a master exists, while studentMasterList keeps
     * the blank records.
     */
    var studentMasterList: MutableList<StudentAttendaceDCM> = ArrayList()
    var studentList: MutableList<StudentAttendaceDCM> = ArrayList()

    /**
     * Shows the standard/section picker as a bottom sheet with its own search box, or a
     * sync-needed dialog when no sections have been synced.
     */
    @SuppressLint("MissingInflatedId")
    private fun callPopupList(title: String) {
        val dialog = BottomSheetDialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogBinding = DataBindingUtil.inflate<DialogLayoutBinding>(
            layoutInflater, R.layout.dialog_layout, null, false
        )

        dialog.setContentView(dialogBinding.root)
        val parentView = dialogBinding.root.parent as View
        val behavior = BottomSheetBehavior.from(parentView)
        // Peek height is in pixels; a large value makes the sheet open mostly expanded.
        behavior.peekHeight = 1500

        dialogBinding.rvList.visibility = View.VISIBLE
        dialogBinding.rvList.layoutManager = LinearLayoutManager(ctx)
        // Back dismisses the sheet; returning false leaves the key event unconsumed.
        dialog.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            false
        }


        dialogBinding.rlSearch.visibility = View.VISIBLE
        dialogBinding.searchView.onActionViewExpanded()
        val searchText =
            dialogBinding!!.searchView.findViewById<EditText>(R.id.search_src_text)
        searchText.setTextColor(ContextCompat.getColor((ctx)!!, R.color.colorPrimaryTextBlack))
        searchText.setHintTextColor(ContextCompat.getColor((ctx)!!, R.color.colorPrimaryTextBlack))
        dialogBinding.searchView.clearFocus()
        searchText.hint = "Search..."

        dialogBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                this@SupplementNutritionFoodActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                try {
                    // Before a sheet with sections has been opened, student_dashboard_adapter is
                    // unassigned and the catch absorbs the resulting exception.
                    student_dashboard_adapter.getFilter().filter(query)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })



        // A new adapter is made on every opening, so the sheet always lists the current
        // division_section.
        if (division_section.isNotEmpty()) {
            dialogBinding.rvList.layoutManager = LinearLayoutManager(ctx)

            student_dashboard_adapter = studentDashboardAdapter(
                ctx!!, division_section, dialogBinding,
                dialog
            )
            dialogBinding.rvList.adapter = student_dashboard_adapter
            student_dashboard_adapter.notifyDataSetChanged()
        } else {
            // With no synced sections this dialog appears, and the bottom sheet is still shown
            // below at the end of the method, with an empty list.
            val dialogView = LayoutInflater.from(ctx).inflate(R.layout.sync_needed_dialog,null)
            val dialog = Dialog(ctx!!)

            dialog.setContentView(dialogView)
            dialog.setCancelable(true)

            val sync = dialogView.findViewById<Button>(R.id.sync)
            val cancel = dialogView.findViewById<Button>(R.id.cancel)

            val window = checkNotNull(dialog.window)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Opens sync_master_activity with the extra sync_1213 set to "yes"; the same extra is
            // sent from the "no attendance" dialog in the fetch callback.
            sync.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(ctx, sync_master_activity::class.java)
                intent.putExtra("sync_1213", "yes")
                startActivity(intent)
            }
            cancel.setOnClickListener { dialog.dismiss() }
            dialog.show()

        }
        // Shown on both paths, after any sync-needed dialog has been shown.
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

    }

    /**
     * Lists one row per standard/section pair. Each bind queries the local database for that
     * section's students and today's attendance to build the label and count, and a tap stores the
     * selection on the activity and starts the server fetch.
     */
    inner class studentDashboardAdapter(
        var context: Context,
        var division_section: List<student_attendance_section_model>,
        var dialogBinding: DialogLayoutBinding,
        var dialog: BottomSheetDialog
    ) : RecyclerView.Adapter<studentDashboardAdapter.MyviewHolder>(), Filterable {

        /**
         * Overwritten on every bind with the rows for the section being bound, so they only hold
         * meaning inside a single onBindViewHolder call.
         */
        var todayAttendances: List<StudentAttendanceMasterDCM> = ArrayList()
        var sectionAttendances: List<StudentAttendanceMasterDCM> = ArrayList()
        var studentAttendanceDAO: StudentAttendanceMasterDAO? = null
        var studentDetailsDao: StudentDetailsDAO? = null
        /**
         * What getItemCount and onBindViewHolder read. It starts as the full section list, so
         * whatever the filter assigns here decides which rows are visible.
         */
        var listFilterData: List<student_attendance_section_model> = division_section

        /**
         * Inflated without a parent, so the layout params of the row layout's root are not
         * applied.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyviewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.stud_standared_list, null)
            return MyviewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyviewHolder, position: Int) {
            // New DAO objects are made on every bind, each on the shared app database helper.
            studentAttendanceDAO =
                StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
            studentDetailsDao =
                StudentDetailsDAO(STSApp.getAppInstance().databaseHelper)
            val sectionItem = listFilterData[position]
            var totalNoOfPresentStudent = 0
            var totalNoOfAbsentStudent = 0
            var totalNoOfStudents = 0
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val date = Calendar.getInstance().time
            val tableType = "attendance"
            var studentDCMs: List<StudentDCM>? = null

            // Uses the device's current date, not the date chosen on the screen, so the counts
            // always describe today.
            sectionAttendances =
                studentAttendanceDAO!!.getSection_Attendance_list(tableType,
                    sdf.format(date), sectionItem.serverId)

            // Every attendance master for today across all sections; it is compared against
            // division_section only to choose what to log.
            todayAttendances =
                studentAttendanceDAO!!.getDevision_id(tableType, sdf.format(date))

            // A tap closes the sheet, records the chosen section in the activity fields, hides the
            // previous child list and fetches the new one. It also loads today's masters for the
            // section into attendance for later spinner preselection.
            holder.llMain.setOnClickListener { v: View? ->
                dialog.dismiss()
                val tableType = "attendance"
                studentAttendanceDAO =
                    StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val date = Calendar.getInstance().time
                attendaceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
                StudentDetailsDAO(STSApp.getAppInstance().databaseHelper)
                SessionDAO(STSApp.getAppInstance().databaseHelper)


                val studentAttendMasters =
                    studentAttendanceDAO!!.getSection_Attendance_list(tableType,
                        sdf.format(date), sectionItem.serverId)
                attendance = studentAttendMasters
                // standardId receives the section model's title, which the dialog entries hold as
                // the standard title.
                standardId = sectionItem.title
                division_sectionId = sectionItem.serverId
                section = sectionItem.titleEnglish

                binding.tvSelectProject.visibility = View.GONE
                binding.tvProjectName.visibility = View.VISIBLE
                // The old list stays hidden until the fetch succeeds with "1000"; on any other
                // outcome it stays hidden.
                binding.childRecyclerView.visibility = View.GONE
                binding.tvProjectName.setText("Standard $standardId - $section")


                // Uses currentDate, so a date picked before choosing the section is respected.
                callGetStudentListListData(standardId, section, division_sectionId)
            }
            // If the query throws SQLException, studentDCMs stays null and the block below is
            // skipped, leaving the row's text views as inflated.
            try {
                val fetchList =
                    studentDetailsDao!!.getAllStudent(sectionItem.title,
                        sectionItem.serverId)
                studentDCMs = fetchList
                Log.d("TotalStudent", "" + fetchList.size)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            if (studentDCMs != null) {
                totalNoOfStudents = studentDCMs.size
                // Each master stores its students as JSON. Example: two masters with isPresent
                // values [Y, N] and [Y, null] give 2 present and 2 absent; a value other than Y, N
                // or null counts in neither. The totals are written to the log.
                for (i in sectionAttendances.indices) {
                    val type = SectionStudentListTypeToken().type
                    val studentAttendaceDCMS =
                        Gson().fromJson<List<StudentAttendaceDCM>>(sectionAttendances[i].studentListJson,
                            type)
                    sectionAttendances[i].list = studentAttendaceDCMS
                    if (sectionAttendances[i].list != null) {
                        for (j in sectionAttendances[i].list!!.indices) {
                            Log.d("LIst4567", "" + sectionAttendances[i].list!![j].isPresent)
                            if (sectionAttendances[i].list!![j].isPresent != null && sectionAttendances[i].list!![j].isPresent == "Y") {
                                totalNoOfPresentStudent = totalNoOfPresentStudent + 1
                            } else if (sectionAttendances[i].list!![j].isPresent == null || sectionAttendances[i].list!![j].isPresent == "N") {
                                totalNoOfAbsentStudent = totalNoOfAbsentStudent + 1
                            }
                        }
                    }
                }
                Log.d("LIst12345",
                    "" + totalNoOfPresentStudent + " , " + totalNoOfAbsentStudent + " , " + totalNoOfStudents)
                // The student total is wrapped in a blue font tag, and Html.fromHtml turns it into
                // styled text for the count view.
                val count = "<font color=#0000f9>$totalNoOfStudents</font>"
                // Every branch below writes the same two texts, so the row shows "Standard:
                // <title>-<titleEnglish>" with the student total whether or not today's attendance
                // includes this section; the comparisons only decide what is logged.
                if (todayAttendances.size > 0) {
                    for (i in todayAttendances.indices) {
                        for (j in division_section.indices) {
                            if (division_section[j].serverId == todayAttendances[i].divisionId) {
                                if (sectionItem.serverId == todayAttendances[i].divisionId) {
                                    holder.section_dashboard.text = "Standard: " + sectionItem.title + "-" + sectionItem.titleEnglish
                                    holder.count_dashboard.text = Html.fromHtml(count)
                                    Log.d("POSITION", ("  " + todayAttendances[i].divisionId + "  " + division_section[j].serverId + "  ").trimIndent())
                                } else {
                                    holder.section_dashboard.text = "Standard: " + sectionItem.title + "-" + sectionItem.titleEnglish
                                    holder.count_dashboard.text = Html.fromHtml(count)
                                }
                            } else {
                                holder.section_dashboard.text = "Standard: " + sectionItem.title + "-" + sectionItem.titleEnglish
                                holder.count_dashboard.text = Html.fromHtml(count)
                            }
                        }
                    }
                } else {
                    holder.section_dashboard.text = "Standard: " + sectionItem.title + "-" + sectionItem.titleEnglish
                    holder.count_dashboard.text = Html.fromHtml(count)
                }
            }
        }

        override fun getItemCount(): Int {
            return listFilterData.size
        }

        override fun getFilter(): Filter {
            return SectionSearchFilter(this)
        }


        /**
         * Caches the three row views so onBindViewHolder does not look them up again.
         */
        inner class MyviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val section_dashboard: TextView
            val count_dashboard: TextView
            val llMain: RelativeLayout

            init {
                // Keeps RecyclerView from putting this holder in its recycle pool, so scrolled-off
                // rows get new views rather than reused ones.
                setIsRecyclable(false)
                section_dashboard = itemView.findViewById(R.id.section_dashboard)
                count_dashboard = itemView.findViewById(R.id.count_dashboard)
                llMain = itemView.findViewById(R.id.llMain)
            }
        }
    }

    /**
     * Asks the server for the SNF attendance form of one standard and section on currentDate, then
     * either shows the editable child list ("1000") or checks local attendance and guides the user
     * to fill or sync it ("999"). Every later step of the screen depends on the state it sets.
     */
    @SuppressLint("SetTextI18n")
    private fun callGetStudentListListData(
        standardId: String?,
        section: String?,
        divisionSectionId: String?,
    ) {
        // The progress dialog opened here is dismissed first thing in both onResponse and
        // onFailure.
        LionUtilities.ShowDialog(activity)
        if (currentDate == "") {
            val myFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            currentDate = sdf.format(Date())
            binding!!.tvSelectDate.visibility = View.GONE
            binding!!.tvDate.text = currentDate
        }
        // The section id is sent under the key "section"; the section title passed in is not part
        // of the request.
        val params: HashMap<String, String> = HashMap()
        params["school_id"] = schoolId.toString()
        params["standard"] = standardId.toString()
        params["section"] = divisionSectionId.toString()
        params["attendance_date"] = currentDate

        val call = apiService.getMdmSNFAttendanceForm(params)!!
        call.enqueue(object : Callback<SNFAttendanceListModel> {
            override fun onResponse(
                call: Call<SNFAttendanceListModel>,
                response: Response<SNFAttendanceListModel>
            ) {
                // Retrofit gives a null body for non-success HTTP codes, so such responses, and
                // bodies without a status, only dismiss the progress dialog.
                LionUtilities.DismissDialog()
                var studentDCMList: List<StudentDCM> = ArrayList()
                val data = response.body()

                // Only the status string picks the branch; no HTTP code is checked here.
                if (data != null && data.status != null) {
                    val status = data.status

                    // On status "1000" the form is shown and the submit button becomes visible,
                    // and possibly hidden again just below if the list is empty.
                    if (status == "1000") {
                        binding.submitBtn.visibility = View.VISIBLE
                        binding.rlSearch.visibility = View.VISIBLE

                        // The same list object is held by dataModel and passed to ChildAdapter, so
                        // choices the adapter writes onto child objects are visible through
                        // dataModel too.
                        dataModel = data

                        binding!!.childRecyclerView.layoutManager = LinearLayoutManager(ctx)
                        childAdapter = ChildAdapter(data.attendanceList)
                        binding!!.childRecyclerView.adapter = childAdapter
                        binding!!.childRecyclerView.visibility =View.VISIBLE

                        val attendanceList = data.attendanceList
                        // An empty list hides the submit button again, since save and update both
                        // need element 0.
                        if (!attendanceList!!.isEmpty()) {
                            if (attendanceList[0]!!.snfId == null) {
                                binding.submitBtn.text = "Submit"
                            } else {
                                binding.submitBtn.text = "Update"
                            }
                        } else {
                            binding.submitBtn.visibility = View.GONE
                        }

                        // Cleared and refilled in response order so index i matches
                        // attendanceList[i], which ChildAdapter relies on. Null snfItem, snfReason
                        // and isPresentAttend become empty strings and a null attendanceId becomes
                        // 0.
                        snfStudentList.clear()

                        for (child in  data.attendanceList!!) {
                            val item = Student().apply {
                                child_enroll_no = child?.childEnrollNo.toString()
                                snf_item = child!!.snfItem ?: ""
                                snf_reason = child!!.snfReason ?: ""
                                is_present_attend = child!!.isPresentAttend ?: ""
                                attendance_id = child!!.attendanceId ?: 0
                            }
                            snfStudentList.add(item)
                        }

                    } else if (status == "999") {
                        binding.submitBtn.visibility = View.GONE
                        binding.rlSearch.visibility = View.GONE

                        val databaseHelper: DatabaseHelper =
                            STSApp.getAppInstance().databaseHelper
                        studentAttendanceDAO = StudentAttendanceMasterDAO(databaseHelper)

                        val studentDetailsDao: StudentDetailsDAO =
                            StudentDetailsDAO(
                                STSApp.getAppInstance().databaseHelper
                            )

                        studentAttendanceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
                        attendaceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
                        SessionDAO(
                            STSApp.getAppInstance().databaseHelper
                        )
                        attendaceDAO = StudentAttendanceMasterDAO(
                            STSApp.getAppInstance().databaseHelper
                        )


                        // Masters are loaded only when the section has local students, and they
                        // are loaded for currentDate, the screen's date, unlike the bottom-sheet
                        // counts, which use today.
                        try {
                            if (divisionSectionId != null && standardId != null) {
                                studentDCMList = studentDetailsDao.getAllStudent(
                                    standardId,
                                    divisionSectionId
                                )
                                if (studentDCMList.size > 0) {
                                    attendance = studentAttendanceDAO!!.getSection_Attendance_list(
                                        "attendance",
                                        currentDate,
                                        divisionSectionId
                                    )
                                }
                            }
                            // With no local students, a message dialog appears that only its OK
                            // button can close, and no list is shown.
                            if (studentDCMList.size == 0) {
                                val dialogView: View = LayoutInflater.from(ctx)
                                    .inflate(R.layout.dialog_toast, null)
                                val dialog: Dialog = Dialog(ctx)
                                dialog.setCancelable(false)
                                dialog.setContentView(dialogView)
                                val window: Window = checkNotNull(dialog.getWindow())
                                window.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                dialog.getWindow()!!
                                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                val message: TextView = dialogView.findViewById(R.id.message)
                                message.text = "No Student Data Found! "
                                val tvsubmit: TextView = dialogView.findViewById(R.id.tvsubmit)
                                tvsubmit.text = "OK"
                                tvsubmit.setOnClickListener { v: View? -> dialog.dismiss() }
                                dialog.show()
                            } else {


                                // Both lists get one blank record per local student: ids 0 and "0"
                                // and all three flags false.
                                studentList.clear()
                                studentMasterList.clear()
                                for (studentDCM in studentDCMList) {
                                    studentList.add(
                                        StudentAttendaceDCM(0,
                                            "0",
                                            studentDCM.serverEnrollmentId,
                                            studentDCM.stuFname,
                                            studentDCM.stuMname,
                                            studentDCM.stuLname,
                                            false,
                                            false,
                                            false)
                                    )
                                    studentMasterList.add(
                                        StudentAttendaceDCM(0,
                                            "0",
                                            studentDCM.serverEnrollmentId,
                                            studentDCM.stuFname,
                                            studentDCM.stuMname,
                                            studentDCM.stuLname,
                                            false,
                                            false,
                                            false)
                                    )
                                }
                                // When the first master holds stored student JSON, studentList is
                                // replaced by it, so the checks below read the recorded attendance
                                // rather than the blank records.
                                if (attendance.size > 0) {
                                    if (attendance[0].studentListJson != null && attendance[0].studentListJson!!.isNotEmpty()) {
                                        val type =
                                            StudentListResponseTypeToken().type
                                        val studentAttendaceDCMS =
                                            Gson().fromJson<List<StudentAttendaceDCM>>(
                                                attendance[0].studentListJson,
                                                type
                                            )
                                        studentList = studentAttendaceDCMS.toMutableList()
                                    }
                                }

                                // 1 when every student's attendance has been synced
                                val syncAll = studentList.all { it.isSyncComplete }
                                val countSync = if (syncAll) 1 else 0

                                // These counts decide which dialog, if any, appears. Example: 30
                                // students with 25 present and 2 of those with neither MDM nor
                                // milk give presentCount 25 and presentWithoutMeal 2, so the
                                // second dialog appears.
                                val presentCount = studentList.count { it.isPresentBool }
                                // present students with neither MDM nor milk marked
                                val presentWithoutMeal = studentList.count {
                                    it.isPresentBool && !it.isPresentMilkBool && !it.isPresentMdmBool
                                }
                                // Computed here but not used by the conditions below.
                                val totalStudents = studentList.size

                                // The conditions are tried in order, and only the first that holds
                                // shows a dialog: no one present, then someone present without a
                                // meal, then not everything synced. If none holds, nothing is
                                // shown and the list stays hidden.
                                if (presentCount == 0) { //if in case for filling attendance
                                    val dialogView: View = LayoutInflater.from(ctx).inflate(R.layout.sync_needed_dialog, null)
                                    val dialog: Dialog = Dialog(ctx)
                                    dialog.setContentView(dialogView)
                                    dialog.setCancelable(true)
                                    val sync: Button = dialogView.findViewById(R.id.sync)
                                    val cancel: Button = dialogView.findViewById(R.id.cancel)
                                    val tvMsg: TextView = dialogView.findViewById(R.id.tvMsg)
                                    val window: Window = checkNotNull(dialog.getWindow())
                                    sync.text = "Fill Attendance"
                                    window.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    dialog.getWindow()!!
                                        .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    tvMsg.text = "Please fill MDM/Milk attendance first and sync your attendance before marking SNF entry"
                                    // This "Fill Attendance" button opens sync_master_activity
                                    // with the sync_1213 extra; only the next branch opens the
                                    // attendance-fill dialog.
                                    sync.setOnClickListener { v: View? ->
                                        dialog.dismiss()
                                        val intent = Intent(ctx, sync_master_activity::class.java)
                                        intent.putExtra("sync_1213", "yes")
                                        startActivity(intent)
                                    }
                                    cancel.setOnClickListener { v: View? -> dialog.dismiss() }
                                    dialog.show()
                                } else if (presentWithoutMeal > 0) {
                                    val dialogView: View = LayoutInflater.from(ctx).inflate(R.layout.sync_needed_dialog, null)
                                    val dialog = Dialog(ctx)
                                    dialog.setContentView(dialogView)
                                    dialog.setCancelable(true)
                                    val sync: Button = dialogView.findViewById(R.id.sync)
                                    val cancel: Button = dialogView.findViewById(R.id.cancel)
                                    val tvMsg: TextView = dialogView.findViewById(R.id.tvMsg)
                                    val window = checkNotNull(dialog.window)
                                    window.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    dialog.getWindow()!!
                                        .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    sync.text = "Fill Attendance"
                                    tvMsg.text = "Please fill MDM/Milk attendance first and sync your attendance before marking SNF entry"
                                    sync.setOnClickListener {
                                        dialog.dismiss()
                                        // Passes standard title, section title and section server
                                        // id, which become the fixed texts and lookup keys of the
                                        // fill dialog.
                                        loadDialogForGoToFillAttendance(standardId, section, divisionSectionId!!)

                                    }
                                    cancel.setOnClickListener { v: View? -> dialog.dismiss() }
                                    dialog.show()
                                } else if (countSync == 0) {
                                    val dialogView: View = LayoutInflater.from(ctx).inflate(R.layout.sync_needed_dialog, null)
                                    val dialog = Dialog(ctx)
                                    dialog.setContentView(dialogView)
                                    dialog.setCancelable(true)
                                    val sync: Button = dialogView.findViewById(R.id.sync)
                                    val cancel: Button = dialogView.findViewById(R.id.cancel)
                                    val tvMsg: TextView = dialogView.findViewById(R.id.tvMsg)
                                    val window = checkNotNull(dialog.window)
                                    window.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    dialog.getWindow()!!
                                        .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    tvMsg.text = "Please sync your filled MDM/Milk attendance first and then attempt SNF entry"
                                    sync.text = "Sync"
                                    sync.setOnClickListener {

                                        dialog.dismiss()
                                        val intent = Intent(ctx, sync_master_activity::class.java)
                                        startActivity(intent)
                                    }
                                    cancel.setOnClickListener { v: View? -> dialog.dismiss() }
                                    dialog.show()
                                }


                            }

                        } catch (e: SQLException) {
                            e.printStackTrace()
                        }


                    } else {
                        // Any status other than "1000" or "999" gets a generic message.
                        Toast.makeText(activity, "Something went wrong !! ",Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Network or conversion failures end here; the toast shows the throwable's message.
            override fun onFailure(call: Call<SNFAttendanceListModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the SNF choices for the first time for the selected section and date. On success the
     * screen goes back to the "select a standard" state.
     */
    private fun callGetMdmAttendanceSNFDataToSave() {
        if (currentDate == "") {
            val myFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            currentDate = sdf.format(Date())
            binding!!.tvSelectDate.visibility = View.GONE
            binding!!.tvDate.text = currentDate
        }

        // Refusals need a reason. Example: a row with snf_item "R" and snf_reason "  " stops the
        // submit, since isBlank treats whitespace as empty. Re-binding the list lets rows in the R
        // state show their reason error, and returning before ShowDialog means no progress dialog
        // is left open.
        val hasEmptyReason = snfStudentList.any {
            it.snf_item == "R" && it.snf_reason.isBlank()
        }

        if (hasEmptyReason) {
            Toast.makeText(ctx, "Please add a reason for students who Refused", Toast.LENGTH_SHORT).show()
            childAdapter.notifyDataSetChanged()
            return
        }

        // The body is built from the activity fields, so they must still match the list on screen;
        // another section tap or fetch replaces them.
        LionUtilities.ShowDialog(activity)
        val params: HashMap<String, String> = HashMap()
        params["school_id"] = schoolId.toString()
        params["standard"] = standardId
        params["section_id"] = division_sectionId
        params["snf_date"] = currentDate
        params["crt_usr"] = userId.toString()
        params["crt_ip"] = ip
        val attendanceList = dataModel.attendanceList
        // The attendance id is taken from the first row only and applies to the whole submission.
        params["attendance_id"] = attendanceList!![0]!!.attendanceId.toString()

        // Gson writes each Student with its property names as JSON keys: child_enroll_no,
        // snf_item, snf_reason, is_present_attend and attendance_id.
        params["listData"] = Gson().toJson(snfStudentList)

        val call = apiService.getMdmAttendanceSNFDataToSave(params)!!
        call.enqueue(object : Callback<SNFEntryModel> {
            override fun onResponse(
                call: Call<SNFEntryModel>,
                response: Response<SNFEntryModel>
            ) {
                LionUtilities.DismissDialog()
                val data = response.body()

                // The response is handled the same way as in the update call: "1000" clears the
                // screen, "999" shows the server's message, anything else a generic one.
                if (data != null && data.status != null) {
                    val status = data.status

                    if (status == "1000") {
                        clearAllData(""+data.message)
                    } else if (status == "999") {
                        Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, "Something went wrong !! ",Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<SNFEntryModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Hides the list and buttons and shows the select prompt again. standardId, section,
     * division_sectionId and dataModel are left as they are, so the next onResume or date pick
     * fetches the same section again.
     */
    private fun clearAllData(msg: String) {
        snfStudentList.clear()
        binding!!.childRecyclerView.layoutManager = LinearLayoutManager(ctx)
        binding!!.childRecyclerView.adapter = null
        binding!!.childRecyclerView.visibility =View.GONE
        // Resetting the text covers the next list, whose own fetch sets it again to Submit or
        // Update.
        binding.submitBtn.text = "Submit"

        binding.tvSelectProject.visibility = View.VISIBLE
        binding.tvProjectName.visibility = View.GONE
        binding.submitBtn.visibility = View.GONE
        binding.rlSearch.visibility = View.GONE

        Toast.makeText(activity, ""+msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Same flow as the save call, with the same reason check and fields, but also sends the stored
     * snf_id of the first row so the server updates the saved entry.
     */
    private fun callGetMdmAttendanceSNFDataToUpdate() {
        if (currentDate == "") {
            val myFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            currentDate = sdf.format(Date())
            binding!!.tvSelectDate.visibility = View.GONE
            binding!!.tvDate.text = currentDate
        }

        val hasEmptyReason = snfStudentList.any {
            it.snf_item == "R" && it.snf_reason.isBlank()
        }

        if (hasEmptyReason) {
            Toast.makeText(ctx, "Please add a reason for students who Refused", Toast.LENGTH_SHORT).show()
            childAdapter.notifyDataSetChanged()
            return
        }

        LionUtilities.ShowDialog(activity)
        val params: HashMap<String, String> = HashMap()
        params["school_id"] = schoolId.toString()
        params["standard"] = standardId
        params["section_id"] = division_sectionId
        params["snf_date"] = currentDate
        params["crt_usr"] = userId.toString()
        params["crt_ip"] = ip
        // snf_id is non-null here because the submit button only routes to this method when
        // attendanceList[0].snfId is set.
        params["snf_id"] = dataModel.attendanceList!![0]!!.snfId.toString()
        params["attendance_id"] = dataModel.attendanceList!![0]!!.attendanceId.toString()

        params["listData"] = Gson().toJson(snfStudentList)

        val call = apiService.getMdmAttendanceSNFDataToUpdate(params)!!
        call.enqueue(object : Callback<SNFEntryModel> {
            override fun onResponse(
                call: Call<SNFEntryModel>,
                response: Response<SNFEntryModel>
            ) {
                LionUtilities.DismissDialog()
                val data = response.body()

                if (data != null && data.status != null) {
                    val status = data.status
                    if (status == "1000") {
                        clearAllData(""+data.message)
                    } else if (status == "999") {
                        Toast.makeText(activity, data.message, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, "Something went wrong !! ",Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<SNFEntryModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds and shows a dialog for choosing shift and attendance-by and attendance-of teachers
     * for the given standard and section. Its filter button then opens student_attendance_fill in
     * insert or update mode, depending on whether today's attendance master exists.
     */
    @SuppressLint("MissingInflatedId")
    private fun loadDialogForGoToFillAttendance(title: String?, titleEnglish: String?, serverid: String) {
        val li = LayoutInflater.from(ctx)
        val dialogView = li.inflate(R.layout.dialog_attendance_fill_fromdashboard, null)
        fillAttendanceDialog = Dialog(ctx!!)
        fillAttendanceDialog!!.setContentView(dialogView)
        fillAttendanceDialog!!.setCancelable(true)

        spnStandard = dialogView.findViewById(R.id.spnStandard)
        spnShift = dialogView.findViewById(R.id.spnShift)
        spnSection = dialogView.findViewById(R.id.spnSection)
        spnAcademicYear = dialogView.findViewById(R.id.spnAcademicYear)
        spnAttendaceBy = dialogView.findViewById(R.id.spnAttendaceBy)
        spnAttendaceOf = dialogView.findViewById(R.id.spnAttendaceOf)

        val buttonFilter = dialogView.findViewById<Button>(R.id.action_filter)

        // title and titleEnglish are unwrapped here, so both must be non-null when this method is
        // called.
        getAllData(title!!, titleEnglish!!)

        //remove the dialog box shadow
        val window = checkNotNull(fillAttendanceDialog!!.window)
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        fillAttendanceDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        fillAttendanceDialog!!.show()
        // The dialog is dismissed first, so when any spinner value is still null the click simply
        // closes it without opening anything.
        buttonFilter.setOnClickListener {
            fillAttendanceDialog!!.dismiss()
            if (title != null && shiftId != null && titleEnglish != null && attendanceBy != null && attendanceOf != null) {
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val date = Calendar.getInstance().time
                dcm = StudentAttendanceMasterDCM()
                // The lookup uses the device's date, not currentDate, with the standard title and
                // section server id.
                dcm =
                    attendaceDAO?.getDetailUsingDate(sdf.format(date), title, serverid)
                // No master for today means a new record (tableType "attendance"); an existing one
                // is opened by its id with tableType "transfer".
                if (dcm == null) {
                    val intent = Intent(ctx, student_attendance_fill::class.java)
                    intent.putExtra("TRANSACTIONMODE", "insert")
                    intent.putExtra("autoAttendaceId", autoAttendaceId)
                    intent.putExtra("standardId", title)
                    intent.putExtra("shiftId", shiftId)
                    intent.putExtra("sectionId", serverid)
                    // The academic year sent comes from LionUtilities.getAca_Year(), not from the
                    // academic-year spinner.
                    intent.putExtra("academicYearId", LionUtilities.getAca_Year())
                    intent.putExtra("attendanceBy", attendanceBy)
                    intent.putExtra("attendanceOf", attendanceOf)
                    intent.putExtra("tableType", "attendance")

                    onResultPosition = -1
                    startActivityForResult(intent, onResultUpdateAction)
                } else {

                    val intent = Intent(ctx, student_attendance_fill::class.java)
                    intent.putExtra("TRANSACTIONMODE", "update")
                    intent.putExtra("autoAttendaceId", "" + dcm!!.id)
                    intent.putExtra("standardId", title)
                    intent.putExtra("shiftId", shiftId)
                    intent.putExtra("sectionId", serverid)
                    intent.putExtra("academicYearId", LionUtilities.getAca_Year())
                    intent.putExtra("attendanceBy", attendanceBy)
                    intent.putExtra("attendanceOf", attendanceOf)
                    // Besides TRANSACTIONMODE and the attendance id, this tableType value is the
                    // only extra that differs from the insert launch.
                    intent.putExtra("tableType", "transfer")
                    onResultPosition = -1
                    startActivityForResult(intent, onResultUpdateAction)
                }
            }
        }
    }

    /**
     * Fills the fill dialog's views: fixed standard and section text, then the shift,
     * academic-year and two teacher spinners from the master tables. When attendance holds a
     * master, it preselects the recorded teachers.
     */
    private fun getAllData(title: String, titleEnglish: String) {
        standard = ArrayList()
        // Builds standard from whatever syncList holds at this moment, which is allStandard only
        // on the first call, because the lines below reassign syncList.
        for (syncAllMasterDCM in syncList) {
            standard.add(GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish))
        }
        spnStandard!!.setText(title)
        spnSection!!.setText(titleEnglish)

        //List Of Academic Year
        syncList = syncAllMasterDAO.getByTypes("acadamicList")
        academicYear = ArrayList()
        for (syncAllMasterDCM in syncList) {
            academicYear.add(
                GenericSpinnerModel(
                    syncAllMasterDCM.serverId,
                    syncAllMasterDCM.titleEnglish
                )
            )
        }

        //List of Shift
        syncList = syncAllMasterDAO.getByTypes("allShiftMaster")
        shift = ArrayList()
        for (syncAllMasterDCM in syncList) {
            shift.add(GenericSpinnerModel(syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish))
        }

        //List of Teacher
        val databaseHelper: DatabaseHelper = STSApp.getAppInstance().databaseHelper
        val studentDetailsDao: StudentDAO = StudentDAO(databaseHelper)

        // Index 0 is always the "Not Assigned" entry with id "0", so staff rows start at index 1;
        // if the query throws, only that entry remains.
        teacherList = ArrayList()
        teacherList.add(GenericSpinnerModel("0", "Not Assigned"))
        try {
            // StudentDAO.all yields TeacherDCM rows here; each contributes its userId as id and
            // firstName as title.
            val staffDCMs: List<TeacherDCM> = studentDetailsDao.all
            for (staffDCM in staffDCMs) {
                teacherList.add(GenericSpinnerModel(staffDCM.userId, staffDCM.firstName))
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }


        // Shift spinner
        val adapter = GenericTypeSpinnerAdapter(ctx, shift)
        spnShift!!.setAdapter(adapter)
        // A Spinner reports its initial selection to the listener after layout, so shiftId takes
        // the first shift even if the user never touches the spinner.
        spnShift!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedItem =
                    (parent.adapter as GenericTypeSpinnerAdapter).getItem(
                        position
                    ) as GenericSpinnerModel
                shiftId = selectedItem.id
                Log.d("Shiftid", "" + shiftId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Acd year name fill adapter
        val academicyear_adapter = GenericTypeSpinnerAdapter(ctx, academicYear)
        spnAcademicYear!!.setAdapter(academicyear_adapter)
        // The academic-year choice is not stored in any field here.
        spnAcademicYear!!.onItemSelectedListener = NoOpItemSelectedListener()

        //Attendance by
        val attendancebyAdapter = GenericTypeSpinnerAdapter(ctx, teacherList)
        spnAttendaceBy!!.setAdapter(attendancebyAdapter)
        spnAttendaceBy!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedItem =
                    (parent.adapter as GenericTypeSpinnerAdapter).getItem(
                        position
                    ) as GenericSpinnerModel
                attendanceBy = selectedItem.id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //attendance of
        val attendanceOfAdapter = GenericTypeSpinnerAdapter(ctx, teacherList)
        spnAttendaceOf!!.setAdapter(attendanceOfAdapter)
        spnAttendaceOf!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedItem =
                    (parent.adapter as GenericTypeSpinnerAdapter).getItem(
                        position
                    ) as GenericSpinnerModel
                attendanceOf = selectedItem.id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The recorded teachers are matched by id. Example: with teacherList ids ["0", "12", "15"]
        // and attendanceBy "12", spnAttendaceBy moves to index 1. The stored student JSON is
        // parsed again for each teacher entry, and the first student's attendanceOf picks the
        // attendance-of index the same way.
        if (attendance.size > 0) {
            if (attendance[0].attendanceBy != null) {
                if (teacherList.size > 0) {
                    for (i in teacherList.indices) {
                        if (attendance[0].attendanceBy == teacherList[i].id) {
                            spnAttendaceBy!!.setSelection(i)
                        }
                        // This check sits inside the teacher loop, so spnAttendaceOf is only
                        // preselected when attendanceBy is non-null and the list has entries.
                        if (attendance[0].studentListJson != null && !attendance[0].studentListJson!!.isEmpty()) {
                            val type = StoredStudentListTypeToken().type
                            val studentAttendaceDCMS =
                                Gson().fromJson<List<StudentAttendaceDCM>>(
                                    attendance[0].studentListJson,
                                    type
                                )
                            if (studentAttendaceDCMS != null && studentAttendaceDCMS.size > 0) {
                                if (studentAttendaceDCMS[0].attendanceOf != null) {
                                    if (studentAttendaceDCMS[0].attendanceOf == teacherList[i].id) {
                                        spnAttendaceOf!!.setSelection(i)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * finish() closes the activity before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Shows one row per child from the server response, with a display-only presence box and the
     * egg, banana and Reject radios. Each choice is written both onto the response object and, by
     * index, into snfStudentList, which is what gets submitted.
     */
    inner class ChildAdapter(attendanceList: List<Attendance?>?) :
        RecyclerView.Adapter<ChildAdapter.ChildViewHolder>(), Filterable {
        /**
         * attendanceList keeps the full response order and is used only to find a row's index into
         * snfStudentList. filterChildren is what gets displayed and starts as the same list, so
         * until a filter assigns a narrower list every position equals its index.
         */
        var attendanceList: List<Attendance?>? = attendanceList
        var filterChildren: List<Attendance?>? = attendanceList

        /**
         * Returns the position as the id, matching the per-position view types below.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Every position gets its own view type, so a holder is only rebound to the same adapter
         * position and never to a different row slot.
         */
        override fun getItemViewType(position: Int): Int {
            return position;
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
            val v = ItemFoodChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChildViewHolder(v)
        }

        @SuppressLint("ResourceType", "SetTextI18n")
        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            // Under a filter, position refers to filterChildren, and the child's place in the full
            // list has to be looked up.
            val child = filterChildren?.get(position)
            val index = attendanceList!!.indexOf(child) // the child's row in snfStudentList (the unfiltered order)
            holder.binding.foodRadioGroup.setOnCheckedChangeListener(null) // the checks below are not the user's choice

            // Example: a child with stuName "Ravi" and enroll number 42 shows as "Ravi  (42)".
            holder.binding.nameText.text = "${child?.stuName}  (${child?.childEnrollNo})"

            // The presence checkbox is display-only
            holder.binding.presentCheckBox.isClickable = false
            holder.binding.presentCheckBox.isEnabled = false

            // Only isPresentAttend "Y" enables the radios. Any other value, null included,
            // disables and unchecks them and dims the name, so absent children cannot get a food
            // choice on screen.
            if (child?.isPresentAttend == "Y") {
                holder.binding.presentCheckBox.isChecked = true
                holder.binding.foodRadioGroup.isEnabled = true
                holder.binding.eggRadio.isEnabled = true
                holder.binding.bananaRadio.isEnabled = true
                holder.binding.RejectRadio.isEnabled = true

                // Set radio selection based on SNF item
                when (child?.snfItem) {
                    "E" -> {
                        holder.binding.eggRadio.isChecked = true
                        holder.binding.bananaRadio.isChecked = false
                        holder.binding.RejectRadio.isChecked = false
                        holder.binding.etReason.visibility =View.GONE
                    }
                    "B" -> {
                        holder.binding.eggRadio.isChecked = false
                        holder.binding.bananaRadio.isChecked = true
                        holder.binding.RejectRadio.isChecked = false
                        holder.binding.etReason.visibility =View.GONE
                    }
                    "R" -> {
                        // The reason field is shown only in the R state.
                        holder.binding.eggRadio.isChecked = false
                        holder.binding.bananaRadio.isChecked = false
                        holder.binding.RejectRadio.isChecked = true
                        holder.binding.etReason.visibility =View.VISIBLE
                        // An empty reason marks the field with an error. A null snfReason takes
                        // the else branch, which clears the error and copies the row's saved
                        // reason from snfStudentList.
                        if(child?.snfReason==""){
                            holder.binding.etReason.setError("Please Enter Reason")
                            holder.binding.etReason.isFocusable = true
                        }else{
                            holder.binding.etReason.setError("")
                            // Reads from snfStudentList, not from child, so the text is whatever
                            // the submission list currently holds for this row.
                            holder.binding.tvReason.setText(snfStudentList[index].snf_reason)

                        }

                    }
                }
            } else {
                // Dim student name when not present
                holder.binding.nameText.setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorSecondaryDark)
                )

                // Disabling the group and each radio blocks user input; the listener set further
                // below is still attached.
                holder.binding.foodRadioGroup.isEnabled = false
                holder.binding.eggRadio.isEnabled = false
                holder.binding.bananaRadio.isEnabled = false
                holder.binding.RejectRadio.isEnabled = false

                holder.binding.eggRadio.isChecked = false
                holder.binding.bananaRadio.isChecked = false
                holder.binding.RejectRadio.isChecked = false
            }

            // Add text watcher for reason
            holder.binding.tvReason.addTextChangedListener(
                RefusalReasonWatcher(holder, this@SupplementNutritionFoodActivity)
            )

            // Attached after the checked states are set, so only later user taps reach it. It maps
            // the checked radio to "E", "B" or "R".
            holder.binding.foodRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val foodChoice = when (checkedId) {
                    holder.binding.eggRadio.id -> "E"
                    holder.binding.bananaRadio.id -> "B"
                    holder.binding.RejectRadio.id -> "R"
                    else -> null
                }

                // Picking E or B hides the reason field; it is shown again whenever R is picked.
                if(foodChoice == "R"){
                    holder.binding.etReason.visibility =View.VISIBLE
                }else{
                    holder.binding.etReason.visibility =View.GONE
                }

                // Writing to child keeps the choice through later re-binds; writing to
                // snfStudentList[index] puts it into the next submit body.
                child?.snfItem = foodChoice.toString()
                snfStudentList[index].snf_item = foodChoice.toString()

            }
        }

        /**
         * A null list shows no rows instead of throwing.
         */
        override fun getItemCount(): Int {
            return filterChildren?.size ?: 0
        }

        /**
         * A new filter object is returned on each call, built with this adapter and the activity.
         */
        override fun getFilter(): Filter {
            return ChildSearchFilter(this, this@SupplementNutritionFoodActivity)
        }

        /**
         * Exposes the row's data binding so onBindViewHolder can reach its views by their
         * generated names.
         */
        inner class ChildViewHolder(val binding: ItemFoodChildBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * One submitted row per child. Its property names are the JSON keys Gson writes into listData,
     * so renaming a property changes what the server receives.
     */
    class Student {
        var child_enroll_no: String = ""
        var snf_item: String = ""
        var snf_reason: String = ""
        var is_present_attend: String = ""
        var attendance_id: Int = 0
    }
}
