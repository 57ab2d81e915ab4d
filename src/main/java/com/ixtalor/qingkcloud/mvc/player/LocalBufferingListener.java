/*
 * Logs each buffering update from the platform MediaPlayer and stores its percentage in the owning
 * LocalVideoView's mCurrentBufferPercentage, replacing the earlier value; no other listener is
 * told.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class LocalBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final LocalVideoView view;

    LocalBufferingListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        PrintLog.printError(this.view.TAG, "加载进度：" + percent);
        this.view.mCurrentBufferPercentage = percent;
    }
}
