/*
 * Logs the what and extra codes of every player info event and returns false, so the player
 * handles the event as usual.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final LiveVideoDetailActivity activity;

    VideoInfoListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PrintLog.printError("onInfo: (%d, %d)", what + " --" + extra);
        return false;
    }
}
