/*
 * Runnable that takes the player out of full screen. It skips the call when the activity's video
 * view is already null.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class ExitFullScreenTask implements Runnable {
    final LiveVideoDetailActivity activity;

    ExitFullScreenTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.livevideoview != null) {
            activity.livevideoview.fullScreen(false);
        }
    }
}
