/*
 * Lets the signed-in customer edit their profile. onCreate wires the click handlers, then after a
 * short delay requests the customer record for the stored USERID and passes the response to
 * ProfileLoadCallback while the loader is shown. Tapping the photo opens a bottom sheet with two
 * options; the chosen picture comes back through onActivityResult, which stores its path in
 * imagePath and previews it. Submit checks the fields in a fixed order and, when all pass, sends
 * them with imagePath and customerPassword through ApiClient.saveCustomerEntry, with
 * ProfileUpdateCallback receiving the result.
 */
package com.pelrerio.shoppingapp.dashboard

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R
import app.base.BaseActivity
import app.camera.CameraCapture
import app.camera.FileUtils
import app.favourite.BirthDateSetListener
import app.favourite.CameraPermissionClickListener
import app.favourite.ProfileLoadCallback
import app.favourite.ProfileUpdateCallback
import app.favourite.StoragePermissionClickListener
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.util.DialogUtils
import app.util.PrefsManager
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Calendar

class EditProfileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Path of the newly chosen photo; stays empty until onActivityResult accepts a result, and is
     * sent as it is on submit, so an empty value goes out when no new photo was picked.
     */
    var imagePath: String = ""
    /**
     * Read in onActivityResult for the captured image path; while it is null, a result for
     * defaultCode is ignored.
     */
    @JvmField var camera: CameraCapture? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_profile_activity)
        findViewById<TextView>(R.id.txtHeader).text = resources.getString(R.string.edit_profile)
        findViewById<ImageView>(R.id.imgCart).visibility = View.GONE
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.imgUserImage).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edtDOB).setOnClickListener(this)

        // The 250 ms delay moves the network check and the load past onCreate; without a network
        // only a warning toast is shown and no request is made.
        MainScope().launch {
            delay(250)
            if (DialogUtils.isNetworkAvailable(this@EditProfileActivity)) {
                val api = ApiClient.createApi().getCustomerEntry(
                        PrefsManager.getInstance().prefs.getString(
                            "USERID", ""
                        )!!
                    )
                // The loader is turned on before enqueueing, so it is already visible when the
                // asynchronous request starts.
                setLoaderVisible(true)
                api.enqueue(ApiCallbackWrapper(ProfileLoadCallback(this@EditProfileActivity)))
            } else {
                showWarningToast(resources.getString(R.string.no_internet))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only two request codes are handled: defaultCode (0), read from camera, and 3000, read
        // from the returned Uri; any other code or a non-OK result returns before Glide, leaving
        // the current picture.
        if (requestCode == defaultCode && resultCode == RESULT_OK) {
            // Both a null and an empty path return early, so imagePath keeps its previous value.
            if (camera?.getCameraBitmapPath() == null) {
                return
            }
            if (camera!!.getCameraBitmapPath().isEmpty()) {
                return
            }
            imagePath = camera!!.getCameraBitmapPath()
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            data?.data ?: return
            // FileUtils.getPath turns the returned Uri into a file path; a null or empty result
            // ends here without touching imagePath.
            val realPath = FileUtils.getPath(this, data?.data)
            if (realPath.isNullOrEmpty()) {
                return
            }
            imagePath = realPath
        } else {
            return
        }

        // Reached only right after imagePath was assigned, so the preview always shows the newest
        // accepted image.
        Glide.with(this).load(imagePath).into(findViewById<CircleImageView>(R.id.imgUserImage))
    }

    /**
     * Must be non-empty for submit to proceed; it is sent back unchanged with the profile, and
     * nothing on this screen edits it.
     */
    @JvmField var customerPassword: String = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edtDOB -> {
                // The Ref holders and the calendar are handed to BirthDateSetListener; the dialog
                // opens on 1 January 2000 because month stays 0, the DatePicker's first month.
                val year = Ref.IntRef()
                year.element = 2000
                val month = Ref.IntRef()
                val date = Ref.IntRef()
                date.element = 1
                val calendar = Calendar.getInstance()
                val pickerDialog = DatePickerDialog(
                    this,
                    BirthDateSetListener(date, month, year, this, calendar),
                    year.element,
                    month.element,
                    date.element
                )
                val datePickerDialog = pickerDialog
                // Capping maxDate at the current time keeps a future date from being picked.
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                datePickerDialog.show()
            }
            R.id.imgUserImage -> {
                val view = layoutInflater.inflate(R.layout.bottom_dialog_image, null)
                val linCamera = view.findViewById<View>(R.id.linCamera) as LinearLayout
                val linGallery = view.findViewById<View>(R.id.linGallery) as LinearLayout
                val bottomSheetDialog = BottomSheetDialog(this)
                // Each option gets its own listener built with the same bottom sheet and this
                // activity.
                val cameraData = CameraPermissionClickListener(bottomSheetDialog, this)
                linCamera.setOnClickListener(cameraData)
                val galleryData = StoragePermissionClickListener(bottomSheetDialog, this)
                linGallery.setOnClickListener(galleryData)
                val dialog = bottomSheetDialog
                dialog.setContentView(view)
                dialog.show()
            }
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.btnSubmit -> {
                // The when yields the message of the first failing rule, and the else branch sends
                // the request and yields an empty string; for example name "Alex" with mobile
                // "98765" passes the name rule but fails with "Please enter valid mobile no",
                // since only the length of the mobile is checked.
                val message: String =
                    when {
                        // Any name shorter than 3 characters fails, for example "Al" with length
                        // 2.
                        findViewById<TextInputEditText>(R.id.edtName).text.toString().length.let {
                            it == 0 || it < 3
                        } -> {
                            "Please enter valid full name"
                        }
                        // The empty check stays ahead of the under-10 check so an empty number
                        // gets its own message.
                        findViewById<TextInputEditText>(R.id.edtMobile).text.toString().length == 0 -> {
                            "Please enter your mobile no"
                        }
                        findViewById<TextInputEditText>(R.id.edtMobile).text.toString().length < 10 -> {
                            "Please enter valid mobile no"
                        }
                        findViewById<TextInputEditText>(R.id.edtEmail).text.toString().length == 0 -> {
                            "Please enter email"
                        }
                        // Only the trimmed text is matched, so surrounding spaces do not fail this
                        // rule.
                        !Patterns.EMAIL_ADDRESS.matcher(findViewById<TextInputEditText>(R.id.edtEmail).text.toString().trim())
                            .matches() -> {
                            "Please enter valid email"
                        }

                        // Checked last, after every visible field has passed.
                        customerPassword.isEmpty() -> {
                            "Something went wrong please try again later"
                        }

                        else -> {
                            setLoaderVisible(true)
                            // imagePath may be empty when no new photo was picked;
                            // customerPassword is always sent alongside it. The OFFERS preference
                            // is sent as "1" or "0".
                            ApiClient.saveCustomerEntry(
                                PrefsManager.getInstance().prefs.getString("USERID", "")!!,
                                "1",
                                findViewById<TextInputEditText>(R.id.edtName).text.toString(),
                                findViewById<TextInputEditText>(R.id.edtMobile).text.toString(),
                                findViewById<TextInputEditText>(R.id.edtEmail).text.toString(),
                                customerPassword,
                                findViewById<TextInputEditText>(R.id.edtDOB).text.toString(),
                                imagePath,
                                "",
                                if (PrefsManager.getInstance().prefs.getBoolean(
                                        "OFFERS",
                                        false
                                    )
                                ) "1" else "0",
                                "",
                                ProfileUpdateCallback(this)
                            )
                            ""
                        }
                    }
                // An empty message means the request was sent, so no toast appears.
                if (message.isNotBlank())
                    showWarningToast(message)
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
