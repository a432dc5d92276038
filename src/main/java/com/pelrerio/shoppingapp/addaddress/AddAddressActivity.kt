/*
 * Shows a form for adding or editing a delivery address, prefilling it from a PlaceInfo passed in
 * the intent, and submits it through ApiClient.submitLocationForm. When a PlaceInfo with a
 * non-zero addressKey arrives, the screen works in edit mode and sends "UPDATE" instead of "ADD".
 * Postcode edits are debounced through a shared Timer before PincodeLookupTask runs on the UI
 * thread. The nickname spinner drives selectedSaveAs and the edt_saveAs text, and both are checked
 * on save together with the other fields.
 */
package com.pelrerio.shoppingapp.addaddress

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.pelrerio.shopperzIndia.R

import app.base.BaseActivity
import app.address.listeners.PincodeLookupTask
import app.address.listeners.SaveAddressCallback
import app.network.ApiClient
import app.placepicker.PlaceInfo
import app.util.DialogUtils
import app.util.PrefsManager

import java.util.Timer
import java.util.TimerTask

class AddAddressActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Assigned only when the intent carries extras; the save path and the "OTHER" spinner branch
     * read it.
     */
    lateinit var tempData: PlaceInfo
    /**
     * Shared by the postcode watcher and onDestroy. Each afterTextChanged replaces it with a new
     * Timer, so only the latest one can be cancelled.
     */
    var timer: Timer? = null
    /**
     * Sent to the server as-is; onCreate switches it to "UPDATE" for an existing address.
     */
    var mode: String = "ADD"
    /**
     * Spinner label from onItemSelected, or "" when nothing is selected. An empty value blocks
     * saving.
     */
    var selectedSaveAs: String = ""
    val postCodeWatcher: DelayedTextWatcher = DelayedTextWatcher()

    var lastInput: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_address_activity)
        findViewById<TextView>(R.id.txtHeader).text = "Add Address"
        findViewById<ImageView>(R.id.imgCart).visibility = View.GONE
        if (intent.extras != null) {
            tempData = intent.getSerializableExtra("data") as PlaceInfo
            // A non-zero addressKey marks an existing address, so the screen switches to edit mode
            // and "UPDATE" is later sent to the server.
            if (tempData.addressKey != 0) {
                findViewById<TextView>(R.id.txtHeader).text = "Edit Address"
                mode = "UPDATE"
                val saveas = resources.getStringArray(com.pelrerio.shopperzIndia.R.array.arr_saveas)
                // The stored nickname is read from tempData.postalCode. If it matches no spinner
                // entry, the spinner is set to position 2 and the free-text field shows the stored
                // value.
                val pos = saveas.indexOf(tempData.postalCode)
                if (pos == -1) {
                    findViewById<Spinner>(R.id.spnSaveAs).setSelection(2)
                    findViewById<EditText>(R.id.edt_saveAs).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.edt_saveAs).setText(tempData.postalCode)
                } else {
                    findViewById<Spinner>(R.id.spnSaveAs).setSelection(pos)
                }
            }
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_houseno).setText(tempData.locality)
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_flatName).setText(tempData.state)
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_landMark).setText(tempData.country)
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edtAreaDetails).setText(tempData.placeName)
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edtCity).setText(tempData.address)

            // The watcher is attached before setText so that filling in the stored postcode also
            // schedules a lookup.
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_postCode).addTextChangedListener(postCodeWatcher)
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_postCode).setText(tempData.phoneNumber)
        } else
            findViewById<EditText>(com.pelrerio.shopperzIndia.R.id.edt_postCode).addTextChangedListener(postCodeWatcher)

        findViewById<ImageView>(com.pelrerio.shopperzIndia.R.id.imgBack).setOnClickListener(this)
        findViewById<AppCompatButton>(com.pelrerio.shopperzIndia.R.id.btnSave).setOnClickListener(this)
        findViewById<Spinner>(R.id.spnSaveAs).onItemSelectedListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending lookup so it cannot run after the activity is gone.
        timer?.cancel()
    }

    // Every change to the postcode cancels the pending timer; once input pauses for 750 ms the lookup runs on the UI thread
    inner class DelayedTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            timer = Timer()
            timer!!.schedule(DelayedUpdateTask(this@AddAddressActivity, editable), (750).toLong())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int,
                                   before: Int, count: Int) {
            timer?.cancel()
        }

        inner class DelayedUpdateTask(private val activity: AddAddressActivity, private val editable: Editable) :
                TimerTask() {

            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the lookup is posted
                // to the main thread where views may be touched.
                activity.runOnUiThread(PincodeLookupTask(activity, editable))
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgBack -> finish()
            R.id.btnSave -> {
                val houseNo = findViewById<EditText>(R.id.edt_houseno).text.toString().trim()
                val flatname = findViewById<EditText>(R.id.edt_flatName).text.toString().trim()
                val landmark = findViewById<EditText>(R.id.edt_landMark).text.toString().trim()
                val addressDetails = findViewById<EditText>(R.id.edtAreaDetails).text.toString().trim()
                val pinCode = findViewById<EditText>(R.id.edt_postCode).text.toString().trim()
                val city = findViewById<EditText>(R.id.edtCity).text.toString().trim()
                val state = findViewById<EditText>(R.id.edtState).text.toString().trim()
                val saveAs = findViewById<EditText>(R.id.edt_saveAs).text.toString().trim()
                // Checks run in order, and only the first failing one shows a toast. For example,
                // with both house number and city empty, only "Please enter House number" appears.
                when {
                    houseNo.isEmpty() -> showWarningToast("Please enter House number")
                    flatname.isEmpty() -> showWarningToast("Please enter flat/apartment name")
                    landmark.isEmpty() -> showWarningToast("Please enter landmark")
                    addressDetails.isEmpty() -> showWarningToast("Please enter area details")
                    pinCode.isEmpty() -> showWarningToast("Please enter postcode")
                    city.isEmpty() -> showWarningToast("City is required")
                    state.isEmpty() -> showWarningToast("State is required")
                    selectedSaveAs.isEmpty() -> showWarningToast("Please select nicknames for this address")
                    // For any choice other than "OTHER", onItemSelected copies the spinner label
                    // into edt_saveAs, so saveAs is non-empty there. Only "OTHER" needs typed
                    // text.
                    selectedSaveAs == "OTHER" && saveAs.isEmpty() -> showWarningToast("Please enter nicknames for this address")
                    // The request is sent only when the network check passes; otherwise the else
                    // branch shows the no-internet message.
                    DialogUtils.isNetworkAvailable(this@AddAddressActivity) -> {
                        val lat: Double = tempData.latitude.toDouble()
                        val lng: Double = tempData.longitude.toDouble()
                        val userId = PrefsManager.getInstance().prefs.getString("USERID", "")!!
                        val addressKey: Int = tempData.addressKey
                        // The loader is shown before the asynchronous call. The result is handled
                        // by the SaveAddressCallback passed as the last argument.
                        setLoaderVisible(true)
                        // saveAs is passed in two argument positions, and the coordinates and
                        // addressKey come from the PlaceInfo received in onCreate.
                        ApiClient.submitLocationForm(addressDetails, houseNo, flatname,
                                landmark, city, pinCode, saveAs, saveAs, lat, lng, false,
                                userId, addressKey, mode, state,
                                SaveAddressCallback(this, houseNo, flatname, landmark, addressDetails, city, pinCode))
                    }
                    else -> showWarningToast(resources.getString(com.pelrerio.shopperzIndia.R.string.no_internet))
                }
            }

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Clearing the selection makes the next save stop at the nickname check.
        selectedSaveAs = ""
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        selectedSaveAs = parent.getItemAtPosition(position).toString()
        // "OTHER" reveals llSaveAs for free text. When editing an existing address it is prefilled
        // from postalCode; otherwise it is cleared. Any other label is written into edt_saveAs and
        // the container is hidden.
        when (selectedSaveAs) {
            "OTHER" -> {
                val effSaveAs = findViewById<EditText>(R.id.edt_saveAs)
                if (tempData.addressKey != 0) {
                    effSaveAs.setText(tempData.postalCode)
                } else {
                    effSaveAs.setText("")
                }
                findViewById<LinearLayout>(R.id.llSaveAs).visibility = View.VISIBLE
            }
            else -> {
                findViewById<EditText>(R.id.edt_saveAs).setText(selectedSaveAs)
                findViewById<LinearLayout>(R.id.llSaveAs).visibility = View.GONE
            }
        }
    }
}
