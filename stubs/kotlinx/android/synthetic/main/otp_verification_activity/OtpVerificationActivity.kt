// Stands in for the removed Kotlin synthetic view accessors of layout otp_verification_activity.
package kotlinx.android.synthetic.main.otp_verification_activity

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R

/**
 * Looked up on each access, with no view cache.
 */
val Activity.edtMobile: TextInputEditText get() = findViewById(R.id.edtMobile)
val Activity.txtMobile: TextView get() = findViewById(R.id.txtMobile)
val Activity.txtResend: TextView get() = findViewById(R.id.txtResend)
val Activity.btnSubmit: Button get() = findViewById(R.id.btnSubmit)
