/*
 * Runnable that switches the player to full screen, setting the big controller first. It does
 * nothing if the video view has been cleared.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class EnterFullScreenTask implements Runnable {
    final LiveVideoDetailActivity activity;

    EnterFullScreenTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.livevideoview != null) {
            activity.setBigController();
            activity.livevideoview.fullScreen(true);
        }
    }
}
