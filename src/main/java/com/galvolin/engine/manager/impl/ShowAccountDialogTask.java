/*
 * Builds and shows, on the main thread, the dialog raised when a guest account tries to pay. Its
 * positive button opens username binding and its neutral button dismisses it.
 */
package com.galvolin.engine.manager.impl;

import android.app.AlertDialog;

class ShowAccountDialogTask implements Runnable {

     final PaymentOrderRequest orderRequest;

     ShowAccountDialogTask(PaymentOrderRequest aRequest) {
          orderRequest = aRequest;
     }

     @Override
     public void run() {
          AlertDialog.Builder dialog = new AlertDialog.Builder(orderRequest.paymentManager.mContext);
          dialog.setTitle("游客不支持支付，请转正").setMessage("账号转正").setPositiveButton("是", new BindUserNameClickListener(this))
          .setNeutralButton("否", new DismissDialogClickListener(this));
          dialog.create().show();
     }
}
