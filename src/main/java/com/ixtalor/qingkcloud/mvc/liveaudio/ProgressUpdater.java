/*
 * Once a second, copies the shared player's position into the view's progress bar and time label.
 * It reschedules itself on view.handler. When the position reaches the duration, it moves to the
 * next item instead.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import com.ixtalor.qingkcloud.helper.PrintLog;

class ProgressUpdater implements Runnable {
    final MusicMediaPlayerView view;

    ProgressUpdater(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.pos = MusicMediaPlayerView.mMediaPlayer.getCurrentPosition();
            long max = MusicMediaPlayerView.mMediaPlayer.getDuration();
            if (view.pos < max) {
                // The long multiplier keeps the product from overflowing. A position of 45000 with
                // max 180000 gives 25.
                view.progress.setProgress((int) (view.pos * 100L / max));
                // The first tick after a new track loads shows a fixed "00:01", and the flag is
                // cleared after it.
                if (view.newMusicLoad) {
                    view.releasedTime.setText("00:01");
                } else {
                    // A change in the shown time means playback is advancing, so the loading
                    // animation is removed.
                    if (!view.releasedTime.getText().toString().equals(view.toTime(view.pos))) {
                        view.removeAnimation();
                    }
                    view.releasedTime.setText(view.toTime(view.pos));
                }
                view.newMusicLoad = false;
                view.handler.postDelayed(this, 1000);

            } else {
                // No repost happens here, so the one-second loop stops once the next item is
                // requested.
                view.autoToPlayNext();//播放完成跳到下一条
            }
        } catch (Exception e) {
            PrintLog.printError(view.TAG, e.getMessage());
        }
    }
}
