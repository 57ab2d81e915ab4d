/*
 * Opens live audio and single-live screens through LiveTestBase.open, which routes from a blank
 * activity, builds the started screen and reports its video surface created. The tests then check
 * what the screens show and do as the server answers. Playback runs on Robolectric's MediaPlayer,
 * whose opened addresses are collected in streams. until advances the main looper in 50 ms steps
 * until a condition holds or ten seconds pass. The cases are a channel's introduction, play and
 * pause, a channel removed or a server stopped mid-session, a channel that never loaded, a day's
 * schedule, and components with and without a channel.
 */
package com.ixtalor.qingkcloud.live;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live audio channel (liveAudioDetail) plays its stream through MusicMediaPlayerView
 * and names the day's programme from its schedule;
 * and the single-live components (singleLiveVideo / singleLiveAudio) open their channel by
 * componentId, or show that it is unavailable.
 */
public class LiveAudioDetailTest extends LiveTestBase {

    /**
     * Casts to TextView, so it is only for ids that name text views.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void liveAudioChannelShowsItsIntroductionAndPlaysAndPausesItsStream() throws Exception {
        LiveAudioDetailActivity screen = this.<LiveAudioDetailActivity>open("liveAudioDetail", "liveVideoID", "8003").get();
        View root = screen.getWindow().getDecorView();
        // The description is filled after the channel's detail arrives, so it is polled.
        until(() -> root.findViewById(R.id.liveDescription) != null
                && root.findViewById(R.id.liveDescription).getVisibility() == View.VISIBLE);
        // a channel that shows no schedule shows its introduction in its place
        assertEquals("交通广播", text(root, R.id.leftTitleTextView));
        assertEquals("交通广播直播", text(root, R.id.liveDescription));
        assertEquals("频道介绍", text(root, R.id.live_page_programlist));
        assertEquals(View.GONE, root.findViewById(R.id.broadcatlist).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.music_player_progress_layout).getVisibility());

        ImageView play = root.findViewById(R.id.music_player_play);
        play.performClick();
        // The icon switching to the paused image shows playback started; res reads the resource id
        // the drawable was created from.
        until(() -> res(play.getDrawable()) == R.mipmap.detail_paused_normal);
        // lastStreamIs compares the last opened source with the server's stream address for this
        // channel.
        assertTrue(lastStreamIs(server.origin() + "/media/live/8003.m3u8"));
        play.performClick();
        // Pausing is checked at once, with no wait.
        assertEquals(R.mipmap.detail_play_normal, res(play.getDrawable()));
    }

    @Test
    public void aChannelWhoseStreamIsGoneOffersPlayAgain() throws Exception {
        LiveAudioDetailActivity screen = this.<LiveAudioDetailActivity>open("liveAudioDetail", "liveVideoID", "8003").get();
        View root = screen.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.liveDescription) != null
                && root.findViewById(R.id.liveDescription).getVisibility() == View.VISIBLE);
        // the station takes the channel off: its stream address is answered with an error
        server.store().remove("liveVideos", o -> "8003".equals(Store.text(o, "liveVideoId")));

        ImageView play = root.findViewById(R.id.music_player_play);
        play.performClick();
        // The loading view shows as soon as play is tapped, before any answer.
        assertEquals(View.VISIBLE, root.findViewById(R.id.music_player_loading).getVisibility());
        until(() -> root.findViewById(R.id.music_player_loading).getVisibility() == View.GONE);
        assertEquals(R.mipmap.detail_play_normal, res(play.getDrawable()));
        // streams staying empty shows no stream was opened.
        assertTrue(streams.isEmpty());

        // the server can't be reached: the same, and play can be tapped again
        server.stop();
        play.performClick();
        until(() -> root.findViewById(R.id.music_player_loading).getVisibility() == View.GONE);
        // A second tap shows loading again, so the button still responds after a failure.
        play.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.music_player_loading).getVisibility());
    }

    @Test
    public void shareAndCollectDoNothingWhenTheChannelDidNotLoad() throws Exception {
        // Channel 8999 is one whose detail does not load.
        LiveAudioDetailActivity screen = this.<LiveAudioDetailActivity>open("liveAudioDetail", "liveVideoID", "8999").get();
        View root = screen.getWindow().getDecorView();
        // the failed detail still adds the panel under the player
        until(() -> root.findViewById(R.id.broadcatlist) != null);
        root.findViewById(R.id.detail_share).performClick();
        root.findViewById(R.id.detail_collection).performClick();
        // Runs anything the taps posted before checking that nothing finished the screen or
        // started another.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void liveAudioChannelWithScheduleShowsItsDaysProgrammeOnThePlayer() throws Exception {
        LiveAudioDetailActivity screen = this.<LiveAudioDetailActivity>open("liveAudioDetail", "liveVideoID", "8004").get();
        View root = screen.getWindow().getDecorView();
        // the day's schedule is asked for and its first programme is named on the player
        until(() -> root.findViewById(R.id.music_player_broadcast_program) != null
                && root.findViewById(R.id.music_player_broadcast_program).getVisibility() == View.VISIBLE);
        assertEquals("午夜旋律", text(root, R.id.music_player_broadcast_program));
        assertEquals("音乐广播", text(root, R.id.leftTitleTextView));
    }

    @Test
    public void singleLiveComponentOpensItsChannelOrShowsItUnavailable() throws Exception {
        LiveVideoDetailActivity video = this.<LiveVideoDetailActivity>open("singleLiveVideo", "componentId", "31").get();
        until(() -> video.findViewById(R.id.broadcatlist) != null
                && ((ListView) video.findViewById(R.id.broadcatlist)).getCount() == 9);
        assertEquals("综合频道", text(video.getWindow().getDecorView(), R.id.leftTitleTextView));

        // a component with no channel set
        LiveAudioDetailActivity audio = this.<LiveAudioDetailActivity>open("singleLiveAudio", "componentId", "32").get();
        // A component with no channel shows the disabled view and hides sharing, collecting and
        // play.
        until(() -> audio.findViewById(R.id.live_singlevideo_disable).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, audio.findViewById(R.id.detail_share).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.detail_collection).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.music_player_play).getVisibility());
    }
}
