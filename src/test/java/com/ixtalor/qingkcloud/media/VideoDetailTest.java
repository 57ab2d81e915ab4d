/*
 * Plays on-demand programs on the video detail screen against MediaTestBase's decoder, whose
 * streams last LENGTH (ten minutes). openAndPlay opens the route, waits for the title that marks
 * the detail as loaded, presses play, and waits for playback with the loading tip hidden. It sets
 * the screen and video fields that title() and small() read, so those helpers need it, or a test
 * that assigns screen itself, to run first. Time moves only through pass() and until(), so
 * positions and delays advance as the tests step the main looper.
 */
package com.ixtalor.qingkcloud.media;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;
import com.ixtalor.qingkcloud.mvc.player.VideoBigMediaController;
import com.ixtalor.qingkcloud.mvc.player.VideoSmallMediaController;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video on demand (videoDetail) plays through LocalVideoView with the small and
 * big controllers, goes on to the next program, keeps the watch progress, and switches program
 * from the full-screen program list.
 */
public class VideoDetailTest extends MediaTestBase {

    /**
     * Filled per test by openAndPlay or directly by a test; JUnit builds a new test instance for
     * each test method, so nothing carries over between tests.
     */
    LiveVideoDetailActivity screen;
    LocalVideoView video;

    private ActivityController<LiveVideoDetailActivity> openAndPlay(String videoId, String name) throws Exception {
        // The controller is returned so tests can drive the lifecycle or a configuration change
        // afterwards.
        ActivityController<LiveVideoDetailActivity> c = open("videoDetail", "videoID", videoId);
        screen = c.get();
        video = screen.findViewById(R.id.livevideoview);
        until(() -> name.equals(title()));
        screen.findViewById(R.id.broadCastPlay).performClick();
        // Playback alone is not enough: the wait also requires the loading tip to be gone before
        // the test touches the controls.
        until(() -> video.isPlaying() && screen.findViewById(R.id.loadedtip).getVisibility() == View.GONE);
        return c;
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.leftTitleTextView)).getText().toString();
    }

    private View small(int id) {
        // The cast holds only in portrait. After the full-screen switch the controller is a
        // VideoBigMediaController, and that test reads it directly instead.
        return ((VideoSmallMediaController) video.getmMediaController()).findViewById(id);
    }

    /** Drags the controller's seek bar to progress (of 1000). */
    private static void drag(SeekBar bar, int progress) {
        // The listener is called around setProgress, so the controller sees a start, a move and a
        // stop, as a touch drag would produce.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void playsPausesSeeksAndGoesOnToTheNextProgram() throws Exception {
        openAndPlay("6001", "晚间新闻 1期");
        small(R.id.broadCastPlay).performClick();
        assertFalse(video.isPlaying());
        long paused = video.getCurrentPosition();
        pass(1000);
        // While paused, the position stays where it was after a second of looper time.
        assertEquals(paused, video.getCurrentPosition());
        small(R.id.broadCastPlay).performClick();
        assertTrue(video.isPlaying());

        // 500 of 1000 is half of LENGTH, 300000 ms. After one more second the label starts "05:0",
        // and cutting it to four characters leaves the last seconds digit free.
        drag((SeekBar) small(R.id.mediacontroller_seekbar_big), 500);
        pass(1000);
        assertTrue(video.getCurrentPosition() >= LENGTH / 2);
        assertEquals("05:0", ((TextView) small(R.id.big_mediacontroller_time_current)).getText().toString().substring(0, 4));

        // played to the end: the next program of the column starts, and the finished one will
        // start from the beginning, not from the progress kept before
        screen.saveBroadLength(video.getCurrentPosition());
        // 999 of 1000 is 599400 ms, 0.6 s before the end. until() keeps passing time through
        // completion to the next program. The progress saved just before shows that finishing
        // overwrites it with -1.
        drag((SeekBar) small(R.id.mediacontroller_seekbar_big), 999);
        until(() -> "晚间新闻 2期".equals(title()) && video.isPlaying());
        // The key is "videoWatchTime", then the customer id, the program id and "video". For
        // customer 1 and program 6002 that gives the key read in
        // watchProgressIsRestoredOnReopening.
        assertEquals(-1, SharedPreUtils.getPreLongInfo(app,
                "videoWatchTime" + AppContext.getInstance().getCustomerId() + "6001video"));
    }

    @Test
    public void pausedWhileBufferingStaysPausedWhenTheBufferingEnds() throws Exception {
        openAndPlay("6001", "晚间新闻 1期");
        // The buffering events go through the decoder captured when the first frame was reported.
        decoder.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        small(R.id.broadCastPlay).performClick();
        assertFalse(video.isPlaying());
        decoder.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        pass(1000);
        // After buffering ends and a second passes, the pause pressed during buffering still
        // holds.
        assertFalse(video.isPlaying());
    }

    @Test
    public void lockScreenIsSkippedOnlyWhileTheScreenIsOnOverTheVideo() throws Exception {
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        ActivityController<LiveVideoDetailActivity> c = openAndPlay("6001", "晚间新闻 1期");

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The broadcast reaches the screen's receiver only when the main looper runs, so the
        // looper is idled before each check.
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(km.newKeyguardLock("test")).isEnabled());
        // the screen goes off: the lock screen is back for the next time it turns on
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(km.newKeyguardLock("test")).isEnabled());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(km.newKeyguardLock("test")).isEnabled());
        // the video's screen is left
        c.pause().stop().destroy();
        // Destroying the screen re-enables the lock with no screen-off broadcast.
        assertTrue(shadowOf(km.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void aMonthShownBeforeOpensFromTheCacheWithTheNetworkGone() throws Exception {
        // Play is not pressed here; the test only needs the month panel and the program list.
        screen = this.<LiveVideoDetailActivity>open("videoDetail", "videoID", "6001").get();
        // the panel under the player is added once the detail has come
        until(() -> screen.findViewById(R.id.months) != null
                && ((ItemTypeScroolView) screen.findViewById(R.id.months)).getQxsxGridView().getCount() == 2
                && ((ListView) screen.findViewById(R.id.demandlist)).getAdapter().getCount() == 2);
        ListView programs = screen.findViewById(R.id.demandlist);
        GridView months = ((ItemTypeScroolView) screen.findViewById(R.id.months)).getQxsxGridView();
        // Position 1 is the second month tab, whose list holds a single program.
        months.performItemClick(null, 1, 1);// 2016-04
        until(() -> programs.getAdapter().getCount() == 1);

        // With no active network, the month tab shown at the start must be filled from what was
        // kept when it was first shown, with 6002 first.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        months.performItemClick(null, 0, 0);// 2016-05, shown at the start
        until(() -> programs.getAdapter().getCount() == 2);
        assertEquals("6002", ((VideoBean) programs.getAdapter().getItem(0)).getVideoId());
    }

    @Test
    public void watchProgressIsRestoredOnReopening() throws Exception {
        logIn();
        ActivityController<LiveVideoDetailActivity> first = openAndPlay("6002", "晚间新闻 2期");
        video.seekTo(75000);
        pass(500);
        first.pause().stop().destroy();
        // seekTo 75000 followed by 500 ms of playback is saved as about 75500 when the screen is
        // destroyed. The delta of 100 allows for the looper's steps.
        assertEquals(75500, SharedPreUtils.getPreLongInfo(app, "videoWatchTime16002video"), 100);

        openAndPlay("6002", "晚间新闻 2期");
        // The reopened screen resumes at the saved position, and the text reports 75500 ms as
        // whole seconds: 75 s, shown as 1分15秒.
        assertTrue(video.getCurrentPosition() >= 75000);
        assertEquals("上次观看至1分15秒,将为您继续播放",
                ((TextView) screen.findViewById(R.id.mediacontroller_loading_text)).getText().toString());
    }

    @Test
    public void fullScreenProgramListSwitchesProgram() throws Exception {
        ActivityController<LiveVideoDetailActivity> c = openAndPlay("6001", "晚间新闻 1期");
        small(R.id.ld_top_control_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        Configuration land = new Configuration(screen.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The fullscreen click only requests landscape. configurationChange then delivers the
        // rotation, after which the big controller replaces the small one.
        c.configurationChange(land);
        until(() -> video.getmMediaController() instanceof VideoBigMediaController);

        ((VideoBigMediaController) video.getmMediaController()).findViewById(R.id.big_mediacontroller_programlist).performClick();
        // The program list opens as a PopupWindow, taken as the latest one the app showed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ExpandableListView list = popup.getContentView().findViewById(R.id.demand_program_list);
        // the column's months, newest first; the current month opens with its programs
        until(() -> list.getExpandableListAdapter().getGroupCount() == 2 && list.isGroupExpanded(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        list.expandGroup(1);
        // A group's programs arrive after it is expanded, so the count is waited for.
        until(() -> list.getExpandableListAdapter().getChildrenCount(1) == 1);

        // flat position 1: the first program of May, the newest (6002)
        list.performItemClick(null, 1, 0);
        assertFalse(popup.isShowing());
        until(() -> "晚间新闻 2期".equals(title()) && video.isPlaying());
    }

    @Test
    public void unknownProgramShowsTheErrorPanel() throws Exception {
        screen = this.<LiveVideoDetailActivity>open("videoDetail", "videoID", "6999").get();
        // For this id the error panel is added, and the share button and footer stay hidden.
        until(() -> screen.findViewById(R.id.netError_layout) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.detail_share).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.livevideo_detail_footer).getVisibility());
    }
}
