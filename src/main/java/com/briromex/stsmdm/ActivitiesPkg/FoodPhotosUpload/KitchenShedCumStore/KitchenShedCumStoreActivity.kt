/*
 * Shows a school's kitchen shed cum store records in a list fetched from the server. In onCreate
 * it binds the layout, takes the school, user, designation and city values from the first stored
 * session row, and sets up the toolbar with a back arrow. Every onResume sends the school id to
 * the API behind a progress dialog. A "1000" status with a non-empty list fills the recycler; an
 * empty list or a "999" status hides the recycler and shows the server's message instead.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models.KitchenShedCumStoreResponseModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivityKitchenShedCumStoreBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KitchenShedCumStoreActivity : AppCompatActivity() {
    lateinit var apiService: APIInterface
    var sessionDCMs: List<SessionDCM>? = null
    var schoolId: String? = null
    var userId: String? = null
    var dsgnId: String? = null
    var postCity: String? = null
    var landing_dashboard_models: List<landing_dashboard_model> = ArrayList()
    /**
     * Built when the field is initialised from the app's database helper, so it is ready before
     * onCreate reads the session table.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().getDatabaseHelper())
    /**
     * Filled in onCreate and only written to the log.
     */
    var ip: String=""

    /**
     * Both this and ctx point to this activity; they are used for the dialog, the toasts and the
     * adapter.
     */
    private lateinit var activity: Activity

    private lateinit var ctx: Context


    private lateinit var binding: ActivityKitchenShedCumStoreBinding

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@KitchenShedCumStoreActivity, R.layout.activity_kitchen_shed_cum_store)
         ctx = this@KitchenShedCumStoreActivity
        activity = this

        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")

        apiService = APIClient.getClient().create(APIInterface::class.java)

        // The DAO is queried once for the emptiness check and again for the value. If either query
        // throws, sessionDCMs stays null and all the id fields stay null.
        try {
            if (sessionDAO.all.isNotEmpty()) {
                sessionDCMs = sessionDAO.all
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Only the row at index 0 is used, so with several stored sessions the later rows are
        // ignored.
        if (sessionDCMs != null) {
            if (sessionDCMs!!.isNotEmpty()) {
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
                dsgnId = sessionDCMs!![0]?.dsgnId
                postCity = sessionDCMs!![0]?.postCity
            }
        }

        binding.schoolId?.text = "(" + schoolId + ")"
        schoolId?.let { Log.e("SchoolID", it) }
        dsgnId?.let { Log.e("dsgnId", it) }
        postCity?.let { Log.e("postCity", it) }
        userId?.let { Log.e("userId", it) }

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen comes back to
     * the front. Android always runs onCreate first, so schoolId is already set.
     */
    override fun onResume() {
        getKitchenShedCumStoreData()
        super.onResume()
    }
    private fun getKitchenShedCumStoreData() {
        // Both callbacks dismiss this dialog before doing anything else.
        LionUtilities.ShowDialog(activity)
        val params = HashMap<String, String>()
        params["school_Id"] = schoolId.toString()

        val call = apiService.getKitchenShedCumStoreData(params)
        call.enqueue(object : Callback<KitchenShedCumStoreResponseModel> {
            override fun onResponse(call: Call<KitchenShedCumStoreResponseModel>, response: Response<KitchenShedCumStoreResponseModel>) {
                LionUtilities.DismissDialog()
                // If the body or its status is null, only the dialog is dismissed and the views
                // stay as they were.
                response.body()?.let { responseModel ->
                    responseModel.status?.let { status ->
                        when (status) {
                            "1000" -> {
                                val kitchenShedList = responseModel.responseObject

                                // Covers both a null list and an empty list.
                                if (!kitchenShedList.isNullOrEmpty()) {
                                    binding.recycler.visibility = View.VISIBLE
                                    binding.tvNoData.visibility = View.GONE
                                    // The non-null assertion holds because the list was just
                                    // checked as non-empty.
                                    val adapter = KitchenCumShedAdapter(ctx, responseModel.responseObject!!)
                                    binding.recycler.layoutManager = LinearLayoutManager(ctx)
                                    binding.recycler.adapter = adapter
                                    binding.recycler.adapter = adapter
                                    adapter.notifyDataSetChanged()
                                } else {
                                    binding.recycler.visibility = View.GONE
                                    binding.tvNoData.visibility = View.VISIBLE
                                    binding.tvNoData.text = responseModel.message
                                    Toast.makeText(ctx, "No vishesha bhojana data available", Toast.LENGTH_SHORT).show()
                                }
                            }

                            "999" -> {
                                // Same empty state as an empty "1000" list, but the toast shows
                                // the server's message. Any status other than "1000" or "999" only
                                // shows a generic toast and leaves the views unchanged.
                                binding.recycler.visibility = View.GONE
                                binding.tvNoData.visibility = View.VISIBLE
                                binding.tvNoData.text = responseModel.message
                                Toast.makeText(ctx, responseModel.message, Toast.LENGTH_SHORT).show()
                            }

                            else -> Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }

            // Called on network or parsing errors, and the toast shows the throwable's message.
            override fun onFailure(call: Call<KitchenShedCumStoreResponseModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Passes the toolbar's up arrow to the back dispatcher, so it does the same as the system back
     * action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
