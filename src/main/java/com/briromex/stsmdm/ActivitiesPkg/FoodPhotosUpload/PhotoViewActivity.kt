/*
 * Lets a user view, capture and upload one geotagged school photo, with the kind of photo chosen
 * by the "screen" extra: 1 to 4 are school item photos and 5 is a meeting photo. onCreate loads
 * the session's school, user and city, requests location permission, reads the extras, fetches the
 * school's reference point and allowed radius (except for screen 5), and downloads any existing
 * photo. The capture path runs from the retake button through getCurrentLocation and checkLocation
 * to openSelectDialogImage and the camera launcher, which fills pathImage. The dialog's upload
 * button then renders the captioned preview into base64String. The upload path uses the same
 * location checks and then calls uploadDocument, which posts base64String with
 * currentLat/currentLng to one of five endpoints. A currentLat/currentLng pair of 0.0, 0.0 is read
 * everywhere as "no location fix yet".
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.briromex.stsmdm.APIModels.SaveAnsModel
import com.briromex.stsmdm.DomainModels.SessionDCM
import com.briromex.stsmdm.DomainModels.landing_dashboard_model
import com.briromex.stsmdm.ORMLite.DataAccessObject.SessionDAO
import com.briromex.stsmdm.R
import com.briromex.stsmdm.RetrofitUrl.Api.APIClient
import com.briromex.stsmdm.RetrofitUrl.Api.APIInterface
import com.briromex.stsmdm.STSApp
import com.briromex.stsmdm.Utility.LionUtilities
import com.briromex.stsmdm.Utility.RequestPermissionHandler
import com.briromex.stsmdm.databinding.ActivityPhotoViewBinding
import com.briromex.stsmdm.databinding.DialogCaptureImageNewBinding
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Screen state is kept in plain fields that the click handlers, network callbacks and location
 * callbacks read and overwrite in turn, so the order in which those callbacks complete decides
 * which values are sent.
 */
class PhotoViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPhotoViewBinding
    private var mRequestPermissionHandler: RequestPermissionHandler? = null
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Both coordinates start at 0.0, and the button handlers treat 0.0/0.0 as "no fix" and call
     * getCurrentLocation before anything else.
     */
    var currentLat = 0.0
    var currentLng = 0.0
    /**
     * Set when the camera is launched and cleared when the dialog is closed. It is sent as
     * originalFileName with ".jpg" appended for screens 1 to 4, or as file_name for screen 5.
     */
    var fname: String? = ""
    /**
     * Allowed radius in metres that checkLocation compares against. It stays 0 until the school
     * lookup succeeds, so before then only a distance of exactly 0 passes.
     */
    var distance: Int = 0
    /**
     * An empty value means nothing has been captured in the dialog. It holds the absolute path of
     * the cached JPEG after a successful camera result.
     */
    var pathImage: String = ""
    /**
     * Holds either the downloaded existing image or the newly composed PNG. Both upload handlers
     * refuse to proceed while it is empty.
     */
    var base64String: String = ""
    /**
     * Comes from the "id" extra. If the extra is missing, toString turns null into the text
     * "null".
     */
    var id: String = ""
    var oldDocname: String? = null
    /**
     * Selects the photo kind. 5 (meeting) skips the distance check, sends different parameters and
     * becomes view-only once a document exists.
     */
    var screen: Int = 0
    var title: String = ""
    var folderName: String? = null
    /**
     * Name of the request parameter under which id is sent. It stays empty for a screen value
     * outside 1 to 5.
     */
    var idKey: String = ""
    var latitude: String = "0.0"
    var longitude: String = "0.0"
    var schoolId: String? = null
    var userId: String? = null
    var dsgnId: String? = null
    var postCity: String? = null
    var ip: String = ""
    var uploadOrView:Boolean = false
    var sessionDCMs: List<SessionDCM>? = null
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    lateinit var apiService: APIInterface
    /**
     * Used both when asking for fine location and when matching the answer in
     * onRequestPermissionsResult.
     */
    private val LOCATION_PERMISSION_REQUEST: Int = 1001
    val LOCATION_PERMISSION_REQUEST_CODE = 1234
    val REQUEST_IMAGE_CAPTURE = 1
    lateinit var fileImage: File
    var landing_dashboard_models: List<landing_dashboard_model> = ArrayList()

    /**
     * Pattern of day, abbreviated month, year, then hours:minutes:seconds, using the default
     * locale. It builds both the on-image caption and fname.
     */
    var photoDateTimeFormat = SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss")
    var compactDateTimeFormat: SimpleDateFormat = SimpleDateFormat("ddMMyyHHmmss")
    /**
     * Assigned only in openSelectDialogImage. The camera callback checks isInitialized so that a
     * result arriving before any dialog exists is ignored.
     */
    lateinit var dialogBinding: DialogCaptureImageNewBinding
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_view)

        ctx = this@PhotoViewActivity
        activity = this@PhotoViewActivity
        try {
            // Any database exception is printed and leaves sessionDCMs null, so the session fields
            // below also stay null.
            if (sessionDAO.all.size > 0) {
                sessionDCMs = sessionDAO.all
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the first session row is used for school, employee, designation and city.
        if (sessionDCMs != null && sessionDCMs!!.size > 0) {
            schoolId = sessionDCMs!![0]?.schoolId
            userId = sessionDCMs!![0]?.empNo
            dsgnId = sessionDCMs!![0]?.dsgnId
            postCity = sessionDCMs!![0]?.postCity
        }

        mRequestPermissionHandler =
            com.briromex.stsmdm.Utility.RequestPermissionHandler()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started. The callback acts only on RESULT_OK.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && ::dialogBinding.isInitialized) {
                dialogBinding.textRe.visibility = View.GONE
                dialogBinding.viewImage.visibility = View.VISIBLE
                dialogBinding.txtMetadata.visibility = View.VISIBLE
                dialogBinding.layoutImage.visibility = View.VISIBLE
                // The caption is folderName-schoolId-timestamp and sits inside layoutImage, so it
                // becomes part of the rendered image sent later.
                dialogBinding.txtMetadata.text =
                    folderName + "-" + schoolId + "-" + photoDateTimeFormat.format(Date())
                dialogBinding.txtMetadata.width = 300


                val data: Intent? = result.data
                val extras: Bundle? = data?.extras
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail Bitmap
                // under the "data" extra. That thumbnail is what gets saved.
                val image: Bitmap? = extras?.get("data") as? Bitmap

                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        Date()
                    )
                val imageFileName = "IMG_${timeStamp}_"


                 // The file name carries a yyyyMMdd_HHmmss stamp, so two captures within the same
                 // second write to the same cache file.
                 fileImage = File(cacheDir, "$imageFileName.jpg")


                val outputStream: OutputStream = BufferedOutputStream(FileOutputStream(fileImage))
                // The thumbnail is written as a JPEG at quality 100. A missing bitmap makes !!
                // throw here.
                image!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                        pathImage = fileImage.absolutePath
                // Glide shows the cached file center-cropped inside the dialog's preview.
                Glide.with(activity)
                    .load(pathImage)
                    .centerCrop()
                    .into(dialogBinding.viewImage)

            }
        }
        ip = STSApp.getDeviceIpAddress(ctx)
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
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        // If permission is already granted, flag "2" only stores the coordinates. Otherwise the
        // permission answer later triggers the same call.
        if (ActivityCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                LOCATION_PERMISSION_REQUEST
            )
        } else {
            getCurrentLocation("2")
        }
        // folderName from the intent is kept only when screen is outside 1 to 5. The when below
        // overwrites it for known screens.
        screen =intent.getIntExtra("screen", 0)
        id = intent.getStringExtra("id").toString()
        oldDocname = intent.getStringExtra("oldDocname")
        folderName = intent.getStringExtra("folderName")
        // The meeting flow never calls checkLocation, so only screens 1 to 4 need the school's
        // coordinates and radius.
        if(screen !=5){
            getLangLongWithGeoDistanceBySchoolId()
        }



        // Each screen maps to a toolbar title, a server folder and the id parameter name. Screen 5
        // also shows the session city next to the school label.
        when (screen) {
            1 -> {
                title = "Kitchen Utensils"
                folderName = "kitchenUtensils"
                idKey = "kitchenUtensilsId"
            }

            2 -> {
                title = "Kitchen Shed Cum Store"
                folderName = "kitchenShedCumStore"
                idKey = "kitchenStoreRoomId"
            }

            3 -> {
                title = "School Nutrition Garden"
                folderName = "schoolNutritionGarden"
                idKey = "nutritionGardenId"
            }

            4 -> {
                title = "Vishesha Bhojana"
                folderName = "visheshBhojan"
                idKey = "visheshaBhojanaId"
            }
            5 -> {
                title = "Meeting"
                folderName = "Meeting_GroTagged_Doc"
                idKey = "meet_id"
                binding.schoolId.text ="("+postCity+")"
            }
        }
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A meeting photo that already exists is shown read-only: both buttons are hidden after
        // the download starts.
        if(screen ==5){
            if (oldDocname != null && oldDocname != "") {

                getBase64()
                binding.btnRetake.visibility= View.GONE
                binding.btnUpload.visibility= View.GONE
            } else {
                binding.btnRetake.visibility= View.VISIBLE
                binding.btnUpload.visibility= View.VISIBLE
            }
        } else {
            // Other screens keep both buttons. The label tells whether a capture replaces an
            // existing document.
            if (oldDocname != null && oldDocname != "") {
                binding.btnRetake.text = "Retake"

                getBase64()
            } else {
                binding.btnRetake.text = "Capture"
            }
        }
        // Location flags mean: "0" is check distance then open dialog, "1" is check distance then
        // upload, "2" is only store coordinates, "3" is open dialog without a check, and "4" is
        // upload without a check.
        binding.btnRetake.setOnClickListener {
            if(screen==5){
                if (currentLat == 0.0 && currentLng == 0.0) {
                    getCurrentLocation("3")
                } else {
                    openSelectDialogImage()
                }
            }else {


                if (currentLat == 0.0 && currentLng == 0.0) {
                    getCurrentLocation("0")
                } else {
                    checkLocation("0")
                }
            }
        }
        binding.btnUpload.setOnClickListener {
            if(screen==5){
                if (base64String == "") {
                    Toast.makeText(ctx, "Please Capture Image", Toast.LENGTH_SHORT).show()
                } else if (currentLat == 0.0 && currentLng == 0.0) {
                    getCurrentLocation("4")
                } else {
                    uploadDocument()
                }
            }else {

                // getBase64 also fills base64String, so for screens 1 to 4 an already downloaded
                // image satisfies this check without a new capture.
                if (base64String != "") {
                    if (currentLat == 0.0 && currentLng == 0.0) {
                        getCurrentLocation("1")
                    } else {
                        checkLocation("1")
                    }
                } else {
                    Toast.makeText(ctx, "Please Capture Image", Toast.LENGTH_SHORT).show()
                }
            }
        }


    }

    /**
     * Downloads the stored image by folder and document name. On status "1000" the message field
     * carries the base64 image, which is decoded and shown. On "999" the server message is shown
     * as a toast.
     */
    private fun getBase64() {
        apiService = APIClient.getClient()!!.create(APIInterface::class.java)
        LionUtilities.ShowDialog(activity)
        val params: HashMap<String, String> = java.util.HashMap<String, String>()
        params["folderName"] = folderName.toString()
        params["docName"] = oldDocname.toString()
        val call = apiService.viewDocumentByFolderAndDocName(params)
        call.enqueue(object : Callback<SaveAnsModel> {
            override fun onResponse(call: Call<SaveAnsModel?>, response: Response<SaveAnsModel>) {
                LionUtilities.DismissDialog()
                val answer = response.body()
                // A null body or null status only closes the progress dialog, with no message to
                // the user.
                if (answer != null && answer.status != null) {
                    if (answer.status == "1000") {
                        base64String = answer.message.toString()
                        val imageBytes: ByteArray = Base64.decode(base64String, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(
                            imageBytes, 0,
                            imageBytes.size
                        )
                        binding.imageView.setImageBitmap(bitmap)
                    } else if (answer.status == "999") {
                        Toast.makeText(ctx, answer.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                LionUtilities.DismissDialog()

                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a non-cancelable dialog each time it is called and replaces dialogBinding, so the
     * camera callback always updates the most recent dialog.
     */
    private fun openSelectDialogImage() {
        val dialog = Dialog(activity)

        dialogBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_capture_image_new,
            null,
            true
        )
            // The window is stretched to full width with height fitted to the content.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.setContentView(dialogBinding.root)
            dialog.setCancelable(false)
            dialogBinding.textRe.visibility = View.VISIBLE
            dialogBinding.txtQuestion.visibility = View.GONE
            dialogBinding.txtQuestion.text = folderName + "-" + schoolId + "-" + photoDateTimeFormat.format(Date())
            dialogBinding.textRe.setOnClickListener {
                // The name is fixed when the camera is launched, so it can differ by seconds from
                // the caption set in the result callback.
                fname = folderName + "-" + schoolId + "-" + photoDateTimeFormat.format(Date())
                try {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    resultLauncher.launch(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }


            dialogBinding.uploadImages.setOnClickListener {
                try {
                    // An empty pathImage means the camera has not returned a photo since the
                    // dialog was last closed.
                    if (pathImage.length == 0) {
                        Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        if (fileImage.exists() && fileImage.length() < 0) {
                            Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // Renders the preview layout, photo plus caption, at its current
                            // on-screen size so that the caption is baked into the uploaded
                            // pixels.
                            val bitmap = loadBitmapFromView(
                                dialogBinding.layoutImage,
                                dialogBinding.layoutImage.width,
                                dialogBinding.layoutImage.height
                            )



                            val byteArrayOutputStream = ByteArrayOutputStream()
                            try {
                                // PNG is lossless, so the quality argument has no effect on the
                                // output.
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    byteArrayOutputStream
                                )
                                val imageBytes = byteArrayOutputStream.toByteArray()
                                // NO_WRAP gives a single-line string with no line breaks inside
                                // the request value.
                                base64String = Base64.encodeToString(imageBytes, Base64.NO_WRAP)

                                // The string is decoded back and shown on the main screen, so the
                                // preview matches exactly what will be sent.
                                val img = Base64.decode(base64String, 0)
                                val bitmap = BitmapFactory.decodeByteArray(
                                    img, 0,
                                    img.size
                                )
                                binding.imageView.setImageBitmap(bitmap)


                                dialog.dismiss()
                                dialog.hide()

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(
                                    activity,
                                    "Error processing image",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            // Closing clears the capture path and name but keeps base64String, so an image
            // composed earlier stays ready to upload.
            dialogBinding.imgClose.setOnClickListener {
                dialog.dismiss()
                pathImage = ""
                fname = ""
            }
            dialog.show()

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. The view must already be laid
     * out, and createBitmap throws when either size is 0.
     */
    fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /**
     * Fetches the school's reference point and allowed radius for the session school. The values
     * are used only once checkLocation runs.
     */
    private fun getLangLongWithGeoDistanceBySchoolId() {
        apiService = APIClient.getClient()!!.create(APIInterface::class.java)
        LionUtilities.ShowDialog(activity)
        val params: HashMap<String, String> = java.util.HashMap<String, String>()
        params["school_Id"] = schoolId.toString()
        val call = apiService.getLangLongWithGeoDistanceBySchoolId(params)
        call.enqueue(object : Callback<SaveAnsModel> {
            override fun onResponse(call: Call<SaveAnsModel?>, response: Response<SaveAnsModel>) {
                LionUtilities.DismissDialog()
                val answer = response.body()
                if (answer != null && answer.status != null) {
                    if (answer.status == "1000") {
                        if (answer.payload != null) {

                            latitude = answer.payload.latitude.toString()
                            longitude = answer.payload.longitude.toString()
                            // A missing geoDistance falls back to a 100 metre radius.
                            distance = answer.payload.geoDistance?.toInt() ?: 100
                        } else {
                            Toast.makeText(ctx, "No data available", Toast.LENGTH_SHORT).show()
                        }
                    } else if (answer.status == "999") {
                        Toast.makeText(ctx, answer.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                LionUtilities.DismissDialog()

                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Handles two request codes: 101 with a grant starts the camera through
     * startActivityForResult, and the location code fetches the position with flag "2".
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getExternalFilesDir("")
            try {
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    REQUEST_IMAGE_CAPTURE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Any single denied permission stops the method without fetching a location.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.size > 0) {
            for (grantResult: Int in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "onRequestPermissionsResult:permission failed")
                    return
                }
            }
            Log.d("TAG", "onRequestPermissionsResult: permission granted")
            getCurrentLocation("2")
        }
    }

    /**
     * Builds the request for the current screen and posts it. On status "1000" the activity
     * finishes and the server message is shown.
     */
    fun uploadDocument(){

        val params: HashMap<String, String> = java.util.HashMap<String, String>()
        // Screens 1 to 4 send the image inline as "file", together with school, folder and file
        // name. oldDocname is added only when an existing document is being replaced.
        if (screen != 5) {
            params["schoolId"] = schoolId ?: ""
            params["folderName"] = folderName.toString()
            params["originalFileName"] = "$fname.jpg"
            if (oldDocname != null && oldDocname != "") {
                params["oldDocname"] = oldDocname.toString()
            }
            params["file"] = base64String
        } else if(screen==5){
            // For screen 5 the image is added later as "doc_temp", inside the endpoint switch.
            params["post_city"] = postCity.toString()
            params["file_name"] =fname.toString()
        }
        // The device position, not the school's reference point, is sent with every upload.
        params["latitude"] = currentLat.toString()
        params[idKey] =id
        params["lstUpdUser"] = userId.toString()
        params["lstUpdIp"] = ip
        params["longitude"] = currentLng.toString()
        val call: Call<SaveAnsModel>?
        apiService = APIClient.getClient()!!.create(APIInterface::class.java)
        // Each screen has its own endpoint. A screen outside 1 to 5 leaves call null, and the !!
        // below then throws.
        when (screen) {
            1 -> call = apiService.uploadKitchenUtensilsDoc(params)
            2 -> call = apiService.uploadKitchenShedCumStoreDoc(params)
            3 -> call = apiService.uploadSchoolNutrationGardenDoc(params)
            4 -> call = apiService.uploadVisheshBhojanaDoc(params)

            5 -> {
                params["doc_temp"] = base64String
                call = apiService.uploadGroTaggedPhotoMDMMobile(params)
            }
            else -> {
                call = null
            }
        }
        apiService = APIClient.getClient()!!.create(APIInterface::class.java)
        LionUtilities.ShowDialog(activity)

        call!!.enqueue(object : Callback<SaveAnsModel> {
            override fun onResponse(call: Call<SaveAnsModel?>, response: Response<SaveAnsModel>) {
                LionUtilities.DismissDialog()
                val answer = response.body()
                if (answer != null && answer.status != null) {
                    if (answer.status == "1000") {
                        finish()
                        Toast.makeText(ctx, answer.message, Toast.LENGTH_SHORT).show()
                    } else if (answer.status == "999") {
                        Toast.makeText(ctx, answer.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            activity,
                            "Something went wrong !! ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                LionUtilities.DismissDialog()

                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Response shapes holding a status, a message and optional file details (id, school id, file
     * URL).
     */
    data class UploadResponse(
        val status: String,
        val message: String,
        val data: UploadData?
    )

    data class UploadData(
        val id: String,
        val schoolId: String,
        val fileUrl: String
    )

    /**
     * Routes the toolbar up arrow through the back dispatcher, so it behaves like a back press.
     * Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Uses the last cached location rather than requesting a fresh fix. A null result shows a
     * toast and runs none of the flag actions.
     */
    private fun getCurrentLocation(flag: String) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {

                    currentLat = location.latitude
                    currentLng = location.longitude
                    Log.e("currentLat", currentLat.toString())
                    Log.e("currentLng", currentLng.toString())

                    // The coordinates are already stored above, so flag "2" needs no further
                    // action. "3" and "4" skip the distance check.
                    when (flag) {
                        "0" -> {
                            checkLocation(flag)
                        }

                        "1" -> {
                            checkLocation(flag)
                        }

                        "2" -> {
                            currentLat = location.latitude
                            currentLng = location.longitude
                        }

                        "3" -> {
                            currentLat = location.latitude
                            currentLng = location.longitude
                            openSelectDialogImage()
                        }

                        "4" -> {
                            currentLat = location.latitude
                            currentLng = location.longitude
                            uploadDocument()
                        }

                    }

                } else {
                    Toast.makeText(ctx, "Unable to get your location. Please try again", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Measures, in metres, the distance from the device to the nearest point returned for a
     * one-element list holding the school's reference point. Example: with distance 100, a result
     * of 85.3 opens the dialog for flag "0" or uploads for flag "1", while 120 shows the boundary
     * toast.
     */
    fun checkLocation(flag: String) {
        Log.e("currentLat school", latitude)
        Log.e("currentLng school", longitude)
        val listNearby: MutableList<LatLng> = ArrayList()
        listNearby.add(LatLng(latitude.toDouble(), longitude.toDouble()))
        val nearest = LionUtilities.findNearestPoint(LatLng(currentLat, currentLng), listNearby)
        // The computed distance is compared with the allowed distance
        val dist = SphericalUtil.computeDistanceBetween(LatLng(currentLat, currentLng), nearest)
        Log.e("dist school", dist.toString())

        // Inside the boundary, flags other than "0" and "1" do nothing.
        if (dist <= distance) {
            if (flag.equals("0")) {
                openSelectDialogImage()
            } else if (flag.equals("1")) {
                uploadDocument()
            }
        } else {
            Toast.makeText(activity, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
