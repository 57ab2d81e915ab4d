/*
 * Reacts to a channel change by copying the activity's numeric channel type into its string
 * channel id, logging the new id and reloading the activity's data list.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class ChannelChangeListenerImpl implements ChannelChangeListener {
    final VideoListActivity activity;

    ChannelChangeListenerImpl(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelChanged() {
        activity.channelId = activity.channel_TypeId + "";
        PrintLog.printError("VideoListActivity", ">>>>>>type : " + activity.channelId);
        activity.getDataList();
    }
}
