/*
 * Shows a school's item stock as a two-column grid. onCreate reads the first stored session row to
 * get the school id and employee number, builds the API service and sets up the toolbar with a
 * back arrow. Each onResume asks the server for that school's stock. The callback turns each
 * returned entry into a label and a "quantity /unit" string and gives the list to the nested
 * adapter, which binds them into grid cells. The shared list is cleared before every request, so
 * the grid shows only the latest response.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.APIModels.MdmStock.GetMdmStockList
import com.briromex.stsmdm.APIModels.MdmStock.MdmStock
import com.briromex.stsmdm.APIModels.SatsProfile.GetSchoolId
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.databinding.ActivityItemStockBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemStockActivity : AppCompatActivity() {
    /**
     * Set from the first session row in onCreate. If no session is stored it stays null, and
     * onResume then sends the text "null" as the school id.
     */
    var schoolId: String? = null
    var userId: String? = null

    private lateinit var ctx: Context
    private lateinit var activity: Activity
    private lateinit var binding:ActivityItemStockBinding

    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    lateinit var apiService: APIInterface
    var sessionDCMs: List<SessionDCM>? = null
    /**
     * Backing list shared with each adapter that getMdmStock creates; it is cleared before the
     * request and filled in the response callback.
     */
    var landing_dashboard_models: MutableList<landing_dashboard_model> = ArrayList()
    /**
     * Only logged after being read from the device.
     */
    var ip: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        binding=DataBindingUtil.setContentView(this,R.layout.activity_item_stock)
        // Pads the root view by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        ctx = this
        apiService = APIClient.getClient().create(APIInterface::class.java)
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.main
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        try {
            // Any database exception is caught, so sessionDCMs stays null and the screen opens
            // with null ids.
            if (sessionDAO.all.size > 0) {
                sessionDCMs = sessionDAO.all
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (sessionDCMs != null) {
            if (sessionDCMs!!.size > 0) {
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
            }
        }
        // With no session the label reads "(null)", because string concatenation turns a null into
        // "null".
        binding.schoolId?.setText("(" + schoolId + ")")
        if (schoolId != null)
        Log.e("SchoolID", schoolId!!)
        if (userId != null)
            Log.e("userId", userId!!)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
    }
    /**
     * The toolbar's up arrow goes through onBackPressed, which finishes this activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        // Fetching here rather than in onCreate reloads the stock every time the user returns to
        // this screen.
        getMdmStock(schoolId.toString())

        super.onResume()
    }
    /**
     * Resets the list and grid, then sends an asynchronous stock request for the given school id.
     * The result arrives later in the Retrofit callback, which fills the shared list and toggles
     * the grid and progress views.
     */
    private fun getMdmStock(schoolId: String) {
        landing_dashboard_models.clear()
        // The layout manager and adapter are recreated on every call; the adapter is not attached
        // until a non-empty response arrives.
        binding.recyclerGridView2.layoutManager = GridLayoutManager(ctx, 2)
        binding.recyclerGridView2.setHasFixedSize(true)
        val adapter = landingDashboardAdapter(landing_dashboard_models)
        val request = GetSchoolId()
        request.setSchoolId(schoolId)
        val call = apiService.mdmitemStock(request)

        call.enqueue(object : Callback<GetMdmStockList> {
            override fun onResponse(
                call: Call<GetMdmStockList>,
                response: Response<GetMdmStockList>,
            ) {
                // An unsuccessful response, a null body or an empty list hides both the grid and
                // the progress indicator.
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    if (result.getList() != null && result.getList().size > 0) {
                        // The same drawable is used for every item.
                        val images = arrayOf(R.drawable.rice)
                        for (i in 0 until result.getList().size) {
                            var value = images[0]
                            val label: String = result.getList()[i].itemName.trim()
                            // For example, stockQuantity 25 and unitName " kg " give "25 /kg".
                            val count: String = "${result.getList()[i].stockQuantity} /" + result.getList()[i].unitName.trim()
                            val item = landing_dashboard_model(
                                value,
                                label,
                                count
                            )
                            landing_dashboard_models.add(item)

                        }
                        if (landing_dashboard_models.size > 0) {
                            binding.recyclerGridView2.visibility = View.VISIBLE
                            binding.progressStock.visibility = View.GONE
                            // The adapter holds the same list that was just filled, so attaching
                            // it and notifying shows every added item.
                            binding.recyclerGridView2.adapter = adapter
                            adapter.notifyDataSetChanged()


                        } else {
                            binding.recyclerGridView2.visibility = View.GONE
                            binding.progressStock.visibility = View.GONE
                        }
                    } else {
                        binding.recyclerGridView2.visibility = View.GONE
                        binding.progressStock.visibility = View.GONE
                    }
                } else {
                    binding.recyclerGridView2.visibility = View.GONE
                    binding.progressStock.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<GetMdmStockList>, t: Throwable) {
                // On a network failure the progress indicator is shown and the grid keeps whatever
                // it showed before.
                binding.progressStock.visibility = View.VISIBLE
            }
        })
    }

        /**
         * Binds each model's label and count into a grid cell. It reads the list it was given, so
         * changes made to that list show after a notify call.
         */
        class landingDashboardAdapter(var landing_dashboard_models: List<landing_dashboard_model>) :

        RecyclerView.Adapter<landingDashboardAdapter.MyviewHolder>(){

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyviewHolder {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
                val view: View = layoutInflater.inflate(R.layout.landing_dashboard, null)
                return MyviewHolder(view)
            }

            override fun onBindViewHolder(holder: MyviewHolder, position: Int) {
                holder.label.text = landing_dashboard_models[position].label.trim()
                // The count goes through Html.fromHtml, so any HTML tags or entities in the unit
                // name are rendered as formatted text.
                holder.count.text = Html.fromHtml(landing_dashboard_models[position].count.trim())
            }

            override fun getItemCount(): Int {
                return landing_dashboard_models.size
            }

            /**
             * Looks up the label and count text views once per inflated cell, so binding does not
             * search the view tree again.
             */
            class MyviewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {


                var label: TextView = itemView.findViewById(R.id.label)
                var count: TextView = itemView.findViewById(R.id.total_count)
            }
        }

}
