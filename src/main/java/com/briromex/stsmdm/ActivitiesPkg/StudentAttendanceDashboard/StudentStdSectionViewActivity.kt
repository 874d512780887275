/*
 * Shows today's per-section attendance dashboard for the session's school and sends a tapped
 * section to the attendance fill screen. On every resume, initialAllData rebuilds the standard and
 * section pairs from the local sync master table. If there are none, it offers to open the sync
 * screen. getSectionAndStudentList then posts the school id and today's date to the server and
 * fills a three-column grid through ChildAdapter. Tapping a card loads that section's stored
 * attendance for today and opens a dialog whose spinners, filled by getAllData, write shiftId,
 * attendanceBy and attendanceOf into activity fields. Confirming the dialog starts
 * student_attendance_fill in insert or update mode, depending on whether a local record exists.
 */
package com.briromex.stsmdm.ActivitiesPkg.StudentAttendanceDashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briromex.stsmdm.APIModels.SATSAttendanceListModel
import com.briromex.stsmdm.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.student_attendance_fill
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SupplementNutritionFoodActivity
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.sync_master_activity
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendaceDCM
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.SyncAllMasterDCM
import com.briromex.stsmdm.DomainModels.student_attendance_section_model
import com.briromex.stsmdm.GenericAdapters.GenericTypeSpinnerAdapter
import com.briromex.stsmdm.GenericModels.GenericSpinnerModel
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentAttendanceMasterDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.StudentDAO
import com.briromex.stsmdm.ORMLite.DataAccessObject.SyncAllMasterDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivityStudentStdSectionViewBinding
import com.briromex.stsmdm.databinding.RowStudentDashboardBinding

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the dashboard and dialog state. The fields shiftId, attendanceBy and attendanceOf are
 * written only by spinner listeners set up in getAllData. They are read only by the dialog's
 * confirm button, so their values live across dialogs for the life of the activity.
 */
public class StudentStdSectionViewActivity : AppCompatActivity() {

    /**
     * Recreated by initialAllData on each resume. The dialog's confirm button uses it to look up
     * today's record for the chosen standard and section.
     */
    var attendaceDAO: StudentAttendanceMasterDAO? = null
    private lateinit var binding: ActivityStudentStdSectionViewBinding
    lateinit var student_dashboard_adapter: SupplementNutritionFoodActivity.studentDashboardAdapter
    var snfStudentList: MutableList<Student> = mutableListOf()
    private lateinit var ctx: Context
    /**
     * Holds the result of getDetailUsingDate. A null result chooses insert mode. A non-null result
     * supplies the record id for update mode.
     */
    var dcm: StudentAttendanceMasterDCM? = null
    var ip = ""
    lateinit var apiService: APIInterface
    var fillAttendanceDialog: Dialog? = null


    var sessionDCMs: List<SessionDCM>? = null
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    var autoAttendaceId: String? = null


    /**
     * Request code passed to startActivityForResult for both insert and update launches of the
     * fill screen.
     */
    var onResultUpdateAction = 101
    var standardId: String = ""
    var division_sectionId = ""
    var section: String = ""
    private lateinit var activity: Activity
    /**
     * Today's date as dd/MM/yyyy, written by initialAllData and sent as attendance_date. onResume
     * calls initialAllData first, so the server request always carries the date computed on that
     * resume.
     */
    var currentDate: String = ""
    /**
     * Reset to -1 before each launch of the fill screen.
     */
    var onResultPosition: Int = -1
    /**
     * One entry per standard and section pair from the sync master table. In this file only its
     * emptiness is checked, and it decides whether the sync prompt appears.
     */
    var division_section: MutableList<student_attendance_section_model> = mutableListOf()
    var division_sectionAvailble: MutableList<student_attendance_section_model> = mutableListOf()
    private val syncAllMasterDAO: SyncAllMasterDAO =
        SyncAllMasterDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Starts as the "allStandard" rows. getAllData reads it and then reassigns it, first to the
     * "acadamicList" rows and then to the "allShiftMaster" rows, so after any call it holds the
     * shift rows.
     */
    var syncList: List<SyncAllMasterDCM> = syncAllMasterDAO.getByTypes("allStandard")
    var academicYear: MutableList<GenericSpinnerModel> = mutableListOf()
    var standard: MutableList<GenericSpinnerModel> = mutableListOf()
    var shift: MutableList<GenericSpinnerModel> = mutableListOf()
    var teacherList: MutableList<GenericSpinnerModel> = mutableListOf()


    /**
     * Bound to views of the most recently inflated fill dialog and null until the first dialog
     * opens. getAllData dereferences them with !!, so it must run only after
     * loadDialogForGoToFillAttendance has looked them up.
     */
    var spnStandard: TextView? = null
    var spnShift: Spinner? = null
    var spnSection: TextView? = null
    var spnAcademicYear: Spinner? = null
    var spnAttendaceBy: Spinner? = null
    var spnAttendaceOf: Spinner? = null

    /**
     * Taken from the first session row in onCreate. It stays null when no session rows exist.
     */
    var schoolId: String? = null
    var shiftId: String? = null
    var userId: String? = null
    /**
     * Ids of the rows picked in the two teacher spinners, "0" when "Not Assigned" is picked. They
     * stay null until a selection callback fires, and the confirm button does nothing while either
     * is null.
     */
    var attendanceBy: String? = null
    var attendanceOf: String? = null

    public var studentMasterList: MutableList<StudentAttendaceDCM> = mutableListOf()
    public var studentList: MutableList<StudentAttendaceDCM> = mutableListOf()
    /**
     * Today's records of type "attendance" for the tapped section, loaded by the card click just
     * before the dialog opens. getAllData reads its first element to preselect the teacher
     * spinners.
     */
    var attendance: MutableList<StudentAttendanceMasterDCM> = mutableListOf()

    /**
     * Recreated on every card tap.
     */
    var studentAttendanceDAO: StudentAttendanceMasterDAO? = null

    /**
     * Binds the layout, pads the root view by the system-bar insets, builds the Retrofit service,
     * enables the up button and reads school and employee ids from the session table. No dashboard
     * data is loaded here; onResume does that each time the screen returns to the front.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_std_section_view)
        ctx = this
        activity = this

        // Pads the root view by the status and navigation bar sizes so content is not drawn
        // beneath them, and passes the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The device IP is only looked up and logged here.
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        apiService = APIClient.getClient().create(APIInterface::class.java)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View?>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setSupportActionBar(this@StudentStdSectionViewActivity.binding.toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        }
        // Any exception from reading the session table, including the !! on a null result, is
        // printed. In that case sessionDCMs stays null, and schoolId and userId stay null too.
        try {
            if (sessionDAO?.all!!.size > 0) {
                sessionDCMs = sessionDAO?.all!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the first session row is used for school and employee ids.
        if (sessionDCMs != null) if (sessionDCMs!!.size > 0) {
            schoolId = sessionDCMs!!.get(0)?.schoolId

            userId = sessionDCMs!!.get(0)?.empNo
        }
        schoolId?.let { Log.e("SchoolID", it) }

        userId?.let { Log.e("userId", it) }

    }
    /**
     * The order matters. initialAllData sets this.currentDate before getSectionAndStudentList
     * sends it. Running on each resume refreshes the grid after returning from the fill or sync
     * screens.
     */
    override fun onResume() {
        initialAllData()
        getSectionAndStudentList()
        super.onResume()
    }
    /**
     * Rebuilds the header date, the request date and the standard and section pairs from local
     * sync data. It shows the sync prompt when no pair exists.
     */
    private fun initialAllData() {
        attendaceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
        division_section.clear()


        val calendar = Calendar.getInstance()
        // Header text uses the "dd MMM yyyy" pattern with the default locale, so month names
        // follow the device language.
        val dateFormat =
            SimpleDateFormat("dd MMM yyyy")

        val currentDate = dateFormat.format(calendar.getTime())
        binding.dashDate.text = "Today's Dashboard (" + currentDate + ")"

        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // The local val currentDate above shadows the field, so this. is needed to store the
        // dd/MM/yyyy form used by the server request and by local lookups.
        this.currentDate = sdf.format(Date())
        division_section.clear()
        // Standards are read fresh from the database here, not from the syncList field, which
        // getAllData may have overwritten with shift rows.
        val standardList = syncAllMasterDAO.getByTypes("allStandard")
        standard = mutableListOf<GenericSpinnerModel>()
        for (syncAllMasterDCM in standardList) {
            standard.add(
                GenericSpinnerModel(
                    syncAllMasterDCM.serverId, syncAllMasterDCM.titleEnglish
                )
            )
        }

        // For each standard, its sections are the "allSections" rows whose dependency is that
        // standard's serverId. For example, two standards with three and zero sections give three
        // entries. The sync prompt therefore appears only when no standard has any section.
        for (j in standard.indices) {
            val log = "\n     " + standard[j].id + "\n" + "     " + standard[j].title + "\n     "
            Log.d("STANDARDLOG", log.trimIndent())
            val list = syncAllMasterDAO.getByTypesAndDependancy(
                "allSections",
                standard[j].id
            )
            for (i in list.indices) {
                Log.d(
                    "SECTIONLOG",
                    standard[j].title + "," + list[i].titleEnglish + "," + list[i].serverId
                )
                val modelToAdd =
                    student_attendance_section_model(
                        standard[j].title,
                        list[i].titleEnglish,
                        list[i].serverId
                    )
                division_section.add(modelToAdd)
            }
        }
        Log.d("SECTIONLOG", "" + division_section)


        // No sections synced yet: offer to open the master sync screen
        if (division_section.isEmpty()) {
            val dialogView = LayoutInflater.from(this@StudentStdSectionViewActivity)
                .inflate(R.layout.sync_needed_dialog, null)
            val dialog = Dialog(this@StudentStdSectionViewActivity)
            dialog.setContentView(dialogView)
            dialog.setCancelable(true)

            val sync = dialogView.findViewById<Button>(R.id.sync)
            val cancel = dialogView.findViewById<Button>(R.id.cancel)

            // The dialog spans the full width and has a transparent window background, so only the
            // inflated layout's own background shows.
            checkNotNull(dialog.window).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT

            )

            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )

            // Closes the prompt and opens the master sync screen with the "sync_1213" extra set to
            // "yes". Returning from it triggers onResume, which rebuilds the section list and
            // shows the prompt again if it is still empty.
            sync.setOnClickListener(View.OnClickListener {
                dialog.dismiss()

                var intent = Intent(
                    this@StudentStdSectionViewActivity,
                    sync_master_activity::class.java
                )
                intent.putExtra("sync_1213", "yes")
                startActivity(intent)


            })
            cancel.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show()
        }


    }

    /**
     * Called from a card tap with that card's standard, section name and section id. The first two
     * are shown as plain text and also passed to the fill screen. sectionId is used for the local
     * lookup and is passed on as well.
     */
    private fun loadDialogForGoToFillAttendance(
        standardId: String?, section: String?,
        sectionId: String,
    ) {
        val dialogView = LayoutInflater.from(this@StudentStdSectionViewActivity)
            .inflate(R.layout.dialog_attendance_fill_fromdashboard, null)
        // A new dialog and new view lookups are made on every tap, replacing the previous dialog
        // reference and spinner fields.
        fillAttendanceDialog = Dialog(this@StudentStdSectionViewActivity)
        fillAttendanceDialog!!.setContentView(dialogView)
        fillAttendanceDialog!!.setCancelable(true)

        spnStandard = dialogView.findViewById<TextView>(R.id.spnStandard)
        spnShift = dialogView.findViewById<Spinner>(R.id.spnShift)
        spnSection = dialogView.findViewById<TextView>(R.id.spnSection)
        spnAcademicYear = dialogView.findViewById<Spinner>(R.id.spnAcademicYear)
        spnAttendaceBy = dialogView.findViewById<Spinner>(R.id.spnAttendaceBy)
        spnAttendaceOf = dialogView.findViewById<Spinner>(R.id.spnAttendaceOf)


        val actionFilter = dialogView.findViewById<Button>(R.id.action_filter)

        // Must follow the findViewById calls above, because getAllData uses those fields with !!.
        // The !! here throws if the card's standard or section name came back null.
        getAllData(standardId!!, section!!)

        checkNotNull(fillAttendanceDialog!!.window).setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        fillAttendanceDialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        fillAttendanceDialog!!.show()

        actionFilter.setOnClickListener(View.OnClickListener {
            // The dialog closes before the check below. If any value is still null nothing is
            // launched, and the user must tap the card again.
            fillAttendanceDialog!!.dismiss()

            // shiftId, attendanceBy and attendanceOf are set only by spinner callbacks. A Spinner
            // reports its initial selection once laid out, so non-empty lists normally fill them
            // with the first entries. An empty shift list leaves shiftId null unless an earlier
            // dialog already set it.
            if (standardId != null &&
                shiftId != null &&
                section != null &&
                attendanceBy != null &&
                attendanceOf != null

            ) {
                // The date is recomputed at click time in the same dd/MM/yyyy form as
                // this.currentDate, because the local record is looked up by that string.
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val currentDate = sdf.format(Calendar.getInstance().time)

                dcm = StudentAttendanceMasterDCM()
                dcm = attendaceDAO?.getDetailUsingDate(currentDate, standardId, sectionId)
                // With no local record for this date, standard and section, the fill screen opens
                // in insert mode with tableType "attendance". Otherwise it opens in update mode
                // with the existing record id and tableType "transfer". Both launches pass the
                // same standard, shift, section, academic year and teacher extras.
                if (dcm == null) {
                    val intent =
                        Intent(ctx, student_attendance_fill::class.java)
                    intent.putExtra("TRANSACTIONMODE", "insert")
                    intent.putExtra("autoAttendaceId", autoAttendaceId)
                    intent.putExtra("standardId", standardId)
                    intent.putExtra("shiftId", shiftId)
                    intent.putExtra("sectionId", sectionId)
                    intent.putExtra("section", section)
                    intent.putExtra("academicYearId", LionUtilities.getAca_Year())
                    intent.putExtra("attendanceBy", attendanceBy)
                    intent.putExtra("attendanceOf", attendanceOf)
                    intent.putExtra("tableType", "attendance")

                    onResultPosition = -1
                    startActivityForResult(intent, onResultUpdateAction)
                } else {
                    val intent =
                        Intent(ctx, student_attendance_fill::class.java)
                    intent.putExtra("TRANSACTIONMODE", "update")
                    intent.putExtra("autoAttendaceId", "" + dcm!!.id)
                    intent.putExtra("standardId", standardId)
                    intent.putExtra("shiftId", shiftId)
                    intent.putExtra("sectionId", sectionId)
                    intent.putExtra("section", section)
                    intent.putExtra("academicYearId", LionUtilities.getAca_Year())
                    intent.putExtra("attendanceBy", attendanceBy)
                    intent.putExtra("attendanceOf", attendanceOf)
                    intent.putExtra("tableType", "transfer")

                    onResultPosition = -1
                    startActivityForResult(intent, onResultUpdateAction)
                }
            }
        })
    }



    /**
     * Both parameters are used only as display text for the two text views. It builds the academic
     * year, shift and teacher lists from local tables and attaches adapters whose listeners write
     * the selected ids to fields. It then preselects the teacher spinners from the first loaded
     * attendance record.
     */
    private fun getAllData(standardId: String, sectionId: String) {
        standard = mutableListOf<GenericSpinnerModel>()
        for (syncAllMasterDCM in syncList) {
            standard.add(
                GenericSpinnerModel(
                    syncAllMasterDCM.serverId,
                    syncAllMasterDCM.titleEnglish
                )
            )
        }

        spnStandard!!.text = standardId
        spnSection!!.text = sectionId

        // The type keys "acadamicList" and "allShiftMaster" are matched exactly as stored in the
        // sync master table.
        syncList = syncAllMasterDAO.getByTypes("acadamicList")
        academicYear = mutableListOf<GenericSpinnerModel>()
        for (syncAllMasterDCM in syncList) {
            academicYear.add(
                GenericSpinnerModel(
                    syncAllMasterDCM.serverId,
                    syncAllMasterDCM.titleEnglish
                )
            )
        }

        syncList = syncAllMasterDAO.getByTypes("allShiftMaster")
        shift = mutableListOf<GenericSpinnerModel>()
        for (syncAllMasterDCM in syncList) {
            shift.add(
                GenericSpinnerModel(
                    syncAllMasterDCM.serverId,
                    syncAllMasterDCM.titleEnglish
                )
            )
        }

        // Teacher options come from StudentDAO.all, keyed by userId and labelled with firstName.
        // "Not Assigned" with id "0" sits at index 0, so both spinners default to it, and each DAO
        // row appears one index later than its position in the DAO list.
        var teacherDAO = StudentDAO(STSApp.getAppInstance().databaseHelper)
        teacherList = mutableListOf<GenericSpinnerModel>()
        var notAssigned = GenericSpinnerModel("0", "Not Assigned")
        teacherList.add(notAssigned)

        try {
            for (teacherDCM in teacherDAO.all) {
                teacherList.add(
                    GenericSpinnerModel(
                        teacherDCM.userId,
                        teacherDCM.firstName
                    )
                )
            }

        } catch (e: SQLException) {
            e.printStackTrace()
        }

        val shiftAdapter =
            GenericTypeSpinnerAdapter(ctx, shift)
        spnShift!!.setAdapter(shiftAdapter)
        // Each selection writes the picked shift's id into shiftId, which the confirm check
        // requires.
        spnShift!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                shiftId =
                    (adapterView.getAdapter() as GenericTypeSpinnerAdapter).getItem(i).id

                Log.d("Shiftid", "" + shiftId)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })
        val academicYearAdapter =
            GenericTypeSpinnerAdapter(ctx, academicYear)
        spnAcademicYear!!.setAdapter(academicYearAdapter)
        // The academic year selection is not stored anywhere.
        spnAcademicYear!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })



        // Both teacher spinners share teacherList, so one index i refers to the same teacher in
        // either spinner.
        val attendanceByAdapter =
            GenericTypeSpinnerAdapter(ctx, teacherList)
        spnAttendaceBy!!.setAdapter(attendanceByAdapter)
        spnAttendaceBy!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                attendanceBy =
                    (adapterView.getAdapter() as GenericTypeSpinnerAdapter).getItem(i).id
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })

        val attendanceOfAdapter =
            GenericTypeSpinnerAdapter(ctx, teacherList)
        spnAttendaceOf!!.setAdapter(attendanceOfAdapter)
        spnAttendaceOf!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                attendanceOf =
                    (adapterView.getAdapter() as GenericTypeSpinnerAdapter).getItem(i).id
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })

        // For each teacher index, the "attendance by" spinner is selected where the first record's
        // attendanceBy equals that id. The stored student list JSON is parsed on every pass, and
        // the "attendance of" spinner is selected where its first student's attendanceOf matches.
        // For example, with ids ["0","12","15"] and attendanceBy "15", index 2 is selected. With
        // no match, the spinner stays at index 0.
        if (attendance.size > 0 && attendance.get(0).attendanceBy != null) {
            if (teacherList.size > 0) {
                for (i in teacherList.indices) {
                    if (attendance.get(0).attendanceBy == teacherList[i].id) {
                        spnAttendaceBy!!.setSelection(i)
                    }
                    if (attendance.get(0).studentListJson != null && !attendance.get(0).studentListJson
                            .isEmpty()
                    ) {
                        // Gson maps the stored JSON array to StudentAttendaceDCM objects. Text
                        // that is not valid JSON throws from fromJson, and nothing here catches
                        // it.
                        val studentList: List<StudentAttendaceDCM>? = Gson().fromJson(
                            attendance.get(0).studentListJson,
                            object : TypeToken<MutableList<StudentAttendaceDCM?>?>() {
                            }.type
                        )
                        if (studentList != null && studentList.size > 0) {
                            if (studentList.get(0).attendanceOf != null && studentList.get(0).attendanceOf == teacherList[i].id) {
                                spnAttendaceOf!!.setSelection(i)
                            }
                        }
                    }
                }
            }
        }
    }




    /**
     * Shows a loading dialog and queues an asynchronous POST of school_id and attendance_date.
     * Retrofit on Android delivers both callbacks on the main thread, so they can update views
     * directly, and each callback dismisses the loader first.
     */
    private fun getSectionAndStudentList() {
        LionUtilities.ShowDialog(activity)
        val currentData: HashMap<String?, String?> =
            HashMap<String?, String?>()
        // A null schoolId becomes the text "null" through toString().
        currentData.put("school_id", schoolId.toString())
        currentData.put("attendance_date", currentDate)
        val jsonCall = apiService.getCurrentStsAttendence(currentData)
        jsonCall.enqueue(object : Callback<SATSAttendanceListModel> {
            override fun onResponse(
                call: Call<SATSAttendanceListModel?>,
                response: Response<SATSAttendanceListModel?>,
            ) {
                LionUtilities.DismissDialog()
                val satsAttendanceListModel: SATSAttendanceListModel? = response.body()
                // A null body, which Retrofit returns for non-success HTTP codes, or a missing
                // returnStatus only dismisses the loader and leaves the previous grid as it was.
                if (satsAttendanceListModel?.returnStatus != null) {
                    val returnStatus = satsAttendanceListModel.returnStatus
                    // Status "1000" with rows shows the grid, and "1000" with no rows shows the
                    // server message in the no-data text. "999" shows and toasts the server
                    // message. Any other status only toasts a generic error and leaves the views
                    // unchanged.
                    if (returnStatus == "1000") {
                        if ((satsAttendanceListModel.responseObject != null) && (!satsAttendanceListModel.responseObject!!
                                .isEmpty())
                        ) {
                            binding.childRecyclerView.visibility = View.VISIBLE
                            binding.tvNoData.visibility = View.GONE
                            binding.tvNoData.text = ""

                            // A new adapter is built for every response and laid out three cards
                            // per row.
                            val childAdapter =
                                ChildAdapter(satsAttendanceListModel.responseObject)
                            binding.childRecyclerView.layoutManager =
                                GridLayoutManager(ctx, 3)
                            binding.childRecyclerView.adapter = childAdapter
                            childAdapter.notifyDataSetChanged()


                        } else {
                            binding.childRecyclerView.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = satsAttendanceListModel.returnMessage
                            Toast.makeText(ctx, "No purchase data available", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else if (returnStatus == "999") {
                        binding.childRecyclerView.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.tvNoData.text = satsAttendanceListModel.returnMessage
                        Toast.makeText(
                            ctx,
                            satsAttendanceListModel.returnMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }

            // Network or conversion failures dismiss the loader and toast the throwable's message,
            // which may be null.
            override fun onFailure(call: Call<SATSAttendanceListModel?>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(
                    activity,
                    t.message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, which finishes this screen.
     */
    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    public override fun onBackPressed() {
        this@StudentStdSectionViewActivity.finish()
        super.onBackPressed()
    }


    /**
     * A plain holder whose fields default to 0 or empty strings. It is the element type of
     * snfStudentList.
     */
    class Student {
        var attendance_id: Int = 0
        var child_enroll_no: String = ""
        var snf_item: String = ""
        var snf_reason: String = ""
        var is_present_attend: String = ""

    }

    /**
     * An inner class, so its click handler can write the activity's attendance field and call its
     * dialog method. It shows one card per server ResponseObject, and a null list shows no cards.
     */
    inner class ChildAdapter(children: List<SATSAttendanceListModel.ResponseObject>?) :
        RecyclerView.Adapter<ChildAdapter.ChildViewHolder>() {
        var children: List<SATSAttendanceListModel.ResponseObject>? = null

        init {
            this.children = children
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
            val binding =
                RowStudentDashboardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ChildViewHolder(binding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            val child = children?.get(position)
            // Missing names fall back to empty text and missing counts to 0. For example, standard
            // "5" and section "A" show as "5 - A".
            val sectionName = child?.sectionName ?: ""
            val standard = child?.standard ?: ""
            holder.binding.sectionDashboard.text = standard + " - " + sectionName

            val totalStudents = child?.totalStudents ?: 0
            val presentStudents = child?.presentStudents ?: 0
            val absentStudents = child?.absentStudents ?: 0

            // The counts are rendered as HTML in the order total, present, absent, coloured blue,
            // green and red, for example 40 / 36 / 4.
            var countsHtml = ("<font color=#0000f9>" + totalStudents
                    + "</font> /  <font color=#009900>" + presentStudents
                    + "</font> /  <font color=#c60000>" + absentStudents
                    + "</font>")

            holder.binding.countDashboard.text = Html.fromHtml(countsHtml)

            // Each tap loads today's "attendance" records for this card's section into the
            // activity's attendance field before opening the dialog, because getAllData reads
            // attendance[0] to preselect the teacher spinners. A null sectionId is passed on as
            // the text "null".
            holder.binding.llMain.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    studentAttendanceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().databaseHelper)
                    var sdf = SimpleDateFormat("dd/MM/yyyy")
                    var currentDate = sdf.format(Calendar.getInstance().time)
                    attendance = studentAttendanceDAO!!.getSection_Attendance_list("attendance",currentDate, child?.sectionId.toString())
                    loadDialogForGoToFillAttendance(
                        child?.standard,
                        child?.sectionName,
                        child?.sectionId.toString()
                    )

                }
            }
            )
        }

        /**
         * Returns 0 when the adapter was given a null list.
         */
        override fun getItemCount(): Int {
            return if (children != null) children!!.size else 0
        }

        /**
         * Keeps the row binding so onBindViewHolder can set the text and click listener without
         * looking up views.
         */
        inner class ChildViewHolder(val binding: RowStudentDashboardBinding) :
            RecyclerView.ViewHolder(
                binding.root
            )
    }


}
