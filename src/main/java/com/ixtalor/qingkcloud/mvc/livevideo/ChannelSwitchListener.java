/*
 * Reacts to a channel change by copying the activity's numeric channel type into its string
 * channelId, logging it and reloading the list.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class ChannelSwitchListener implements ChannelChangeListener {
    final LiveVideoListActivity activity;

    ChannelSwitchListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelChanged() {
        // Concatenation turns channel_TypeId into text, and it is set before getListData so the
        // reload runs with the new id.
        activity.channelId = "" + activity.channel_TypeId;
        PrintLog.printError("LiveVideoListActivity", ">>>>>>type : " + activity.channelId);
        activity.getListData();
    }
}
