/*
 * Screen-state listener that runs an update check when the screen turns back on while the home
 * page is visible.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import com.ixtalor.qingkcloud.general.listener.ScreenObserver;

class HomeVisibilityListener implements ScreenObserver.ScreenStateListener {
    final HomePageActivity activity;

    HomeVisibilityListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenOn() {
        if (activity.homePageActivityInstance != null) {
            // The first onScreenOn only clears isFirstRun; the flag is set false on every call,
            // even when the instance is null.
            if (!activity.isFirstRun&&activity._isVisible) {
                activity.refreshUpdate();
            }
        }
        activity.isFirstRun=false;
    }

    @Override
    public void onScreenOff() {

    }
}
