/*
 * Reads the stored session once in `onCreate` to get the school and employee ids. On every resume
 * it fetches the school's SNF purchase groups and shows them in a list, one row per group with its
 * date and total. When the status is not "1000" or there is no data, it shows the server message
 * or a toast instead. A progress dialog opens before the request and is dismissed in both
 * callbacks.
 */
package com.briromex.stsmdm.ActivitiesPkg.StudentAttendanceDashboard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.ActivitiesPkg.FoodTest.SupplementNutritionFoodActivity
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFPurchaseListModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivityStudentAttendanceManagementBinding
import com.briromex.stsmdm.databinding.RowStudentDashboardBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentAttendanceManagementActivity : AppCompatActivity() {
    /**
     * These lateinit fields are set in `onCreate`. `getSnfPurchaseList` runs from `onResume`,
     * which Android calls after `onCreate`, so `activity` and `ctx` are ready by then.
     */
    private lateinit var binding: ActivityStudentAttendanceManagementBinding
    private lateinit var activity: Activity
    private lateinit var ctx: Context

    var schoolId: String? = null
    var userId: String? = null
    /**
     * Built when the activity instance is created, using the app-wide database helper.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    var sessionDCMs: List<SessionDCM>? = null
    lateinit var apiService: APIInterface
    var snfStudentList: MutableList<SupplementNutritionFoodActivity.Student> = mutableListOf()
    var ip: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_attendance_management)
        ctx = this
        activity = this

        // The address is only written to the log; nothing else in this class reads it.
        ip = STSApp.getDeviceIpAddress(this)
        android.util.Log.e("DeviceIP", "IP Address: $ip")


        apiService = APIClient.getClient().create(APIInterface::class.java)


        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        try {
            // `all` is queried once for the size check and again for the assignment. Any exception
            // is printed and swallowed, which leaves `sessionDCMs` null.
            if (sessionDAO.all.size > 0) {

                this.sessionDCMs = sessionDAO.all

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sessionDCMs != null) {

            if (sessionDCMs!!.size > 0) {
                // Only the first stored session row supplies the ids. With no rows, `schoolId` and
                // `userId` stay null.
                schoolId = sessionDCMs?.get(0)?.schoolId
                userId = sessionDCMs?.get(0)?.empNo
            }

        }

        if (schoolId != null) {
            android.util.Log.e("SchoolID", schoolId.toString())
        }


        if (userId != null) {
            android.util.Log.e("userId", userId.toString())
        }



        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


    }

    /**
     * The request is sent before `super.onResume()` on every resume, so the list reloads each time
     * the user returns to this screen.
     */
    override fun onResume() {
        getSnfPurchaseList()
        super.onResume()
    }

    /**
     * Sends `school_id` to the purchase endpoint and chooses the visible state from the status
     * code. Example: status "1000" with groups shows the list, "999" shows the message text, and
     * "500" shows the generic toast.
     */
    private fun getSnfPurchaseList() {

        LionUtilities.ShowDialog(activity)
        var map = HashMap<String, String>()
        // A null `schoolId` becomes the literal text "null" here, because Kotlin's nullable
        // `toString()` returns that.
        map["school_id"] = schoolId.toString()
        val call: Call<SNFPurchaseListModel> = apiService.getMdmSnfPurchaseData(map)
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they update views directly.
        call.enqueue(object : Callback<SNFPurchaseListModel> {
            override fun onResponse(call: Call<SNFPurchaseListModel>, response: Response<SNFPurchaseListModel>) {
                LionUtilities.DismissDialog()
                // The body is null for non-2xx HTTP replies. In that case only the dialog is
                // dismissed and the screen keeps its previous state.
                val res = response.body()
                if (res != null && res.status != null) {
                    if (res.status == "1000") {
                        if (!res.responseData.isNullOrEmpty()) {
                            binding.childRecyclerView.visibility = View.VISIBLE
                            binding.tvNoData.visibility = View.GONE
                            binding.tvNoData.text = ""

                            // A fresh adapter is attached on each successful load, replacing the
                            // list from the last resume.
                            val adapter = PurchaseAdapter(res.responseData)
                            binding.childRecyclerView.layoutManager = LinearLayoutManager(ctx)
                            binding.childRecyclerView.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } else {
                            binding.childRecyclerView.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = res.message
                            Toast.makeText(ctx, "No purchase data available", Toast.LENGTH_SHORT).show()

                        }
                    }else if (res.status == "999") {
                        binding.childRecyclerView.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.tvNoData.text = res.message
                        Toast.makeText(ctx, res.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Called for network errors and for failures converting the body. The throwable's
            // message is shown as is, and it may be null.
            override fun onFailure(call: Call<SNFPurchaseListModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Binds one row per outer group, using the group's first purchase row for display.
     */
    inner class PurchaseAdapter(var purchases: List<List<SNFPurchaseListModel.ResponseData>>?) : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
            val binding = RowStudentDashboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PurchaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
            // Example: `[[{date "A", total "50"}, …], []]` gives two rows, "A"/"50" and ""/"".
            // `getOrNull(0)` turns an empty group into blank text instead of an exception.
            val purchaseList = purchases?.get(position)
            holder.binding.sectionDashboard.text = purchaseList?.getOrNull(0)?.purchaseDate ?: ""
            holder.binding.countDashboard.text = purchaseList?.getOrNull(0)?.totalAmount ?: ""
        }

        /**
         * A null list counts as zero rows.
         */
        override fun getItemCount() = purchases?.size ?: 0

        inner class PurchaseViewHolder(val binding: RowStudentDashboardBinding) : RecyclerView.ViewHolder(binding.root)


    }


    /**
     * Routes the toolbar's up arrow through the same path as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * `finish()` marks the activity to close, and `super.onBackPressed()` then runs the default
     * back handling as well.
     */
    override fun onBackPressed() {
        this.finish()
        super.onBackPressed()
    }
}
