package com.ixtalor.qingkcloud.media;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The on-demand screens' tests. The host's media decoder is Robolectric's MediaPlayer: every
 * stream the server names lasts ten minutes and reports its first frame as it starts.
 */
abstract class MediaTestBase extends ServerTestBase {

    static final int LENGTH = 10 * 60 * 1000;

    Application app;
    /** The decoder of the stream that reported its first frame last. */
    ShadowMediaPlayer decoder;

    @Before
    public void decoder() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(LENGTH, 0);
            // once per player: Robolectric's start() while playing (the app's listeners call it
            // again) rewinds its clock, which would repeat the event
            boolean[] reported = {false};
            info.scheduleEventAtOffset(1, (mp, shadow) -> {
                if (!reported[0]) {
                    reported[0] = true;
                    decoder = shadow;
                    shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
            return info;
        });
    }

    /** The seed's demo customer (accounts.json) logged in, as LoginCallback leaves it. */
    void logIn() {
        SharedPreUtils.setStringToPre(app, "user_token", "demo-token-1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "1");
        SharedPreUtils.setStringToPre(app, "userName", "13800138000");
    }

    /** Opens the route as a list item does and returns the started screen's controller. */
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
        Class<A> screen = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        // The window's surface is ready, as the platform reports it.
        View video = controller.get().findViewById(R.id.livevideoview);
        if (video != null) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((LocalVideoView) video).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        return controller;
    }

    /** Lets time pass on the main looper (the screens' delays, the player's clock). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Passes time in small steps until the condition holds (network answers come meanwhile). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            pass(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The resource id a view's image or background was loaded from. */
    static int drawableRes(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
