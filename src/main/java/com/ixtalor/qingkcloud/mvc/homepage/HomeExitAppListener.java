/*
 * Positive-button action of the expired-build dialog, which exits the app through AppManager.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.content.DialogInterface;

import com.ixtalor.qingkcloud.general.appmanage.AppManager;

class HomeExitAppListener implements DialogInterface.OnClickListener {
    final HomeUpdateCheckCallback updateCallback;

    HomeExitAppListener(HomeUpdateCheckCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void onClick(DialogInterface dialog, int which) {
        // homePageActivityInstance is read at click time, so it is null if
        // HomeExitToLauncherListener has already run.
        AppManager.getAppManager().AppExit(updateCallback.activity.homePageActivityInstance);
    }
}
