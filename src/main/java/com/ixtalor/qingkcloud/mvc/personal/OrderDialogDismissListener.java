/*
 * Dialog button handler for OrderActivity that only dismisses the dialog, leaving the reminder
 * lists and stored entries untouched.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;

class OrderDialogDismissListener implements DialogInterface.OnClickListener {
    final OrderActivity orderActivity;

    OrderDialogDismissListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
