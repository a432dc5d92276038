package app.login

import android.content.Intent
import com.pelrerio.shoppingapp.prelogin.OTPVerificationActivity
import app.base.BaseActivity
import app.model.KeyValuePair
import app.network.ItemCallback
import f.e.c.i_2

/**
 * Keeps the mobile that was sent so it can be paired with the reply's "data" entry.
 */
class OtpRequestCallback(
    val signUpFragment: CheckMobileFragment,
    private val mobile: String
) : ItemCallback {

    override fun onSuccess(result: Any?, code: Int) {
        val callback = result as i_2?
        (signUpFragment.activity as BaseActivity).setLoaderVisible(false)
        if (callback!!.d().g("success").a()) {

            val data = KeyValuePair(
                mobile,
                callback.d().g("data").f()
            )

            // putExtra needs KeyValuePair to be Serializable or Parcelable. The pair travels under
            // the key "data".
            signUpFragment.startActivity(
                Intent(
                    signUpFragment.activity,
                    OTPVerificationActivity::class.java
                ).putExtra("data", data)
            )
        } else {
            (signUpFragment.activity as BaseActivity).showWarningToast(
                callback.d().g("message").f()
            )
        }


    }

    override fun onStatusChange(message: String?, code1: Int, code2: Int) {
        (signUpFragment.activity as BaseActivity).setLoaderVisible(false)
        (signUpFragment.activity as BaseActivity).showWarningToast(message)
    }

}
