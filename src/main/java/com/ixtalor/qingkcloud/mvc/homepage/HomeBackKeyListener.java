/*
 * Key listener for the expired-build dialog from HomeUpdateCheckCallback: pressing back exits the
 * app through AppManager.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixtalor.qingkcloud.general.appmanage.AppManager;

class HomeBackKeyListener implements DialogInterface.OnKeyListener {
    final HomeUpdateCheckCallback updateCallback;

    HomeBackKeyListener(HomeUpdateCheckCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key-down acts, so the matching key-up does not call AppExit a second time.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().AppExit(updateCallback.activity.homePageActivityInstance);
        }
        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
