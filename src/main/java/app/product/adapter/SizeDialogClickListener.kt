/*
 * Opens a full-screen, untitled dialog listing a product row's sizes when that row is clicked. The
 * guard checks the item's own sizes, while the list shown comes from adapter.products at the
 * stored position. The current choice is taken from item.selectedIndex. A SizeAdapter fills the
 * list and is given a VariantSelectionHandler that receives the dialog, the adapter and the
 * position.
 */
package app.product.adapter

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.model.CartItem
import com.pelrerio.shopperzIndia.R

internal class SizeDialogClickListener(
    val item: CartItem,
    val adapter: ProductAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (item.sizes == null || item.sizes.size <= 0) {
            return
        }
        val context = adapter.context
        val list = adapter.products[position].sizes
        // selectedIndex must be a valid index into this list, or the lookup throws.
        val selectedSize = list[item.selectedIndex].sizeId
        val productName = item.name
        val dialog = Dialog(context, R.style.appdialogtheme)
        // The no-title request must come before setContentView, which Android enforces.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setContentView(R.layout.dialog_multiple_sizes)
        dialog.setCancelable(true)
        val recyclerView = dialog.findViewById<View>(R.id.recyclerview) as RecyclerView
        val txtProductName = dialog.findViewById<View>(R.id.txtProductName) as TextView
        txtProductName.text = productName
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = SizeAdapter(
            context,
            list,
            selectedSize,
            VariantSelectionHandler(dialog, adapter, position)
        )
        dialog.show()
    }
}
