/*
 * Checks the visit-history screen, which lists visits stored on the device in the visitHistory
 * preferences and, for a logged-in customer, mirrors them on the test server. Visits are recorded
 * through CommonUtils.addVisitHistory, and then the screen is built and its list is read, clicked
 * and long-pressed. Deleting a row must remove the row, the local entry and the server record
 * together, and the empty view must show once nothing is left. The other tests log out to check
 * the local cap of twenty entries and that recycled rows reset their picture.
 */
package com.ixtalor.qingkcloud.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.more.MoreVisitActivity;
import com.ixtalor.qingkcloud.mvc.personal.VisitHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visit history (visitHistoryPage): newest first, open, long-press delete down to empty, more. */
public class VisitHistoryActivityTest extends PersonalTestBase {

    /**
     * The server's visits for customer 1 whose program id starts with "4", that is the ones
     * recorded in the first test (41 to 43); the other app's 3399 is left out.
     */
    private List<JsonObject> myVisits() {
        return server.store().select("visits", v -> "1".equals(v.get("customerId").getAsString())
                && v.get("programId").getAsString().startsWith("4"));
    }

    /**
     * Reads the program name of the item at a data position, counted from the first visit rather
     * than from the list's headers.
     */
    private static String name(ListView list, int position) {
        return ((CustomerVisit) items(list).getItem(position)).getProgramName();
    }

    private void deleteFirst(ListView list) {
        // The long-press position is an adapter position, so the header count is added to reach
        // the first visit; the view argument is null and the id 0.
        int first = list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, null, first, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 狠心删除
        // Runs the deletion work the positive button posted, so the list is updated before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visitsListNewestFirstOpenAndDeleteOneByOneUntilEmpty() {
        // what the detail screens record: the local history, and the logged-in customer's on the server
        CommonUtils.addVisitHistory(app, "41", "早间_新闻", "news", "", "1500000000000"); // a name may hold "_"
        CommonUtils.addVisitHistory(app, "42", "纪录片", "video", "", "1500000300000");
        CommonUtils.addVisitHistory(app, "43", "交通广播", "liveAudio", "", "1500000200000");
        // While logged in, each call also sends the visit to the server, which stores it some time
        // later.
        waitUntil(() -> myVisits().size() == 3);
        JsonObject otherApp = new JsonObject(); // a visit made in another platform app
        otherApp.addProperty("customerId", "1");
        otherApp.addProperty("programId", "3399");
        otherApp.addProperty("programType", "news");
        otherApp.addProperty("platformUrl", "http://other.example.com/news/3399");
        otherApp.addProperty("visitiTime", "1500000400000");
        // Added straight to the server store, so it is not part of the local list of three.
        server.store().add("visits", otherApp);

        VisitHistoryActivity activity = Robolectric.buildActivity(VisitHistoryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.visit_history_listView)).getListView();
        assertEquals(3, items(list).getCount());
        assertEquals("纪录片", name(list, 0));
        assertEquals("交通广播", name(list, 1));
        assertEquals("早间_新闻", name(list, 2));
        waitUntil(() -> activity.moreButton.getVisibility() == View.VISIBLE); // "more" lists the other app's

        int first = list.getHeaderViewsCount();
        // Clicking the newest visit, 42, opens it with its id and type as extras.
        list.performItemClick(null, first, 0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("42", video.getStringExtra("videoID"));
        assertEquals("video", video.getStringExtra("videoType"));
        activity.moreButton.performClick();
        assertEquals(MoreVisitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        deleteFirst(list);
        assertEquals(2, items(list).getCount());
        assertEquals("交通广播", name(list, 0));
        // Local entries are keyed type_id, so deleting 42 removes video_42.
        assertFalse(activity.getSharedPreferences("visitHistory", 0).contains("video_42"));
        waitUntil(() -> myVisits().size() == 2);
        assertTrue(myVisits().stream().noneMatch(v -> "42".equals(v.get("programId").getAsString())));
        // While rows are left, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.visit_history_noContent).getVisibility());

        deleteFirst(list);
        deleteFirst(list);
        assertEquals(0, items(list).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.visit_history_noContent).getVisibility());
        // After the last deletion the local preferences are empty and the empty view shows.
        assertTrue(activity.getSharedPreferences("visitHistory", 0).getAll().isEmpty());
        waitUntil(() -> myVisits().isEmpty());
    }

    @Test
    public void localHistoryKeepsTheNewestTwenty() {
        CommonUtils.cleanUserInfo(app); // logged out: only the local history
        for (int i = 10; i < 30; i++) { // names may hold "_"
            // i from 10 to 29 makes 20 visits, ids 510 to 529, with times 1500000000010 to
            // 1500000000029, so 510 is the oldest.
            CommonUtils.addVisitHistory(app, "5" + i, "节目_" + (40 - i), "news", "", "15000000000" + i);
        }
        // Visiting 515 again at a later time rewrites the key news_515 instead of adding one, so
        // the count stays 20.
        CommonUtils.addVisitHistory(app, "515", "节目_25", "news", "", "1500000000099"); // a revisit
        Map<String, ?> kept = app.getSharedPreferences("visitHistory", 0).getAll();
        assertEquals(20, kept.size());
        // A 21st program pushes out the entry with the oldest time, 510; 515 survives because its
        // revisit moved its time to …099.
        CommonUtils.addVisitHistory(app, "530", "节目30", "news", "", "1500000000100");
        kept = app.getSharedPreferences("visitHistory", 0).getAll();
        assertEquals(20, kept.size());
        assertFalse(kept.containsKey("news_510")); // the oldest went
        assertTrue(kept.containsKey("news_515") && kept.containsKey("news_530"));
    }

    @Test
    public void aRowReusedForAVisitWithoutPictureShowsTheDefaultPicture() {
        CommonUtils.cleanUserInfo(app); // logged out: the local history
        // The only visit with a picture is also the newest (…100 against …010 to …024), so it
        // fills the first row.
        CommonUtils.addVisitHistory(app, "600", "有图节目", "news", server.origin() + "/img/news600.png", "1500000000100");
        for (int i = 10; i < 25; i++) {
            CommonUtils.addVisitHistory(app, "6" + i, "节目" + i, "news", "", "15000000000" + i);
        }
        VisitHistoryActivity activity = Robolectric.buildActivity(VisitHistoryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.visit_history_listView)).getListView();
        // The view of the first visit row, the one showing a picture.
        View pictureRow = list.getChildAt(list.getHeaderViewsCount());

        // Scrolling three row heights moves the picture row off the top, so the list hands that
        // view to a row further down.
        list.scrollListBy(pictureRow.getHeight() * 3); // scrolled down: rows gone off the top are reused below
        shadowOf(Looper.getMainLooper()).idle();
        boolean reused = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.visit_history_imgView);
            if (image != null) {
                // When this holds, the picture row's view now shows a visit without a picture, so
                // its image must have been reset to the default instead of keeping the loaded
                // picture.
                reused |= list.getChildAt(i) == pictureRow;
                assertNotNull(image.getDrawable());
                assertEquals(R.mipmap.singlepicdefault, shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
        // Without this the loop could pass without ever meeting the recycled view.
        assertTrue(reused);
    }
}
