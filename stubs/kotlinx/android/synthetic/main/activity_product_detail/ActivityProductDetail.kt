// Stands in for the removed Kotlin synthetic view accessors of layout activity_product_detail.
package kotlinx.android.synthetic.main.activity_product_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.pelrerio.shopperzIndia.R

/**
 * Every access repeats the lookup. The real synthetics cache views per Activity and also offer
 * Fragment receivers; this stub defines only Activity ones.
 */
val Activity.txtHeader: TextView get() = findViewById(R.id.txtHeader)
val Activity.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val Activity.attributeRecyclerview: RecyclerView get() = findViewById(R.id.attributeRecyclerview)
val Activity.similarRecyclerview: RecyclerView get() = findViewById(R.id.similarRecyclerview)
val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.llFvourite: LinearLayout get() = findViewById(R.id.llFvourite)
val Activity.txtAddBasket: TextView get() = findViewById(R.id.txtAddBasket)
val Activity.txtDecrement: TextView get() = findViewById(R.id.txtDecrement)
val Activity.txtIncrement: TextView get() = findViewById(R.id.txtIncrement)
val Activity.imgCart: ImageView get() = findViewById(R.id.imgCart)
val Activity.txtSave: TextView get() = findViewById(R.id.txtSave)
val Activity.txtTotalQuantity: TextView get() = findViewById(R.id.txtTotalQuantity)
val Activity.scrollview: NestedScrollView get() = findViewById(R.id.scrollview)
val Activity.txtProductName: TextView get() = findViewById(R.id.txtProductName)
val Activity.txtPrice: TextView get() = findViewById(R.id.txtPrice)
val Activity.txtMRP: TextView get() = findViewById(R.id.txtMRP)
val Activity.txtinclusive: TextView get() = findViewById(R.id.txtinclusive)
val Activity.txtProductDescription: TextView get() = findViewById(R.id.txtProductDescription)
val Activity.llAttribite: LinearLayout get() = findViewById(R.id.llAttribite)
val Activity.txtSimilar: TextView get() = findViewById(R.id.txtSimilar)
val Activity.llAddBasket: LinearLayout get() = findViewById(R.id.llAddBasket)
val Activity.raw_ll_manage_qty: LinearLayout get() = findViewById(R.id.raw_ll_manage_qty)
