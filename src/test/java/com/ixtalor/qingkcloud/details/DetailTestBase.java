package com.ixtalor.qingkcloud.details;

import android.app.Activity;
import android.content.Intent;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail screens' tests: a screen opened by its route (RouteNavigator and PageRoute.xml), as
 * a list item or a link opens it; under Robolectric its WebView loads nothing, so the tests read
 * what the screen asked it to load.
 */
abstract class DetailTestBase extends ServerTestBase {

    /** A plain screen that the routes start from. */
    Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the route with the key/value params and returns the started screen. */
    @SuppressWarnings("unchecked")
    <A extends Activity> A open(String route, String... params) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Activity from = from();
        RouteNavigator.buildRouteUrl(from, route, map, true);
        return (A) start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the screen the intent names. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        assertNotNull("no screen started", intent);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
