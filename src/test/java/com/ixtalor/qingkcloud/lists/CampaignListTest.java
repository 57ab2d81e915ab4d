/*
 * Drives the campaign, lottery and picture-news list screens against the test server. One test
 * points the request base at an address where nothing listens and waits for the error layout. It
 * then restores the address, taps reload and expects the three campaign rows. The other test taps
 * rows and checks, through assertDetail, that each route lands on CampaignDetailActivity with the
 * expected pageType and activityId extras. errorView finds the error layout by scanning the list
 * layout's direct children.
 */
package com.ixtalor.qingkcloud.lists;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.mvc.campaign.CampaignDetailActivity;
import com.ixtalor.qingkcloud.mvc.campaign.CampaignListActivity;
import com.ixtalor.qingkcloud.mvc.imagetext.ImgTextListActivity;
import com.ixtalor.qingkcloud.mvc.lottery.LotteryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The campaign, lottery and picture-news lists: failures and retry, and the rows' detail routes. */
public class CampaignListTest extends ListTestBase {

    @Test
    public void failedRequestShowsRetryAndRetryLoads() {
        // The base address is a shared static, so it is saved here and put back before the retry,
        // which then reaches the test server.
        String serverUrl = AppConfig.REQUEST_URL;
        AppConfig.REQUEST_URL = "http://127.0.0.1:1/jkplatform/v1/"; // nothing listens there
        CampaignListActivity screen = start(CampaignListActivity.class, null);
        // Gives the screen's delayed first request time to go out, so its failure can be waited
        // for.
        idle(250);
        waitUntil(() -> errorView(screen) != null);
        View reload = errorView(screen).findViewById(R.id.load_img);
        assertEquals(View.VISIBLE, reload.getVisibility());

        AppConfig.REQUEST_URL = serverUrl;
        reload.performClick();
        idle(250);
        waitRows(screen, 3);
        assertEquals(Arrays.asList("端午有奖竞猜", "夏日摄影大赛", "春节联欢征集"),
                shownTitles(screen, R.id.single_pic_firstNameView));
        // The error layout is still a child of the list layout after the retry, so errorView finds
        // it; only its inner panel is hidden.
        assertEquals(View.GONE, errorView(screen).findViewById(R.id.netError_layout).getVisibility());
    }

    @Test
    public void rowsOpenTheirDetailRoutes() {
        CampaignListActivity campaigns = start(CampaignListActivity.class, null);
        idle(250);
        waitRows(campaigns, 3);
        clickRow(campaigns, 0); // a lottery campaign, which opens its lottery's page
        // Intents are taken from the screen's started queue in order, so each call reads the
        // intent of the click just made.
        Intent lottery = nextStarted(campaigns);
        assertDetail(lottery, "lotteryDetailPage", "9002");
        // Builds the detail screen from the captured intent to see which address its web view
        // loads.
        WebView page = Robolectric.buildActivity(CampaignDetailActivity.class, lottery).setup().get().findViewById(R.id.newsblog_content);
        assertEquals("http://m.example.com/lottery/9002.html?from=app&app_flag=true", loadedUrl(page));
        clickRow(campaigns, 1);
        assertDetail(nextStarted(campaigns), "campaignDetail", "9001");

        LotteryListActivity lotteries = start(LotteryListActivity.class, null);
        idle(250);
        waitRows(lotteries, 3);
        clickRow(lotteries, 2);
        assertDetail(nextStarted(lotteries), "lotteryDetailPage", "9102");

        ImgTextListActivity picNews = start(ImgTextListActivity.class, null);
        waitRows(picNews, 3);
        clickRow(picNews, 0);
        assertDetail(nextStarted(picNews), "newsPicDetail", "5002");
    }

    /**
     * Checks for null first, so a missing start fails with a message instead of a
     * NullPointerException on getComponent.
     */
    private static void assertDetail(Intent intent, String pageType, String activityId) {
        assertNotNull(intent);
        assertEquals(CampaignDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pageType, intent.getStringExtra("pageType"));
        assertEquals(activityId, intent.getStringExtra("activityId"));
    }

    /**
     * Only direct children are scanned. The result is null until the screen has added its error
     * layout, which is why the test polls it.
     */
    private static NetErrorLayout errorView(CampaignListActivity screen) {
        ViewGroup listLayout = screen.findViewById(R.id.baseListLayout);
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            if (listLayout.getChildAt(i) instanceof NetErrorLayout) {
                return (NetErrorLayout) listLayout.getChildAt(i);
            }
        }
        return null;
    }
}
