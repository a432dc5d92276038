/*
 * Updates the SearchFragment when a search reply arrives. A successful reply with products shows
 * the result list and fills it. An empty or failed reply shows the error text and empties the
 * list. Failures reported through onStatusChange show the message as a warning toast on
 * DashBoardActivity and also clear the list. Both paths first hide the progress indicator, which
 * also lifts the touch block set during loading.
 */
package app.dashboard.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ItemCallback
import app.search.model.Product
import app.search.model.SearchResponse
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity

class SearchCallback(val fragment: SearchFragment) : ItemCallback<Any?> {

    override fun onItemAction(data: Any?, status: Int) {
        // A user who left search before the reply has no results to see.
        if (fragment.view == null) return

        // The reply is expected to be a SearchResponse; the cast assumes no other type is
        // delivered here.
        val response = data as SearchResponse

        fragment.showProgress(false)

        if (response.isSuccess) {

            val products = response.data;

            // A null or empty product list is handled like a failed reply, so results from an
            // earlier query don't stay on screen under a new one.
            if (products != null && products.size > 0) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.txtError).visibility =
                    View.GONE
                fragment.adapter.replaceProducts(products)

            } else {
                fragment.requireView().findViewById<TextView>(R.id.txtError).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility =
                    View.GONE
                fragment.adapter.replaceProducts(ArrayList<Product>())
            }

        } else {
            fragment.requireView().findViewById<TextView>(R.id.txtError).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility =
                View.GONE
            fragment.adapter.replaceProducts(ArrayList<Product>())
        }
    }

    override fun onStatusChange(data: String?, status: Int, requestCode: Int) {
        // Every later step touches the fragment's views, so a reply arriving after the view is
        // gone is dropped.
        if (fragment.view == null) return

        fragment.showProgress(false)

        (fragment.activity as DashBoardActivity).showWarningToast(
            data
        )
        // Emptying the adapter keeps stale results from showing beside the warning.
        fragment.adapter.replaceProducts(ArrayList<Product>())

    }
}
