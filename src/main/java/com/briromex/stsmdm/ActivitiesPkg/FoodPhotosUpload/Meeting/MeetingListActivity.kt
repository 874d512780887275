/*
 * Shows a list of meetings for the signed-in user's posted city and lets the user open a photo
 * upload screen for any one of them. In onCreate the first stored session row supplies the user,
 * designation, school and city values, and the API client is built. Because onResume runs after
 * onCreate, both postCity and apiService are set before every fetch. Each fetch rebuilds the list
 * with a new MeetingAdapter. A row's upload icon starts PhotoViewActivity and passes that
 * meeting's id, its stored file name and a folder name as extras.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.Model.MeetingResponseModel
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.PhotoViewActivity
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.Utility.RequestPermissionHandler
import com.briromex.stsmdm.databinding.ActivityMeetingListBinding
import com.briromex.stsmdm.databinding.DialogCaptureImageNewBinding
import java.io.File
import java.text.SimpleDateFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeetingListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMeetingListBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    val REQUEST_IMAGE_CAPTURE = 1
    lateinit var apiService : APIInterface
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var mRequestPermissionHandler: RequestPermissionHandler? = null
    /**
     * Assigned in the init block below, not here. Kotlin runs property initializers and init
     * blocks in declaration order, so it is set during construction.
     */
    var photoDateTimeFormat: SimpleDateFormat
    var compactDateTimeFormat = SimpleDateFormat("ddMMyyHHmmss")
    var sessionDAO: SessionDAO
    var sessionDCMs: List<SessionDCM>? = null
    var userId: String? = null
    var dsgnId: String? = null
    var schoolId: String? = null
    lateinit var fileImage: File
    lateinit var dialogBinding: DialogCaptureImageNewBinding
    var ip: String = ""
    var postCity: String? = null
    var pathImage: String = ""
    var fname: String? = ""

    /**
     * Runs at construction, before onCreate, so sessionDAO is ready when onCreate reads it. It
     * needs the STSApp instance and its database helper to exist already.
     */
    init {
        photoDateTimeFormat = SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss")
        sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    }

    var landing_dashboard_models: List<landing_dashboard_model> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meeting_list)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars. The insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        ctx = this
        activity = this
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        apiService = APIClient.getClient().create(APIInterface::class.java)
        // A database exception is only printed. sessionDCMs then stays null, and userId, dsgnId,
        // schoolId and postCity all stay null.
        try {
            if (sessionDAO.all.size > 0) {
                sessionDCMs = sessionDAO.all
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the first session row is read; any other rows are ignored.
        if (sessionDCMs != null && sessionDCMs!!.size > 0) {
            val sessionDCM: SessionDCM? = sessionDCMs!![0]
            schoolId = sessionDCM?.schoolId
            userId = sessionDCM?.empNo
            dsgnId = sessionDCM?.dsgnId
            postCity = sessionDCM?.postCity
        }
        // The string template turns a null dsgnId into the text "(null)".
        binding.schoolId.text = "($dsgnId)"
        if (schoolId != null) {
            Log.e("SchoolID", schoolId!!)
        }
        if (dsgnId != null) {
            Log.e("dsgnId", dsgnId!!)
        }
        if (postCity != null) {
            Log.e("postCity", postCity!!)
        }
        if (userId != null) {
            Log.e("userId", userId!!)
        }
        setSupportActionBar(binding.toolbar)
        val ab = getSupportActionBar()
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeButtonEnabled(true)
            ab.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }

    }

    /**
     * Fetching here rather than in onCreate reloads the list every time the screen comes back to
     * the foreground, for example after PhotoViewActivity closes.
     */
    override fun onResume() {
        getMeetingData()
        super.onResume()

    }

    private fun getMeetingData() {
        // The progress dialog stays up until one of the two callbacks below dismisses it.
        LionUtilities.ShowDialog(activity)
        val params = java.util.HashMap<String, String>()

        // A null postCity becomes the literal string "null" because toString is called on the
        // nullable value.
        params["post_city"] = postCity.toString()

        val call: Call<MeetingResponseModel> = apiService.getStartMeetingDetails(params)
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so the views can be changed directly inside them.
        call.enqueue(object : Callback<MeetingResponseModel> {
            override fun onResponse(
                call: Call<MeetingResponseModel>,
                response: Response<MeetingResponseModel>
            ) {
                LionUtilities.DismissDialog()
                val model: MeetingResponseModel? = response.body()

                // A null body, which Retrofit returns for non-2xx responses, or a null status
                // shows nothing new. The dialog is already gone and the previous list stays on
                // screen.
                if (model != null && model.returnStatus != null) {

                    // Success case
                    when (model.returnStatus) {

                        "1000" -> {

                            // Only a null meetings list counts as no data. An empty but non-null
                            // list takes the else branch and shows an empty, visible RecyclerView.
                            if(model?.responseObject?.meetings == null) {
                                binding.recycler.setVisibility(View.GONE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(model?.returnMessage)
                                val msg="No vishesha bhojana data available";
                                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                binding.recycler.setVisibility(View.VISIBLE);
                                binding.tvNoData.setVisibility(View.GONE);
                                // A new adapter is built from the latest list on each successful
                                // fetch and replaces the old one.
                                binding.recycler.adapter =
                                    MeetingAdapter(ctx, model.responseObject!!.meetings)
                                binding.recycler.layoutManager = LinearLayoutManager(ctx)
                                binding.recycler.adapter!!.notifyDataSetChanged()
                            }
                        }

                        "999" -> {
                            // Status "999" hides the list and shows the server's message both in
                            // the text view and as a toast.
                            binding.recycler.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.tvNoData.setText(model?.returnMessage)
                            Toast.makeText(ctx, model.returnMessage, Toast.LENGTH_SHORT).show()
                        }

                        else -> {
                            // Any other status only shows a toast; the list and the empty-state
                            // text keep their earlier state.
                            Toast.makeText(
                                activity,
                                "Something went wrong !! ",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                }

            }

            // Called for network errors or when the response cannot be converted to
            // MeetingResponseModel.
            override fun onFailure(call: Call<MeetingResponseModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()

            }
        })
    }

    /**
     * Sends the toolbar's up arrow through the back dispatcher, so it behaves the same as the
     * system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }


    /**
     * Binds each Meeting to one kitchen_item_row view; the adapter holds the list given by the
     * latest fetch.
     */
    class MeetingAdapter(
        private val context: Context,
        private val items: List<MeetingResponseModel.ResponseObject.Meeting>?
    ) : RecyclerView.Adapter<MeetingAdapter.MeetingViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.kitchen_item_row, parent, false)
            return MeetingViewHolder(view)
        }

        override fun onBindViewHolder(holder: MeetingViewHolder, position: Int) {
            // If items is null, item is null and each label below shows the text "null".
            val item = items?.get(position)


            holder.tvMeetTitle.text = item?.meetTitle.toString()
            holder.tvMeetDate.text = item?.meetDate.toString()
            holder.tvMeetVenue.text = item?.meetVenue.toString()
            holder.tvOrganizedLevel.text = item?.meetingOrganizedLevel.toString()

            // The label texts are fixed and are set again on every bind, next to the value fields.
            holder.tvMeetTitleTitle.text = "Meeting : "
            holder.tvMeetDateTitle.text = "Meeting Data : "
            holder.tvMeetVenueTitle.text = "Meet Venue : "
            holder.tvOrganizedLevelTitle.text = "Organized Level : "

            // The listener captures this position's item. PhotoViewActivity receives screen 5, the
            // meeting id as a string, the old document name and the folder name
            // "Meeting_GroTagged_Doc".
            holder.btnUpload.setOnClickListener {
                // Pass data to PhotoViewActivity
                val intent = Intent(context, PhotoViewActivity::class.java)
                intent.putExtra("screen", 5)
                intent.putExtra("id", item?.meetId.toString());
                intent.putExtra("oldDocname", item?.filename)
                intent.putExtra("folderName","Meeting_GroTagged_Doc")
                context.startActivity(intent)
            }
        }

        /**
         * The row count is the size of the list given to the constructor.
         */
        override fun getItemCount() = items!!.size

        /**
         * Each row's views are looked up once when the holder is created, so binding only sets
         * text and listeners.
         */
        inner class MeetingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvMeetTitle: TextView = itemView.findViewById(R.id.tv1)
            val tvMeetDate: TextView = itemView.findViewById(R.id.schoolId3)
            val tvMeetVenue: TextView = itemView.findViewById(R.id.schoolId1)
            val tvOrganizedLevel: TextView = itemView.findViewById(R.id.schoolId2)
            val tvMeetTitleTitle: TextView = itemView.findViewById(R.id.tv1title)
            val tvMeetDateTitle: TextView = itemView.findViewById(R.id.schoolId3Title)
            val tvMeetVenueTitle: TextView = itemView.findViewById(R.id.schoolId1Title)
            val tvOrganizedLevelTitle: TextView = itemView.findViewById(R.id.schoolId2Title)
            val btnUpload: ImageView = itemView.findViewById(R.id.btnUpload3)
        }
    }
}
