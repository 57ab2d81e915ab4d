/*
 * Stores a new video size on a LocalVideoView when the Android MediaPlayer reports one, but only
 * while the view holds audio focus.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class LocalVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final LocalVideoView view;

    LocalVideoSizeListener(LocalVideoView view){
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (view.isAudioFocus) {
            PrintLog.printError(view.TAG, "OnVideoSizeChangedListener");
            view.mVideoWidth = mp.getVideoWidth();
            view.mVideoHeight = mp.getVideoHeight();
            // A width or height of 0 means the player has no size yet, so the surface keeps its
            // current size instead of being fixed to 0x0.
            if (view.mVideoWidth != 0 && view.mVideoHeight != 0) {
                // Fixing the surface holder to the video size and then requesting layout lets the
                // view measure itself again against the new dimensions.
                view.getHolder().setFixedSize(view.mVideoWidth, view.mVideoHeight);
                view.requestLayout();
            }
        }
    }
}
