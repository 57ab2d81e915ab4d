package com.ixtalor.qingkcloud.media;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An audio on demand (audioDetail, LiveAudioDetailActivity with videoType audio) plays
 * through MusicMediaPlayerView, pauses, seeks, and dragging to the end goes on to the next
 * program of the column.
 */
public class AudioDetailTest extends MediaTestBase {

    @Test
    public void playsPausesSeeksAndGoesOnToTheNextProgram() throws Exception {
        LiveAudioDetailActivity screen = this.<LiveAudioDetailActivity>open("audioDetail", "audioID", "7001").get();
        TextView title = screen.findViewById(R.id.leftTitleTextView);
        ImageView play = screen.findViewById(R.id.music_player_play);
        TextView time = screen.findViewById(R.id.music_player_released_time);
        SeekBar bar = screen.findViewById(R.id.music_player_progress);
        until(() -> "音乐早班车 1期".equals(title.getText().toString()));

        play.performClick();
        until(() -> drawableRes(play.getDrawable()) == R.mipmap.detail_paused_normal);
        pass(3000);
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:0[2-4]"));

        play.performClick();
        assertEquals(R.mipmap.detail_play_normal, drawableRes(play.getDrawable()));
        String paused = time.getText().toString();
        pass(2000);
        assertEquals(paused, time.getText().toString());

        // dragging the bar seeks and plays on
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        pass(2000);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("05:0"));
        assertEquals(R.mipmap.detail_paused_normal, drawableRes(play.getDrawable()));

        // dragged to the end: the column's next program plays
        bar.setProgress(100);
        drag.onStopTrackingTouch(bar);
        until(() -> "音乐早班车 2期".equals(title.getText().toString())
                && drawableRes(play.getDrawable()) == R.mipmap.detail_paused_normal);
    }
}
