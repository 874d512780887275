/*
 * Lists a school's supplementary food purchase entries for a chosen date range, fetched from a
 * remote API, and lets the user delete an entry or open the purchase entry screen. onCreate takes
 * the school id from the first stored session and wires up the date pickers and the add button.
 * onResume and every date pick call getSNFPurchaseListData, which sends a request only once both
 * dates are set and then hands the result to PurchaseAdapter. Each adapter row is a list of
 * per-item records, shown as egg and banana columns. Delete goes through a confirm dialog to
 * callMdmSnfPurchaseDataDelete, which reloads the list when the server reports success.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFEntryModel
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFPurchaseListModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivitySnfpurchaseListBinding
import com.briromex.stsmdm.databinding.RowSnfPurchaseEntryLayoutBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SNFPurchaseListActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySnfpurchaseListBinding
    private lateinit var activity: Activity
    private lateinit var ctx: Context
    /**
     * Built when the activity object is constructed, from the app-wide database helper; it is read
     * only once, in onCreate.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    var sessionDCMs: List<SessionDCM>? = null
    var schoolId: String? = null
    var userId: String? = null
    /**
     * Both dates hold dd/MM/yyyy strings and stay empty until picked; getSNFPurchaseListData sends
     * them to the server exactly as formatted here.
     */
    var toDate: String = ""
    var fromDate: String = ""

    var snfStudentList: MutableList<SupplementNutritionFoodActivity.Student> = mutableListOf()
    lateinit var apiService: APIInterface

    /**
     * Only logged in onCreate; no request in this class uses it.
     */
    var ip = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@SNFPurchaseListActivity,
            R.layout.activity_snfpurchase_list
        )
        ctx = this@SNFPurchaseListActivity
        activity = this@SNFPurchaseListActivity
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")

        // Must be created in onCreate because onResume, which runs right after, calls
        // getSNFPurchaseListData and uses it.
        apiService = APIClient.getClient().create(APIInterface::class.java)
        // Pads the root view by the system bar insets so the toolbar and list are not drawn under
        // the status or navigation bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // If the query throws, the trace is printed and sessionDCMs stays null, so schoolId and
        // userId also stay null.
        try {
            if (sessionDAO.all.size > 0) sessionDCMs = sessionDAO.all
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the first stored session is used, even when there are several.
        if (sessionDCMs != null && sessionDCMs!!.isNotEmpty()) {
            schoolId = sessionDCMs!![0]?.schoolId
            userId = sessionDCMs!![0]?.empNo
        }

        // With no session, schoolId is null and Kotlin string concatenation renders the label as
        // "(null)".
        binding.schoolId.text = "(" + schoolId + ")"
        schoolId?.let {
            Log.e("SchoolID", it)
        }
        userId?.let {
            Log.e("userId", it)
        }

        // Opens the entry screen; when the user returns, onResume reloads the list with the dates
        // already chosen.
        binding.floatButton.setOnClickListener { view: View? ->
            val intent = Intent(ctx, SNFPurchaseActivity::class.java)
            startActivity(intent)
        }

        // The container and its text view open the same picker, so a tap anywhere on the field
        // works.
        binding.llToDate.setOnClickListener { v: View? -> callToDate() }
        binding.tvToDate.setOnClickListener { v: View? -> callToDate() }
        binding.llFromDate.setOnClickListener { v: View? -> callFromDate() }
        binding.tvFromDate.setOnClickListener { view: View? -> callFromDate() }
    }

    /**
     * Reloads every time the screen comes to the front, including first launch. With no dates
     * picked yet, this only shows the "Please Select Dates" toast.
     */
    override fun onResume() {
        getSNFPurchaseListData()
        super.onResume()
    }

    /**
     * Opens a picker that starts on today and cannot go past today (maxDate). The chosen date is
     * stored and shown, and the list reloads only once the to-date is also set.
     */
    private fun callFromDate() {
        val c = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            ctx,
            { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val calendar = Calendar.getInstance()
                // Calendar.set(year, month, day) keeps the current time of day. Month is
                // zero-based, so picking index 2 and day 5 formats as "05/03/" followed by the
                // year.
                calendar[year, monthOfYear] = dayOfMonth
                val pickedDate =
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)

                binding.tvFromDate.text = pickedDate
                fromDate = pickedDate

                if (toDate.isNotEmpty() && fromDate.isNotEmpty())
                    getSNFPurchaseListData()
            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Mirror of callFromDate for the end of the range; it also needs the from-date before it
     * reloads.
     */
    private fun callToDate() {
        val c = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            ctx,
            { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val calendar = Calendar.getInstance()
                calendar[year, monthOfYear] = dayOfMonth
                val pickedDate =
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
                binding.tvToDate.text = pickedDate
                toDate = pickedDate
                if (toDate.isNotEmpty() && fromDate.isNotEmpty()) {
                    getSNFPurchaseListData()
                }
            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Asks the server to delete one purchase entry by its snf_pur_id while the blocking progress
     * dialog is shown.
     */
    private fun callMdmSnfPurchaseDataDelete(snfPurId: String) {
        LionUtilities.ShowDialog(activity)
        val params: HashMap<String, String> = HashMap()
        params["snf_pur_id"] = snfPurId

        val call = apiService.mdmSnfPurchaseDataDelete(params)
        call.enqueue(object : Callback<SNFEntryModel> {
            override fun onResponse(call: Call<SNFEntryModel>, response: Response<SNFEntryModel>) {
                LionUtilities.DismissDialog()
                val snfEntryModel = response.body()
                // Status "1000" toasts the server message and reloads the list. "999" only toasts
                // the message. Any other non-null status shows a generic error. A null body or
                // null status just closes the dialog with no message.
                if (snfEntryModel?.status != null) {
                    if (snfEntryModel.status == "1000") {
                        Toast.makeText(
                            activity,
                            snfEntryModel.message,
                            Toast.LENGTH_LONG
                        ).show()
                        getSNFPurchaseListData()
                    } else if (snfEntryModel.status == "999") {
                        Toast.makeText(
                            activity,
                            snfEntryModel.message,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Network or parsing failure: the dialog is closed and the throwable's message is
            // toasted, and the list is left unchanged.
            override fun onFailure(call: Call<SNFEntryModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the purchases for schoolId between fromDate and toDate. Without both dates it sends
     * nothing and only asks the user to pick them.
     */
    private fun getSNFPurchaseListData() {
        if (fromDate.isNotEmpty() && toDate.isNotEmpty()) {
            LionUtilities.ShowDialog(activity)
            val params: HashMap<String, String> = HashMap()
            // toString() on a null schoolId sends the text "null" as the school id.
            params["school_id"] = schoolId.toString()
            params["from_pur_date"] = fromDate
            params["to_pur_date"] = toDate

            val call = apiService.getMdmSnfPurchaseData(params)
            call.enqueue(object : Callback<SNFPurchaseListModel?> {
                override fun onResponse(
                    call: Call<SNFPurchaseListModel?>,
                    response: Response<SNFPurchaseListModel?>
                ) {
                    LionUtilities.DismissDialog()
                    val purchaseListModel = response.body()
                    // Same status codes as delete: "1000" means data came back, "999" carries a
                    // server message. A null body or null status leaves the current list as it is.
                    if (purchaseListModel?.status != null) {
                        if (purchaseListModel.status == "1000") {
                            // A new adapter and layout manager are attached on each successful
                            // load, so the previous rows are replaced rather than merged.
                            if (purchaseListModel.responseData != null && purchaseListModel.responseData!!.isNotEmpty()) {
                                binding.childRecyclerView.visibility =
                                    View.VISIBLE
                                binding.tvNoData.visibility = View.GONE
                                binding.tvNoData.text = ""

                                val adapter = PurchaseAdapter(purchaseListModel.responseData)
                                binding.childRecyclerView.layoutManager =
                                    LinearLayoutManager(ctx)
                                binding.childRecyclerView.adapter = adapter
                                adapter.notifyDataSetChanged()
                            } else {
                                // An empty "1000" result hides the list and shows the server
                                // message in tvNoData, plus a fixed toast.
                                binding.childRecyclerView.visibility = View.GONE
                                binding.tvNoData.visibility = View.VISIBLE
                                binding.tvNoData.text = purchaseListModel.message
                                Toast.makeText(
                                    ctx,
                                    "No purchase data available",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (purchaseListModel.status == "999") {
                            // For "999" the list is hidden and the server message is shown both
                            // inline and as a toast.
                            binding.childRecyclerView.visibility = View.GONE
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.tvNoData.text = purchaseListModel.message
                            Toast.makeText(
                                ctx,
                                purchaseListModel.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                "Something went wrong !! ",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<SNFPurchaseListModel?>, t: Throwable) {
                    LionUtilities.DismissDialog()
                    Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Toast.makeText(activity, "Please Select Dates", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each element of purchases is one purchase entry made of per-item records. The first record
     * supplies the entry's date, total and id.
     */
    inner class PurchaseAdapter(var purchases: List<List<SNFPurchaseListModel.ResponseData>>?) :
        RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {
        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
            val binding = RowSnfPurchaseEntryLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return PurchaseViewHolder(binding)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
            // position is always below getItemCount, which is 0 when purchases is null, so get
            // does not run out of range here.
            val purchaseList = purchases?.get(position)
            holder.binding.tvPurchaseDate.text =
                purchaseList?.getOrNull(0)?.purchaseDate ?: ""
            // When the first record or its total is missing, the cell shows only the rupee sign.
            holder.binding.tvTotalSent.text =
                purchaseList?.getOrNull(0)?.totalAmount ?: " ₹"

            // Holders are recycled, so the item cells are cleared first. Otherwise an entry
            // without bananas would keep the banana values of the row shown before it.
            holder.binding.tvEggQty.text = ""
            holder.binding.tvEggRate.text = ""
            holder.binding.eggTotal.text = ""
            holder.binding.tvBananaQty.text = ""
            holder.binding.tvBananaRate.text = ""
            holder.binding.bananaTotal.text = ""
            if (purchaseList != null) {
                // Only the items "EGG" and "BANANA" are shown and any others are skipped. If an
                // item appears twice in one entry, its last record wins.
                for (data in purchaseList) {
                    if (data.purItem == "EGG") {
                        holder.binding.tvEggQty.text = data.purQuantity.toString()
                        holder.binding.tvEggRate.text = data.purRate.toString() + " ₹"
                        holder.binding.eggTotal.text = data.purTotalAmount.toString() + " ₹"
                    } else if (data.purItem == "BANANA") {
                        holder.binding.tvBananaQty.text = data.purQuantity.toString()
                        holder.binding.tvBananaRate.text = data.purRate.toString() + " ₹"
                        holder.binding.bananaTotal.text = data.purTotalAmount.toString() + " ₹"
                    }
                }
            }
            // The id is taken from the entry's first record; if it is null, the tap does nothing.
            holder.binding.llDelete.setOnClickListener { view: View? ->
                val snfPurId: String? = purchaseList?.getOrNull(0)?.snfPurId
                snfPurId?.let {
                    try {
                        val deleteDialog =
                            AlertDialog.Builder(
                                ctx
                            )
                        deleteDialog.setTitle("Do you want to delete this Purchase Entry.")
                        // Not cancelable, so the user must answer Yes or No. Only Yes calls the
                        // delete request, after the dialog is dismissed.
                        deleteDialog.setCancelable(false)
                        deleteDialog.setPositiveButton(
                            "Yes"
                        ) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            callMdmSnfPurchaseDataDelete(it)
                        }
                        deleteDialog.setNeutralButton(
                            "No"
                        ) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                        }
                        deleteDialog.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * A null list counts as no rows, which keeps onBindViewHolder from being called.
         */
        override fun getItemCount(): Int {
            return purchases?.size ?: 0
        }

        inner class PurchaseViewHolder(val binding: RowSnfPurchaseEntryLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * The toolbar up arrow goes through onBackPressed so both paths close the screen the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * finish() is called before the default back handling, so the activity closes even if the
     * default handling would do something else.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
