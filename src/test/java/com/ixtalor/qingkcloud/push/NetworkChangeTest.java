/*
 * Plays a local video view on a bare activity and registers NetVitamioworkRecever for connectivity
 * broadcasts, the same way the live-video screen does. It then switches the reported network
 * between none and wifi. Losing the network must pause the playing video, show the buffering view
 * and set broadcastPlayState. Getting it back must resume playback, hide that view and remove the
 * flag. A video the user paused must stay paused through the same loss and return.
 */
package com.ixtalor.qingkcloud.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.listener.NetVitamioworkRecever;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A connectivity change pauses and resumes the live video through NetVitamioworkRecever. */
public class NetworkChangeTest extends ServerTestBase {

    private Activity screen;
    private ShadowConnectivityManager network;

    /**
     * Sets the shadow's active network, with null meaning no network, then sends the connectivity
     * broadcast and idles the main looper so the receiver has run before the caller checks.
     */
    private void networkChanges(boolean available) {
        network.setActiveNetworkInfo(available ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkLossPausesPlayingVideoAndOnlyThatPlaybackResumes() {
        // Every media source reports a length of 600000 ms and no preparation delay, so the URI
        // below is never fetched.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        network = shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
        LocalVideoView video = new LocalVideoView(screen);
        View buffering = new View(screen);
        video.setMediaBufferingIndicator(buffering);
        screen.setContentView(video);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // No real surface exists under Robolectric, so each registered callback is told that a
        // surface was created before playback is requested.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        video.setVideoURI(Uri.parse("http://127.0.0.1/live/1.m3u8"));
        waitUntil(video::isPlaying);
        // 与 LiveVideoDetailActivity.initData 相同的注册方式
        screen.registerReceiver(new NetVitamioworkRecever(screen, video),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        networkChanges(false);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, buffering.getVisibility());
        // The flag is kept in shared preferences.
        assertTrue(SharedPreUtils.getPreBooleanInfo(screen, "broadcastPlayState"));

        networkChanges(true);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, buffering.getVisibility());
        // After the resume the key is gone, not merely set to false.
        assertFalse(SharedPreUtils.getSharePreference(screen).contains("broadcastPlayState"));

        // 用户已暂停时断网再恢复，不自动续播
        video.pause();
        networkChanges(false);
        networkChanges(true);
        assertFalse(video.isPlaying());
    }
}
