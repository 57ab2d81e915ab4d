/*
 * Dialog key handler that calls AppManager's AppExit, with the update callback's ApiRequest
 * context, when the back key goes down.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixtalor.qingkcloud.general.appmanage.AppManager;

/**
 * 按下返回键时退出应用
 */
class AppExitKeyListener implements DialogInterface.OnKeyListener {
    final UpdateResponseCallback updateHandler;
    AppExitKeyListener( UpdateResponseCallback updateHandler){
        this.updateHandler=updateHandler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                AppManager.getAppManager().AppExit(updateHandler.cache.context);
            }
        }
        // Returning false leaves the key event unconsumed, so the dialog's own key handling still
        // runs after the exit call.
        return false;
    }
}
