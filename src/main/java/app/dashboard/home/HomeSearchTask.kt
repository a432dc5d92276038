/*
 * Runnable that searches products for the trimmed search text. When offline it only shows a toast.
 * Otherwise it stores the query on SearchFragment, shows its progress, and enqueues
 * searchProducts, and SearchCallback receives the reply.
 */
package app.dashboard.home

import android.text.Editable
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.util.DialogUtils
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity

class HomeSearchTask(
    private val fragment: SearchFragment,
    private val text: Editable
) : Runnable {

    override fun run() {
        if (!DialogUtils.isNetworkAvailable(fragment.activity)) {
            (fragment.activity as DashBoardActivity)
                .showWarningToast(fragment.resources.getString(R.string.no_internet))
            return
        }

        val query: String = text.toString().trim()
        fragment.query = query
        fragment.showProgress(true)
        val callback = SearchCallback(fragment)
        ApiClient.createApi()
            .searchProducts(query)
            .enqueue(ApiCallbackWrapper(callback, 0))
    }
}
