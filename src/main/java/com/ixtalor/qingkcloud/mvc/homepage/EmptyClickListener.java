/*
 * Click listener whose onClick ignores every click; it holds a reference to the home page
 * activity.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    EmptyClickListener(HomePageActivity homePageActivity) {
        this.activity=homePageActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
