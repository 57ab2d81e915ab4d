package com.ixtalor.qingkcloud.collections;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.mvc.campaign.CampaignDetailActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreCampaignActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreGiftActivity;
import com.ixtalor.qingkcloud.mvc.personal.MyCampaignActivity;
import com.ixtalor.qingkcloud.mvc.personal.MyGiftActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** My campaigns (myCampaignListPage) and my gifts (myGiftPage): listed, opened, more, deleted. */
public class MyCampaignAndGiftTest extends CollectionsTestBase {

    /**
     * True if any of the demo customer's rows in the collection has idField equal to id; it checks
     * the server side of a deletion.
     */
    private boolean kept(String collection, String idField, String id) {
        return mine(collection).stream().anyMatch(o -> id.equals(o.get(idField).getAsString()));
    }

    @Test
    public void signedUpCampaignIsListedOpenedAndDeleted() throws Exception {
        MyCampaignActivity screen = open("myCampaignListPage");
        GridView grid = screen.gridView;
        // Both the adapter and the count are awaited, because the grid gets its adapter and data
        // only after the network answer; more or fewer items time out.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("夏日摄影大赛", ((Campaign) grid.getAdapter().getItem(0)).getTitle());
        until(() -> screen.moreButton.getVisibility() == View.VISIBLE); // a sign-up made in another app

        grid.performItemClick(null, 0, 0);
        Intent detail = nextStarted(screen);
        assertEquals(CampaignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("campaignDetail", detail.getStringExtra("pageType"));
        assertEquals("9001", detail.getStringExtra("activityId"));
        screen.moreButton.performClick();
        assertEquals(MoreCampaignActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        deleteAt(grid, 0);
        // The count is checked before any waiting, so the screen must drop the item at once,
        // before the server answers; the toast and the store are awaited afterwards.
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_zanWuImg).getVisibility());
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, kept("signups", "activityId", "9001"));
        // The other sign-up of the same customer must survive, which shows the delete removes one
        // row, not all of the customer's rows.
        assertEquals(true, kept("signups", "activityId", "3901"));
    }

    @Test
    public void prizeIsListedOpensItsLotteryAndIsDeleted() throws Exception {
        MyGiftActivity screen = open("myGiftPage");
        GridView grid = screen.gridView;
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("电影票两张", ((LotteryBean) grid.getAdapter().getItem(0)).getPrizeName());
        until(() -> screen.moreButton.getVisibility() == View.VISIBLE);

        grid.performItemClick(null, 0, 0);
        Intent detail = nextStarted(screen);
        assertEquals(CampaignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lotteryDetailPage", detail.getStringExtra("pageType"));
        assertEquals("9101", detail.getStringExtra("activityId"));
        screen.moreButton.performClick();
        assertEquals(MoreGiftActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        deleteAt(grid, 0);
        assertEquals(0, grid.getAdapter().getCount());
        // No toast is checked here; the test polls the store until the prize row is gone, and then
        // the second prize must still exist.
        until(() -> !kept("prizes", "luckyLotteryId", "9601"));
        assertEquals(true, kept("prizes", "luckyLotteryId", "9602"));
    }
}
