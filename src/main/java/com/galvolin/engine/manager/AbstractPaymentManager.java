/*
 * Base class for payment back ends. requestPay keeps the Activity in a soft reference and swaps
 * the PaymentHandler registered on the controller's event manager. It then passes the request to
 * the subclass's doPay. The notify methods dispatch PaymentEvents to whatever handlers are
 * registered at that moment.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.manager.PaymentManager;

import java.lang.ref.SoftReference;

/**
 * 支付管理基类：requestPay 记下 Activity 和处理器(替换上一次的)，再调用 doPay；
 * notify* 发出 PaymentEvent：0 成功，2 失败，4 用户令牌失效，5 处理中。
 */
public abstract class AbstractPaymentManager implements PaymentManager {
    /**
     * A soft reference, so the manager does not keep the Activity alive; getActivityContext can
     * return null then, and also before the first requestPay.
     */
    private SoftReference<Activity> activityRef;
    private PaymentHandler paymentHandler;

    protected abstract void doPay(PaymentManager.PaymentRequest request);

    public abstract void notifyActivityPayResult(int result, String orderId, String token);

    public void requestPay(Activity activity, PaymentManager.PaymentRequest request,
            PaymentHandler handler) {
        activityRef = new SoftReference<Activity>(activity);
        EventManager eventManager = GalvolinController.getInstance().getEventManager();
        // The old handler is removed first so one result is not delivered to both; a null new
        // handler leaves none registered.
        if (paymentHandler != null) {
            eventManager.unregisterEventHandler(paymentHandler);
        }
        paymentHandler = handler;
        if (handler != null) {
            eventManager.registerEventHandler(handler);
        }
        // Runs after registration, so an event dispatched synchronously inside doPay already
        // reaches the new handler.
        doPay(request);
    }

    protected Activity getActivityContext() {
        return activityRef == null ? null : activityRef.get();
    }

    private void dispatch(PaymentEvent event) {
        GalvolinController.getInstance().getEventManager().dispatchEvent(event);
    }

    protected void notifyPaySuccess(String orderId, String token) {
        dispatch(new PaymentEvent(0, orderId, token));
    }

    public void notifyPayFailed() {
        dispatch(new PaymentEvent(2, null, null));
    }

    public void notifyUserTokenUnavailable() {
        dispatch(new PaymentEvent(4, null, null));
    }

    protected void notifyPayProcessing() {
        dispatch(new PaymentEvent(5, null, null));
    }
}
