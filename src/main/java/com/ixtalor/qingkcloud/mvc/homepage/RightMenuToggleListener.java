/*
 * Click listener for the right-side navigation: each click logs the action and toggles the
 * activity's menu open or closed.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;

/**
 * 右侧导航栏点击
 *
 */
class RightMenuToggleListener implements View.OnClickListener {
    final HomePageActivity activity;

    RightMenuToggleListener(HomePageActivity homePageActivity) {
        this.activity=homePageActivity;
    }

    @Override
    public void onClick(View v) {
        PrintLog.printError("HomePageActivity", "打开或关闭右侧导航");
        activity.menu.toggle();
    }
}
