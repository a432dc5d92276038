// Stands in for the removed Kotlin synthetic view accessors of layout activity_delivery_options.
package kotlinx.android.synthetic.main.activity_delivery_options

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrerio.shopperzIndia.R

/**
 * Each property calls findViewById on every access, while the real synthetic accessors cache found
 * views per Activity.
 */
val Activity.txtHeader: TextView get() = findViewById(R.id.txtHeader)
val Activity.imgCart: ImageView get() = findViewById(R.id.imgCart)
val Activity.txtChange: TextView get() = findViewById(R.id.txtChange)
val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.rlShippingDate: RelativeLayout get() = findViewById(R.id.rlShippingDate)
val Activity.txtViewItems: TextView get() = findViewById(R.id.txtViewItems)
val Activity.btnPay: Button get() = findViewById(R.id.btnPay)
val Activity.txtSaveAs: TextView get() = findViewById(R.id.txtSaveAs)
val Activity.txtAddress: TextView get() = findViewById(R.id.txtAddress)
val Activity.txtTotal: TextView get() = findViewById(R.id.txtTotal)
val Activity.txtSize: TextView get() = findViewById(R.id.txtSize)
val Activity.txtDelieveryCharge: TextView get() = findViewById(R.id.txtDelieveryCharge)
val Activity.txtDelievry2: TextView get() = findViewById(R.id.txtDelievry2)
