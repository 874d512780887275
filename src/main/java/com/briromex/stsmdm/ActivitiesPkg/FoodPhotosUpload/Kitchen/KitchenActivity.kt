/*
 * Shows the kitchen utensil list for the school recorded in the local session, and turns a camera
 * result into a JPEG preview inside a capture dialog. onCreate reads the first stored session row
 * to get the school, user, designation and city values, sets the toolbar, and registers the
 * activity-result handler. Each onResume posts the school id to the server and fills the
 * RecyclerView or a no-data message, depending on the status code that comes back. The result
 * handler writes the returned bitmap to the cache directory and loads that file into
 * dialogBinding, so dialogBinding must be set before a successful result arrives.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.models.KitchenUtensilsResponseModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.Utility.RequestPermissionHandler
import com.briromex.stsmdm.databinding.ActivityKitchenBinding
import com.briromex.stsmdm.databinding.DialogCaptureImageNewBinding

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KitchenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityKitchenBinding
    private lateinit var activity: Activity
    private lateinit var ctx: Context
    var sessionDCMs: List<SessionDCM> ?= null
    var schoolId: String ?= null
    /**
     * Java code sees this getter as getUserId_2, not getUserId.
     */
    @get:JvmName("getUserId_2")
    var userId: String ?= null
    var dsgnId: String ?= null
    var postCity: String ?= null
    lateinit var dialogBinding: DialogCaptureImageNewBinding
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Builds the caption shown on the preview. It uses the device's default locale, so the month
     * abbreviation changes with the language.
     */
    var photoDateTimeFormat = SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss")
    var compactDateTimeFormat = SimpleDateFormat("ddMMyyHHmmss")
    var landing_dashboard_models: MutableList<landing_dashboard_model> = ArrayList<landing_dashboard_model>()
    var ip = ""
    lateinit var fileImage: File
    var pathImage = ""
    var fname: String? = ""
    /**
     * Built when the instance is created, from the app-wide database helper, before onCreate runs.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    private var mRequestPermissionHandler: RequestPermissionHandler? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var apiService: APIInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_kitchen
        )
        ctx=this@KitchenActivity
        activity=this@KitchenActivity
        ip = STSApp.getDeviceIpAddress(ctx)
        Log.e("DeviceIP", "IP Address: $ip")
        apiService = APIClient.getClient().create(APIInterface::class.java)
        mRequestPermissionHandler = RequestPermissionHandler()
        // Registration happens in onCreate because the launcher must be registered before the
        // activity is started. Only RESULT_OK results change the dialog; cancelled captures leave
        // it as it was.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.getResultCode() == RESULT_OK) {
                dialogBinding!!.textRe!!.setVisibility(View.GONE)
                dialogBinding!!.viewImage!!.setVisibility(View.VISIBLE)
                dialogBinding!!.txtMetadata!!.setVisibility(View.VISIBLE)
                dialogBinding!!.layoutImage!!.setVisibility(View.VISIBLE)
                dialogBinding!!.txtMetadata!!.setText(
                    "    " + "Kitchen" + " - " + schoolId + " - " + photoDateTimeFormat.format(
                        Date()
                    ) + "       "
                )
                dialogBinding!!.txtMetadata!!.setWidth(300)
                val data = result.getData()
                // Reads the Bitmap from the "data" extra. The safe cast yields null when that
                // extra is missing or is not a Bitmap.
                val thumbnail = data?.extras?.get("data") as? Bitmap
                // Names the file IMG_<yyyyMMdd_HHmmss>_.jpg in cacheDir. Two captures in the same
                // second map to the same file, and the second overwrites the first.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val pathToName = "IMG_" + timeStamp + "_"
                fileImage = File(cacheDir, "$pathToName.jpg")
                val bos = FileOutputStream(fileImage)
                val out = BufferedOutputStream(bos)
                // Quality 100 is the highest JPEG setting. close() flushes the buffered bytes and
                // closes the underlying FileOutputStream.
                thumbnail!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
                // Holds the path of the most recent capture, which Glide then loads center-cropped
                // into the preview.
                pathImage = fileImage!!.absolutePath
                Glide.with(activity)
                    .load(pathImage)
                    .centerCrop()
                    .into(dialogBinding!!.viewImage!!)
            }
        }

        // Any exception from the DAO is printed and swallowed. In that case sessionDCMs stays
        // null, and every id below stays null.
        try {
            if (sessionDAO!!.all.size > 0) sessionDCMs = sessionDAO!!.all
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (sessionDCMs != null) {
            if (sessionDCMs!!.size > 0) {
                // Only the first session row is used, even when more rows are stored.
                schoolId = sessionDCMs!![0]?.schoolId
                userId = sessionDCMs!![0]?.empNo
                dsgnId = sessionDCMs!![0]?.dsgnId
                postCity = sessionDCMs!![0]?.postCity
            }
        }
        // A null schoolId is rendered as "(null)".
        binding.schoolId.setText("($schoolId)")
        if (schoolId != null) Log.e("SchoolID", schoolId!!)
        if (dsgnId != null) Log.e("dsgnId", dsgnId!!)
        if (postCity != null) Log.e("postCity", postCity!!)
        if (userId != null) Log.e("userId", userId!!)
        setSupportActionBar(binding!!.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrow_back_black_24dp))
        }
    }

    /**
     * Runs on every resume, including a return from the camera or another screen, so the list is
     * fetched again each time.
     */
    override fun onResume() {
        getKitchenUtensilsData()
        super.onResume()
    }

    private fun getKitchenUtensilsData() {
        LionUtilities.ShowDialog(activity)
        val params = HashMap<String, String?>()
        // toString() on a null schoolId sends the literal text "null" as school_Id.
        params["school_Id"] = schoolId.toString()
        var call = apiService.getKitchenUtensilsData(params)
        call.enqueue(object: Callback<KitchenUtensilsResponseModel> {
            override fun onResponse(call: Call<KitchenUtensilsResponseModel>, response: Response<KitchenUtensilsResponseModel>) {
                LionUtilities.DismissDialog()
                val data = response.body()
                // A null body, such as the one from an unsuccessful HTTP response, or a null
                // status only dismisses the loading dialog and leaves the views unchanged.
                if (data?.status != null) {
                    // "1000" is handled as success. A list with at least one item is shown; a null
                    // or empty list shows the server message instead.
                    if (data.status.equals("1000")) {
                        if (data.responseObject != null && data.responseObject!!.isNotEmpty()) {
                            binding.recycler.setVisibility(View.VISIBLE)
                            binding.tvNoData.setVisibility(View.GONE)
                            // Create the adapter with the response object
                            var adapter = KitchenAdapter(ctx, data.responseObject as MutableList<KitchenUtensilsResponseModel.KitchenUtensil>)
                            // Initialize the RecyclerView
                            binding.recycler.layoutManager = LinearLayoutManager(ctx)
                            binding.recycler.setAdapter(adapter)
                            // Set the adapter
                            binding.recycler.setAdapter(adapter)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            binding.recycler.setVisibility(View.GONE)
                            binding.tvNoData.setVisibility(View.VISIBLE)
                            binding.tvNoData.setText(data.message)
                            Toast.makeText(
                                ctx,
                                "No vishesha bhojana data available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else if (data!!.status.equals("999")) {
                        binding.recycler.setVisibility(View.GONE)
                        binding.tvNoData.setVisibility(View.VISIBLE)
                        binding.tvNoData.setText(data.message)
                        Toast.makeText(ctx, data.message, Toast.LENGTH_SHORT).show()
                    } else Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG)
                        .show()
                }
            }

            // Network or conversion failures dismiss the loader and toast the throwable's message.
            // The previous list state is kept.
            override fun onFailure(call: Call<KitchenUtensilsResponseModel>, t: Throwable) {
                LionUtilities.DismissDialog()
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the toolbar's up arrow through the back dispatcher, so it behaves like the system back
     * press. Returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
