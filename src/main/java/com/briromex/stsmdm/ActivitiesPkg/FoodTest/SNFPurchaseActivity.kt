/*
 * Collects a school's banana and egg purchase for one date, checks the rates and posts them to the
 * server as a form map. onCreate reads the school and user from the first stored session. It wires
 * the four quantity and rate fields to updateRates, and wires the date picker and the submit
 * button. updateRates keeps the parsed numbers, error labels and totals current on every
 * keystroke, so callSubmit and callMdmSnfPurchaseDataSave read those fields instead of parsing the
 * text again. purchaseData is shared between the save call and its callback: the save adds two
 * rows and every callback path empties it.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodTest

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFEntryModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.databinding.ActivitySnfpurchaseBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SNFPurchaseActivity : AppCompatActivity() {
    private lateinit var activity: Activity;
    private lateinit var ctx: Context
    private lateinit var binding: ActivitySnfpurchaseBinding
    private var snfFromOptions: List<String> = mutableListOf("Select SNF From", "Govt Fund", "APF")
    /**
     * Set only by the date picker, in dd/MM/yyyy form; it stays empty until a date is picked, and
     * callSubmit rejects it while empty.
     */
    var purchaseDate = ""
    var schoolId: String? = ""
    var userId: String? = ""
    var ip = ""
    /**
     * Parsed copies of the four input fields and the totals derived from them, rewritten by
     * updateRates on each text change; blank or unparsable text becomes 0.
     */
    var bananaQty = 0
    var bananaRate = 0.0
    var eggQty = 0
    var eggRate = 0.0
    var bananaTotal = 0.0
    var eggTotal = 0.0
    var totalSpent = 0.0
    /**
     * Time of the last accepted submit tap, from elapsedRealtime, used to drop repeat taps.
     */
    private var mLastClickTime: Long = 0
    var sessionDCMs: List<SessionDCM?>? = null
    var snfStudentList: List<SupplementNutritionFoodActivity.Student> = ArrayList()
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    lateinit var apiService: APIInterface
    /**
     * Rows sent as listData; each save adds two entries and every callback branch empties the
     * list, so a later submit does not resend earlier rows.
     */
    var purchaseData: MutableList<PurchaseData> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx = this
        activity = this
        binding = DataBindingUtil.setContentView(this, R.layout.activity_snfpurchase)
        // Sent to the server as crt_ip with each save.
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        apiService = APIClient.getClient().create(APIInterface::class.java)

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

            // Any exception from the DAO is printed and ignored, leaving sessionDCMs null so
            // schoolId and userId keep their empty defaults.
            if (sessionDAO.all.size > 0) {
                sessionDCMs = sessionDAO.all
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the first session row is used; a null row leaves both ids null.
        if (sessionDCMs != null) {
            if (sessionDCMs!!.size > 0) {
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
            }
        }

        if (schoolId != null)
            Log.e("SchoolID", schoolId)
        if (userId != null)
            Log.e("userId", userId)

        binding.schoolId.setText(
            "($schoolId)"
        )

        // Builds the text the field would hold after the edit (text before the cursor, the new
        // input, then the text after the replaced range) and counts the dots in it. Example: with
        // 4.5 in the field, typing a dot at the end gives 4.5., which has two dots, so the filter
        // returns an empty string and the dot is dropped.
        binding.etBananaRate.setFilters(arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
            val newText = (dest.toString().substring(0, dstart) + source.toString()
                    + dest.toString().substring(dend))

            var dotCount = 0
            for (i in 0..<newText.length) {
                if (newText[i] == '.') dotCount++
            }
            // allow only one decimal point
            if (dotCount > 1) {
                return@InputFilter ""
            }

            null // keep the input
        }))

        // Same one-dot rule as the banana rate field.
        binding.etEggRate.setFilters(arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
            val newText = (dest.toString().substring(0, dstart) + source.toString()
                    + dest.toString().substring(dend))

            var dotCount = 0
            for (i in 0..<newText.length) {
                if (newText[i] == '.') dotCount++
            }
            // allow only one decimal point
            if (dotCount > 1) {
                return@InputFilter ""
            }

            null // keep the input
        }))


        // All four watchers call updateRates, so any edit to a quantity or rate recomputes every
        // parsed value, error label and total together.
        binding.etBananaRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                updateRates()

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etBananaQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                updateRates()

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etEggRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                updateRates()

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etEggQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                updateRates()

            override fun afterTextChanged(s: Editable) {}
        })


        binding.llPurchaseDate.setOnClickListener {
            callPurchaseDate()
        }
        binding.tvPurchaseDate.setOnClickListener {
            callPurchaseDate()
        }
        // Taps within 1000 ms of the last accepted tap are ignored, so a quick double tap cannot
        // start two save requests.
        binding.submitBtn.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            callSubmit()
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: date, then banana qty and
     * rate, then egg qty and rate, all as raw text; only then are the numeric bananaRate and
     * eggRate from updateRates range-checked.
     */
    private fun callSubmit() {
        if (purchaseDate.isEmpty()) {
            Toast.makeText(ctx, "Please Add Purchase Date", Toast.LENGTH_LONG).show()
        } else if (binding.etBananaQty.getText().isEmpty()) {
            Toast.makeText(ctx, "Please Add Banana Qty", Toast.LENGTH_LONG).show()
        } else if (binding.etBananaRate.getText().isEmpty()) {
            Toast.makeText(ctx, "Please Add Banana Rate", Toast.LENGTH_LONG).show()
        } else if (binding.etEggQty.getText().isEmpty()) {
            Toast.makeText(ctx, "Please Add Egg Qty", Toast.LENGTH_LONG).show()
        } else if (binding.etEggRate.getText().isEmpty()) {
            Toast.makeText(ctx, "Please Add Egg Rate", Toast.LENGTH_LONG).show()
        } else {
            // a rate of 0 is accepted, any other rate must lie in the allowed range
            if ((bananaRate < 3 || bananaRate > 6) && (bananaRate != 0.0 || bananaRate.toInt() != 0)) {
                Toast.makeText(ctx, "Please enter valid banana price!!", Toast.LENGTH_LONG)
                    .show()
            } else if ((eggRate < 5 || eggRate > 7) && (eggRate != 0.0 || eggRate.toInt() != 0)) {
                Toast.makeText(ctx, "Please enter valid egg price!!", Toast.LENGTH_LONG)
                    .show()
            } else {
                callMdmSnfPurchaseDataSave()
            }
        }
    }

    /**
     * Sends the values last computed by updateRates, not the text in the fields; doubles go
     * through toString, so a total of 35 is sent as 35.0.
     */
    fun callMdmSnfPurchaseDataSave() {
        var bananaData = PurchaseData()
        bananaData.pur_item = "BANANA"
        bananaData.pur_quantity = bananaQty.toString()
        bananaData.pur_total_amount = bananaTotal.toString()
        bananaData.pur_rate = bananaRate.toString()

        var eggData = PurchaseData()
        eggData.pur_item = "EGG"
        eggData.pur_quantity = eggQty.toString()
        eggData.pur_total_amount = eggTotal.toString()
        eggData.pur_rate = eggRate.toString()

        purchaseData.add(bananaData)
        purchaseData.add(eggData)

        // The progress dialog shown here is dismissed at the start of both onResponse and
        // onFailure.
        LionUtilities.ShowDialog(activity)
        // All values travel as strings in one map; listData is the JSON array of the two
        // PurchaseData rows, keyed by their field names as Gson writes them.
        val call: Call<SNFEntryModel?>? = apiService.mdmSnfPurchaseDataSave(
            HashMap(
                mapOf(
                    "school_id" to schoolId.toString(),
                    "purchase_date" to purchaseDate,
                    "total_amount" to totalSpent.toString(),
                    "crt_usr" to userId.toString(),
                    "crt_ip" to ip,
                    "listData" to Gson().toJson(purchaseData),
                    "remark" to binding.etRemark.text.toString()
                )
            )
        )
        // Retrofit runs the request in the background and delivers these callbacks on the main
        // thread, where the toasts and finish are done.
        call!!.enqueue(object : Callback<SNFEntryModel?> {
            override fun onResponse(
                call: Call<SNFEntryModel?>,
                response: Response<SNFEntryModel?>
            ) {
                LionUtilities.DismissDialog()
                val snfEntryModel = response.body()
                // A missing body, as Retrofit gives for a non-success HTTP code, or a body without
                // a status falls through to the generic message.
                if (snfEntryModel?.status != null) {
                    purchaseData.clear()
                    // Status 1000 shows the server message and closes the screen; 999 shows the
                    // server message and keeps the form open for another try; any other status
                    // shows a generic message.
                    when (snfEntryModel.status) {
                        "1000" -> {
                            purchaseData.clear()
                            Toast.makeText(activity, snfEntryModel.message, Toast.LENGTH_LONG)
                                .show()
                            finish()
                        }

                        "999" -> {
                            purchaseData.clear()
                            Toast.makeText(activity, snfEntryModel.message, Toast.LENGTH_LONG)
                                .show()
                        }

                        else -> {
                            purchaseData.clear()
                            Toast.makeText(
                                activity,
                                "Something went wrong !! ",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    purchaseData.clear()
                    Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                }
            }

            // Covers network and conversion failures: the throwable's message is shown and the
            // form stays open for a retry.
            override fun onFailure(call: Call<SNFEntryModel?>, t: Throwable) {
                LionUtilities.DismissDialog()
                purchaseData.clear()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Example: banana qty 10 at rate 3.5 gives 35.0, egg qty 12 at rate 6 gives 72.0, and the
     * total shows 107.0.
     */
    private fun updateRates() {

        val bananaQtyStr = binding.etBananaQty.getText().toString()
        val bananaRateStr = binding.etBananaRate.getText().toString()
        val eggQtyStr = binding.etEggQty.getText().toString()
        val eggRateStr = binding.etEggRate.getText().toString()

        bananaQty = bananaQtyStr.toIntOrNull() ?: 0
        bananaRate = bananaRateStr.toDoubleOrNull() ?: 0.0
        eggQty = eggQtyStr.toIntOrNull() ?: 0
        eggRate = eggRateStr.toDoubleOrNull() ?: 0.0


        // The label shows for a nonzero rate outside 3 to 6 and hides for 0 or an empty field,
        // matching the check in callSubmit; for example 2.5 shows it, while 0 and 4 hide it.
        if (bananaRate < 3 || bananaRate > 6) {
            if (bananaRate != 0.0 || bananaRate.toInt() != 0) {
                binding.bananaError.visibility = View.VISIBLE
            } else {
                binding.bananaError.visibility = View.GONE
            }
        } else {
            binding.bananaError.visibility = View.GONE
        }

        // Same rule for eggs, with the range 5 to 7.
        if (eggRate < 5 || eggRate > 7) {
            if (eggRate != 0.0 || eggRate.toInt() != 0) {
                binding.eggError.visibility = View.VISIBLE
            } else {
                binding.eggError.visibility = View.GONE
            }
        } else {
            binding.eggError.visibility = View.GONE
        }


        // Totals are plain double products with no rounding, so they appear exactly as
        // Double.toString prints them.
        eggTotal = (eggRate * eggQty)
        bananaTotal = (bananaRate * bananaQty)
        totalSpent = eggTotal + bananaTotal



        binding.totalBananaRs.setText(bananaTotal.toString())
        binding.totalEggRs.setText(eggTotal.toString())
        binding.totalRs.setText(totalSpent.toString())

    }

    /**
     * The picker opens on today, and its maxDate is the current time, so future days cannot be
     * chosen.
     */
    private fun callPurchaseDate() {
        val c: Calendar = Calendar.getInstance()
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                val cal = Calendar.getInstance()
                // DatePicker gives a zero-based month and Calendar.set takes the same, so no
                // adjustment is needed; the time-of-day fields keep their current values, which
                // the dd/MM/yyyy format drops.
                cal.set(year, month, day)
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                binding.tvPurchaseDate.text = sdf.format(cal.time)
                // The same formatted string is both shown and sent as purchase_date.
                purchaseDate = sdf.format(cal.time)
            }
        val purchaseDateDialog =
            DatePickerDialog(
                ctx, dateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
            )
        purchaseDateDialog.datePicker.maxDate = System.currentTimeMillis()
        purchaseDateDialog.show()

    }


    /**
     * The toolbar up arrow acts like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * One row of listData; Gson writes these field names as the JSON keys, and every value is a
     * string.
     */
    class PurchaseData {
        var pur_item: String? = ""
        var pur_quantity: String? = ""
        var pur_rate: String? = ""
        var pur_total_amount: String? = ""
    }
}
