/*
 * Searches products as the user types, but only after typing pauses. Each edit cancels the pending
 * Timer, and afterTextChanged schedules a new SearchTimerTask 750 ms later. That task posts the
 * search to the UI thread. SearchCallback later hides the progress indicator and fills the adapter
 * built in onViewCreated. showProgress toggles the progress bar together with the window's
 * not-touchable flag. onDestroyView cancels the timer and clears that flag, so neither outlives
 * the view.
 */
package app.dashboard.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.model.Product
import app.search.ui.SearchResultAdapter
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity
import java.util.Timer

class SearchFragment : Fragment() {

    /**
     * Only the latest timer is kept; onTextChanged cancels it before afterTextChanged replaces it
     * with a new one.
     */
    var searchTimer: Timer? = null

    /**
     * Assigned in onViewCreated; SearchCallback reads it, so no reply may be handled before the
     * view exists.
     */
    lateinit var adapter: SearchResultAdapter
    var query = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(activity)
        adapter = SearchResultAdapter(
            activity!!,
            ArrayList<Product>()
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        requireView().findViewById<EditText>(R.id.edtSearch).addTextChangedListener(searchWatcher)
    }

    val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Drops the search scheduled by the previous keystroke; typing "shoe" quickly leaves
            // only the timer started after the final "e".
            searchTimer?.cancel()
        }

        override fun afterTextChanged(s: Editable) {
            // Search only once typing has paused for 750 ms
            searchTimer = Timer()
            // The task holds the live Editable rather than a copy, so it sees the text as it
            // stands when the timer fires.
            searchTimer!!.schedule(SearchTimerTask(this@SearchFragment, s), 750)
        }
    }

    /**
     * Passing true both shows the bar and sets FLAG_NOT_TOUCHABLE on the activity window, so no
     * view receives touches until a later false call clears the flag. Calls must therefore be
     * paired.
     */
    fun showProgress(data: Boolean) {

        if (data) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // Block touches while loading
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            activity?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as DashBoardActivity).selectTab(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending search from firing against a view that no longer exists.
        searchTimer?.cancel()
        // A search still loading no longer blocks the screen that follows.
        showProgress(false)
    }
}
