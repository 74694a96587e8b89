/*
 * Runnable that holds an order request, a payment request and an order id, and when run asks the
 * order request's payment manager to open the payment for that order id.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.manager.PaymentManager;

/**
 * 下单成功后在主线程打开支付页面。
 */
class StartPayTask implements Runnable {

     final PaymentOrderRequest orderRequest;
     private final PaymentManager.PaymentRequest request;
     private final String orderId;

     StartPayTask(PaymentOrderRequest aRequest, PaymentManager.PaymentRequest paymentRequest, String aOrderId) {
          orderRequest = aRequest;
          request = paymentRequest;
          orderId = aOrderId;
     }

     @Override
     public void run() {
          orderRequest.paymentManager.requestGalvolinPay(request, orderId);
     }
}
