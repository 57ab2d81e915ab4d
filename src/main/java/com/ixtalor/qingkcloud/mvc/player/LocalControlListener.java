package com.ixtalor.qingkcloud.mvc.player;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Handles screen on/off for LocalVideoView, in the same way as the Vitamio view.
 */
class LocalControlListener implements com.ixtalor.qingkcloud.general.listener.ScreenListener.ScreenStateListener {
    final LocalVideoView view;

    LocalControlListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void onScreenOn() {
        // The keyguard is disabled only when a player exists, with the view's one lock; screen-off
        // and leaving the view enable it again.
        if (this.view.mMediaPlayer != null) {
            if (this.view.keyguardLock == null) {
                this.view.keyguardLock = ((KeyguardManager) this.view.mContext.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("打开屏幕锁");
            }
            this.view.keyguardLock.disableKeyguard();
        }
    }

    @Override
    public void onScreenOff() {
        if (this.view.keyguardLock != null) {
            this.view.keyguardLock.reenableKeyguard();
        }
        // Pauses and shows the controller only in a playback state.
        if (this.view.isInPlaybackState()) {
            this.view.mMediaPlayer.pause();
            this.view.mMediaController.show();
        }
    }
}
