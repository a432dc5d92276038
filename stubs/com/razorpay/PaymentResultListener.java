// Stand-in for Razorpay's com.razorpay.PaymentResultListener: the activity that opens Checkout gets the
// payment's outcome through it.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
