// Stand-in for Razorpay's com.razorpay.Checkout. Plain billing stand-in: it reaches no payment service, takes
// no payment and makes no key. open() always answers unpaid: it calls the activity's
// PaymentResultListener.onPaymentError on the main looper. Nothing here ever reports a payment as made.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 2;

    /** The options of the last open(), as the payment page would read them (amount in paise, prefill...). */
    public static JSONObject lastOptions;

    /** Nothing to load: there is no checkout page. */
    public static void preload(Context context) {
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        if (activity instanceof PaymentResultListener) {
            PaymentResultListener listener = (PaymentResultListener) activity;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(NETWORK_ERROR,
                    "Payment not completed: the payment service is not available."));
        }
    }
}
