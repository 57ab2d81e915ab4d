/*
 * Shows the activity's more button only when a load returns at least one item. It hides the button
 * on a null or empty list and on a network error. String results are ignored.
 */
package com.ixtalor.qingkcloud.mvc.personal;
import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

import okhttp3.Request;

class MyCampaignLoadStateCallback implements LoadCallback {
    final MyCampaignActivity activity;

    MyCampaignLoadStateCallback(MyCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List list) {
        if(list != null && list.size() != 0) {
            this.activity.moreButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.moreButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void systemError(Request call, String message, Exception exception) {
        // An error hides the button rather than keeping its earlier state.
        this.activity.moreButton.setVisibility(View.GONE);
    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void loadString(String result) {

    }
}
