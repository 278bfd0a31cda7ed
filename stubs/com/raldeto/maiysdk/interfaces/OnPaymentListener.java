/* Stand-in: part of the channel sign-in and billing SDK (com.raldeto.maiysdk), which is not served; see README. */
package com.raldeto.maiysdk.interfaces;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
