// Stands in for the removed Kotlin synthetic view accessors of layout fragment_signup.
package kotlinx.android.synthetic.main.fragment_signup

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.pelrerio.shopperzIndia.R

/**
 * The real synthetics for this layout also have Fragment receivers; here only Activity exists, so
 * lookups search the activity's window.
 */
val Activity.edtName: TextInputEditText get() = findViewById(R.id.edtName)
val Activity.edtMobile: TextInputEditText get() = findViewById(R.id.edtMobile)
val Activity.edtEmail: TextInputEditText get() = findViewById(R.id.edtEmail)
val Activity.edtPin: TextInputEditText get() = findViewById(R.id.edtPin)
val Activity.edtGST: TextInputEditText get() = findViewById(R.id.edtGST)
val Activity.edtDOB: TextInputEditText get() = findViewById(R.id.edtDOB)
val Activity.chkOffer: CheckBox get() = findViewById(R.id.chkOffer)
val Activity.imgUserImage: ImageView get() = findViewById(R.id.imgUserImage)
val Activity.btnSignUp: Button get() = findViewById(R.id.btnSignUp)
