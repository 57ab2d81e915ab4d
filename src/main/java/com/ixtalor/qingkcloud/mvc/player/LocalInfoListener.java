/*
 * Reacts to platform MediaPlayer info events for a LocalVideoView inside LiveVideoDetailActivity.
 * On the first rendered frame or on buffering end, it restarts playback unless the target state is
 * paused. If firstLoad is still set, it also removes the activity's loading view and reveals the
 * controller. It then clears firstLoad, the activity's loading progress and the buffering
 * indicator. Buffering start shows the indicator only after the first load, and only while the
 * current state is at least STATE_PREPARED and below 5. Other events are only logged.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;
import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

class LocalInfoListener implements MediaPlayer.OnInfoListener {
    final LocalVideoView view;

    LocalInfoListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        PrintLog.printInfor("onInfo: (%d, %d)", what + " --" + extra);
        // Events that arrive after the player was released and the field cleared are dropped.
        if (this.view.mMediaPlayer != null) {
            // 3: rendering started, 701: buffering started, 702: buffering ended
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Starts the player again on first frame unless the user paused. The same is done
                // on buffering end.
                if (this.view.mTargetState != LocalVideoView.STATE_PAUSED) {
                    this.view.mMediaPlayer.start();
                }
                // Whichever of rendering start or buffering end arrives first performs the
                // one-time handover from loading view to controller. Clearing firstLoad below
                // keeps the other event from repeating it.
                if (this.view.firstLoad) {
                    ((BaseDetailActivity) this.view.mContext).removeLoadingView();
                    this.view.mMediaController.loadCompeleteShow();
                    this.view.mMediaController.show();
                }
                ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
                this.view.firstLoad = false;
                if (this.view.mMediaBufferingIndicator != null) {
                    this.view.mMediaBufferingIndicator.setVisibility(View.GONE);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                PrintLog.printError(this.view.TAG, "开始缓冲");
                // Example: with firstLoad false and the state at STATE_PREPARED, the indicator
                // appears. With state 5, the value the completion listener sets, the below-5 test
                // fails and nothing is shown.
                if (this.view.mMediaBufferingIndicator != null && this.view.mCurrentState < 5 && this.view.mCurrentState >= LocalVideoView.STATE_PREPARED && !this.view.firstLoad) {
                    this.view.mMediaBufferingIndicator.setVisibility(View.VISIBLE);
                    ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                PrintLog.printError(this.view.TAG, "缓冲结束");
                if (this.view.mTargetState != LocalVideoView.STATE_PAUSED) {
                    this.view.mMediaPlayer.start();
                }
                if (this.view.firstLoad) {
                    ((BaseDetailActivity) this.view.mContext).removeLoadingView();
                    this.view.mMediaController.loadCompeleteShow();
                    this.view.mMediaController.show();
                }
                ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
                this.view.firstLoad = false;
                if (this.view.mMediaBufferingIndicator != null) {
                    this.view.mMediaBufferingIndicator.setVisibility(View.GONE);
                }
            }
        }
        // True is returned for every info event, whichever branch ran.
        return true;
    }
}
