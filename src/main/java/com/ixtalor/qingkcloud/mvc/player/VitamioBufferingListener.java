/*
 * Stores each Vitamio buffering percentage in the VitamioVideoView's mCurrentBufferPercentage. It
 * then forwards the event, with the original player argument, to the view's buffering listener if
 * one is set.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;

class VitamioBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VitamioVideoView view;

    VitamioBufferingListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.view.mCurrentBufferPercentage = percent;
        if (this.view.mOnBufferingUpdateListener != null) {
            this.view.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}
