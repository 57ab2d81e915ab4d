/*
 * Checks the orders screen end to end. order builds a BroadcastItemAdapter set up like a channel's
 * schedule for one day and clicks its order icon, which stores the order and schedules an alarm.
 * alarmId computes the request code each alarm should carry, and alarms reads the scheduled codes
 * back from Robolectric's AlarmManager. The test orders four programs for today, tomorrow and
 * three days on, opens orderListPage, and checks the grouping into three grids and the opening of
 * a channel. Each delete must drop both the orderInfos entry and the alarm until the no-content
 * view shows.
 */
package com.ixtalor.qingkcloud.collections;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.CustomerTip;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.adapter.BroadcastItemAdapter;
import com.ixtalor.qingkcloud.mvc.personal.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My orders (orderListPage): reminders made on a live schedule, by day; open; delete cancels the alarm. */
public class OrderActivityTest extends CollectionsTestBase {

    /** Orders the program on the channel's schedule of the day (0 today), as its order icon does. */
    private void order(int days, String broadcastId, String name, String time) {
        // One row is enough: position 0 is the program passed in, and getView inflates it so its
        // order icon can be clicked.
        BroadcastItemAdapter schedule = new BroadcastItemAdapter(app);
        // as the live screen's schedule (DetailInfoLayout) sets it up for the chosen day
        schedule.setLiveType("liveVideo");
        schedule.setLiveVideoId("8001");
        schedule.setChannelName("综合频道");
        schedule.setImgUrl("");
        schedule.setDays(days);
        // The date is the current year joined to LiveProgramBean's label for the chosen day, with
        // day 0 being today.
        schedule.setDateTime(Calendar.getInstance().get(Calendar.YEAR) + "-" + new LiveProgramBean().getFiveDays().get(days));
        BroadcastProgramRealation program = new BroadcastProgramRealation();
        program.setBroadcastID(broadcastId);
        program.setProgramName(name);
        program.setLiveTime(time);
        List<BroadcastProgramRealation> programs = new ArrayList<>();
        programs.add(program);
        schedule.setResultList(programs);
        // The FrameLayout gives the row a parent to inflate into; clicking live_pro_isOrder is
        // what saves the order and sets the alarm.
        schedule.getView(0, null, new FrameLayout(app)).findViewById(R.id.live_pro_isOrder).performClick();
    }

    /** A reminder's alarm: 15 minutes before the air time, its time (ms) as int the id. */
    private static int alarmId(int days, String time) {
        // Starts from now, moves by the given days, then sets the hour and minute from the HH:mm
        // string with seconds and milliseconds zeroed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Subtracts 900000 ms (15 minutes); for example, alarmId(1, "20:30") is tomorrow at 20:15.
        // The cast keeps the low 32 bits of the epoch millis, which is the request code compared
        // here.
        return (int) (c.getTimeInMillis() - 15 * 60 * 1000);
    }

    private Set<Integer> alarms() {
        Set<Integer> ids = new HashSet<>();
        // Each scheduled alarm's PendingIntent holds its request code, and the set makes the
        // comparison independent of order.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getRequestCode());
        }
        return ids;
    }

    private static String programAt(GridView list, int position) {
        // Each grid's adapter holds CustomerTip rows, whose program name identifies the order.
        return ((CustomerTip) list.getAdapter().getItem(position)).getProgramName();
    }

    @Test
    public void scheduleRemindersAreGroupedByDayOpenTheirChannelAndDeletingCancelsTheAlarm() throws Exception {
        order(0, "b1", "晚间新闻", "23:59");
        order(1, "b2", "天气预报", "20:30");
        order(1, "b3", "早间新闻", "08:00");
        order(3, "b4", "周末影院", "19:00");
        // Each order schedules one alarm, so the four expected codes must be exactly the scheduled
        // ones.
        assertEquals(new HashSet<>(Arrays.asList(alarmId(0, "23:59"), alarmId(1, "20:30"), alarmId(1, "08:00"), alarmId(3, "19:00"))), alarms());

        OrderActivity screen = open("orderListPage");
        GridView today = screen.findViewById(R.id.order_todayList);
        GridView tomorrow = screen.findViewById(R.id.order_tomorrowList);
        GridView later = screen.findViewById(R.id.order_laterList);
        // Orders are split by day: one today, two tomorrow, and the three-days-on order in the
        // later grid.
        assertEquals(1, today.getAdapter().getCount());
        assertEquals("晚间新闻", programAt(today, 0));
        assertEquals(2, tomorrow.getAdapter().getCount());
        assertEquals("早间新闻", programAt(tomorrow, 0)); // by air time
        assertEquals("天气预报", programAt(tomorrow, 1));
        assertEquals(1, later.getAdapter().getCount());
        assertEquals("周末影院", programAt(later, 0));

        // The later row opens the live channel given to order, 8001, as a liveVideo.
        later.performItemClick(null, 0, 0);
        Intent live = nextStarted(screen);
        assertEquals(LiveVideoDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("8001", live.getStringExtra("liveVideoID"));
        assertEquals("liveVideo", live.getStringExtra("videoType"));

        // Tomorrow is sorted by air time, so position 1 is the 20:30 order b2; deleting it must
        // remove order_b2 and its alarm.
        deleteAt(tomorrow, 1);
        assertFalse(screen.getSharedPreferences("orderInfos", 0).contains("order_b2"));
        assertEquals(new HashSet<>(Arrays.asList(alarmId(0, "23:59"), alarmId(1, "08:00"), alarmId(3, "19:00"))), alarms());
        assertEquals(1, tomorrow.getAdapter().getCount());
        // One row is left, so tomorrow's section stays shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_tomorrowPart).getVisibility());

        deleteAt(tomorrow, 0);
        deleteAt(today, 0);
        // An emptied section is hidden, but the no-content view waits until every section is
        // empty.
        assertEquals(View.GONE, screen.findViewById(R.id.order_tomorrowPart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.order_todayPart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.order_noContent).getVisibility());
        deleteAt(later, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_noContent).getVisibility());
        // Deleting all four orders cancels every alarm they set.
        assertEquals(new HashSet<Integer>(), alarms());
        // Once no orders remain, orderInfos holds no entries at all.
        assertEquals(0, screen.getSharedPreferences("orderInfos", 0).getAll().size());
    }
}
