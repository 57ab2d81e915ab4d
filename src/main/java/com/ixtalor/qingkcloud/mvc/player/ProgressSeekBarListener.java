/*
 * Connects the small controller's seek bar, which runs from 0 to 1000, to the player. Starting a
 * touch sets mDragging, which keeps the SHOW_PROGRESS loop from overwriting the bar. Each move
 * updates the time label and, with instant seeking, seeks at once. Ending the touch seeks if that
 * has not happened yet, unmutes the stream and restarts the loop.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.AudioManager;
import android.widget.SeekBar;

import io.vov.vitamio.utils.StringUtils;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoSmallMediaController controller;

    ProgressSeekBarListener(VideoSmallMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.mDragging = true;
        // A timeout of 3600000 ms keeps the controller up for an hour, so it does not fade while
        // the finger is on the bar.
        controller.show(3600000);
        controller.mHandler.removeMessages(VideoSmallMediaController.SHOW_PROGRESS);
        // With instant seeking, the music stream is muted for the whole drag; onStopTrackingTouch
        // unmutes it in every case.
        if (controller.mInstantSeeking)
            controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (!fromuser) {
            return;
        }

        // Maps the 0–1000 bar to a time: with mDuration 120000 ms and progress 250, newposition is
        // 30000 ms.
        long newposition = (controller.mDuration * progress) / 1000L;
        String time = StringUtils.generateTime(newposition);
        if (controller.mInstantSeeking) {
            controller.mPlayer.seekTo(newposition);
        }
        if (controller.mCurrentTime != null)
            controller.mCurrentTime.setText(time);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!controller.mInstantSeeking)
            controller.mPlayer.seekTo((controller.mDuration * bar.getProgress()) / 1000L);
        controller.show(VideoSmallMediaController.sDefaultTimeout);
        controller.mHandler.removeMessages(VideoSmallMediaController.SHOW_PROGRESS);
        controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
        controller.mDragging = false;
        // mDragging is cleared first because the SHOW_PROGRESS handler posts itself again only
        // while no drag is in progress; the loop resumes one second later.
        controller.mHandler.sendEmptyMessageDelayed(VideoSmallMediaController.SHOW_PROGRESS, 1000);
    }
}
