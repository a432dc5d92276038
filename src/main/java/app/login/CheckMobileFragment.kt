/*
 * Checks the mobile number typed into the checkmobile layout and, if it passes, requests an OTP
 * for it. onViewCreated makes the fragment the listener for the sign-up button, and onClick runs
 * the checks. The checks on the trimmed input run in order: empty, shorter than 10 characters,
 * then network availability. When all pass, the request is enqueued with an OtpRequestCallback
 * wrapped in ApiCallbackWrapper with request code 0. The host activity is cast to BaseActivity for
 * warning toasts and the loader, so it must be a BaseActivity.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R
import app.base.BaseActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.util.DialogUtils

/**
 * Collects a mobile number and sends it to sendOtp. On success, OtpRequestCallback opens OTP
 * verification.
 */
class CheckMobileFragment : Fragment(), View.OnClickListener {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.checkmobile_fragment, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks on the button are routed to onClick below; requireView is safe to call here
        // because the view has just been created.
        requireView().findViewById<AppCompatButton>(R.id.btnSignUp).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws at v!!, and clicks from any id other than btnSignUp do nothing.
        when (v!!.id) {
            R.id.btnSignUp -> {
                // Only the first matching branch runs. For example, "98765" stops at the length
                // rule and never reaches the network check. Length is counted after trimming and
                // only characters are counted, so " 12345 " has length 5 and letters are not
                // rejected here.
                when {

                    (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim().length == 0 -> {
                        (activity as BaseActivity).showWarningToast(
                            resources.getString(R.string.enter_mobile)
                        )
                    }

                    (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim().length < 10 -> {
                        (activity as BaseActivity).showWarningToast(
                            resources.getString(R.string.enter_valid_mobile)
                        )
                    }

                    // This branch is reached only when the trimmed number has at least 10
                    // characters; without a network the else branch shows the no-internet warning.
                    DialogUtils.isNetworkAvailable(activity) -> {

                        val mobile =
                            (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim()
                        (activity as BaseActivity).setLoaderVisible(true)
                        // The loader is shown before enqueueing, and OtpRequestCallback hides it
                        // on both success and failure. The trimmed number is handed to the
                        // callback so it can travel to the next screen.
                        ApiClient.createApi().sendOtp(mobile).enqueue(
                            ApiCallbackWrapper(
                                OtpRequestCallback(this, mobile), 0
                            )
                        )
                    }

                    else -> {
                        (activity as BaseActivity).showWarningToast(
                            resources.getString(R.string.no_internet)
                        )
                    }
                }
            }
        }
    }
}
