/*
 * Drives checkout for the cart. On create it shows the loader and requests the user's addresses
 * and the delivery slots, each handled by its own callback. The user can pick an address through
 * AddressListActivity, pick a slot in a dialog, or view the cart in a dialog. Pressing pay
 * refetches the cart, builds XML order lines, checks that an address and a slot are set, and opens
 * a payment bottom sheet. A card payment returns through onPaymentSuccess, which calls placeOrder
 * and then updatePaymentDetail, using state held in this activity's fields.
 */
package com.pelrerio.shoppingapp.cart

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.address.model.Address
import app.cart.delivery.AddressListCallback
import app.cart.delivery.BackPressDialogListener
import app.cart.delivery.CartItemRemoveListener
import app.cart.delivery.DeliverySlotCallback
import app.cart.delivery.DialogCloseListener
import app.cart.delivery.DialogDismissListener
import app.cart.delivery.DismissBottomSheetListener
import app.cart.delivery.OrderPlaceCallback
import app.cart.delivery.PaymentClickListener
import app.cart.delivery.ShippingConfirmListener
import app.cart.delivery.ShippingDateSelectListener
import app.cart.adapter.CartSummaryAdapter
import app.cart.adapter.ShippingDateAdapter
import app.model.shipping.ShippingDetail
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.network.ItemCallback
import app.cart.model.CartItem
import app.product.callback.model.cart.CartItemsResponse
import app.util.DialogUtils
import app.util.PrefsManager
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.addaddress.AddressListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonElement
import kotlinx.android.synthetic.main.activity_delivery_options.*
import java.text.DecimalFormat

/**
 * Implementing PaymentResultListener is how Razorpay Checkout hands its result back to
 * onPaymentSuccess or onPaymentError.
 */
class DeliveryOptionActivity : BaseActivity(), View.OnClickListener, PaymentResultListener {
    lateinit var cartAdapter: CartSummaryAdapter
    /**
     * Chosen delivery slot. startCheckout and calculateTotal test isInitialized before reading it,
     * but onPaymentSuccess reads it directly and would throw if it were unset.
     */
    lateinit var shippingData: ShippingDetail
    /**
     * Set by onActivityResult when an address comes back from AddressListActivity, and read by
     * startCheckout and onPaymentSuccess.
     */
    lateinit var addressData: Address
    var cartItems = ArrayList<CartItem>()
    /**
     * Filled in by startCheckout just before the payment sheet opens, so that onPaymentSuccess can
     * send the same address string.
     */
    var deliveryAddress: String = ""
    /**
     * orderValue, netAmount and xml are read only by onPaymentSuccess. They must be assigned
     * before a card payment completes, or that access throws UninitializedPropertyAccessException.
     */
    lateinit var orderValue: String
    lateinit var netAmount: String
    lateinit var xml: String

    @JvmField var shippingDates = ArrayList<ShippingDetail>()
    /**
     * A value of -1 means no slot has been chosen yet. bindShippingData overwrites it when a slot
     * is picked.
     */
    @JvmField var selectedDateIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_options)
        txtHeader.text = "Delivery Option"
        imgCart.visibility = View.GONE
        txtChange.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        rlShippingDate.setOnClickListener(this)
        txtViewItems.setOnClickListener(this)
        btnPay.setOnClickListener(this)
        // Both startup requests are skipped when offline, leaving the address and slot unset until
        // the screen is opened again.
        if (DialogUtils.isNetworkAvailable(this)) {
            val userId = PrefsManager.getInstance().prefs.getString("USERID", "")
            setLoaderVisible(true)
            // Each request turns the loader on. Hiding it again is left to the callbacks.
            ApiClient.fetchItemList(userId, DEFAULT_INDEX, AddressListCallback(this))
            setLoaderVisible(true)
            val shippingCallback = DeliverySlotCallback(this)
            ApiClient.createApi().getShipping().enqueue(ApiCallbackWrapper(shippingCallback, 0))
        } else {
            showWarningToast(resources.getString(R.string.no_internet))
        }
        // Preloading Checkout here readies the payment screen before the user can reach the card
        // option.
        Checkout.preload(applicationContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 101 matches the launch from the txtChange tap. If extras exist but hold no
        // "data" parcel, the !! throws.
        if (requestCode == 101 && resultCode == RESULT_OK && data?.extras != null) {
            val bundle = data.getParcelableExtra<Address>("data")!!
            addressData = bundle
            txtSaveAs.text = "Deliver to: " + addressData.alias
            // This summary leaves out apartmentName, which startCheckout does include in the
            // address it sends.
            txtAddress.text = addressData.houseNo + " " + addressData.areaDetails + " " + addressData.landmarkName + " " + addressData.city + " " + addressData.pinCode
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtViewItems -> {
                // While cartItems is empty, tapping to view items does nothing.
                if (cartItems.size > 0) {
                    showViewDialog(cartItems)
                }
            }
            R.id.rlShippingDate -> {
                showDatePicker(shippingDates, selectedDateIndex)
            }
            R.id.btnPay -> {
                // Passing 1 selects the full path that builds the order and opens the payment
                // options.
                startCheckout(1)
            }
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.txtChange -> {
                // The "from" extra of 1 tells AddressListActivity how it was opened. The result
                // comes back to onActivityResult under code 101.
                startActivityForResult(Intent(this, AddressListActivity::class.java).putExtra("from", 1), 101)
            }
        }
    }


    /**
     * Always refetches the cart instead of trusting cartItems. With FromScreen 1 it prepares
     * payment; any other value only refreshes the total through calculateTotal.
     */
    fun startCheckout(FromScreen: Int) {
        setLoaderVisible(true)
        val user_id = PrefsManager.getInstance().prefs.getString("USERID", "")
        ApiClient.fetchCart(user_id, object : ItemCallback<Any> {
            override fun onItemAction(o: Any?, i: Int) {
                val cartItemsResponse = o as CartItemsResponse
                setLoaderVisible(false)
                // DEFAULT_INDEX is 0, so at least one item is required. A failed or empty response
                // leaves every field and label unchanged.
                if (cartItemsResponse.isSuccess && cartItemsResponse.data != null && cartItemsResponse.data.size > DEFAULT_INDEX) {
                    cartItems = cartItemsResponse.data
                    // A count of 1 gives "View 1 Item", and 3 gives "View 3 Items".
                    txtViewItems.text = if (cartItems.size > 1) "View " + cartItems.size + " Items" else "View " + cartItems.size + " Item"

                    if (FromScreen == 1) {
                        // Order lines sent to the order API as XML
                        var data = "<Head>"
                        // Each item becomes one self-closing Det element with every attribute
                        // value wrapped in double quotes. For example, price 50 and quantity 2
                        // give Total of 100, with Mode always "Add".
                        for (items in cartItemsResponse.data) {
                            val total = items.price * items.quantity
                            val net = "\"" + total + "\""
                            val sku = "\"" + items.sku + "\""
                            val qty = "\"" + items.quantity + "\""
                            val price = "\"" + items.price + "\""
                            val mrp = "\"" + items.mrp + "\""
                            data = data + "<Det OrderDetaikKey=" + "\"0\"" + " SKUKey=" + sku + " Qty=" + qty + " Rate=" + price + " MRP=" + mrp + " Total=" + net + " Mode=" + "\"Add\"" + "/>"
                        }
                        data = data + "</Head>"
                        // This local shadows the field of the same name. It is copied into the
                        // field on the following lines so that onPaymentSuccess can reuse it.
                        lateinit var deliveryAddress: String
                        // The checks run in order: network, then address, then slot. Only the
                        // first failing check shows a toast, and the payment sheet opens only when
                        // all three pass.
                        if (!DialogUtils.isNetworkAvailable(this@DeliveryOptionActivity)) {
                            showWarningToast(resources.getString(R.string.no_internet))
                        } else if (!this@DeliveryOptionActivity::addressData.isInitialized) {
                            showWarningToast("Please add or select address first")
                        } else if (!this@DeliveryOptionActivity::shippingData.isInitialized) {
                            showWarningToast("Please select Delivery slot first")
                        } else {
                            // The value returned covers items only. The call also refreshes
                            // txtTotal, because shippingData is known here.
                            val netTotal = calculateTotal(cartItems)
                            deliveryAddress = this@DeliveryOptionActivity.addressData.houseNo + " " + this@DeliveryOptionActivity.addressData.apartmentName + " " + this@DeliveryOptionActivity.addressData.landmarkName + " " + this@DeliveryOptionActivity.addressData.areaDetails + " " + this@DeliveryOptionActivity.addressData.city + " " + this@DeliveryOptionActivity.addressData.pinCode
                            this@DeliveryOptionActivity.deliveryAddress = deliveryAddress
                            val amount = netTotal.toString()
                            // Shipping is added after the items total. For example, "250.0" plus a
                            // charge of 40 gives "290.0".
                            val net_payable = (amount.toDouble() + shippingData.shippingCharge).toString()
                            showPaymentOptions(deliveryAddress, amount, net_payable, data)
                        }
                    } else {
                        calculateTotal(cartItems)
                    }
                }
            }

            // A failed fetch only hides the loader and shows nothing to the user.
            override fun onStatusChange(s: String, i: Int, index: Int) {
                setLoaderVisible(false)
            }
        })
    }


    /**
     * A new dialog and adapter are built on every tap. ShippingDateSelectListener receives the
     * dialog and this activity so that it can apply the choice and close the dialog.
     */
    private fun showDatePicker(shippingDates: ArrayList<ShippingDetail>, selectedIndex: Int) {
        val dialog = Dialog(this, R.style.appdialogtheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_shipping_dates)
        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val shipRecyclerView = dialog.findViewById<RecyclerView>(R.id.shipRecyclerView)
        shipRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val shippingAdapter = ShippingDateAdapter(this, ArrayList(), ShippingDateSelectListener(dialog, this))
        shipRecyclerView.adapter = shippingAdapter
        // With no slots loaded, the dialog opens with an empty list.
        if (shippingDates.size > 0) {
            shippingAdapter.dates.clear()
            shippingAdapter.dates.addAll(shippingDates)
            shippingAdapter.selectedPosition = selectedIndex
            shippingAdapter.notifyDataSetChanged()
        }
        imgClose.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * The cartAdapter field is replaced on every open. The same cartItems list and the txtItemDesc
     * view go to CartItemRemoveListener, so removals can update what this dialog shows.
     */
    private fun showViewDialog(cartItems: ArrayList<CartItem>) {
        val dialog = Dialog(this, R.style.appdialogtheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_view_cart)
        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val txtItemDesc = dialog.findViewById<TextView>(R.id.txtItemDesc)
        val shipRecyclerView = dialog.findViewById<RecyclerView>(R.id.shipRecyclerView)
        shipRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        cartAdapter = CartSummaryAdapter(this, ArrayList(), CartItemRemoveListener(this, cartItems, txtItemDesc, dialog))
        shipRecyclerView.adapter = cartAdapter

        if (cartItems.size > 0) {
            // DecimalFormat "#.##" drops trailing zeros and rounds to two places: 120.5 shows as
            // "120.5" and 120.456 as "120.46". Shipping is not included.
            txtItemDesc.text = cartItems.size.toString() + " Items  Total: Rs " + DecimalFormat("#.##").format(calculateTotal(cartItems))
            cartAdapter.items.clear()
            cartAdapter.items.addAll(cartItems)
            cartAdapter.notifyDataSetChanged()
        }
        imgClose.setOnClickListener(DialogCloseListener(dialog))
        dialog.show()
    }

    /**
     * Sums price times quantity over the items. As a side effect, it rewrites txtTotal when a slot
     * is set. With items worth 250 and a charge of 40, txtTotal reads "290.00" while 250.0 is
     * returned.
     */
    fun calculateTotal(cartItems: ArrayList<CartItem>): Double {
        var netTotal = 0.0
        var shippingCharge = 0
        if (cartItems.size > 0) {
            for (items in cartItems) {
                netTotal += items.price * items.quantity
            }
        }
        if (this::shippingData.isInitialized) {
            shippingCharge = shippingData.shippingCharge
            txtTotal.text = "Total amount to be paid " + String.format("%.2f", netTotal + shippingCharge)
        }
        return netTotal
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Updates the slot labels and selectedDateIndex, but does not assign the shippingData
         * field.
         */
        @JvmStatic
        fun bindShippingData(activity: DeliveryOptionActivity, shippingData: ShippingDetail, selectedIndex: Int) {
            activity.txtSize.text = shippingData.note + " " + shippingData.shippingName
            activity.txtDelieveryCharge.text = "Rs " + shippingData.shippingCharge
            activity.txtDelievry2.text = "Delivery Charge: Rs " + shippingData.shippingCharge
            activity.selectedDateIndex = selectedIndex
        }

    }

    /**
     * The cash row receives the address, but the card row does not, because the card path later
     * takes the address from the deliveryAddress field. Cancel only dismisses the sheet.
     */
    private fun showPaymentOptions(address: String, amount: String, net_payable: String?, xml: String?) {
        val dialog: BottomSheetDialog = BottomSheetDialog(this)
        val view: View = this.layoutInflater.inflate(R.layout.payment_option_activity, null)

        var llCash: LinearLayout = view.findViewById(R.id.llCash)
        var llCard: LinearLayout = view.findViewById(R.id.llCard)
        view.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener(DismissBottomSheetListener(dialog))
        llCash.setOnClickListener(ShippingConfirmListener(dialog, this, address, amount, net_payable, xml))
        llCard.setOnClickListener(PaymentClickListener(dialog, this, amount, net_payable, xml))
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Razorpay's error text is shown as a toast; no order is placed.
     */
    override fun onPaymentError(i: Int, error: String?) {
        showWarningToast(error)
    }

    override fun onPaymentSuccess(payID: String?) {
        // A null or empty payment id places no order. The user is only warned.
        if (payID != null && payID.isNotEmpty()) {
            val address = deliveryAddress
            val latitude = addressData.latitude.toString()
            val longitude = addressData.longitude.toString()
            val shippingKey = shippingData.shippingKey.toString()
            val shippingCharges = shippingData.shippingCharge.toString()
            // The discount is always sent as "0" on the card path.
            val discountAmount = "0"
            val shippingDate = shippingData.shippingDate
            val paymentId = payID
            // Passing "Card" as paySource makes placeOrder record the payment after the order is
            // saved.
            placeOrder(address, latitude, longitude, shippingKey, orderValue, shippingCharges, discountAmount, netAmount, "Card", xml, shippingDate, paymentId)
        } else {
            showWarningToast("Some thing went wrong, Please contact customer care or admin if amount is deducted")
        }
    }

    /**
     * Saves the order, then branches on paySource. "CASH" goes straight to PaymentSuccessActivity;
     * any other value calls updatePaymentDetail with the new order id.
     */
    fun placeOrder(address: String, latitude: String, longitude: String, shippingKey: String, orderValue: String,
                   shippingCharges: String, discountAmount: String, netAmount: String, paySource: String,
                   xml: String, shippingDate: String, paymentId: String) {
        setLoaderVisible(true)
        val user_id = PrefsManager.getInstance().prefs.getString("USERID", "")
        val user_name = PrefsManager.getInstance().prefs.getString("USERNAME", "")
        val customerCallback = object : ItemCallback<Any> {
            override fun onItemAction(o: Any?, i: Int) {
                val orderResp = o as JsonElement
                setLoaderVisible(false)
                // The response must carry a boolean "success" and, on success, an integer "data"
                // holding the order id. If those keys are missing, the accessors throw.
                if (orderResp.asJsonObject.get("success").asBoolean) {
                    val orderId = orderResp.asJsonObject.get("data").asInt
                    // The comparison is case-sensitive, so the "Card" sent by onPaymentSuccess
                    // takes the else branch. finish() runs first, so this screen is not returned
                    // to.
                    if (paySource == "CASH") {
                        finish()
                        startActivity(Intent(this@DeliveryOptionActivity, PaymentSuccessActivity::class.java).putExtra("orderId", orderId))
                    } else {
                        updatePaymentDetail(orderId.toString(), paymentId)
                    }
                } else {
                    // On a rejected order the message is shown both as a toast and in an alert.
                    // The alert's listener is BackPressDialogListener.
                    showWarningToast(orderResp.asJsonObject.get("message").asString)
                    DialogUtils.showAlertWithListener(this@DeliveryOptionActivity, "Error", orderResp.asJsonObject.get("message").asString, BackPressDialogListener(this@DeliveryOptionActivity))
                }
            }

            // A transport failure hides the loader and shows the status text.
            override fun onStatusChange(s: String, i: Int, index: Int) {
                setLoaderVisible(false)
                showWarningToast(s)
            }
        }
        // Fixed literal values fill the other parameters of saveCustomerOrder. The user id and
        // name come from the saved preferences.
        ApiClient.createApi().saveCustomerOrder(user_id, "0", user_name, address, latitude, longitude, shippingKey, orderValue, shippingCharges, discountAmount, netAmount, "", "ADD", paySource, xml, shippingDate).enqueue(ApiCallbackWrapper(customerCallback, 0))
    }
    /**
     * Marks the order "Success" together with the Razorpay payment id. OrderPlaceCallback handles
     * the reply and receives the order id.
     */
    private fun updatePaymentDetail(orderId: String, paymentId: String) {
        setLoaderVisible(true)
        ApiClient.createApi().updatePaymentStatus(orderId, "Success", paymentId).enqueue(ApiCallbackWrapper(OrderPlaceCallback(this, orderId), 0))
    }
}
