/*
 * Verifies the code sent to a mobile number. onCreate reads a serialized KeyValuePair from the
 * "data" extra into model and shows its mobile. onClick either asks the API to resend the code or
 * compares the typed code with model.value. Both click branches read model, so it must be assigned
 * in onCreate first. A correct code opens FullSignupOption with the number and finishes this
 * screen.
 */
package com.pelrerio.shoppingapp.prelogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pelrerio.shopperzIndia.R
import app.base.BaseActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.model.KeyValuePair as ModelOtpData
import app.prelogin.callbacks.OtpResponseHandler
import kotlinx.android.synthetic.main.otp_verification_activity.*

class OTPVerificationActivity : BaseActivity(), View.OnClickListener {

    lateinit var model: ModelOtpData

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txtResend -> {
                val mobile = model.mobile
                setLoaderVisible(true)
                // The request runs asynchronously with request code 0, and OtpResponseHandler gets
                // this activity and the number to handle the reply.
                ApiClient.createApi().sendOtp(mobile).enqueue(
                    ApiCallbackWrapper(
                        OtpResponseHandler(this, mobile),
                        0
                    )
                )
            }
            R.id.btnSubmit -> {
                try {
                    // The keyboard is hidden first, and any failure is only logged so that
                    // validation still runs.
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(edtMobile.getWindowToken(), 0)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                when {
                    // The checks run in order. For example, "12" gets the valid-OTP message, while
                    // a code of 4 or more characters is compared exactly with model.value.
                    edtMobile.text.toString().trim().isEmpty() -> {
                        showWarningToast(resources.getString(R.string.enter_otp))
                    }
                    edtMobile.text.toString().trim().length < 4 -> {
                        showWarningToast(resources.getString(R.string.valid_otp))
                    }
                    edtMobile.text.toString().trim() != model.value -> {
                        showWarningToast(resources.getString(R.string.invalid_otp))
                    }
                    else -> {
                        // The number travels on as the "mobile" extra, which FullSignupOption
                        // requires whenever extras are present.
                        startActivity(Intent(this,
                            FullSignupOption::class.java).putExtra("mobile", model.mobile))
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.otp_verification_activity)
        // model is assigned only when the "data" extra is present.
        if (intent.extras != null && intent.getSerializableExtra("data") != null) {
            model = intent.getSerializableExtra("data") as ModelOtpData
            txtMobile.text = model.mobile
        }
        txtResend.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }
}
