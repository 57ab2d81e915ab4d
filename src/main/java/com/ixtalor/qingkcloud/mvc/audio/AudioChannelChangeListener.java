/*
 * Forwards a channel switch in the audio list to a reload: the channel's numeric type id becomes
 * the string filter and the list request is rebuilt.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class AudioChannelChangeListener implements ChannelChangeListener {
    final AudioListActivity activity;

    AudioChannelChangeListener(AudioListActivity audioListActivity) {
        activity = audioListActivity;

    }

    @Override
    public void onChannelChanged() {
        // Concatenating with "" turns the numeric id into text, so 5 becomes "5". getDataList
        // reads channelId and sends it as a filter whenever it is not "-1".
        activity.channelId = activity.channel_TypeId + "";
        PrintLog.printError("AudioListActivity", ">>>>>>type : " + activity.channelId);
        activity.getDataList();
    }
}
