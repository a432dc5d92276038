/*
 * Shows the product category list in the shared home layout. When the view is created it sets the
 * title and binds a CategoryAdapter to an empty categories list. When online, it then shows the
 * progress bar and requests the product categories, and CategoryListCallback receives the reply.
 */
package app.dashboard.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.category.CategoryAdapter
import app.model.category.CategoryModel
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.util.DialogUtils
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity

class CategoryFragment : Fragment() {
    lateinit var categories: ArrayList<CategoryModel>
    lateinit var adapter: CategoryAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new list is made on each view creation, and the adapter below is given this same
        // instance.
        categories = ArrayList<CategoryModel>()
        requireView().findViewById<TextView>(R.id.txtTitle).text =
            "Categories"
        val mLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = mLayoutManager
        adapter = CategoryAdapter(activity!!, categories)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // When offline, only a toast is shown, the list stays empty and the progress bar stays in
        // its layout state.
        if (!DialogUtils.isNetworkAvailable(activity)) {
            (activity as DashBoardActivity).showWarningToast(resources.getString(R.string.no_internet))
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            val callback = CategoryListCallback(this)
            ApiClient.createApi().getProductCategories().enqueue(ApiCallbackWrapper(callback, 0))
        }

    }


    /**
     * Runs on every return to this fragment, so tab 1 is marked again even after leaving and
     * coming back.
     */
    override fun onResume() {
        super.onResume()
        (activity as DashBoardActivity).selectTab(1)
    }
}
