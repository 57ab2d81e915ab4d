/*
 * Reacts to player errors by showing a load-error or disconnected message. It then reloads
 * automatically if content had loaded before, or otherwise shows a play button for a manual retry.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.media.MediaPlayer;
import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LiveVideoDetailActivity activity;

    VideoErrorListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The network state decides which message is shown. When offline, the spinner is hidden
        // first.
        if (CommonUtils.isNetOk(activity)) {
            activity.mediacontrollerLoadingText.setText("加载异常");
        } else {
            activity.showLoadingProgress(false);
            activity.mediacontrollerLoadingText.setText("网络断开了 ");
        }
        // With hasLoad set, the spinner is shown again and reload runs only while the network is
        // up, so when offline the spinner stays on with no reload.
        if (activity.hasLoad) {
            activity.showLoadingProgress(true);
            if (CommonUtils.isNetOk(activity)) {
                activity.reload();
            }
        } else {
            // Without a prior load, the spinner and bar are hidden and the play button gets a
            // RetryClickListener that calls reload.
            activity.showLoadingProgress(false);
            activity.mediacontrollerLoadingbar.setVisibility(View.GONE);
            activity.broadCastPlay.setVisibility(View.VISIBLE);
            activity.broadCastPlay.setOnClickListener(new RetryClickListener(this));
        }

        // Returning false makes MediaPlayer call the completion listener as well, as the Android
        // API specifies.
        return false;
    }
}
