/*
 * Handles the reply to the OTP request from CheckMobileFragment. Both methods hide the loader
 * first. On success it pairs the entered mobile with the response's "data" string in a
 * KeyValuePair and opens OTPVerificationActivity with it as the extra "data". Otherwise it shows
 * the server message.
 */
package app.login

import android.content.Intent
import com.pelrerio.shoppingapp.prelogin.OTPVerificationActivity
import app.base.BaseActivity
import app.model.KeyValuePair
import app.network.ItemCallback
import com.google.gson.JsonElement

class OtpRequestCallback(
    val signUpFragment: CheckMobileFragment,
    private val mobile: String
) : ItemCallback<Any?> {

    override fun onItemAction(result: Any?, requestCode: Int) {
        val reply = result as JsonElement?
        (signUpFragment.activity as BaseActivity).setLoaderVisible(false)
        // The reply must be a JSON object with a boolean "success"; a null result throws at
        // reply!!.
        if (reply!!.asJsonObject.get("success").asBoolean) {

            // The mobile captured at construction is the key, and the response's "data" field,
            // read as a string, is the value.
            val data = KeyValuePair(
                mobile,
                reply.asJsonObject.get("data").asString
            )

            // The current activity is not finished, so Back from OTP verification returns to
            // number entry.
            signUpFragment.startActivity(
                Intent(
                    signUpFragment.activity,
                    OTPVerificationActivity::class.java
                ).putExtra("data", data)
            )
        } else {
            (signUpFragment.activity as BaseActivity).showWarningToast(
                reply.asJsonObject.get("message").asString
            )
        }


    }

    /**
     * Failure path: hides the loader and shows the failure message as a warning.
     */
    override fun onStatusChange(message: String?, code: Int, requestCode: Int) {
        (signUpFragment.activity as BaseActivity).setLoaderVisible(false)
        (signUpFragment.activity as BaseActivity).showWarningToast(message)
    }

}
