/*
 * Drives the live channel screen for channel 8001 against the test server. Each test opens the
 * screen through open from LiveTestBase, waits with until for data that arrives asynchronously,
 * then checks the schedule rows, the video view and system services. openChannel must run before
 * row and showDay, since it fills the shared screen and list fields that they read. The expected
 * schedule comes from TIMES and names, so today's on-air row is worked out from the clock when the
 * test starts. The reminder test follows one order from the stored preference through the
 * AlarmManager alarm and its notification to the route it opens, then cancels it.
 */
package com.ixtalor.qingkcloud.live;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;
import com.ixtalor.qingkcloud.mvc.player.VideoBigMediaController;
import com.ixtalor.qingkcloud.mvc.player.VideoSmallMediaController;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live channel (liveVideoDetail) with its schedule by day
 * from the server, the live stream played and full screen, and a reminder ordered on a coming
 * programme (stored, alarmed, notified, cancelled).
 */
public class LiveVideoDetailTest extends LiveTestBase {

    /** The seed's programmes of channel 8001 (live.json); 20:00 differs on weekends. */
    static final String[] TIMES = {"00:00", "06:00", "09:00", "12:00", "13:00", "18:30", "19:00", "20:00", "22:00"};

    /**
     * Only the 20:00 slot (index 7) depends on the weekday: a Saturday or Sunday gives the weekend
     * title there, and every other index is fixed whatever the day.
     */
    static String[] names(Calendar day) {
        int w = day.get(Calendar.DAY_OF_WEEK);
        String at20 = w == Calendar.SATURDAY || w == Calendar.SUNDAY ? "周末综艺" : "黄金剧场";
        return new String[]{"夜间剧场", "朝闻天下", "生活早参考", "午间新闻", "午间剧场", "天气预报", "晚间新闻", at20, "晚间体育"};
    }

    /**
     * Shared by the helpers and tests: openChannel sets both fields, and row and showDay read
     * list, so calling them before openChannel throws NullPointerException.
     */
    LiveVideoDetailActivity screen;
    ListView list;

    private void openChannel() throws Exception {
        // The channel is opened by route name with its liveVideoID extra, the way the app's
        // navigation passes it.
        ActivityController<LiveVideoDetailActivity> c = open("liveVideoDetail", "liveVideoID", "8001");
        screen = c.get();
        // the schedule's panel is added once the channel's detail has come
        until(() -> (list = screen.findViewById(R.id.broadcatlist)) != null
                && list.getAdapter() != null && list.getAdapter().getCount() == TIMES.length);
    }

    /** The list's row at i, as its adapter shows it. */
    private View row(int i) {
        // Passing null as the convertView asks the adapter for a new row rather than a recycled
        // one, so each call reflects the adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        // Assumes id names a TextView inside v; otherwise the cast or the null lookup throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the day tab days from today; waits for that day's schedule. */
    private Calendar showDay(int days) {
        // Calendar.add rolls over month and year ends, so the formatted yyyyMMdd string is always
        // the real date that many days ahead.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        String date = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        GridView tabs = ((ItemTypeScroolView) screen.findViewById(R.id.months)).getQxsxGridView();
        // The strip has five day tabs, so days must be 0 to 4, and a tab's position equals its
        // offset from today.
        assertEquals(5, tabs.getAdapter().getCount());
        // The click passes a null view, so it relies on the grid's item listener using only the
        // position.
        tabs.performItemClick(null, days, days);
        // Every day has the same number of rows, so the count alone cannot show the new day has
        // loaded; the first row's broadcast ID containing the date does.
        until(() -> list.getAdapter().getCount() == TIMES.length
                && ((BroadcastProgramRealation) list.getAdapter().getItem(0)).getBroadcastID().contains(date));
        return day;
    }

    @Test
    public void channelShowsTodaysScheduleWithTheProgrammeOnAirAndPlaysTheStream() throws Exception {
        // Taken before opening; it sets both the on-air row and the weekday used by names.
        Calendar now = Calendar.getInstance();
        openChannel();
        assertEquals("综合频道", text(screen.getWindow().getDecorView(), R.id.leftTitleTextView));
        String hm = new SimpleDateFormat("HH:mm").format(now.getTime());
        // onAir ends as the last slot whose start is at or before now; plain string comparison
        // works because HH:mm is zero-padded. Example: at 12:30, "12:00" passes but "13:00" does
        // not, so onAir is 3 and row 4 must show as coming next. "00:00" always passes, so onAir
        // is at least 0.
        int onAir = 0;
        for (int i = 0; i < TIMES.length; i++) {
            if (TIMES[i].compareTo(hm) <= 0) {
                onAir = i;
            }
        }
        for (int i = 0; i < TIMES.length; i++) {
            View r = row(i);
            assertEquals(TIMES[i], text(r, R.id.liveTime));
            assertEquals(names(now)[i], text(r, R.id.liveName));
            TextView status = r.findViewById(R.id.livePlayStatus);
            // Only the on-air row and the one after it show a status, and they hide the reminder
            // icon. From 22:00 on, onAir is the last index, so no row shows the coming-next
            // status.
            String want = i == onAir ? "正在播放" : i == onAir + 1 ? "即将播放" : null;
            assertEquals(want == null ? View.GONE : View.VISIBLE, status.getVisibility());
            assertEquals(want == null ? View.VISIBLE : View.GONE, r.findViewById(R.id.live_pro_isOrder).getVisibility());
            if (want != null) {
                assertEquals(want, status.getText().toString());
            }
        }

        // Playback starts from the play view; the test then waits until the video reports playing
        // and the loading tip is hidden.
        screen.findViewById(R.id.broadCastPlay).performClick();
        LocalVideoView video = screen.findViewById(R.id.livevideoview);
        until(() -> video.isPlaying() && screen.findViewById(R.id.loadedtip).getVisibility() == View.GONE);
        // The stream requested is the channel's SD playlist on the test server.
        assertTrue(lastStreamIs(server.origin() + "/media/live/8001-sd.m3u8"));
    }

    @Test
    public void anotherDaysTabShowsThatDaysProgrammesAllOpenToReminders() throws Exception {
        openChannel();
        // Two days ahead every programme is still to come, so no row shows a status and each shows
        // the unordered reminder icon.
        Calendar day = showDay(2);
        for (int i = 0; i < TIMES.length; i++) {
            View r = row(i);
            assertEquals(names(day)[i], text(r, R.id.liveName));
            assertEquals(View.GONE, r.findViewById(R.id.livePlayStatus).getVisibility());
            ImageView order = r.findViewById(R.id.live_pro_isOrder);
            assertEquals(View.VISIBLE, order.getVisibility());
            assertEquals(R.mipmap.live_tip, res(order.getBackground()));
        }
    }

    @Test
    public void fullScreenTurnsLandscapeWithTheBigControllerAndBackLeavesItThenCloses() throws Exception {
        // The schedule is not awaited here, since only the player is needed.
        ActivityController<LiveVideoDetailActivity> c = open("liveVideoDetail", "liveVideoID", "8001");
        screen = c.get();
        LocalVideoView video = screen.findViewById(R.id.livevideoview);
        screen.findViewById(R.id.broadCastPlay).performClick();
        until(() -> video.isPlaying());

        screen.findViewById(R.id.ld_top_control_fullscreen).performClick();
        // The button only requests landscape. Robolectric does not rotate by itself, so the test
        // delivers the configuration change and then waits for the big controller.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        Configuration turned = new Configuration(screen.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(turned);
        until(() -> video.getmMediaController() instanceof VideoBigMediaController);

        // back in full screen leaves it, the stream going on; back again closes the screen
        screen.findViewById(R.id.backButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // Copies the landscape configuration so that only the orientation differs.
        turned = new Configuration(turned);
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        c.configurationChange(turned);
        until(() -> video.getmMediaController() instanceof VideoSmallMediaController);
        // The first back only leaves full screen, keeping the stream playing and the screen open.
        // The back key sent next finishes the activity.
        assertTrue(video.isPlaying());
        assertTrue(!screen.isFinishing());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStreamFailingBeforeItPlaysOffersRetryWhichLoadsItAgain() throws Exception {
        // Set before opening so that the first stream request fails. That first attempt ends in
        // the error text, and the play view shows again for a retry.
        failingStreams = 1;
        screen = this.<LiveVideoDetailActivity>open("liveVideoDetail", "liveVideoID", "8001").get();
        LocalVideoView video = screen.findViewById(R.id.livevideoview);
        View play = screen.findViewById(R.id.broadCastPlay);
        play.performClick();
        until(() -> "加载异常".equals(text(screen.getWindow().getDecorView(), R.id.mediacontroller_loading_text))
                && play.getVisibility() == View.VISIBLE);
        assertTrue(!video.isPlaying());

        play.performClick();
        until(() -> video.isPlaying() && screen.findViewById(R.id.loadedtip).getVisibility() == View.GONE);
        // One request for the failed attempt and one for the retry.
        assertEquals(2, streams.size());
    }

    @Test
    public void reminderOnAComingProgrammeIsStoredAlarmedNotifiedAndCancelled() throws Exception {
        openChannel();
        // Tomorrow keeps 19:00 in the future whatever time the test runs.
        Calendar day = showDay(1);
        String date = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        // Row 6 is TIMES[6], the 19:00 slot.
        ImageView order = row(6).findViewById(R.id.live_pro_isOrder);// 19:00 晚间新闻
        order.performClick();

        assertEquals(R.mipmap.live_hastiped, res(order.getBackground()));
        assertEquals(app.getString(R.string.order_ready_tip), ShadowToast.getTextOfLatestToast());
        // The key joins the channel, the date and the start time without its colon, so 19:00 on
        // that day is order_8001-<yyyyMMdd>-1900. The value must begin with the type, time, name,
        // channel title, yyyy-MM-dd date and channel ID joined by underscores; the rest is not
        // checked.
        String stored = app.getSharedPreferences("orderInfos", 0).getString("order_8001-" + date + "-1900", null);
        String dateTime = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertTrue(stored, stored.startsWith("liveVideo_19:00_晚间新闻_综合频道_" + dateTime + "_8001_"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The alarm must fire fifteen minutes before the 19:00 start, at exactly 18:45:00.000 on
        // that day in the default time zone.
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, 18);
        at.set(Calendar.MINUTE, 45);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), scheduled.get(0).triggerAtTime);

        // the alarm goes off: a notification, whose click opens the channel's route from home
        scheduled.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("《晚间新闻》 将于19:00播出，请请及时观看!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification opens the home page with a path extra, not the channel itself;
        // RouteNavigator then turns that path into the channel screen.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // the path home opens
        RouteNavigator.navigate(screen, home.getStringExtra("path"));
        Intent channel = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveVideoDetailActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("8001", channel.getStringExtra("liveVideoID"));
        // The route carries videoType liveVideo, which matches the prefix of the stored entry.
        assertEquals("liveVideo", channel.getStringExtra("videoType"));

        // a second click cancels: the icon, the entry and the alarm
        order.performClick();
        assertEquals(R.mipmap.live_tip, res(order.getBackground()));
        assertEquals(app.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
        assertNull(app.getSharedPreferences("orderInfos", 0).getString("order_8001-" + date + "-1900", null));
        // Cancelling removes the one alarm set earlier, leaving none.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
