/*
 * Covers the push path and the reminder alarms. A pushed message reaches MyPushIntentService as a
 * JSON body whose topic decides what happens. A start topic starts NotificationService with the
 * same body unless it is already running, and a stop topic stops it only if it is running.
 * NotificationService turns the body into a notification whose click opens the home screen with
 * the route path. Reminder alarms scheduled through BootReceiver are fired by hand, and each must
 * post a notification under its negated alarm id that opens its own route.
 */
package com.ixtalor.qingkcloud.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.thirdsoft.umeng.MyPushIntentService;
import com.ixtalor.qingkcloud.thirdsoft.umeng.NotificationService;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages and reminder alarms shown as notifications, and their clicks. */
public class PushNotificationTest extends ServerTestBase {

    /**
     * These fields are set in setUp before every test.
     */
    private Application app;
    private ShadowApplication shadowApp;
    private NotificationManager notifyManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        notifyManager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        PushAgent.getInstance(app).enable(); // 设置里推送为开启
    }

    private String route(String model, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        // Builds the route URL from one key and value; the tests compare it with the path the
        // notification carries.
        return RouteNavigator.buildRouteUrl(app, model, params, false);
    }

    private static Intent push(String topic, String text, String path) throws Exception {
        // custom holds the topic and route path, and it is put into the body as a JSON string, not
        // as a nested object.
        JSONObject custom = new JSONObject().put("topic", topic).put("path", path);
        JSONObject body = new JSONObject().put("title", "提醒").put("text", text).put("custom", custom.toString());
        // The whole message goes in the "body" extra; msg_id is the same for every message built
        // here.
        return new Intent().putExtra("body", new JSONObject().put("msg_id", "m1").put("body", body).toString());
    }

    private static String text(Notification n) {
        // Reads the notification's main text; a notification without EXTRA_TEXT throws here.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void pushedMessageShowsNotificationWhoseClickOpensHomeWithRoute() throws Exception {
        String route = route("liveVideoDetail", "liveVideoID", "7");
        Robolectric.buildService(MyPushIntentService.class, push("appName:startService", "晚间新闻开始了", route))
                .create().startCommand(0, 1);
        // The push service starts NotificationService some time after startCommand returns, so the
        // test waits for the shadow's started-service queue to fill.
        waitUntil(() -> shadowApp.peekNextStartedService() != null);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        // Feeding the started intent to a real NotificationService posts the notification read
        // back as the first one.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(notifyManager).getAllNotifications().get(0);
        assertEquals("晚间新闻开始了", text(shown));

        // Sending the content intent and idling the looper starts the home screen with the route
        // under "path".
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(route, opened.getStringExtra("path"));
    }

    @Test
    public void startAndStopTopicsActOnlyWhenServiceStateDiffers() throws Exception {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // The fake running-service entry names NotificationService, so ActivityManager reports it
        // as running until the list is replaced below.
        running.service = new ComponentName(app, NotificationService.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ServiceController<MyPushIntentService> pushService =
                Robolectric.buildService(MyPushIntentService.class).create();

        // 服务已在运行：再次开启不重复启动，关闭则停止（消息按序处理）
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        pushService.withIntent(push("appName:startService", "a", "")).startCommand(0, 1);
        pushService.withIntent(push("appName:stopService", "b", "")).startCommand(0, 2);
        // A one-element array lets the lambda store the stopped intent for the checks after the
        // wait.
        Intent[] stopped = new Intent[1];
        waitUntil(() -> (stopped[0] = shadowApp.getNextStoppedService()) != null);
        assertEquals(NotificationService.class.getName(), stopped[0].getComponent().getClassName());
        // While the service is listed as running, the start message must not start it again.
        assertNull(shadowApp.getNextStartedService());

        // 服务未运行：关闭无动作，开启则启动
        shadowOf(activityManager).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        pushService.withIntent(push("appName:stopService", "c", "")).startCommand(0, 3);
        // Not running: the stop message c does nothing, and the start message d starts the service
        // with d's body, which is checked through its text.
        pushService.withIntent(push("appName:startService", "d", "")).startCommand(0, 4);
        waitUntil(() -> shadowApp.peekNextStartedService() != null);
        assertEquals("d", new JSONObject(shadowApp.getNextStartedService().getStringExtra("body"))
                .getJSONObject("body").getString("text"));
        assertNull(shadowApp.getNextStoppedService());
    }

    @Test
    public void reminderAlarmsShowNotificationsThatEachOpenTheirOwnRoute() throws Exception {
        String routeA = route("newsDetail", "newsID", "7");
        String routeB = route("newsDetail", "newsID", "8");
        long now = System.currentTimeMillis();
        // Arguments are route, text, trigger time, alarm id and program id; the two times lie one
        // and two minutes ahead.
        BootReceiver.addFutureAlarm(app, routeA, "《A》将于20:00播出", now + 60000, 1001, "7");
        BootReceiver.addFutureAlarm(app, routeB, "《B》将于21:00播出", now + 120000, 1002, "8");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        // Each alarm's PendingIntent is sent directly instead of waiting for its time to come.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Notifications are posted under the negated alarm id, so alarm 1001 shows as -1001.
        Notification first = shadowOf(notifyManager).getNotification(-1001);
        assertEquals("《A》将于20:00播出", text(first));
        assertEquals("《B》将于21:00播出", text(shadowOf(notifyManager).getNotification(-1002)));

        // 首页在前台时，点击直接按路由打开页面；先到的提醒打开它自己的节目
        HomePageActivity.homePageActivityInstance = Robolectric.buildActivity(HomePageActivity.class).get();
        try {
            first.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            HomePageActivity.homePageActivityInstance = null;
        }
        Intent opened = shadowApp.getNextStartedActivity();
        // newsDetail with newsID 7 opens the news detail screen with that id, and not with 8, the
        // later alarm's id.
        assertEquals("com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity", opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("newsID"));
    }

    @Test
    public void scheduledAlarmShowsItsNotification() throws Exception {
        // scheduleAlarm takes route, trigger time, alarm id and program id, with no text, and
        // still leads to a notification under -1003.
        BootReceiver.scheduleAlarm(app, route("newsDetail", "newsID", "9"), System.currentTimeMillis() + 60000, 1003, "9");
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE)).getScheduledAlarms()) {
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notifyManager).getNotification(-1003));
    }
}
