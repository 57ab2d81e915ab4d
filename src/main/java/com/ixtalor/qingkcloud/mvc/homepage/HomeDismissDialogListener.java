/*
 * Dialog button listener that dismisses the dialog whose button was pressed, whatever the button.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.content.DialogInterface;

class HomeDismissDialogListener implements DialogInterface.OnClickListener {
    final HomePageActivity activity;

    HomeDismissDialogListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
