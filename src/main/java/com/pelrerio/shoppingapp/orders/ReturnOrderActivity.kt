/*
 * Shows the items of one invoice for return and submits the chosen ones. onCreate reads the
 * invoiceKey extra, shows the loader and requests the invoice, handing the response to
 * ReturnOrderListCallback. Submit walks arrayList, builds a markup string of the selected items,
 * and after a one-second pause either sends it with ReturnOrderSubmitCallback or warns that
 * nothing was selected.
 */
package com.pelrerio.shoppingapp.orders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.orders.ReturnOrderListCallback
import app.orders.ReturnOrderSubmitCallback
import app.orders.adapter.ReturnItemsAdapter
import app.orders.model.OrderItem
import com.pelrerio.shopperzIndia.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReturnOrderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays 0 when the invoiceKey extra is absent, and submit then only shows an error toast.
     */
    var invoiceId = 0
    /**
     * Submit reads the selected flag, skuKey and validReturnQty of each entry; onCreate starts it
     * empty.
     */
    lateinit var arrayList: ArrayList<OrderItem>
    lateinit var adapter: ReturnItemsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_items)
        arrayList = ArrayList()
        invoiceId = intent.getIntExtra("invoiceKey", 0)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ReturnItemsAdapter(this, ArrayList<OrderItem>())
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgCart).visibility = View.GONE
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        setLoaderVisible(true)
        ApiClient.createApi().getInvoiceDisplay(invoiceId)
            .enqueue(ApiCallbackWrapper(ReturnOrderListCallback(this)))

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack -> {
                finish()
            }

            R.id.btnSubmit -> {
                if (invoiceId == 0) {
                    Toast.makeText(this, "Something went worng", Toast.LENGTH_LONG).show()
                } else {
                    setLoaderVisible(true)
                    var hasSelected = false
                    // For one selected item with skuKey 5 and validReturnQty 2 the result is
                    // <Head><Det SKUKey="5" Qty="2"/></Head>; with none selected it is just
                    // <Head></Head> and hasSelected stays false.
                    val sb = StringBuilder("<Head>").apply {
                        arrayList.forEach {
                            if (it.selected) {
                                hasSelected = true
                                // Each ${'"'} inserts a literal double quote around the attribute
                                // values.
                                append("<Det SKUKey=${'"'}${it.skuKey}${'"'} Qty=${'"'}${it.validReturnQty}${'"'}/>")
                            }
                        }
                        append("</Head>")
                    }
                    // sb and hasSelected are fixed before the coroutine starts; the loader shown
                    // above stays on for about a second and is hidden before the return is sent or
                    // the warning shown.
                    MainScope().launch {
                        delay(1000)
                        setLoaderVisible(false)
                        if (hasSelected) {
                            ApiClient.createApi()
                                .saveCustomerReturnOrder("", invoiceId, sb.toString())
                                .enqueue(ApiCallbackWrapper(ReturnOrderSubmitCallback(this@ReturnOrderActivity)))
                        } else
                            showWarningToast("Please select atleast one item to return")

                    }
                }
            }
        }
    }
}
