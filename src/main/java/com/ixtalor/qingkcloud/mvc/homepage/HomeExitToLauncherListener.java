/*
 * Dialog action that sends the user to the device home screen and finishes HomePageActivity, after
 * stopping the screen observer and unregistering the network receiver.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;

class HomeExitToLauncherListener implements DialogInterface.OnClickListener {
    final HomePageActivity activity;

    HomeExitToLauncherListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The observer may not exist, so it is stopped only when present.
        if (activity.mScreenObserver != null) {
            activity.mScreenObserver.stopObserve();
        }
        AppContext.getInstance().unRegisterNetReceiver();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // ACTION_MAIN with CATEGORY_HOME brings up the launcher rather than an app screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Cleared before finish, so listeners that check homePageActivityInstance, such as
        // HomeVisibilityListener, see null.
        activity.homePageActivityInstance = null;
        activity.finish();
    }
}
