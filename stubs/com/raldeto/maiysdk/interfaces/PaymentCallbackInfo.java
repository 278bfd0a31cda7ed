/* Stand-in: part of the channel sign-in and billing SDK (com.raldeto.maiysdk), which is not served; see README. */
package com.raldeto.maiysdk.interfaces;

public class PaymentCallbackInfo {
    public final String orderId;

    public PaymentCallbackInfo(String orderId) {
        this.orderId = orderId;
    }
}
