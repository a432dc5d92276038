/*
 * Turns the dashboard reply into HomeFragment state. On a success with data, it stores the
 * sections and gathers the entries of every "Product List" section into products. It then shows
 * the sections and asks for the cart with the stored user id. A failed reply ends in a warning
 * toast.
 */
package app.dashboard.home

import app.home.dashboard.model.DashboardResponse
import app.network.ItemCallback
import app.util.PrefsManager
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity

/**
 * Handles the dashboard response for HomeFragment: stores the sections, collects product entries,
 * then starts the cart load.
 */
class HomeFeedCallback(
    private val fragment: HomeFragment
) : ItemCallback<Any> {
    // Taken now: the fragment has no activity once the user has left home.
    private val dashboard = fragment.activity as DashBoardActivity

    /**
     * data must be a DashboardResponse, or the cast throws.
     */
    override fun onItemAction(data: Any, actionType: Int) {
        val response = data as DashboardResponse

        dashboard.setLoaderVisible(false)
        // Cleared on every response, so after a failure or empty data products is empty while
        // categories keeps its previous list.
        fragment.products.clear()

        if (response.isSuccess) {
            // A success without data stops here, with no toast, no adapter refresh and no cart
            // load.
            if (response.data != null && response.data.size > 0) {
                // The fragment now holds the response's list itself rather than a copy.
                fragment.categories = response.data

                // For example, a "Product List" section with 3 entries plus a section of another
                // type with 5 leaves 3 entries in products.
                for (parent in fragment.categories) {
                    if (parent.displayType.equals("Product List")) {
                        if (parent.displayDetails != null && parent.displayDetails.size > 0) {
                            for (child in parent.displayDetails) {
                                fragment.products.add(child)
                            }
                        }
                    }
                }
                // Sections are shown first with the quantities from the response; loadCartList
                // then overwrites them with cart counts.
                fragment.adapter.replaceItems(fragment.categories)
                val sp = PrefsManager.getInstance().prefs
                // A missing id reads as an empty string, so the assertion below does not fail for
                // a key that was never stored.
                val userId = sp.getString("USERID", "")
                fragment.loadCartList(userId!!)
            }
        } else {
            dashboard.showWarningToast(response.message)
        }
    }

    /**
     * On failure, products is emptied, while categories and the adapter keep their previous rows.
     */
    override fun onStatusChange(data: String, status: Int, actionType: Int) {
        fragment.products.clear()
        dashboard.setLoaderVisible(false)
        dashboard.showWarningToast(data)
    }
}
