package com.ixtalor.qingkcloud.mvc.player;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Reacts to screen on/off for a VitamioVideoView: pauses and locks the keyguard again on
 * screen-off, and unlocks it on screen-on.
 */
class VitamioControlListener implements com.ixtalor.qingkcloud.general.listener.ScreenListener.ScreenStateListener {
    final VitamioVideoView view;

    VitamioControlListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onScreenOn() {
        // The keyguard is dismissed only while a player exists, so turning the screen on with no
        // video loaded leaves the lock screen alone. The view's one lock is enabled again on
        // screen-off and when the view leaves the window.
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
        // Pauses only in a playback state, and shows the controller so the user sees it paused
        // when they come back.
        if (this.view.isInPlaybackState()) {
            this.view.mMediaPlayer.pause();
            this.view.mMediaController.show();
        }
    }
}
