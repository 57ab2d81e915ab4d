/*
 * Opens the news, campaign, lottery and picture-news detail routes with item ids and checks,
 * through loadedUrl, which URL each WebView was told to load. The WebViewClient is tested with
 * video, tel and plain links, and the back key is tested against WebView history. Items the server
 * knows but which have no page show a no-content message and hide share. Unknown ids show the
 * server's message in a toast and close the loading dialog. Campaign, lottery and picture news all
 * open CampaignDetailActivity, and only the route and URL path differ.
 */
package com.ixtalor.qingkcloud.details;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.campaign.CampaignDetailActivity;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity;
import com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * News, campaign, lottery and picture-news details ask their WebView for the
 * page of the item they were opened with.
 */
public class DetailPagesTest extends DetailTestBase {

    @Test
    public void newsDetailLoadsTheItemsPage() throws Exception {
        NewsBlogDetailActivity screen = open("newsDetail", "newsID", "4002", "title", "本地新闻第2条");
        // The URL is the item's page path with app_flag=true appended.
        assertEquals("http://m.example.com/news/4002.html?app_flag=true", loadedUrl(screen.findViewById(R.id.newsblog_content)));
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());
    }

    @Test
    public void videoLinkOnANewsPagePlaysInTheVideoScreen() throws Exception {
        NewsBlogDetailActivity screen = open("newsDetail", "newsID", "4002", "title", "本地新闻第2条");
        WebView web = screen.findViewById(R.id.newsblog_content);
        // The first page is loaded before the link is passed to the client.
        loadedUrl(web);
        // A link carrying videoflag=android is sent to VideoPlayActivity rather than loaded in the
        // page.
        String video = server.origin() + "/media/news-4002.mp4?videoflag=android";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, video);
        VideoPlayActivity player = (VideoPlayActivity) start(shadowOf(screen).getNextStartedActivity());
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The player is given the link's full URL, query included.
        assertEquals(video, videoView.getVideoPath());
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar).getVisibility());
        // Calling onPrepared directly hides the progress bar and starts playback.
        videoView.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    @Test
    public void newsWithoutPageShowsNoContentAndUnknownNewsTheServersMessage() throws Exception {
        // News 4103 exists but has no page, so share is hidden and the no-content text shows.
        NewsBlogDetailActivity screen = open("newsDetail", "newsID", "4103");
        waitUntil(() -> screen.shareButton.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.nocontent_zixun),
                ((TextView) screen.findViewById(R.id.netError_tips)).getText().toString());

        // An id the server does not know brings back the server's message as a toast.
        open("newsDetail", "newsID", "4999");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该资讯不存在", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed even though nothing loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backKeyOnANewsPageGoesBackToTheLinkingPage() throws Exception {
        NewsBlogDetailActivity screen = open("newsDetail", "newsID", "4002", "title", "本地新闻第2条");
        WebView web = screen.findViewById(R.id.newsblog_content);
        // Robolectric's WebView keeps no history of its own: each loaded page is entered as a WebView would
        shadowOf(web).pushEntryToHistory(loadedUrl(web));
        // A plain http link is loaded in the same WebView, which gives two history entries.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.example.com/news/4003.html");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // With history behind it, back goes back once in the WebView instead of finishing the
        // screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void campaignAndLotteryWithoutPageShowNoContentAndAnUnknownOneClosesTheLoading() throws Exception {
        // The seeded campaign and lottery have only an id and a title, so neither has a page.
        JsonObject campaign = new JsonObject();
        campaign.addProperty("activityId", "9004");
        campaign.addProperty("title", "国庆征文");
        server.store().add("activities", campaign);
        JsonObject lottery = new JsonObject();
        lottery.addProperty("lotteryId", "9103");
        lottery.addProperty("title", "国庆抽奖");
        server.store().add("lotteries", lottery);
        // Both routes open CampaignDetailActivity with the activityId param, so one loop covers
        // both.
        for (String[] route : new String[][]{{"campaignDetail", "9004"}, {"lotteryDetail", "9103"}}) {
            CampaignDetailActivity screen = open(route[0], "activityId", route[1]);
            waitUntil(() -> screen.shareButton.getVisibility() == View.GONE);
            assertEquals(screen.getString(R.string.nocontent_huodong),
                    ((TextView) screen.findViewById(R.id.netError_tips)).getText().toString());
            // Without a page, the WebView is never given a URL.
            assertNull(shadowOf((WebView) screen.findViewById(R.id.newsblog_content)).getLastLoadedUrl());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        // An unknown campaign id shows the server's message and closes the loading dialog.
        open("campaignDetail", "activityId", "9999");
        waitUntil(() -> "该活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void campaignLotteryAndPictureNewsLoadTheirPages() throws Exception {
        CampaignDetailActivity campaign = open("campaignDetail", "activityId", "9001", "title", "夏日摄影大赛");
        assertEquals("http://m.example.com/activity/9001.html?app_flag=true", loadedUrl(campaign.findViewById(R.id.newsblog_content)));
        assertEquals("夏日摄影大赛", campaign.mCenterTitleView.getText().toString());
        WebView campaignPage = campaign.findViewById(R.id.newsblog_content);
        // Unlike the announcement page, a tel link here starts the dialer intent at once, with no
        // dialog.
        shadowOf(campaignPage).getWebViewClient().shouldOverrideUrlLoading(campaignPage, "tel:01012345678");
        assertEquals("tel:01012345678", shadowOf(campaign).getNextStartedActivity().getDataString());

        CampaignDetailActivity lottery = open("lotteryDetail", "activityId", "9101");
        // A lottery URL carries from=app before app_flag=true.
        assertEquals("http://m.example.com/lottery/9101.html?from=app&app_flag=true", loadedUrl(lottery.findViewById(R.id.newsblog_content)));
        // opened without a title, the screen shows the server's
        assertEquals("幸运大转盘", lottery.mCenterTitleView.getText().toString());

        // Picture news uses the imagetextlive path, and its title comes from the server.
        CampaignDetailActivity picture = open("newsPicDetail", "activityId", "5001");
        assertEquals("http://m.example.com/imagetextlive/5001.html?app_flag=true", loadedUrl(picture.findViewById(R.id.newsblog_content)));
        assertEquals("马拉松赛事图文直播", picture.mCenterTitleView.getText().toString());
    }
}
