package app.login

import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.network.ItemCallback
import app.util.DialogUtils
import f.e.c.i_2

/**
 * Handles the forgot-PIN reply. The loader is hidden on every path before anything is shown.
 */
class ForgotPinCallback(private val loginFragment: LoginFragment) : ItemCallback {

    override fun onSuccess(result: Any?, code: Int) {
        val callback = result as i_2?

        (loginFragment.activity as LoginActivity).setLoaderVisible(false)

        // A true "success" entry shows an alert with the "message" entry. Otherwise the same
        // message appears as a toast.
        if (callback!!.d().g("success").a()) {
            DialogUtils.showAlertWithListener(
                loginFragment.activity,
                loginFragment.resources.getString(R.string.success),
                callback.d().g("message").f(),
                DialogDismissListener()
            )
        } else {
            (loginFragment.activity as LoginActivity).showWarningToast(
                callback.d().g("message").f()
            )
        }
    }

    override fun onStatusChange(message: String?, code1: Int, code2: Int) {
        (loginFragment.activity as LoginActivity).setLoaderVisible(false)
        (loginFragment.activity as LoginActivity).showWarningToast(message.toString())
    }
}
