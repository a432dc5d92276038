/*
 * Runs the final signup form. It collects name, mobile, email, PIN, birth date, photo and GST
 * number, checks them in a fixed order and posts them through ApiClient.saveCustomerEntry.
 * onCreate wires the three clickable views to onClick and requests a Firebase instance id, passing
 * this activity to the completion listener. onActivityResult stores the chosen photo in imagePath.
 * Submission reads the shared fields imagePath and sessionToken, and a successful reply saves the
 * profile and replaces the task with the dashboard.
 */
package com.pelrerio.shoppingapp.prelogin

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.pelrerio.shopperzIndia.R
import app.base.BaseActivity
import app.camera.CameraCapture
import app.camera.FileUtils
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity
import app.network.ApiClient
import app.network.ItemCallback
import app.model.SignUpResponse
import app.util.DialogUtils
import app.prelogin.callbacks.*
import app.util.PrefsManager
import kotlinx.android.synthetic.main.fragment_signup.*
import java.util.Calendar
import kotlin.jvm.internal.Ref

class FullSignupOption : BaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            // The picker opens at 1 January 2000, because DatePickerDialog counts months from 0.
            // The chosen date goes to DateOfBirthListener, which gets these start values wrapped
            // in IntRefs, this activity and the current calendar.
            R.id.edtDOB -> {
                var mYear = 2000
                var mMonth: Int = 0
                var mDay = 1
                val mcurrentDate = Calendar.getInstance()

                val mDatePicker = DatePickerDialog(
                    this,
                    DateOfBirthListener(Ref.IntRef().apply { element = mDay }, Ref.IntRef().apply { element = mMonth }, Ref.IntRef().apply { element = mYear }, this, mcurrentDate),
                    mYear,
                    mMonth,
                    mDay
                )
                // Capping the picker at the current time stops a future birth date from being
                // picked.
                mDatePicker.datePicker.maxDate = System.currentTimeMillis()
                mDatePicker.show()
            }
            R.id.imgUserImage -> {
                // Both option rows share this sheet and this activity, and their listeners are
                // attached before the sheet is shown.
                val mBottomSheetDialog = BottomSheetDialog(this)
                val sheetView = layoutInflater.inflate(R.layout.bottom_dialog_image, null)
                val btnCamera = sheetView.findViewById<LinearLayout>(R.id.linCamera)
                val btnGallery = sheetView.findViewById<LinearLayout>(R.id.linGallery)
                btnCamera.setOnClickListener(
                    CameraPermissionClickListener(
                        mBottomSheetDialog,
                        this
                    )
                )
                btnGallery.setOnClickListener(
                    StoragePermissionClickListener(
                        mBottomSheetDialog,
                        this
                    )
                )
                mBottomSheetDialog.setContentView(sheetView)
                mBottomSheetDialog.show()
            }
            R.id.btnSignUp -> {
                // Only the first failing check shows a warning, in the order name, mobile, email,
                // PIN, session token. For example, a name of "Al" (2 characters) stops here even
                // if every other field is also empty.
                when {
                    edtName.text.toString().trim().isEmpty() || edtName.text.toString().trim().length < 3 -> {
                        showWarningToast(resources.getString(R.string.enter_valid_fullname))
                    }

                    edtMobile.text.toString().trim().isEmpty() -> {
                        showWarningToast(resources.getString(R.string.enter_mobile))
                    }

                    // A 5-digit mobile such as "98765" fails here with the valid-mobile message
                    // rather than the empty-field one.
                    edtMobile.text.toString().trim().length < 10 -> {
                        showWarningToast(resources.getString(R.string.enter_valid_mobile))
                    }

                    edtEmail.text.toString().trim().isEmpty() -> {
                        showWarningToast(resources.getString(R.string.enter_email))
                    }

                    // Patterns.EMAIL_ADDRESS must match the whole trimmed text, not just part of
                    // it.
                    !Patterns.EMAIL_ADDRESS.matcher(edtEmail.text.toString().trim()).matches() -> {
                        showWarningToast(resources.getString(R.string.enter_valid_email))
                    }

                    edtPin.text.toString().trim().isEmpty() -> {
                        showWarningToast(resources.getString(R.string.enter_password))
                    }

                    // With the input filters set in onCreate, an accepted PIN is 4 to 25
                    // characters long with no spaces.
                    edtPin.text.toString().trim().length < 4 -> {
                        showWarningToast(resources.getString(R.string.password_must_be_long))
                    }

                    // An empty token blocks the request with a generic error instead of sending an
                    // empty value.
                    sessionToken.isEmpty() -> {
                        showWarningToast(resources.getString(R.string.something_wrnt_wrong))
                    }

                    else -> {
                        // The offers flag is sent as the string "1" or "0". Both calls below send
                        // customerId as "" and the customer type as "1".
                        val offers = if (chkOffer.isChecked) "1" else "0"
                        // GST number is optional; when given it needs at least 10 characters
                        if (edtGST.text.toString().trim().isEmpty()) {
                            submitSignup(
                                "",
                                "1",
                                edtName.text.toString().trim(),
                                edtMobile.text.toString().trim(),
                                edtEmail.text.toString().trim(),
                                edtPin.text.toString().trim(),
                                edtDOB.text.toString().trim(),
                                imagePath,
                                "",
                                offers,
                                sessionToken
                            )
                        } else if (edtGST.text.toString().trim().length < 10) {
                            // For example, "ABC12" (5 characters) is rejected here, while an empty
                            // GST field submits with gst set to "".
                            showWarningToast(resources.getString(R.string.enter_valid_gst_no))
                        } else {
                            submitSignup(
                                "",
                                "1",
                                edtName.text.toString().trim(),
                                edtMobile.text.toString().trim(),
                                edtEmail.text.toString().trim(),
                                edtPin.text.toString().trim(),
                                edtDOB.text.toString().trim(),
                                imagePath,
                                edtGST.text.toString().trim(),
                                offers,
                                sessionToken
                            )
                        }
                    }
                }
            }
        }
    }

    @JvmField var camera: CameraCapture? = null
    /**
     * Holds the number passed in the launching intent, which also prefills edtMobile.
     */
    var mobile: String = ""
    @JvmField var sessionToken: String = ""
    /**
     * Stays "" until a photo is chosen, and is sent as userImage either way.
     */
    var imagePath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_signup)
        // Firebase is initialized here, before FirebaseInstanceId is used at the end of this
        // method.
        FirebaseApp.initializeApp(this)
        if (intent.extras != null) {
            // When any extras exist, the "mobile" extra must be present, because !! throws
            // otherwise.
            mobile = intent.getStringExtra("mobile")!!
            edtMobile.setText(mobile)
        }
        // These filters reject whitespace and special characters as they are typed and cap the PIN
        // at 25 characters.
        edtPin.filters = arrayOf(
            DialogUtils.NO_WHITESPACE_FILTER,
            DialogUtils.NO_SPECIAL_CHARS_FILTER,
            InputFilter.LengthFilter(25)
        )
        imgUserImage.setOnClickListener(this)
        btnSignUp.setOnClickListener(this)
        edtDOB.setOnClickListener(this)
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(
            TokenFetchListener(this)
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // imagePathNew stays null for any other request code or a cancelled result, which leaves
        // imagePath and the shown image unchanged.
        var imagePathNew: String? = null
        if (requestCode == requestCodeDefault && resultCode == RESULT_OK) {
            // A null camera or a null path ends the method without changing anything, and so does
            // an empty path below.
            imagePathNew = (camera?.getCameraBitmapPath() ?: return)
            if (imagePathNew.isEmpty()) {
                return
            }
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            // A result with no data Uri, or one FileUtils cannot turn into a path, is ignored.
            data?.data ?: return
            imagePathNew = (FileUtils.getPath(this, data.data) ?: return)
            if (imagePathNew.isEmpty()) {
                return
            }
        }
        if (imagePathNew != null) {
            // The new path replaces any earlier one, and Glide loads it into the user image view.
            imagePath = imagePathNew
            Glide.with(this).load(imagePath).into(imgUserImage)
        }
    }

    companion object {
        /**
         * onActivityResult treats this request code as a camera capture.
         */
        const val requestCodeDefault: Int = 0
    }


    /**
     * Shows the loader, sends every value as given and handles the reply in an anonymous
     * ItemCallback. Both callback methods hide the loader, so it stays visible only while the
     * request is in flight.
     */
    fun submitSignup(
        customerId: String,
        custom_type: String,
        name: String,
        mobile: String,
        email: String,
        password: String,
        birthDate: String,
        userImage: String,
        gst: String,
        offer: String,
        sessionToken: String
    ) {
        setLoaderVisible(true)
        ApiClient.saveCustomerEntry(customerId,
            custom_type,
            name,
            mobile,
            email,
            password,
            birthDate,
            userImage,
            gst,
            offer,
            sessionToken, object : ItemCallback<Any> {
                override fun onItemAction(obj: Any?, requestCode: Int) {
                    // The result is cast straight to SignUpResponse, so an object of any other
                    // type throws here.
                    val mResponse: SignUpResponse = obj as SignUpResponse
                    setLoaderVisible(false)
                    if (mResponse.isSuccess) {
                        showInfoToast(mResponse.message)
                        PrefsManager.getInstance()
                            .saveUserProfile(mResponse.data[0])
                        startActivity(
                            Intent(
                                this@FullSignupOption,
                                DashBoardActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    } else {
                        showWarningToast(mResponse.message)
                    }
                }

                // The message passed in is shown as it is, and it may be null.
                override fun onStatusChange(message: String?, status: Int, requestCode: Int) {
                    setLoaderVisible(false)
                    showWarningToast(message)
                }
            })
    }

}
