package com.ixtalor.qingkcloud.mvc.personal;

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
            this.activity.moreButton.setVisibility(0);
        } else {
            this.activity.moreButton.setVisibility(8);
        }

    }

    @Override
    public void systemError(Request call, String message, Exception exception) {
        this.activity.moreButton.setVisibility(8);
    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void loadString(String result) {

    }
}
