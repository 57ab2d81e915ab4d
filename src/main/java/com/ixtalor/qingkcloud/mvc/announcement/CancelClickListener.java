/*
 * Button handler of the dial confirmation dialog that only closes it, so no call is made.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DetailsWebViewClient owner;

    CancelClickListener(DetailsWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
