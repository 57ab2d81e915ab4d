/*
 * Drives the collection screen through three paths. The first collects a video from its detail
 * screen. It then opens the myCollectPage route, finds that video beside a seeded news row, and
 * opens it and the more screen. It then deletes both rows until the empty view shows. The second
 * seeds 24 extra collects to check paging by 20 and loading the rest from the footer. The third
 * points the request URL at a closed port, expects the error layout, and retries. The helpers find
 * the inner list, unwrap its header adapter, turn a program name into a click position, and check
 * the server's collects store.
 */
package com.ixtalor.qingkcloud.collections;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreCollectActivity;
import com.ixtalor.qingkcloud.mvc.personal.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections (myCollectPage): what a detail's collect button adds is listed, opened, deleted. */
public class MyCollectionActivityTest extends CollectionsTestBase {

    private static ListView list(MyCollectionActivity screen) {
        // The screen's list is wrapped in PullToRefreshListView, and getListView returns the inner
        // ListView that clicks and adapters are read from.
        return ((PullToRefreshListView) screen.findViewById(R.id.myCollect_listView)).getListView();
    }

    private static Adapter items(ListView list) {
        // The ListView's adapter is a HeaderViewListAdapter because of its header and footer rows;
        // the wrapped adapter counts and indexes only the collections.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The list position (header included) of the collection with this name. */
    private static int rowOf(ListView list, String name) {
        // Walks the wrapped adapter, so i is a data index, not a list position.
        for (int i = 0; i < items(list).getCount(); i++) {
            if (name.equals(((Collect) items(list).getItem(i)).getProgramName())) {
                // Item clicks take ListView positions, which count header rows first; with one
                // header, data index 0 is clicked at position 1.
                return i + list.getHeaderViewsCount();
            }
        }
        // Failing here keeps a missing name from turning into a click on some other row.
        throw new AssertionError("not listed: " + name);
    }

    private boolean collected(String programId) {
        // Looks in the user's stored collects for the program id, so the test can tell the server
        // changed and not only the screen.
        return mine("collects").stream().anyMatch(c -> programId.equals(c.get("programId").getAsString()));
    }

    @Test
    public void videoCollectedOnItsDetailIsListedOpenedAndDeleted() throws Exception {
        // Gives any media source a 600000 ms duration and no preparation delay, so the detail's
        // player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        LiveVideoDetailActivity detail = open("videoDetail", "videoID", "6001");
        // The title from the server is awaited so that the collect click acts on the loaded video.
        until(() -> "晚间新闻 1期".equals(((TextView) detail.findViewById(R.id.leftTitleTextView)).getText().toString()));
        detail.findViewById(R.id.detail_collection).performClick();
        // The collect must be stored before the collection screen opens, or its first load would
        // not include it.
        until(() -> collected("6001"));

        MyCollectionActivity screen = open("myCollectPage");
        ListView list = list(screen);
        until(() -> items(list).getCount() == 2); // with the seed's news; the other app's one is not here
        until(() -> screen.moreButton.getVisibility() == View.VISIBLE);

        // A video row starts its detail with the videoID and a videoType of video, as the asserts
        // below require.
        list.performItemClick(null, rowOf(list, "晚间新闻 1期"), 0);
        Intent opened = nextStarted(screen);
        assertEquals(LiveVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6001", opened.getStringExtra("videoID"));
        assertEquals("video", opened.getStringExtra("videoType"));
        screen.moreButton.performClick();
        assertEquals(MoreCollectActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        // The row leaves the adapter at once, while its removal on the server is awaited
        // afterwards.
        deleteAt(list, rowOf(list, "晚间新闻 1期"));
        assertEquals(1, items(list).getCount());
        until(() -> !collected("6001"));
        deleteAt(list, rowOf(list, "本地新闻第1条"));
        // After the last row is deleted, the list view is hidden and the no-content view shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myCollect_noContent).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.myCollect_listView).getVisibility());
        until(() -> !collected("4001"));
        assertTrue(collected("3301")); // kept by the other app, not shown here
    }

    @Test
    public void pagesByTwentyAndLoadsMoreFromTheFooter() throws Exception {
        // The 24 rows plus the seeded news make 25, so the first page shows 20 and one footer
        // click brings the other 5.
        for (int i = 0; i < 24; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("collectId", String.valueOf(9700 + i));
            c.addProperty("customerId", "1");
            c.addProperty("programId", String.valueOf(4100 + i));
            c.addProperty("programName", "收藏" + i);
            c.addProperty("programType", "news");
            c.addProperty("programImg", "");
            server.store().add("collects", c);
        }
        MyCollectionActivity screen = open("myCollectPage");
        ListView list = list(screen);
        until(() -> items(list).getCount() == 20);
        Adapter rows = list.getAdapter(); // the pull-to-refresh footer is the last row
        // The footer row is a ViewGroup whose first child is the load-more control that is clicked
        // and whose visibility is checked.
        View footer = ((ViewGroup) rows.getView(rows.getCount() - 1, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());

        footer.performClick();
        until(() -> items(list).getCount() == 25);
        // With all 25 loaded, no further page remains and the footer hides.
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void failedLoadShowsErrorViewWhoseRetryLoads() throws Exception {
        // REQUEST_URL is a static field read by every request, so its value is kept here and put
        // back before the retry.
        String serverUrl = AppConfig.REQUEST_URL;
        AppConfig.REQUEST_URL = "http://127.0.0.1:1/jkplatform/v1/"; // nothing listens there
        MyCollectionActivity screen = open("myCollectPage");
        ViewGroup layout = screen.findViewById(R.id.myCollect_layout);
        // The error view is added as the last child of the screen's layout, which is where the
        // test looks for it.
        until(() -> layout.getChildAt(layout.getChildCount() - 1) instanceof NetErrorLayout);

        AppConfig.REQUEST_URL = serverUrl;
        // The retry is the error view's load_img; it runs the load again against the restored URL.
        layout.getChildAt(layout.getChildCount() - 1).findViewById(R.id.load_img).performClick();
        ListView list = list(screen);
        // Only the seeded collection remains for this user, so one row comes back.
        until(() -> items(list).getCount() == 1);
        assertEquals("本地新闻第1条", ((Collect) items(list).getItem(0)).getProgramName());
    }
}
