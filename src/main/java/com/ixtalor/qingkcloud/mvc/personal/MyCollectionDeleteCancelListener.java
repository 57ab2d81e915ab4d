/*
 * Negative button of the collection delete dialog: it only dismisses the dialog and leaves the
 * item and list unchanged. The outer listener reference is unused.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;

class MyCollectionDeleteCancelListener implements DialogInterface.OnClickListener {
    final MyCollectionItemLongClickListener outer;

    MyCollectionDeleteCancelListener(MyCollectionItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
