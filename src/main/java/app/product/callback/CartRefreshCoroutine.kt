/*
 * Waits via CoroutineUtils.delay, then reloads the activity's product list into its adapter,
 * reapplies filtering and hides the loader.
 */
package app.product.callback

import app.network.CoroutineUtils
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity

class CartRefreshCoroutine(private val activity: ProductByCategoryActivity) {
    suspend fun refresh() {
        CoroutineUtils.delay(400)
        activity.productAdapter.setItems(activity.productList)
        activity.filterProducts()
        activity.setLoaderVisible(false)
    }
}
