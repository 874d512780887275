/*
 * Shows a two-column grid of label and count tiles that a server returns for the signed-in user's
 * designation and city. onCreate reads the first stored session row into schoolId, userId, dsgnId
 * and postCity, and sets up the toolbar. onResume then calls getMdmStock, which sends the
 * designation and city and splits the text reply into models. The nested adapter receives the
 * activity's own list object, so clearing or filling that list changes what the grid shows.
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

import com.briromex.stsmdm.APIModels.SatsProfile.GetMdmDashCnt
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.databinding.ActivityDashboardBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardActivity : AppCompatActivity() {
    private var activity: Activity? = null
    /**
     * Shared with the adapter: the same list instance is passed to each landingDashboardAdapter
     * built in getMdmStock.
     */
    var landing_dashboard_models: MutableList<landing_dashboard_model> = ArrayList<landing_dashboard_model>()
    var schoolId: String? = null
    var dsgnId: String? = null
    var postCity: String? = null
    var userId: String? = null
    var sessionDCMs: MutableList<SessionDCM?>? = null
    /**
     * Built when the activity object is constructed, before onCreate, from the application's
     * database helper.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    lateinit var  apiService : APIInterface
    private lateinit var binding: ActivityDashboardBinding
    private lateinit var ctx: Context
    /**
     * Filled in onCreate and only written to the log here.
     */
    var ip = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bar insets keeps the content from drawing under the
            // status and navigation bars.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        ctx = this
        this.activity = this
        apiService = APIClient.getClient().create(APIInterface::class.java)
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        try {
            // If the table is empty or reading it throws, sessionDCMs stays null and all four
            // session fields below stay null.
            if(sessionDAO.all.size > 0){
                this.sessionDCMs = sessionDAO.all
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if(sessionDCMs != null && sessionDCMs!!.size > 0){
            // Only the first session row is used, even if more are stored.
            schoolId = sessionDCMs?.get(0)?.schoolId
            userId = sessionDCMs?.get(0)?.empNo
            dsgnId = sessionDCMs?.get(0)?.dsgnId
            postCity = sessionDCMs?.get(0)?.postCity

        }
        // With no session, string concatenation turns the null into the text "(null)".
        binding.schoolId.text = "("+ schoolId + ")"

        if(schoolId != null){
            Log.e("SchoolID",schoolId!!)
        }
        if(dsgnId != null){
            Log.e("dsgnId",dsgnId!!)
        }
        if(postCity != null){
            Log.e("postCity",postCity!!)
        }
        if(userId != null){
            Log.e("userId",userId!!)
        }
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * finish() marks the activity to close before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
    override fun onResume() {
        // Runs on every resume, so returning to this screen fetches fresh counts. toString() on a
        // null String? yields the text "null", and that text is what gets sent.
        getMdmStock(dsgnId.toString(),postCity.toString())
        super.onResume()
    }
    private fun getMdmStock(dsgnId: String?, postCity: String?) {
        // Emptied before the request starts, so rows from an earlier resume are not repeated when
        // the reply is appended.
        landing_dashboard_models.clear()
        binding.recyclerGridView2.layoutManager = GridLayoutManager(ctx, 2)
        binding!!.recyclerGridView2!!.setHasFixedSize(true)
        // Built now but attached to the grid only once the reply yields at least one row.
        val homeGridAdapter = landingDashboardAdapter(landing_dashboard_models)

        val getMdmDashCnt = GetMdmDashCnt()
        getMdmDashCnt.setDsgn_id(dsgnId)
        getMdmDashCnt.setPost_city(postCity)
        val call = apiService.updateActivityDashboardCnt(getMdmDashCnt)
        call.enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                if (response.isSuccessful && response.body() != null) {
                    val responseString: String = response.body()!!
                    // Every tile gets the same single drawable; only the label and count differ.
                    val landing_dashboard_icon = arrayOf(R.drawable.rice)
                    if (responseString.length != 0) {
                        // Example: "Rice,12#Dal,5#" splits into "Rice,12" and "Dal,5", since the
                        // trailing empty part is dropped. Each part then becomes a label and a
                        // count.
                        val parts: Array<String> =
                            responseString.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        for (i in parts.indices) {
                            // Each part must hold at least two comma-separated fields, because
                            // row[0] and row[1] are both read.
                            val row: Array<String> =
                                parts[i].split(",".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                            val model = landing_dashboard_model(
                                landing_dashboard_icon[0], row[0], row[1]
                            )
                            landing_dashboard_models.add(model)
                        }
                        val count: Int = landing_dashboard_models.size
                        // A reply made only of separators, such as "#", gives no rows, so the grid
                        // is hidden and the progress view stays visible.
                        if (count > 0) {
                            binding.recyclerGridView2.visibility = View.VISIBLE
                            binding.progressStock.visibility = View.GONE
                            binding.recyclerGridView2.adapter = homeGridAdapter
                            homeGridAdapter.notifyDataSetChanged()
                        } else {
                            binding.recyclerGridView2.visibility = View.GONE
                            binding.progressStock.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // On a network or conversion failure the progress view is shown and the grid is left
            // as it was.
            override fun onFailure(call: Call<String?>, t: Throwable) {
                binding.progressStock.visibility = View.VISIBLE
            }

        })

    }

    class landingDashboardAdapter(var landing_dashboard_models: List<landing_dashboard_model>) : RecyclerView.Adapter<landingDashboardAdapter.MyviewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyviewHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.landing_dashboard, null)
            return MyviewHolder(view)
        }

        override fun onBindViewHolder(holder: MyviewHolder, position: Int) {
            // The trim lambda strips every character at or below the space code, so leading and
            // trailing whitespace and control characters are removed.
            holder.label.text = landing_dashboard_models.get(position).label.trim { it <= ' ' }
            // The count is parsed as HTML, so markup in the server's count field is rendered as
            // formatted text.
            holder.count.text = Html.fromHtml(landing_dashboard_models.get(position).count.trim { it <= ' ' })
        }

        override fun getItemCount(): Int {
            return landing_dashboard_models.size
        }

        class MyviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var label: TextView
            var count: TextView

            init {
                // Both views are found once per holder, and later binds reuse them.
                label = itemView.findViewById(R.id.label)
                count = itemView.findViewById(R.id.total_count)
            }
        }
    }
}
