/*
 * On Vitamio playback completion, it logs, sets the VitamioVideoView's current and target state to
 * 5 and hides its controller. It then passes the view's own player field to any completion
 * listener the view holds.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioCompletionListener implements MediaPlayer.OnCompletionListener {
    final VitamioVideoView view;

    VitamioCompletionListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("onCompletion");
        this.view.mCurrentState = 5;
        this.view.mTargetState = 5;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        if (this.view.mOnCompletionListener != null) {
            this.view.mOnCompletionListener.onCompletion(this.view.mMediaPlayer);
        }
    }
}
