package app.login

import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.network.ItemCallback
import app.util.DialogUtils
import com.google.gson.JsonElement

/**
 * Handles the forgot-PIN reply. The loader is hidden on every path before anything is shown.
 */
class ForgotPinCallback(private val loginFragment: LoginFragment) : ItemCallback<Any?> {

    override fun onItemAction(result: Any?, code: Int) {
        val callback = result as JsonElement?

        (loginFragment.activity as LoginActivity).setLoaderVisible(false)

        // A true "success" entry shows an alert with the "message" entry. Otherwise the same
        // message appears as a toast.
        if (callback!!.asJsonObject.get("success").asBoolean) {
            DialogUtils.showAlertWithListener(
                loginFragment.activity,
                loginFragment.resources.getString(R.string.success),
                callback.asJsonObject.get("message").asString,
                DialogDismissListener()
            )
        } else {
            (loginFragment.activity as LoginActivity).showWarningToast(
                callback.asJsonObject.get("message").asString
            )
        }
    }

    override fun onStatusChange(message: String?, code1: Int, code2: Int) {
        (loginFragment.activity as LoginActivity).setLoaderVisible(false)
        (loginFragment.activity as LoginActivity).showWarningToast(message.toString())
    }
}
