/*
 * Sign-in screen. It validates the mobile and password fields and, on valid input with a network,
 * sends authenticateUser; LoginCallback handles the result. The forgot-PIN link opens a dialog
 * whose submit button is handled by ForgotPinSubmitListener, which then issues the request that
 * ForgotPinCallback answers. The fragment listens for clicks on both the sign-in button and the
 * link. Every branch casts the host activity to LoginActivity, so it must be one.
 */
package app.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.prelogin.LoginActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.util.DialogUtils
import java.util.Objects

class LoginFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain edtMobile, edtPassword, btnSignIn and txtForgotPin, because
        // onViewCreated and onClick look them up by id.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<EditText>(R.id.edtPassword)).filters =
            arrayOf<InputFilter>(
                DialogUtils.NO_WHITESPACE_FILTER, DialogUtils.NO_SPECIAL_CHARS_FILTER,
                InputFilter.LengthFilter(25)
            )
        // The filters set just above apply the two DialogUtils filters to the password and cap it
        // at 25 characters. Both click targets share onClick, which switches on the view id.
        requireView().findViewById<AppCompatButton>(R.id.btnSignIn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txtForgotPin).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws at v!!.
        when (v!!.id) {
            R.id.btnSignIn -> {
                // Only the first matching branch runs, in this order: empty mobile, mobile under
                // 10 characters, empty password, password under 4 characters, then network. For
                // example, mobile "9876543210" with password "abc" stops at the 4-character rule.
                // DEFAULT_FLAG is 0, so those comparisons test for empty input.
                when {

                    (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim().length == DEFAULT_FLAG -> {
                        (activity as LoginActivity).showWarningToast(
                            resources.getString(R.string.enter_mobile)
                        )
                    }

                    (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim().length < 10 -> {
                        (activity as LoginActivity).showWarningToast(
                            resources.getString(R.string.enter_valid_mobile)
                        )
                    }

                    (requireView().findViewById<TextInputEditText>(R.id.edtPassword)).text.toString().trim().length ==   DEFAULT_FLAG -> {
                        (activity as LoginActivity).showWarningToast(
                            resources.getString(R.string.enter_password)
                        )
                    }

                    (requireView().findViewById<TextInputEditText>(R.id.edtPassword)).text.toString().trim().length < 4 -> {
                        (activity as LoginActivity).showWarningToast(
                            resources.getString(R.string.password_must_be_long)
                        )
                    }

                    // This branch is reached only when the trimmed mobile has at least 10
                    // characters and the trimmed password has at least 4.
                    DialogUtils.isNetworkAvailable(activity) -> {
                        val mobile =
                            (requireView().findViewById<TextInputEditText>(R.id.edtMobile)).text.toString().trim()
                        val password =
                            (requireView().findViewById<TextInputEditText>(R.id.edtPassword)).text.toString().trim()
                        (activity as LoginActivity).setLoaderVisible(true)
                        // LoginCallback hides the loader shown above in both its success and
                        // failure paths.
                        ApiClient.createApi().authenticateUser(mobile, password).enqueue(
                            ApiCallbackWrapper(
                                LoginCallback(this), 0
                            )
                        )
                    }

                    else -> {
                        (activity as LoginActivity).showWarningToast(
                            resources.getString(R.string.no_internet)
                        )
                    }
                }
            }

            R.id.txtForgotPin -> {
                // A new dialog is built on each click, using the app's dialog theme.
                val dialog = Dialog(requireActivity(), R.style.appdialogtheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // requireNonNull throws if the dialog has no window. The background is made
                // transparent so that only the layout's content is drawn.
                Objects.requireNonNull<Window>(dialog.window)
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Android requires requestWindowFeature to be called before content is set, so
                // this call must come after it.
                dialog.setContentView(R.layout.dialog_forgot_pin)

                // This edtMobile is looked up in the dialog, not in the fragment's view, so it is
                // the dialog's own field with the same id.
                val edit_alertdialog_mobile =
                    dialog.findViewById<View>(R.id.edtMobile) as TextInputEditText
                val btn_alertdialog_submit: Button =
                    dialog.findViewById(R.id.btnSubmit) as Button
                // The listener receives the dialog so it can dismiss it once the input is valid.
                btn_alertdialog_submit.setOnClickListener(
                    ForgotPinSubmitListener(
                        edit_alertdialog_mobile,
                        this,
                        dialog
                    )
                )

                dialog.show()
            }
        }
    }

    companion object {
        /**
         * Used as the empty length (0) in the sign-in checks.
         */
        const val DEFAULT_FLAG = 0
    }
}
