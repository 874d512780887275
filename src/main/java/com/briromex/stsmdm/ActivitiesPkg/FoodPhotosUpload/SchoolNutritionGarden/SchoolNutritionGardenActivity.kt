/*
 * Shows the school nutrition garden list for the school of the signed-in session. onCreate reads
 * the first stored session row into schoolId, userId, dsgnId and postCity, shows the school id and
 * wires the toolbar's back arrow. Every onResume, including the first one after onCreate, sends
 * schoolId to the API and fills the RecyclerView or a no-data message based on the returned
 * status. binding, ctx and activity are set in onCreate and must exist before onResume's request
 * and its callbacks run.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.SchoolNutritionGarden

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models.SchoolNutritionGardenResponseModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivitySchoolNutritionGardenBinding

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SchoolNutritionGardenActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySchoolNutritionGardenBinding
    private lateinit var activity: Activity
    var schoolId: String? = null
    lateinit var apiService: APIInterface
    var landing_dashboard_models: List<landing_dashboard_model> = ArrayList()
    var ip = ""
    private lateinit var ctx: Context
    /**
     * Built when the instance is constructed, so the STSApp instance and its database helper must
     * already exist.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().getDatabaseHelper())
    var sessionDCMs: List<SessionDCM>? = null
    var userId: String? = null
    var dsgnId: String? = null
    var postCity: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_nutrition_garden)
        activity = this
        ctx = this
        apiService = APIClient.getClient().create(APIInterface::class.java)
        try {
            // If getAll throws, sessionDCMs stays null and all four ids stay null for the rest of
            // the screen's life.
            if (sessionDAO.getAll().size > 0) {
                sessionDCMs = sessionDAO.getAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (sessionDCMs != null) {
            if (sessionDCMs!!.size > 0) {
                // Only the first session row is used, whatever the number of stored rows.
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
                dsgnId = sessionDCMs!![0]?.dsgnId
                postCity = sessionDCMs!![0]?.postCity
            }
        }
        // A null schoolId is interpolated as text, so the header shows "(null)".
        binding.schoolId.text = "($schoolId)"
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
        // The toolbar must be installed first, or supportActionBar stays null and the arrow setup
        // is skipped.
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }
    }

    override fun onResume() {
        getSchoolNutritionGardenData()
        super.onResume()
    }

    private fun getSchoolNutritionGardenData() {
        // The progress dialog is dismissed in both onResponse and onFailure, so each request
        // closes it exactly once.
        LionUtilities.ShowDialog(activity)
        val map = HashMap<String, String?>()
        // toString on a null schoolId gives "null", so the request then carries the text "null"
        // rather than omitting the key.
        map["school_Id"] = schoolId.toString()
        val call = apiService.getSchoolNutrationGardenData(map)
        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread. The !! throws if the interface returns a null Call.
        call!!.enqueue(object : Callback<SchoolNutritionGardenResponseModel?> {
            override fun onResponse(
                call: Call<SchoolNutritionGardenResponseModel?>,
                response: Response<SchoolNutritionGardenResponseModel?>,
            ) {
                LionUtilities.DismissDialog()
                val model = response.body()
                // A null body, as with a non-2xx reply, or a null status falls through. Only the
                // dialog is dismissed, and the old list or message stays on screen.
                if (model != null && model.status != null) {
                    val status = model.status
                    // "1000" means success. Even then, an empty or null list takes the no-data
                    // branch.
                    if (status == "1000") {
                        val gardenList = model.responseObject
                        if (!gardenList.isNullOrEmpty()) {
                            binding.recycler.visibility = View.VISIBLE
                            binding.tvNoData.visibility = View.GONE
                            // A fresh adapter is created on every load and replaces the previous
                            // one, so a resume never appends duplicate rows.
                            val adapter = SchoolNutritionGardenAdapter(ctx, gardenList)
                            binding.recycler.layoutManager = LinearLayoutManager(ctx)
                            binding.recycler.adapter = adapter
                            binding.recycler.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } else {
                            // The no-data text comes from the server's message, while the toast
                            // uses a fixed string.
                            binding.recycler.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = model.message
                            Toast.makeText(
                                ctx,
                                "No vishesha bhojana data available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else if (status == "999") {
                        // "999" shows the server's message both in the no-data view and in a
                        // toast.
                        binding.recycler.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.tvNoData.text = model.message
                        Toast.makeText(ctx, model.message, Toast.LENGTH_SHORT).show()
                    } else {
                        // Any other status only shows a toast and leaves the list views as they
                        // were.
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<SchoolNutritionGardenResponseModel?>, t: Throwable) {
                LionUtilities.DismissDialog()
                // Network or conversion failures show the throwable's message, which may be null.
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow behaves like Back. Returning true marks the navigation as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
