/*
 * Dismisses the guest-account dialog when its neutral button is pressed; the stored task is never
 * read by onClick.
 */
package com.galvolin.engine.manager.impl;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

     final ShowAccountDialogTask task;

     DismissDialogClickListener(ShowAccountDialogTask task) {
          this.task = task;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
     }
}
