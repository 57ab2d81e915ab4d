/*
 * Reacts to Vitamio buffering events for a VitamioVideoView inside LiveVideoDetailActivity.
 * Buffering start pauses the player. After the first load, it also shows the indicator while the
 * current state is from 2 up to below 5. Buffering end resumes unless the target is paused, and
 * removes the loading view and loading progress. It also does the one-time controller reveal on
 * first load and hides the indicator. Other events are only logged.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

import io.vov.vitamio.MediaPlayer;

class VitamioInfoListener implements MediaPlayer.OnInfoListener {
    final VitamioVideoView view;

    VitamioInfoListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PrintLog.printError("onInfo: (%d, %d)", what + "-----" + extra);
        if (this.view.mMediaPlayer != null) {
            // 701: buffering started, 702: buffering ended
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Playback is paused explicitly while buffering and resumed on 702, unless the user
                // paused.
                this.view.mMediaPlayer.pause();
                // Example: state 2, which VitamioPreparedListener sets, passes this test; state 5,
                // set on completion, fails it.
                if (this.view.mMediaBufferingIndicator != null && this.view.mCurrentState < 5 && this.view.mCurrentState >= 2 && !this.view.firstLoad) {
                    this.view.mMediaBufferingIndicator.setVisibility(View.VISIBLE);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (this.view.mTargetState != VitamioVideoView.STATE_PAUSED) {
                    this.view.mMediaPlayer.start();
                }
                ((BaseDetailActivity) this.view.mContext).removeLoadingView();
                ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
                // In this listener, only buffering end performs the first-load reveal, since
                // rendering-start events are not handled.
                if (this.view.firstLoad) {
                    this.view.mMediaController.loadCompeleteShow();
                    this.view.mMediaController.show();
                }
                this.view.firstLoad = false;
                if (this.view.mMediaBufferingIndicator != null) {
                    this.view.mMediaBufferingIndicator.setVisibility(View.GONE);
                }
            }
        }
        return true;
    }
}
