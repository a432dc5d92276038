/*
 * Notification tab built on the shared home layout. It sets the title to "Notification" and marks
 * tab 3 as selected on the dashboard each time it resumes. It loads no data.
 */
package app.dashboard.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity

class NotificationFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        return view
    }

    /**
     * Runs on every return to this fragment, so tab 3 is marked again after coming back from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as DashBoardActivity).selectTab(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtTitle).text =
            "Notification"
    }
}
