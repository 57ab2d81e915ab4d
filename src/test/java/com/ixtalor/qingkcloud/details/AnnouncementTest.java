/*
 * Walks the announcement screens. The announcementList route loads two announcements, and a row
 * click starts AnnouncementDetailsActivity. Its WebView is given the content through
 * loadDataWithBaseURL, which the shadow records for reading. A tel link goes through the
 * WebViewClient, which asks in a dialog first; the call intent appears only once CALL_PHONE is
 * granted. Other tests check that the audio focus the detail took is abandoned with the same
 * listener on destroy. They also check that the ad route shows the ad page with a share button.
 */
package com.ixtalor.qingkcloud.details;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementDetailsActivity;
import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement list from the server opens an announcement; its page shows the
 * content, and a phone number on it asks before it calls. The ad entry of the same screen.
 */
public class AnnouncementTest extends DetailTestBase {

    @Test
    public void listOpensTheAnnouncementWhosePhoneNumberAsksToCall() throws Exception {
        AnnouncementListActivity list = open("announcementList");
        ListView listView = ((PullToRefreshListView) list.findViewById(R.id.annList_listView)).getListView();
        // The adapter count includes header and footer rows, so two announcements mean 2 plus both
        // of those counts.
        waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2 + listView.getHeaderViewsCount() + listView.getFooterViewsCount());
        // the first row after the list's header
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        // The detail is started from the intent the row click produced, with its extras unchanged.
        AnnouncementDetailsActivity detail = (AnnouncementDetailsActivity) start(shadowOf(list).getNextStartedActivity());

        WebView webView = detail.findViewById(R.id.ann_content);
        // The content comes after the detail's request, so the first loadDataWithBaseURL is
        // awaited.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The page must carry the announcement text, and the phone number must be wrapped in a
        // tel: anchor.
        assertTrue(page, page.contains("平台上线公告：欢迎使用青刻云") && page.contains("<a href=\"tel:0514-83456789\">0514-83456789</a>"));
        assertEquals("发布时间：2016-05-28 08:00:00", ((TextView) detail.findViewById(R.id.ann_titleTime)).getText().toString());

        // the link asks first; "确认" calls only with the phone permission
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0514-83456789");
        // The dialog is the latest one shown, created by the client's handling of the tel URL.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定要拨打该电话么？", shadowOf(ask).getMessage().toString());
        // Per the comment above, the negative button confirms; without the permission nothing is
        // started.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main thread so any activity the click started would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // With CALL_PHONE granted, the same confirmation now leads to a call.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0514-83456789");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The call uses ACTION_CALL with the tel URI from the link.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0514-83456789", call.getDataString());
    }

    @Test
    public void leavingAnAnnouncementGivesBackTheAudioFocusItTook() throws Exception {
        android.app.Activity from = from();
        RouteNavigator.buildRouteUrl(from, "announcementDetail", Collections.singletonMap("ann_id", "6001"), true);
        ActivityController<AnnouncementDetailsActivity> c = Robolectric.buildActivity(
                AnnouncementDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        WebView webView = c.get().findViewById(R.id.ann_content);
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The shadow records the last focus request and the last abandoned listener, which are
        // compared after destroy.
        ShadowAudioManager audio = shadowOf((AudioManager) c.get().getSystemService(android.content.Context.AUDIO_SERVICE));

        // Taking the screen through pause, stop and destroy is what must give the focus back.
        c.pause().stop().destroy();
        assertNotNull(audio.getLastAudioFocusRequest());
        // The focus is returned only if the abandoned listener is the very object the request
        // used.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void adEntryShowsTheAdWithShare() throws Exception {
        // The ad route reuses the announcement screen, keyed by ad_id.
        AnnouncementDetailsActivity ad = open("adCustomerDetail", "ad_id", "5002");
        WebView webView = ad.findViewById(R.id.ann_content);
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The ad's image is written with a full-width attribute and a source resolved against the
        // server origin.
        assertTrue(page, page.contains("系统公告：平台上线") && page.contains("<img width='100%' src=\"" + server.origin() + "/img/ad5002.png\""));
        assertEquals("广告", ad.mCenterTitleView.getText().toString());
        assertEquals(View.VISIBLE, ad.shareButton.getVisibility());
    }
}
