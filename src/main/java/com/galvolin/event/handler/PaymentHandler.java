/*
 * Routes each PaymentEvent to one abstract callback by code, 0 through 5, and ignores any other
 * code. Only the success callback receives the event, because only then are the order id and token
 * set.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;

/**
 * 支付请求的结果。
 */
public abstract class PaymentHandler implements EventHandler {

    @Handle(PaymentEvent.class)
    private void handlePaymentEvent(PaymentEvent event) {
        switch (event.getCode()) {
        case 0:
            // Passes the event so the subclass can read getOrderId and getToken.
            onPaymentSuccess(event);
            break;
        case 1:
            onUserCancel();
            break;
        case 2:
            onPaymentFailed();
            break;
        case 3:
            onServerError();
            break;
        case 4:
            onUserTokenUnavailable();
            break;
        case 5:
            onPaymentProcessing();
            break;
        }
    }

    protected abstract void onPaymentSuccess(PaymentEvent event);

    protected abstract void onPaymentProcessing();

    protected abstract void onPaymentFailed();

    protected abstract void onServerError();

    protected abstract void onUserTokenUnavailable();

    protected abstract void onUserCancel();
}
