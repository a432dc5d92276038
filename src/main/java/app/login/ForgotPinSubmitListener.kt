/*
 * Validates the number typed into the forgot-PIN dialog and, if it is valid, closes the dialog and
 * sends a forgot-password request whose reply ForgotPinCallback handles. LoginFragment creates one
 * listener per dialog and passes in that dialog's input field. The fragment supplies the activity
 * and the string resources.
 */
package app.login

import android.app.Dialog
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient

class ForgotPinSubmitListener(
    private val mobileInput: TextInputEditText,
    private val loginFragment: LoginFragment,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            // After trim the string can't be null, so this is only an emptiness test; an entry of
            // only spaces counts as empty.
            mobileInput.text.toString().trim().isNullOrEmpty() -> {
                (loginFragment.activity as LoginActivity).showWarningToast(
                    loginFragment.resources.getString(R.string.enter_mobile)
                )
            }

            // This uses the same 10-character minimum as the sign-in and sign-up forms, counted
            // after trimming.
            mobileInput.text.toString().trim().length < 10 -> {
                (loginFragment.activity as LoginActivity).showWarningToast(
                    loginFragment.resources.getString(R.string.enter_valid_mobile)
                )
            }

            else -> {
                // The dialog is dismissed only for valid input; invalid input leaves it open so
                // the user can correct the number.
                dialog.dismiss()
                val mobile = mobileInput.text.toString().trim()
                (loginFragment.activity as LoginActivity).setLoaderVisible(true)

                // ForgotPinCallback hides the loader shown just above in both of its outcomes.
                ApiClient.createApi().forgotPassword(mobile).enqueue(
                    ApiCallbackWrapper(
                        ForgotPinCallback(loginFragment), 0
                    )
                )
            }
        }

    }
}
