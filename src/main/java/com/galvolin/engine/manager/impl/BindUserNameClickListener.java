/*
 * Starts the BindUserName activity from the payment manager's context when the positive button of
 * the guest-account dialog built by ShowAccountDialogTask is pressed.
 */
package com.galvolin.engine.manager.impl;

import android.content.DialogInterface;
import android.content.Intent;

import com.galvolin.ui.BindUserName;

class BindUserNameClickListener implements DialogInterface.OnClickListener {

     final ShowAccountDialogTask task;

     BindUserNameClickListener(ShowAccountDialogTask task) {
          this.task = task;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          // The context is reached through task, its order request and the payment manager, so all
          // three must still be set when the button is clicked.
          Intent intent = new Intent(task.orderRequest.paymentManager.mContext, BindUserName.class);
          task.orderRequest.paymentManager.mContext.startActivity(intent);
     }
}
