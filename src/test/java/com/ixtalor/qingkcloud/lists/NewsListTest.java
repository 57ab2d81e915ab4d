/*
 * Exercises the news list screen in the Default style against the test server. It covers channel
 * switching and the empty view, paging by pull-up until the server's total of 28 is reached, and
 * pull-down reload. It also covers recovery from a failed load-more after the server restarts on
 * its old port, the device cache shown at the next start, and a row tap that opens the detail
 * screen and records the visit locally and on the server. news builds a store record for an item
 * added during a test.
 */
package com.ixtalor.qingkcloud.lists;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The news list (newsList): Default style, SinglePicAdapter rows, news channels. */
public class NewsListTest extends ListTestBase {

    @Test
    public void showsChannelsAndItemsAndSwitchesChannel() {
        NewsBlogListActivity screen = start(NewsBlogListActivity.class, "Default");
        waitRows(screen, 20);
        waitUntil(() -> screen.channleView.getChildCount() == 4);
        assertEquals(Arrays.asList("全 部", "本地新闻", "国内新闻", "国际新闻"), channels(screen));
        // Only the first title is checked, since just the visible cells are grid children.
        assertEquals("本地新闻第1条", shownTitles(screen, R.id.single_pic_firstNameView).get(0));

        clickChannel(screen, "国内新闻");
        waitRows(screen, 3);
        assertEquals(Arrays.asList("国内新闻第1条", "国内新闻第2条", "国内新闻第3条"),
                shownTitles(screen, R.id.single_pic_firstNameView));

        // an empty channel shows the empty view instead of the list
        clickChannel(screen, "国际新闻");
        // A channel with no items shows the empty image and hides the refresh view that holds the
        // list.
        waitUntil(() -> screen.findViewById(R.id.list_zanWuImg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.xRefreshView.getVisibility());
    }

    @Test
    public void pullUpLoadsNextPageUntilTotalAndPullDownReloads() {
        NewsBlogListActivity screen = start(NewsBlogListActivity.class, "Default");
        waitRows(screen, 20);

        // at the bottom of the first page, a drag up asks for the rest: 28 of 28
        screen.gridView.setSelection(19);
        idle(50);
        // drag sends a down, ten moves and an up over the refresh view; moving from 300 to 100 is
        // an upward finger drag.
        drag(screen, 300, 100);
        // Gives the screen's delayed request time to go out.
        idle(250);
        // 20 from the first page plus the remaining 8.
        waitRows(screen, 28);
        screen.gridView.setSelection(27);
        idle(50);
        View last = screen.gridView.getChildAt(screen.gridView.getChildCount() - 1);
        // After scrolling to row 27 the last child is the final row, whose bottom view marks the
        // end of the list.
        assertEquals(View.VISIBLE, last.findViewById(R.id.single_bottomView).getVisibility());

        // all shown: another drag up sends nothing more
        server.store().list("news").add(news("4999", "追加新闻", "2016-06-02 08:00:00"));
        drag(screen, 300, 100);
        idle(250);
        // The store now holds a 29th item, yet the count stays 28.
        assertEquals(28, screen.gridView.getAdapter().getCount());

        // a pull down reloads the first page from the server
        screen.gridView.setSelection(0);
        idle(50);
        drag(screen, 50, 350);
        idle(250);
        // The added item coming first shows the rows were fetched again rather than kept.
        waitUntil(() -> "追加新闻".equals(((com.ixtalor.qingkcloud.bean.NewsBlogBean)
                screen.gridView.getAdapter().getItem(0)).getNewsTitle()));
        // A reload goes back to a single page of 20.
        assertEquals(20, screen.gridView.getAdapter().getCount());
    }

    @Test
    public void pullUpAfterAFailedLoadMoreLoadsTheNextPage() throws Exception {
        NewsBlogListActivity screen = start(NewsBlogListActivity.class, "Default");
        waitRows(screen, 20);
        screen.gridView.setSelection(19);
        idle(50);

        // the network drops during a pull-up: the rows stay
        int port = server.port();
        // The port is kept so the new server can listen where the screen already sends its
        // requests.
        server.stop();
        drag(screen, 300, 100);
        idle(250);
        waitUntil(() -> texts(screen.xRefreshView).contains("网络异常，加载失败"));
        assertEquals(20, screen.gridView.getAdapter().getCount());

        // back online, the next pull-up loads the rest
        server = new backend.StandInServer();
        server.start(port);
        idle(600);
        drag(screen, 300, 100);
        idle(250);
        waitRows(screen, 28);
    }

    @Test
    public void listIsCachedAndShownAtNextStart() {
        NewsBlogListActivity first = start(NewsBlogListActivity.class, "Default");
        waitRows(first, 20);
        waitUntil(() -> first.channleView.getChildCount() == 4);
        first.finish();

        // With the server's news and channel lists emptied, whatever the next screen shows must
        // come from the device cache.
        server.store().list("news").clear();
        server.store().list("programTypes").clear();
        NewsBlogListActivity again = start(NewsBlogListActivity.class, "Default");
        // shown from the device cache at once, and not refreshed while the cache is fresh
        assertEquals(20, again.gridView.getAdapter().getCount());
        idle(500);
        // Still 20 after the delay, so no refresh from the emptied server replaced the cached
        // rows.
        assertEquals(20, again.gridView.getAdapter().getCount());
        assertEquals(Arrays.asList("全 部", "本地新闻", "国内新闻", "国际新闻"), channels(again));
        // 20 of 28 cached: the last row does not say the list has ended
        again.gridView.setSelection(19);
        idle(50);
        View last = again.gridView.getChildAt(again.gridView.getChildCount() - 1);
        assertEquals(View.GONE, last.findViewById(R.id.single_bottomView).getVisibility());
    }

    @Test
    public void clickOpensNewsDetailAndRecordsVisit() {
        JsonObject customer = server.store().find("customers", "customerId", "1");
        // The token comes from the store's customer 1, the same customer the visit check below
        // looks for.
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), "user_token", customer.get("token").getAsString());
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), "userName", "13800138000");
        NewsBlogListActivity screen = start(NewsBlogListActivity.class, "Default");
        waitRows(screen, 20);

        clickRow(screen, 1);
        Intent detail = nextStarted(screen);
        assertNotNull(detail);
        assertEquals(NewsBlogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4002", detail.getStringExtra("newsID"));
        assertEquals("本地新闻第2条", detail.getStringExtra("title"));
        // the visit is kept on the device and, logged in, on the server
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("visitHistory", 0)
                .getString("news_4002", "");
        assertTrue(kept, kept.contains("本地新闻第2条"));
        // Polled, because the server's visit record may appear after the click.
        waitUntil(() -> !server.store().select("visits", v -> "4002".equals(v.get("programId").getAsString())
                && "1".equals(v.get("customerId").getAsString())).isEmpty());
    }

    private static JsonObject news(String id, String title, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("newsId", id);
        o.addProperty("newsTitle", title);
        o.addProperty("createTime", time);
        o.addProperty("icon", "");
        o.addProperty("programTypeId", "401");
        return o;
    }
}
