package com.ixtalor.qingkcloud.collections;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal lists' tests (collections, campaigns, gifts, orders): the seed's demo customer
 * (accounts.json, customerId 1) logged in as LoginCallback leaves the preferences; screens are
 * opened by their routes as the home's right menu opens them.
 */
abstract class CollectionsTestBase extends ServerTestBase {

    Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        SharedPreUtils.setStringToPre(app, "user_token", "demo-token-1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "1");
        SharedPreUtils.setStringToPre(app, "userName", "13800138000");
        SharedPreUtils.setStringToPre(app, "userPass", MD5.GetMD5Code("123456"));
    }

    /** Opens the route with the key/value params and returns the started screen. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(String route, String... params) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.buildRouteUrl(from, route, map, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<A> screen = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Passes clock time in small steps until the condition holds (network answers come meanwhile). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Long-presses the list's item at position and confirms the delete dialog (狠心删除). */
    static void deleteAt(AdapterView<?> list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The demo customer's items of a server collection. */
    List<JsonObject> mine(String collection) {
        return server.store().select(collection, o -> "1".equals(o.get("customerId").getAsString()));
    }

    static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
