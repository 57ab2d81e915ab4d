/*
 * Reacts to a channel change on the news/blog list screen. It copies the activity's channel_TypeId
 * into channelId, logs the new value and reloads the list through getDataList.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class ChannelChangeHandler implements ChannelChangeListener {
    final NewsBlogListActivity activity;

    ChannelChangeHandler(NewsBlogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelChanged() {
        // The copy has to come before getDataList so that the reload reads the newly chosen
        // channel.
        activity.channelId = activity.channel_TypeId;
        PrintLog.printError("NewsBlogListActivity", ">>>>>>type : " + activity.channelId);
        activity.getDataList();
    }
}
