/*
 * Negative button of the history delete dialog: it only dismisses the dialog and leaves the entry
 * untouched. The outer listener reference is unused.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;

class VisitHistoryDeleteCancelListener implements DialogInterface.OnClickListener {
    final VisitHistoryItemLongClickListener outer;

    VisitHistoryDeleteCancelListener(VisitHistoryItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
