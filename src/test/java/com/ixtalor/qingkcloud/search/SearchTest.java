/*
 * Tests the search page and the result screen against the test server's data. The search page
 * loads hot words into a flow layout and keeps past searches in the qkSearchHistory preference,
 * newest first. It shows them in a list whose footer clears them, and any search starts the result
 * screen with a keyword extra. The result screen counts matches per kind on its tabs, hides tabs
 * with no matches, pages the list twenty rows at a time, and shows empty or error views. The
 * helpers at the end reach the list inside the pull-to-refresh view and read its rows without
 * header and footer.
 */
package com.ixtalor.qingkcloud.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.search.SearchActivity;
import com.ixtalor.qingkcloud.mvc.search.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page (searchList) and the search results (searchResultPage). */
public class SearchTest extends ServerTestBase {

    @Test
    public void hotWordsLoadAndAWordOpensItsResults() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View hotPart = page.findViewById(R.id.search_hotPart);
        ViewGroup flow = page.findViewById(R.id.search_hotFlow);
        // Hot words come from the server, so the test waits until all six are in the flow.
        waitUntil(() -> flow.getChildCount() == 6);
        assertEquals(View.VISIBLE, hotPart.getVisibility());
        // the most searched first
        assertEquals("新闻", ((TextView) flow.getChildAt(0)).getText().toString());
        // With no history yet, the history part is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.search_historyPart).getVisibility());

        // The second hot word starts the result screen and becomes the only history entry.
        flow.getChildAt(1).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("频道", results.getStringExtra("keyword"));
        assertEquals(Arrays.asList("频道"), history(page));
    }

    @Test
    public void searchesAreKeptInHistoryAndClearingEmptiesIt() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView input = page.findViewById(R.id.search_inputView);
        View button = page.findViewById(R.id.search_button);
        // an empty word is not searched
        input.setText("  ");
        button.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        // by the button, then by the keyboard's search key
        input.setText("音乐");
        button.performClick();
        assertEquals("音乐", shadowOf(page).getNextStartedActivity().getStringExtra("keyword"));
        input.setText("路况");
        // The keyboard's search action runs the same search as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("路况", shadowOf(page).getNextStartedActivity().getStringExtra("keyword"));
        // History lists the newest search first.
        assertEquals(Arrays.asList("路况", "音乐"), history(page));

        // a history entry searches again and moves to the front
        ListView list = page.findViewById(R.id.search_historyList);
        // The history list has no header, so position 1 is its second row, 音乐; searching it again
        // moves it to the front instead of adding a copy.
        list.performItemClick(null, 1, 1);
        assertEquals("音乐", shadowOf(page).getNextStartedActivity().getStringExtra("keyword"));
        assertEquals(Arrays.asList("音乐", "路况"), history(page));

        // kept on the device: the next search page shows it; its footer clears it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("音乐", "路况"), history(again));
        ListView againList = again.findViewById(R.id.search_historyList);
        // The footer is the adapter's last item; its view is built through getView and clicked to
        // clear the history, which hides the part.
        againList.getAdapter().getView(againList.getAdapter().getCount() - 1, null, againList).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.search_historyPart).getVisibility());
        assertEquals(0, history(again).size());
        // A third screen shows that the clearing was stored and not only shown.
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.search_historyPart).getVisibility());
    }

    @Test
    public void resultsCountAndListOnlyMatchingItemsPerKind() {
        SearchResultActivity screen = results("新闻");
        ListView lv = listOf(screen);
        // 28 news, 5 of 16 programs; no live or campaign matches
        waitUntil(() -> rows(lv).size() == 20);
        assertEquals("资讯（28）", tab(screen, R.id.result_newsTab).getText().toString());
        assertEquals("点播（5）", tab(screen, R.id.result_demmandTab).getText().toString());
        // Kinds with no match lose their tab.
        assertEquals(View.GONE, tab(screen, R.id.result_liveTab).getVisibility());
        assertEquals(View.GONE, tab(screen, R.id.result_activityTab).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.result_tabs).getVisibility());
        assertEquals("本地新闻第1条", ((NewsBlogBean) rows(lv).get(0)).getProgramName());

        // the footer loads the rest
        ViewGroup footer = (ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        footer.getChildAt(0).performClick();
        waitUntil(() -> rows(lv).size() == 28);

        tab(screen, R.id.result_demmandTab).performClick();
        // Switching tab replaces the rows with the five programs, VideoBeans instead of news
        // beans.
        waitUntil(() -> rows(lv).size() == 5 && rows(lv).get(0) instanceof VideoBean);
        for (Object row : rows(lv)) {
            assertTrue(((VideoBean) row).getProgramName().contains("新闻"));
        }
        // a result opens its detail route
        lv.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("video", detail.getStringExtra("videoType"));
        assertEquals(((VideoBean) rows(lv).get(0)).getProgramId(), detail.getStringExtra("videoID"));
    }

    @Test
    public void noMatchShowsEmptyStateAndANewSearchFromItsBoxReplacesIt() {
        // Seeds a history entry that contains the coming search word, to show that containing the
        // word does not merge the two entries.
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), "qkSearchHistory", "频道节目");
        SearchResultActivity screen = results("没有这个词");
        View empty = screen.findViewById(R.id.result_noContent);
        // No match at all shows the empty view and hides the list.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.result_pullListView).getVisibility());

        // a word only live channels hold: the list alone, no tabs
        TextView input = screen.findViewById(R.id.result_inputView);
        input.setText("频道");
        // Searching from the result screen's own box replaces the results on the same screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView lv = listOf(screen);
        waitUntil(() -> rows(lv).size() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        // Only one kind matches, so the tabs are hidden entirely.
        assertEquals(View.GONE, screen.findViewById(R.id.result_tabs).getVisibility());
        // the word goes to the front of the history, though an entry merely contains it
        String kept = SharedPreUtils.getPreStringInfo(RuntimeEnvironment.getApplication(), "qkSearchHistory");
        // The history preference is comma-separated, with the new word first.
        assertTrue(kept, kept.startsWith("频道,") && kept.contains("频道节目"));

        lv.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A live-channel result opens the detail screen with liveVideoID and type liveVideo,
        // unlike the video results above.
        assertEquals("8001", detail.getStringExtra("liveVideoID"));
        assertEquals("liveVideo", detail.getStringExtra("videoType"));
    }

    @Test
    public void failedLoadsShowTheErrorViewAndItsReloadLoadsAgain() throws Exception {
        int port = server.port();
        // With the server down, both screens fail their loads and show the error view holding
        // load_img.
        server.stop();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitUntil(() -> page.findViewById(R.id.load_img) != null);
        SearchResultActivity screen = results("新闻");
        waitUntil(() -> screen.findViewById(R.id.load_img) != null);

        // Restarted on the same port as before, so the reloads reach it.
        server.start(port);
        page.findViewById(R.id.load_img).performClick();
        screen.findViewById(R.id.load_img).performClick();
        // Moves the main looper's clock on by 250 ms so that reload work posted with a delay runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        ViewGroup flow = page.findViewById(R.id.search_hotFlow);
        waitUntil(() -> flow.getChildCount() == 6);
        ListView lv = listOf(screen);
        waitUntil(() -> rows(lv).size() == 20);
        assertEquals("资讯（28）", tab(screen, R.id.result_newsTab).getText().toString());
    }

    private static SearchResultActivity results(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("keyword", word);
        // Builds and sets up the result screen with the word as its keyword extra.
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static ListView listOf(SearchResultActivity screen) {
        ViewGroup pull = screen.findViewById(R.id.result_pullListView);
        // The pull-to-refresh view's first child is taken as its ListView.
        return (ListView) pull.getChildAt(0);
    }

    private static TextView tab(SearchResultActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** The result items the list holds (its header and footer left out). */
    private static List<Object> rows(ListView lv) {
        List<Object> out = new ArrayList<>();
        // Before the first load the list has no adapter, so this returns an empty list and wait
        // conditions can be checked at any time.
        if (lv.getAdapter() == null) {
            return out;
        }
        // Adapter positions run headers first and footers last; only the positions between them
        // are results.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            out.add(lv.getAdapter().getItem(i));
        }
        return out;
    }

    /** The search page's history rows. */
    private static List<String> history(SearchActivity page) {
        ListView list = page.findViewById(R.id.search_historyList);
        List<String> out = new ArrayList<>();
        // Only the footer is left out, because this list has no header rows.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add((String) list.getAdapter().getItem(i));
        }
        return out;
    }
}
