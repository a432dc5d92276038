/*
 * Shows one order, passed as the "data" Parcelable argument. It offers three actions, each button
 * visible only when the order allows it. Cancel enqueues a cancelOrder request while
 * OrderInfoActivity shows its loader, and OrderCancelCallback receives the reply. Return starts
 * ReturnOrderActivity with request code 102; a RESULT_OK result closes the host activity. Print
 * Invoice opens the sales bill report for the invoice id in whatever app handles the URL. The
 * order field is null until the arguments are read, so each action checks it first.
 */
package app.orderinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.network.ApiCallbackWrapper
import app.network.ApiClient
import app.orders.OrderCancelCallback
import app.orders.model.OrderDetails
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.orders.OrderInfoActivity
import com.pelrerio.shoppingapp.orders.ReturnOrderActivity

class OrderInfoFragment : Fragment(), View.OnClickListener {

    override fun onClick(v: View?) {

        // Dispatches on the clicked view's id; ids other than the three buttons do nothing.
        when (v!!.id) {

            R.id.btnCancelOrder -> {

                if (activity == null) return;

                if (order == null) return;

                val key = order!!.orderKey
                (activity as OrderInfoActivity).setLoaderVisible(true)

                // OrderCancelCallback receives the same host activity whose loader was just shown,
                // and the request is sent with the order's key.
                ApiClient.createApi()
                    .cancelOrder(key).enqueue(ApiCallbackWrapper(OrderCancelCallback(activity as OrderInfoActivity), 0))


            }

            R.id.btnReturnOrder -> {

                if (order == null) {
                    Toast.makeText(
                        activity, "Something went wrong",
                        Toast.LENGTH_LONG
                    ).show()
                    return;
                }

                // Request code 102 is the one onActivityResult checks. The order key and invoice
                // id travel as extras named orderKey and invoiceKey.
                startActivityForResult(
                    Intent(activity, ReturnOrderActivity::class.java)
                        .putExtra("orderKey", order!!.orderKey)
                        .putExtra("invoiceKey", order!!.invoiceId), 102
                )
            }

            R.id.btnPrintInvoice -> {

                if (order == null) {
                    Toast.makeText(
                        activity, "Something went wrong",
                        Toast.LENGTH_LONG
                    ).show()
                    return;
                }

                // The invoice id fills the PageKey query parameter; invoice 57 yields
                // ...PageKey=57&ReportName=SalesBill.
                val url = "http://store.example/Reports/ReportWithoutMaster?PageKey=${order!!.invoiceId}&ReportName=SalesBill"

                // ACTION_VIEW with an http Uri lets the system choose the app that opens the
                // report.
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)

            }

        }

    }

    /**
     * Null until onViewCreated reads the arguments. It stays null when no arguments are given; the
     * buttons then keep their layout visibility, and clicks either return or show a toast.
     */
    var order: OrderDetails? = null;
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {

            order = requireArguments().getParcelable<OrderDetails>("data")!!

            // Empty date and time strings get placeholder text instead of a blank field.
            requireView().findViewById<TextView>(R.id.txtDelievryDate).text =
                if (order!!.deliveryDate.length == 0) "No delievery date assign yet"
                else order!!.deliveryDate

            requireView().findViewById<TextView>(R.id.txtDelievryTime).text =
                if (order!!.deliveryTime.length == 0) "No delievery time assign yet"
                else order!!.deliveryTime

            requireView().findViewById<TextView>(R.id.txtDelievryStatus).text =
                order!!.orderStatus


            requireView().findViewById<TextView>(R.id.txtCustomerName).text =
                order!!.customerName

            requireView().findViewById<TextView>(R.id.txtDelievryAddress).text =
                order!!.deliveryAddress

            requireView().findViewById<TextView>(R.id.txtContactNo).text =
                order!!.phoneNo

            requireView().findViewById<TextView>(R.id.txtOrderNo).text =
                order!!.orderNo

            requireView().findViewById<TextView>(R.id.txtInvoiceNo).text =
                order!!.invoiceNo

            requireView().findViewById<TextView>(R.id.txtPaymentOption).text =
                order!!.paymentOption

            // orderItem is a string, so the singular form appears only for exactly "1". For
            // example, "3" shows "3 Items".
            val count = order!!.orderItem

            requireView().findViewById<TextView>(R.id.txtOrderItems).text =
                count + if (count == "1") " Item" else " Items"

            // Amounts are shown as given with an Rs prefix; a subTotal of 250 shows "Rs 250".
            requireView().findViewById<TextView>(R.id.txtSubTotal).text =
                "Rs " + order!!.subTotal

            requireView().findViewById<TextView>(R.id.txtDeliveryCharrge).text =
                "Rs " + order!!.deliveryCharges

            requireView().findViewById<TextView>(R.id.txtTotal).text =
                "Rs " + order!!.total

            // Each action button shows only when its flag or id is above zero; for example, an
            // invoiceId of 0 hides Print Invoice.
            requireView().findViewById<AppCompatButton>(R.id.btnCancelOrder).visibility =
                if(order!!.allowToCancel>0)View.VISIBLE else View.GONE

            requireView().findViewById<AppCompatButton>(R.id.btnReturnOrder).visibility =
                if(order!!.allowToReturn>0)View.VISIBLE else View.GONE

            requireView().findViewById<AppCompatButton>(R.id.btnPrintInvoice).visibility =
                if(order!!.invoiceId>0)View.VISIBLE else View.GONE

        }

        // Listeners are attached even without arguments, which is why onClick checks order again.
        requireView().findViewById<AppCompatButton>(R.id.btnCancelOrder).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnReturnOrder).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnPrintInvoice).setOnClickListener(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful finish of ReturnOrderActivity closes the host activity; a cancelled
        // return keeps the details on screen.
        if(requestCode==102 && resultCode==Activity.RESULT_OK){
            if(activity!=null){
                activity!!.finish()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_info, container, false)
    }

}
