/*
 * Connects the progress SeekBar to the shared player. Progress is a percentage from 0 to 100.
 * While the user drags, the elapsed-time label shows the target time. Releasing the thumb seeks
 * there, or skips to the next item at 100. Before the view is prepared, every drag snaps back to
 * 0.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.widget.SeekBar;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.PrintLog;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicMediaPlayerView view;

    ProgressSeekListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.isPrepared) {
            // Dragging to the end counts as finishing the track, so the next item plays instead of
            // seeking.
            if (seekBar.getProgress() >= 100)
                view.autoToPlayNext();
            else {
                // Integer division truncates first. With a duration of 12345 and progress 40,
                // 12345 / 100 = 123, and 123 * 40 = 4920 ms.
                int msec = (int) MusicMediaPlayerView.mMediaPlayer.getDuration() / 100 * view.progress.getProgress();
                PrintLog.printInfor(view.TAG, "检测进度改变到：" + msec);
                view.play.setImageDrawable(view.getResources().getDrawable(R.mipmap.detail_paused_normal));
                view.addAnimation();
                MusicMediaPlayerView.mMediaPlayer.seekTo(msec);
                // A paused player resumes after the seek, so dragging always ends in playback.
                if (view.isPause) view.play();//如果是执行暂停,拖动后继续播放
            }
        } else seekBar.setProgress(0);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (view.isPrepared) {
                long duration = MusicMediaPlayerView.mMediaPlayer.getDuration();
                // A duration of 180000 at progress 25 gives 1800 * 25 = 45000 ms for the label.
                long position = (duration / 100) * progress;
                view.releasedTime.setText(view.toTime(position));
            } else {
                seekBar.setProgress(0);
            }
        }
        // The thumb offset grows with progress in pixels. Progress 75 gives 7.
        seekBar.setThumbOffset(progress / 10);

    }
}
