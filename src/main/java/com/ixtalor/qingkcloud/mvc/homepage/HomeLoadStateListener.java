/*
 * Uses the PlayerActionListener callbacks as load signals for the home-page sections. onStart,
 * onStop and onPause each mark one section complete, reset the failure count and call
 * isRemoveLoadView; onResume counts a failure.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import com.ixtalor.qingkcloud.general.listener.PlayerActionListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class HomeLoadStateListener implements PlayerActionListener {
    final HomePageActivity activity;

    HomeLoadStateListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadErrorNum = 0;
        activity.loadADDataCompelete = true;
        activity.isRemoveLoadView();
    }

    @Override
    public void onStop() {
        activity.loadErrorNum = 0;
        activity.loadAnnunceCompelete = true;
        activity.isRemoveLoadView();
    }

    @Override
    public void onPause() {
        activity.loadErrorNum = 0;
        activity.loadRecommendCompelete = true;
        // Counts finished recommend loads; HomeRefreshListener resets it to 0 before each refresh.
        activity.recommendCompeleteNum++;
        PrintLog.printInfor("HomePageActivity", "recommendCompeleteNum:" + activity.recommendCompeleteNum);
        activity.isRemoveLoadView();
    }

    @Override
    public void onResume() {
        activity.loadErrorNum++;
        // Only the third failure in a row marks the refresh failed: counts 1 and 2 pass, 3
        // triggers, and any success resets the count to 0.
        if (activity.loadErrorNum > 2) {
            activity.pullToRefreshScrollView.onRefreshNetError();
        }
    }
}
