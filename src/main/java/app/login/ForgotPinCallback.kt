/*
 * Handles the reply to the forgot-PIN request sent by ForgotPinSubmitListener and reports the
 * result through the LoginFragment's host activity, which must be a LoginActivity. Both methods
 * hide the loader first. A success shows an alert with a DialogDismissListener, and any other
 * outcome shows a warning toast.
 */
package app.login

import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.network.ItemCallback
import app.util.DialogUtils
import com.google.gson.JsonElement

class ForgotPinCallback(private val loginFragment: LoginFragment) : ItemCallback<Any?> {

    override fun onItemAction(result: Any?, requestCode: Int) {
        // The reply must be a JSON object with a boolean "success" and a string "message". A null
        // result throws at reply!!.
        val reply = result as JsonElement?

        (loginFragment.activity as LoginActivity).setLoaderVisible(false)

        if (reply!!.asJsonObject.get("success").asBoolean) {
            DialogUtils.showAlertWithListener(
                loginFragment.activity,
                loginFragment.resources.getString(R.string.success),
                reply.asJsonObject.get("message").asString,
                DialogDismissListener()
            )
        } else {
            (loginFragment.activity as LoginActivity).showWarningToast(
                reply.asJsonObject.get("message").asString
            )
        }
    }

    /**
     * Failure path. Here message.toString() turns a null message into the text "null".
     */
    override fun onStatusChange(message: String?, code: Int, requestCode: Int) {
        (loginFragment.activity as LoginActivity).setLoaderVisible(false)
        (loginFragment.activity as LoginActivity).showWarningToast(message.toString())
    }
}
