package com.ixtalor.qingkcloud.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live screens' tests. The host's media decoder is Robolectric's MediaPlayer: every stream
 * lasts an hour and reports its first frame as it starts; the addresses opened are kept.
 */
abstract class LiveTestBase extends ServerTestBase {

    Application app;
    final List<DataSource> streams = new ArrayList<>();
    /** How many of the next streams opened fail at once. */
    int failingStreams;

    @Before
    public void decoder() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            if (failingStreams > 0) {
                failingStreams--;
                info.scheduleErrorAtOffset(1, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                return info;
            }
            boolean[] reported = {false};
            info.scheduleEventAtOffset(1, (mp, shadow) -> {
                if (!reported[0]) {
                    reported[0] = true;
                    shadow.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
            return info;
        });
    }

    /** Opens the route as a list item does; the video surface is ready, as the platform reports it. */
    @SuppressWarnings("unchecked")
    <A extends Activity> ActivityController<A> open(String route, String... params) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.buildRouteUrl(from, route, map, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        ActivityController<A> controller = Robolectric.buildActivity(
                (Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        View video = controller.get().findViewById(R.id.livevideoview);
        if (video != null) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((LocalVideoView) video).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        return controller;
    }

    /** Whether the stream opened last is the address url. */
    boolean lastStreamIs(String url) {
        return !streams.isEmpty() && streams.get(streams.size() - 1).equals(DataSource.toDataSource(url));
    }

    /** Passes time in small steps on the main looper until the condition holds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The resource id a drawable was loaded from. */
    static int res(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
