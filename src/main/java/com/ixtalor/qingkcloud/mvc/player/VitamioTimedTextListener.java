/*
 * Logs each Vitamio subtitle update and passes it to the VitamioVideoView's timed-text listener
 * when one is set. Bitmap subtitles arrive as a pixel array with width and height; text subtitles
 * arrive as a string.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioTimedTextListener implements MediaPlayer.OnTimedTextListener {
    final VitamioVideoView view;

    VitamioTimedTextListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {
        Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", width, height);
        if (this.view.mOnTimedTextListener != null) {
            this.view.mOnTimedTextListener.onTimedTextUpdate(pixels, width, height);
        }
    }

    @Override
    public void onTimedText(String text) {
        Log.i("onSubtitleUpdate: %s", text);
        if (this.view.mOnTimedTextListener != null) {
            this.view.mOnTimedTextListener.onTimedText(text);
        }
    }
}
