/*
 * Checks that the showType extra picks each list screen's grid adapter and column count. Double
 * gives two-picture video cells in two columns, Three gives three-picture audio cells in three
 * columns, and PureText gives text rows for live channels. The website screen, started without a
 * showType, uses three-column tiles. Channel taps narrow the rows, a program stored without a play
 * time hides its time view, and a website tile opens the common web screen.
 */
package com.ixtalor.qingkcloud.lists;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ThirdPicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.TwoPicAdapter;
import com.ixtalor.qingkcloud.mvc.audio.AudioListActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoListActivity;
import com.ixtalor.qingkcloud.mvc.video.VideoListActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.mvc.website.WebSiteActivity;
import com.ixtalor.qingkcloud.mvc.website.adapter.WebsiteAdapter;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list styles other than Default: two- and three-picture grids, text rows, website tiles. */
public class ListStylesTest extends ListTestBase {

    @Test
    public void videoColumnsInTwoPictureGrid() {
        VideoListActivity screen = start(VideoListActivity.class, "Double");
        waitRows(screen, 4);
        assertTrue(screen.gridView.getAdapter() instanceof TwoPicAdapter);
        assertEquals(2, screen.gridView.getNumColumns());
        // The channel strip fills independently of the rows, so its count is awaited separately.
        waitUntil(() -> screen.channleView.getChildCount() == 3);
        assertEquals(Arrays.asList("全 部", "新闻节目", "综艺节目"), channels(screen));
        // each column shows its latest program
        assertEquals(Arrays.asList("歌手之夜", "欢乐周末", "新闻调查", "晚间新闻"),
                shownTitles(screen, R.id.two_pic_firstNameView));

        // clickChannel matches the trimmed text of each strip entry and throws AssertionError when
        // no entry matches.
        clickChannel(screen, "新闻节目");
        waitRows(screen, 2);
        assertEquals(Arrays.asList("新闻调查", "晚间新闻"), shownTitles(screen, R.id.two_pic_firstNameView));
        // texts joins the text of every TextView under the cell, so both parts of the second name
        // line are compared as one string.
        assertEquals("新闻调查 2期", texts(screen.gridView.getChildAt(0).findViewById(R.id.two_pic_secondNameView)));
    }

    @Test
    public void columnWithoutPlayTimeShowsNoTime() {
        JsonObject coming = new JsonObject(); // a new column's first program, not yet given a time
        coming.addProperty("videoId", "6010");
        coming.addProperty("videoName", "新栏目 预告");
        coming.addProperty("videoImg", "");
        coming.addProperty("columnId", "65");
        coming.addProperty("columnName", "新栏目");
        coming.addProperty("channelId", "201");
        // Stored before the screen starts, so the first load returns five columns: the four usual
        // ones plus this one.
        server.store().add("videos", coming);
        VideoListActivity screen = start(VideoListActivity.class, "Double");
        waitRows(screen, 5);
        // Only laid-out cells are grid children. Scrolling to position 4 makes the new column's
        // cell exist, and its child index is its position minus the first visible position.
        screen.gridView.setSelection(4);
        idle(50);
        View cell = screen.gridView.getChildAt(4 - screen.gridView.getFirstVisiblePosition());
        assertEquals("新栏目", texts(cell.findViewById(R.id.two_pic_firstNameView)));
        assertEquals(View.GONE, cell.findViewById(R.id.two_pic_updateTime).getVisibility());
    }

    @Test
    public void audioColumnsInThreePictureGrid() {
        AudioListActivity screen = start(AudioListActivity.class, "Three");
        waitRows(screen, 3);
        assertTrue(screen.gridView.getAdapter() instanceof ThirdPicAdapter);
        assertEquals(3, screen.gridView.getNumColumns());
        waitUntil(() -> screen.channleView.getChildCount() == 3);
        clickChannel(screen, "交通广播");
        waitRows(screen, 2);
        assertEquals(Arrays.asList("出行指南", "路况播报"), shownTitles(screen, R.id.third_pic_firstNameView));
    }

    @Test
    public void liveChannelsInTextRows() {
        // For the text rows only the adapter type is checked, not a column count.
        LiveVideoListActivity screen = start(LiveVideoListActivity.class, "PureText");
        waitRows(screen, 4);
        assertTrue(screen.gridView.getAdapter() instanceof PureTextAdapter);
        waitUntil(() -> screen.channleView.getChildCount() == 3);
        clickChannel(screen, "广播直播");
        waitRows(screen, 2);
        assertEquals(Arrays.asList("交通广播", "音乐广播"), shownTitles(screen, R.id.pure_text_firstName));
    }

    @Test
    public void websiteTilesOpenTheirPage() throws Exception {
        WebSiteActivity screen = start(WebSiteActivity.class, null);
        idle(250);
        waitRows(screen, 4);
        assertTrue(screen.gridView.getAdapter() instanceof WebsiteAdapter);
        assertEquals(3, screen.gridView.getNumColumns());

        clickRow(screen, 1);
        Intent page = nextStarted(screen);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The url extra is URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("http://weather.example.com/", URLDecoder.decode(page.getStringExtra("url"), "UTF-8"));
    }
}
