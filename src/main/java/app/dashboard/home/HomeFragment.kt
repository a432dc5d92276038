/*
 * Home dashboard screen. On view creation it registers with EventBus, binds an empty HomeAdapter
 * and requests the dashboard, whose reply HomeFeedCallback uses to fill categories and products.
 * loadCartList then fetches the user's cart, copies its quantities onto products and onto the
 * matching entries of "Product List" sections, and pushes categories to the adapter. onResume sets
 * the activity's header and repeats the cart load only when FeatureFlags.reloadHomeCart is set.
 * The EventBus subscribers toggle the activity loader and forward cart changes to the badge.
 */
package app.dashboard.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.IntPair
import app.home.adapter.HomeAdapter
import app.home.dashboard.model.BannerItem
import app.home.dashboard.model.DashboardSection
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.network.ItemCallback
import app.network.delay
import app.network.launch
import app.network.scope
import app.placepicker.FeatureFlags
import app.product.callback.model.cart.CartItemsResponse
import app.state.ToggleState
import app.util.DialogUtils
import app.util.PrefsManager
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen. categories holds the dashboard sections; products holds the entries of the "Product
 * List" sections, filled by HomeFeedCallback, so cart quantities can be matched by targetKey.
 */
class HomeFragment : Fragment() {
    /**
     * Assigned in onViewCreated, and loadCartList writes to it, so the cart load must not run
     * before the view exists.
     */
    lateinit var adapter: HomeAdapter
    var categories: ArrayList<DashboardSection> = ArrayList()
    var products: ArrayList<BannerItem> = ArrayList()

    override fun onResume() {
        super.onResume()
        (activity as DashBoardActivity).findViewById<TextView>(R.id.txtHeader).text =
            "Home"
        (activity as DashBoardActivity).findViewById<ImageView>(R.id.imgSearch).visibility =
            View.VISIBLE
        (activity as DashBoardActivity).findViewById<ImageView>(R.id.imgMenuCart).visibility =
            View.GONE
        if (FeatureFlags.reloadHomeCart) {
            // The flag is cleared before loading, so one setting of the flag causes one cart
            // reload.
            FeatureFlags.reloadHomeCart = false
            val sp: SharedPreferences =
                PrefsManager.getInstance().prefs
            // With no stored USERID the default empty string is passed to loadCartList.
            val userId = sp.getString("USERID", "")
            loadCartList(userId!!)
        }

        (activity as DashBoardActivity).selectTab(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super.onViewCreated so events posted from here on reach the two
        // subscribers below.
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
        val mLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = mLayoutManager
        // The adapter starts empty; each branch of loadCartList fills it through replaceItems.
        adapter = HomeAdapter(activity!!, ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // Reset so a later onResume reloads the cart only if the flag is set again; the request
        // below reaches the cart load through HomeFeedCallback.
        FeatureFlags.reloadHomeCart = false
        // products is cleared separately, by HomeFeedCallback when the dashboard response arrives.
        categories.clear()

        if (!DialogUtils.isNetworkAvailable(activity)) {
            (activity as DashBoardActivity).showWarningToast(resources.getString(R.string.no_internet))
        } else {
            (activity as DashBoardActivity).setLoaderVisible(true)
            val callback = HomeFeedCallback(this)
            // On a successful, non-empty response HomeFeedCallback calls loadCartList, so the cart
            // load always follows the dashboard load.
            ApiClient.createApi().getDashboard().enqueue(ApiCallbackWrapper(callback, 0))
        }


    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun showHideProgressView(data: ToggleState) {
        // The loader follows data.enabled: true shows it, false hides it.
        if (data.enabled)
            (activity as DashBoardActivity).setLoaderVisible(true)
        else
            (activity as DashBoardActivity).setLoaderVisible(false)
    }

    /**
     * The order matters: data.second is passed before data.first, followed by the values 1 and 0.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun OnChangeHomeItem(data: IntPair) {
        (activity as DashBoardActivity).updateCartBadge(
            data.second,
            data.first,
            1,
            0
        )

    }


    /**
     * Fetches the cart for userId and merges it into the screen. A non-empty cart sets the
     * quantities and shows the sections after a delay. An empty cart with sections resets every
     * section entry to 0. A failed response or a status report only hides the loader. All paths
     * end in adapter.replaceItems(categories).
     */
    fun loadCartList(userId: String) {
        // Kept for the reply: the fragment has no activity once the user has left home.
        val dashboard = activity as? DashBoardActivity
        dashboard?.setLoaderVisible(true)
        ApiClient.fetchCart(userId, object : ItemCallback<Any> {
            override fun onItemAction(data: Any, actionType: Int) {
                // Assumes fetchCart always delivers a CartItemsResponse here; any other type
                // throws ClassCastException.
                val response = data as CartItemsResponse

                if (response.isSuccess) {
                    if (response.data != null && response.data.size > 0) {
                        // Copy the cart quantities onto the listed products and their section entries
                        for (item in products) {
                            // If the cart lists a productId twice, the last match wins. Example:
                            // cart entries P1 with quantity 2 and P3 with quantity 1, and a
                            // product with targetKey P2, leave that product's quantity at 0.
                            var qty = 0
                            for (cartItem in response.data) {
                                if (cartItem.productId.equals(item.targetKey)) {
                                    qty = cartItem.quantity
                                }
                            }
                            if (qty != 0) {
                                item.quantity = qty
                            } else {
                                item.quantity = 0
                            }
                        }

                        // Only entries of "Product List" sections are updated, and each entry
                        // takes the quantity of the product with the same targetKey. Entries with
                        // no such product keep their old quantity.
                        for (item in products) {
                            for (parent in categories) {
                                if (parent.displayType.equals("Product List")) {
                                    if (parent.displayDetails != null && parent.displayDetails.size > 0)
                                        for (child in parent.displayDetails) {
                                            if (child.targetKey.equals(item.targetKey)) {
                                                child.quantity = item.quantity
                                            }
                                        }
                                }
                            }
                        }
                        // The adapter refresh and the loader hiding both wait 500 ms inside the
                        // launched block.
                        launch(scope()) {
                            delay(500)
                            adapter.replaceItems(categories)
                            dashboard?.setLoaderVisible(false)
                        }

                        // Returning here stops the immediate replaceItems at the end from also
                        // running, since the delayed block does the refresh.
                        return
                    } else if (categories.size > 0) {
                        // With an empty cart, entries in every section, not only "Product List",
                        // go to 0, while products keep their quantities.
                        dashboard?.setLoaderVisible(false)
                        for (parent in categories) {
                            if (parent.displayDetails != null)
                                for (child in parent.displayDetails) {
                                    child.quantity = 0
                                }
                        }
                    } else {
                        // With no sections loaded, nothing is merged, and the final replaceItems
                        // pushes the empty list.
                        dashboard?.setLoaderVisible(false)
                    }
                } else {
                    dashboard?.setLoaderVisible(false)

                }
                // Reached after an empty cart or an unsuccessful response, and refreshes at once
                // without the delay.
                adapter.replaceItems(categories)
            }

            // Any status report ends the load: the loader is hidden and the sections are shown as
            // they stand.
            override fun onStatusChange(data: String, status: Int, actionType: Int) {
                dashboard?.setLoaderVisible(false)
                adapter.replaceItems(categories)
            }

        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
