/*
 * Runs on the Timer's thread once typing pauses, and posts a HomeSearchTask onto the UI thread.
 */
package app.dashboard.home

import android.text.Editable
import java.util.TimerTask

class SearchTimerTask(val fragment: SearchFragment, val editable: Editable) : TimerTask() {

    override fun run() {

        fragment.activity!!.runOnUiThread(HomeSearchTask(fragment, editable))
    }

}
