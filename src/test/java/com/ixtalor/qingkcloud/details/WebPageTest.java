/*
 * Drives CommonWebActivity and ConvenServiceActivity through the app's routes and checks what
 * their web view loads. The first test covers an address taken from the page style, an explicit
 * url extra, in-page links, a phone link, a download and the case with no address. The audio test
 * checks that the focus request taken while paused is given back on destroy. The last two tests
 * fill the services grid from the server: one opens a service and a closed service, the other
 * retries after the server was down. The retry test replaces the inherited server and repoints
 * AppConfig.REQUEST_URL, so code after that step talks to the new instance.
 */
package com.ixtalor.qingkcloud.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.mvc.convenience.ConvenServiceActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen loads the address it was given, or the one the server
 * keeps for its style; the convenience services come from the server and each opens its page.
 */
public class WebPageTest extends DetailTestBase {

    /**
     * Looks the view up by id on every call, so it returns whatever web view the screen holds at
     * that moment.
     */
    static WebView webView(CommonWebActivity screen) {
        return screen.findViewById(R.id.commonWeb_content);
    }

    @Test
    public void pagesLoadTheirAddresses() throws Exception {
        // The helpCenter style comes with no url extra, so the address comes from the server for
        // that style, with app_flag and the app's version added to the query.
        CommonWebActivity help = open("webView", "web_page_style", "helpCenter", "web_title", "帮助中心");
        assertEquals("http://m.example.com/help.html?app_flag=true&version=1.0.1.0", loadedUrl(webView(help)));
        assertEquals("帮助中心", help.mCenterTitleView.getText().toString());

        // The url extra is passed URL-encoded and loaded decoded; the address already has a query,
        // so app_flag is joined with & and no version is added.
        CommonWebActivity site = open("webView", "url", URLEncoder.encode("http://www.example.gov/?a=1", "utf-8"));
        assertEquals("http://www.example.gov/?a=1&app_flag=true", loadedUrl(webView(site)));
        // a link is loaded in place, a phone link asks first
        WebViewClient client = shadowOf(webView(site)).getWebViewClient();
        // Calls the client directly, as the web view would for a navigation; the shadow's last
        // loaded url shows the link was loaded in the same view.
        client.shouldOverrideUrlLoading(webView(site), "http://www.example.gov/hotel.html");
        assertEquals("http://www.example.gov/hotel.html", shadowOf(webView(site)).getLastLoadedUrl());
        // A colon inside the query does not make the address a separate scheme; it still loads in
        // place.
        client.shouldOverrideUrlLoading(webView(site), "http://www.example.gov/map.html?poi=hotel:12");
        assertEquals("http://www.example.gov/map.html?poi=hotel:12", shadowOf(webView(site)).getLastLoadedUrl());
        // The tel: link opens a confirm dialog instead of loading, so the last loaded url must
        // stay on the map page afterwards.
        client.shouldOverrideUrlLoading(webView(site), "tel:12345");
        assertEquals("您确定要拨打该电话么？", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertEquals("http://www.example.gov/map.html?poi=hotel:12", shadowOf(webView(site)).getLastLoadedUrl());
        // a download on the page goes to the system
        shadowOf(webView(site)).getDownloadListener().onDownloadStart("http://www.example.gov/a.apk", "", "", "application/vnd.android.package-archive", 10);
        // The download reaches the system as an ACTION_VIEW intent whose data is the file's
        // address.
        Intent download = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.example.gov/a.apk", download.getDataString());

        // With neither a url nor a style, the screen shows a toast and its no-content view.
        CommonWebActivity empty = open("webView");
        assertEquals("无效的链接地址", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.webPage_noContent).getVisibility());
    }

    @Test
    public void aClosedPageGivesBackTheAudioFocusItTookWhenPaused() throws Exception {
        // The intent is built by hand, not through open, so the test keeps the ActivityController
        // and can step the lifecycle itself.
        Activity from = from();
        RouteNavigator.buildRouteUrl(from, "webView", Collections.singletonMap("web_page_style", "helpCenter"), true);
        ActivityController<CommonWebActivity> page = Robolectric.buildActivity(CommonWebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        ShadowAudioManager audio = shadowOf((AudioManager) page.get().getSystemService(Context.AUDIO_SERVICE));
        // The focus request is recorded only after pause and stop, which is why the request is
        // read here.
        page.pause().stop();
        assertNotNull(audio.getLastAudioFocusRequest());
        page.destroy();
        // assertSame checks that the abandoned listener is the very object passed in the request,
        // not merely an equal one.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void servicesListFromTheServerAndOpenTheirPages() throws Exception {
        // The grid's adapter arrives only after the server's list answer, so the wait checks for
        // both the adapter and its six items.
        ConvenServiceActivity services = open("facilitateList");
        GridView grid = services.findViewById(R.id.convernservice_gridView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        grid.performItemClick(null, 0, 0);
        // start launches the captured intent and returns the new activity, which this route makes
        // a CommonWebActivity.
        CommonWebActivity bus = (CommonWebActivity) start(shadowOf(services).getNextStartedActivity());
        assertEquals("http://m.example.com/service/bus.html?app_flag=true", loadedUrl(webView(bus)));
        assertEquals("公交查询", bus.mCenterTitleView.getText().toString());

        // a service the server reports closed shows the closed-service tip
        CommonWebActivity closed = open("thirdParty", "componentId", "8805");
        // The tip view exists only after the server's answer for component 8805, so its presence
        // is the wait condition.
        waitUntil(() -> closed.findViewById(R.id.netError_tips) != null);
        assertEquals(closed.getString(R.string.nocontent_thirdparty),
                ((TextView) closed.findViewById(R.id.netError_tips)).getText().toString());
        // Nothing was loaded into the web view for the closed service.
        assertTrue(shadowOf(webView(closed)).getLastLoadedUrl() == null);
    }

    @Test
    public void servicesRetryAfterAFailedLoadAndCloseTheLoading() throws Exception {
        // Stopping the server before open makes the first list request fail, and that failure
        // shows the retry image load_img.
        server.stop();
        ConvenServiceActivity services = open("facilitateList");
        waitUntil(() -> services.findViewById(R.id.load_img) != null);
        // The new server takes a free port, so REQUEST_URL must be reset before the retry for the
        // app to reach it.
        server = new StandInServer();
        server.start(0);
        AppConfig.REQUEST_URL = server.baseUrl();

        // Clicking the retry image asks for the list again.
        services.findViewById(R.id.load_img).performClick();
        GridView grid = services.findViewById(R.id.convernservice_gridView);
        // Each poll advances the main looper by 250 ms, so posted and delayed callbacks of the
        // answer get to run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return grid.getAdapter().getCount() == 6;
        });
        // The loading dialog shown for the retry must be closed once the list has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
