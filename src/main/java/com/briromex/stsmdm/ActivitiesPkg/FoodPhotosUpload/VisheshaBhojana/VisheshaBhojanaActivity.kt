/*
 * Loads and lists the VisheshaBhojana records for the school in the stored session. onCreate reads
 * the first session row into schoolId, userId, dsgnId and postCity, creates the API service and
 * sets up the toolbar. onResume then sends the request every time the screen comes to the front,
 * with a progress dialog that both callbacks dismiss. The response status decides the outcome: the
 * list goes into the recycler through VisheshaBhojanaAdapter, the server message goes into the
 * no-data text, or a toast is shown.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.models.VisheshaBhojanaResponseModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivityVisheshaBhojanaBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisheshaBhojanaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVisheshaBhojanaBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Stays null when the session table is empty or reading it throws. In that case all four ids
     * below also stay null.
     */
    var sessionDCMs: List<SessionDCM>? = null
    var landing_dashboard_models: List<landing_dashboard_model> = ArrayList()
    var ip: String = ""
    /**
     * Built when the activity object is constructed, before onCreate runs, from the app instance's
     * database helper.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().getDatabaseHelper())

    lateinit var apiService: APIInterface
    var schoolId: String? = null
    var userId: String? = null
    var dsgnId: String? = null
    var postCity: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vishesha_bhojana)
        ctx = this
        activity = this

        // Fetch device IP
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")

        // onCreate runs before onResume, so this lateinit is always set before
        // getVisheshBhojanaData uses it.
        apiService = APIClient.getClient().create(APIInterface::class.java)
        // Fetch session DCM data
        try {
            // An exception here is only printed, and the screen carries on with no session data.
            if (sessionDAO.getAll().size > 0) {
                sessionDCMs = sessionDAO.getAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (sessionDCMs != null) {
            if (sessionDCMs!!.isNotEmpty()) {
                // Only the first session row is used. Any further rows are ignored.
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
                dsgnId = sessionDCMs!![0]?.dsgnId
                postCity = sessionDCMs!![0]?.postCity
            }
        }
        // A Kotlin string template renders a null value as "null", so with no session this shows
        // "(null)".
        binding.schoolId.text = "($schoolId)"
       schoolId?.apply { Log.e("SchoolID",schoolId!!) }
        dsgnId?.apply { Log.e("dsgnId",dsgnId!!) }
        postCity?.apply { Log.e("postCity",postCity!!) }
        userId?.apply { Log.e("userId",userId!!) }

        // Setup toolbar
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }

    }
    /**
     * Because the fetch runs on every resume, returning from another screen reloads the list.
     */
    override fun onResume() {
        getVisheshBhojanaData()
        super.onResume()
    }

    private fun getVisheshBhojanaData() {
        LionUtilities.ShowDialog(activity)
        val data = HashMap<String, String?>()
        // toString on a null schoolId sends the text "null" as the school_Id parameter.
        data["school_Id"] = schoolId.toString()
        val responseModelCall: Call<VisheshaBhojanaResponseModel> = apiService.getVisheshBhojanaData(data)
        // enqueue runs the call asynchronously, and Retrofit delivers the callbacks on Android's
        // main thread, so they can update views directly.
        responseModelCall.enqueue(object : Callback<VisheshaBhojanaResponseModel> {
            override fun onResponse(call: Call<VisheshaBhojanaResponseModel>, response: Response<VisheshaBhojanaResponseModel>) {
                LionUtilities.DismissDialog()
                val model = response.body()
                val status = model?.status
                // A null body, as Retrofit returns for a non-success HTTP code, or a missing
                // status only dismisses the dialog. No message is shown in that case.
                if (model != null && status != null) {
                    // Status is compared as a string. A non-empty list replaces any earlier
                    // adapter with a new one. An empty or null list hides the recycler and shows
                    // the server message instead.
                    if (status == "1000") {

                        val list = model.responseObject
                        if (!list.isNullOrEmpty()) {
                            binding.recycler.visibility = View.VISIBLE
                            binding.tvNoData.visibility = View.GONE
                            val adapter = VisheshaBhojanaAdapter(ctx, list)
                            binding.recycler.layoutManager = LinearLayoutManager(ctx)
                            binding.recycler.adapter = adapter
                            binding.recycler.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } else {
                            binding.recycler.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = model.message
                            Toast.makeText(ctx, "No vishesha bhojana data available", Toast.LENGTH_SHORT).show()
                        }
                    }else if (status == "999") {
                        binding.recycler.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.tvNoData.text = model.message
                        Toast.makeText(ctx, model!!.message, Toast.LENGTH_SHORT).show()
                    }  else {
                        Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Network or conversion failures show the throwable's message. The views are left
            // unchanged.
            override fun onFailure(call: Call<VisheshaBhojanaResponseModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the toolbar's up arrow through the back dispatcher, so it acts the same as the system
     * back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
