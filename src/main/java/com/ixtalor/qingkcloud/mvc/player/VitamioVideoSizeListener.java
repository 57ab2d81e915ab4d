/*
 * Copies the new video width, height and aspect ratio from the Vitamio player into a
 * VitamioVideoView. Once both dimensions are nonzero, it applies the view's current layout mode
 * and aspect ratio again so the view resizes to the video.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VitamioVideoView view;

    VitamioVideoSizeListener(VitamioVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.d("onVideoSizeChanged: (%dx%d)", width, height);
        view.mVideoWidth = mp.getVideoWidth();
        view.mVideoHeight = mp.getVideoHeight();
        view.mVideoAspectRatio = mp.getVideoAspectRatio();
        if (view.mVideoWidth != 0 && view.mVideoHeight != 0)
            view.setVideoLayout(view.mVideoLayout, view.mAspectRatio);
    }
}
