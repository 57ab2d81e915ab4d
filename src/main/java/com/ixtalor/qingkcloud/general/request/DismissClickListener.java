/*
 * Dialog button handler with an empty body, so a press does no work beyond the dialog's own button
 * handling.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.DialogInterface;

/**
 * 点击按钮后仅关闭对话框
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateResponseCallback updateHandler;
    DismissClickListener( UpdateResponseCallback updateHandler){
        this.updateHandler=updateHandler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
