/*
 * Handles the sign-in reply for LoginFragment. Both methods first hide the loader that
 * LoginFragment showed. On success it saves the first user record, opens the dashboard in a fresh
 * task and finishes the login activity. Otherwise it shows the server's message.
 */
package app.login

import android.content.Intent
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.model.SignUpResponse
import app.model.UserData
import app.network.ItemCallback
import app.util.PrefsManager

class LoginCallback(val loginFragment: LoginFragment) : ItemCallback<Any?> {

    override fun onItemAction(result: Any?, requestCode: Int) {
        // A null result throws at the !! below.
        val signUpResponse = result as SignUpResponse?

        (loginFragment.activity as LoginActivity).setLoaderVisible(false)

        if (signUpResponse!!.isSuccess) {

            // Only the first element of data is stored as the user profile.
            PrefsManager.getInstance().saveUserProfile(signUpResponse.data.get(0) as UserData?)
            // CLEAR_TASK together with NEW_TASK clears the existing task, so the dashboard becomes
            // its root and Back does not return to login.
            loginFragment.startActivity(
                Intent(
                    loginFragment.activity,
                    DashBoardActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
            // Unlike the casts above, this call is skipped safely if the fragment is already
            // detached.
            loginFragment.activity?.finish()
        } else {
            (loginFragment.activity as LoginActivity).showWarningToast(
                signUpResponse.message
            )
        }
    }

    /**
     * Hides the loader and shows why the request failed.
     */
    override fun onStatusChange(message: String?, code: Int, requestCode: Int) {
        (loginFragment.activity as LoginActivity).setLoaderVisible(false)
        (loginFragment.activity as LoginActivity).showWarningToast(message)
    }
}
