/*
 * Runs HomePageActivity from a cached home layout: the seed XML, with {origin} replaced by this
 * run's server origin, is saved under indexXmlDetail before the activity is built, and the page
 * then fills its bars with requests to the server. The static helpers walk the window's view tree
 * depth first: texts collects visible texts, find, visibleById and findByType locate views, click
 * climbs to a clickable parent and nextStartedClass reads the next started screen. HomeUpdateTest
 * reuses texts and startLoaded. The tests cover the bars' content, the routes their items open,
 * pull to refresh (success, too short, server down), an empty announcement list, a numeric style
 * code, a broken cached layout, an offline start, the right menu, the back key and a path in the
 * start intent.
 */
package com.ixtalor.qingkcloud.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.callback.CacheHelper;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page behind the expiry check: it starts with the seed home layout in the app's cache
 * (as a passed check leaves it) and fills its bars from the stand-in server.
 */
public class HomePageTest extends ServerTestBase {

    /** Puts the seed home layout in the cache under "indexXmlDetail" and starts the home page. */
    static HomePageActivity startWithCachedLayout(String origin) throws IOException {
        // The path is relative to the working directory of the test run; {origin} is replaced so
        // addresses inside the layout point at this run's server port.
        String xml = new String(Files.readAllBytes(Paths.get("stubs/backend/seed/home-layout.xml")),
                StandardCharsets.UTF_8).replace("{origin}", origin);
        // Must be saved before the activity is built; without a cached layout the start goes
        // through the update check instead, as HomeUpdateTest shows.
        CacheHelper.saveString(RuntimeEnvironment.getApplication(), "indexXmlDetail", xml);
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** The texts of the visible TextViews under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view, INVISIBLE or GONE, ends the walk for its whole subtree, so visible
        // children of a hidden parent are not collected either.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped; a view's own text is added before its children's, so the list
        // follows the depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first visible TextView under view whose text is text. */
    static TextView find(View view, String text) {
        // Uses the same visibility pruning as texts; the first match in depth-first order wins, so
        // a later view with the same text is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; a text that only contains the wanted string does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the short class name of the next started screen, such as
     * ".mvc.search.SearchActivity", or null if nothing was started or the intent names no
     * component. getNextStartedActivity takes the intent off Robolectric's queue, so each call
     * reads the next start.
     */
    static String nextStartedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    /** The first view under view of the given type, or null. */
    static <V extends View> V findByType(View view, Class<V> type) {
        // Unlike the other finders this one ignores visibility, so it can return a hidden view.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findByType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view under view with the id, or null. */
    static View visibleById(View view, int id) {
        // Visibility is checked before the id, so a hidden view with the id is skipped along with
        // everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visibleById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent with a click listener. */
    static void click(View view) {
        // The view must have an ancestor with a click listener: above the decor view the parent is
        // not a View and the cast would fail.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Like startWithCachedLayout, but returns only once a text from each of three server-filled
     * bars is visible, so the tests start after the first load has finished.
     */
    static HomePageActivity startLoaded(String origin) throws IOException {
        HomePageActivity activity = startWithCachedLayout(origin);
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("本地新闻：城市新貌")
                && texts(root).contains("平台上线公告：欢迎使用青刻云")
                && texts(root).contains("本地新闻第3条"));
        return activity;
    }

    @Test
    public void cachedLayoutShowsEveryBarFilledFromServer() throws Exception {
        HomePageActivity activity = startWithCachedLayout(server.origin());
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("本地新闻：城市新貌")
                && texts(root).contains("平台上线公告：欢迎使用青刻云")
                && texts(root).contains("本地新闻第3条"));
        // Read once after the wait, so every assertion below sees the same snapshot of visible
        // texts.
        List<String> shown = texts(root);
        // titleBar, stationSearch, recommendcontent (title; maxRow 3 of the 4 items), layoutBar
        assertTrue(shown.toString(), shown.contains("青刻云"));
        assertTrue(shown.contains("搜索"));
        assertTrue(shown.contains("新闻推荐"));
        // Only visible texts are collected, so the fourth news item must be left out by maxRow 3,
        // not merely hidden.
        assertTrue(!shown.contains("本地新闻第4条"));
        assertTrue(shown.contains("电视点播") && shown.contains("便民服务"));
    }

    @Test
    public void barItemsOpenTheirRoutes() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        View root = activity.getWindow().getDecorView();

        // the carousel pages: the footer shows the second ad's name
        ViewPager pager = findByType(root, ViewPager.class);
        // The footer text is asserted right away, with no wait, after moving to page 1.
        pager.setCurrentItem(1);
        assertTrue(texts(root).contains("系统公告：平台上线"));

        // the single ad opens its route (advUrl)
        visibleById(root, R.id.single_ad_imageView).performClick();
        // The single ad's route leads to the convenience services screen.
        assertEquals(".mvc.convenience.ConvenServiceActivity", nextStartedClass(activity));

        // The announcement text sits inside a clickable row, hence click rather than performClick;
        // the intent carries the announcement's id as ann_id.
        click(find(root, "平台上线公告：欢迎使用青刻云"));
        Intent ann = shadowOf(activity).getNextStartedActivity();
        assertEquals(".mvc.announcement.AnnouncementDetailsActivity", ann.getComponent().getShortClassName());
        assertEquals("6001", ann.getStringExtra("ann_id"));

        NoScrollGridView grid = findByType(root, NoScrollGridView.class);
        // performItemClick calls the grid's item listener for position 0, which opens the first
        // news item, id 4001.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(".mvc.newsblog.NewsBlogDetailActivity", news.getComponent().getShortClassName());
        assertEquals("4001", news.getStringExtra("newsID"));

        // The news bar's more link opens the news list with the bar's title as targetName.
        click(find(root, "更多 >"));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(".mvc.newsblog.NewsBlogListActivity", more.getComponent().getShortClassName());
        assertEquals("新闻推荐", more.getStringExtra("targetName"));

        // Each click is followed by one read of the next started screen, so an unexpected extra
        // start would shift the later assertions.
        click(find(root, "电视点播"));
        assertEquals(".mvc.video.VideoListActivity", nextStartedClass(activity));

        click(find(root, "搜索新闻、节目、活动"));
        assertEquals(".mvc.search.SearchActivity", nextStartedClass(activity));
    }

    /** Pulls the page down from y 10 to toY and lets go. */
    private static void pull(PullToRefreshScrollView scroll, int toY) {
        // Resets the scroll position so every pull begins from the top.
        scroll.scrollTo(0, 0);
        // The events go straight to onTouchEvent at 0 to 30 ms; the finger travels toY minus 10
        // px, for example 390 px for toY 400, and the second move at the same y gives one more
        // event at the final offset before the release.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pullDownReloadsTheBarsFromServer() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        final View root = activity.getWindow().getDecorView();
        // The store is changed after the first load, so the new name can only appear if the pull
        // makes a fresh request.
        server.store().list("announcements").get(0).addProperty("announcementName", "新的公告");

        pull(findByType(root, PullToRefreshScrollView.class), 400);
        // The refreshing text shows right after the release, before any answer arrives.
        assertTrue(texts(root).contains("正在刷新..."));
        waitUntil(() -> texts(root).contains("新的公告"));
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        View root = activity.getWindow().getDecorView();
        // 30 px of finger is 10 px of header, short of the header's height
        pull(findByType(root, PullToRefreshScrollView.class), 40);
        // The texts are passed as the failure message, so a failing run shows what was on screen.
        assertTrue(texts(root).toString(), !texts(root).contains("正在刷新..."));
    }

    @Test
    public void pullWhileTheServerIsDownEndsAsFailed() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        final View root = activity.getWindow().getDecorView();
        // nothing listens at the address the app asks
        ServerSocket socket = new ServerSocket(0);
        // Binding to port 0 takes a free port; closing the socket again leaves that port with
        // nothing listening, so the refresh request cannot connect.
        AppConfig.REQUEST_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/jkplatform/v1/";
        socket.close();
        pull(findByType(root, PullToRefreshScrollView.class), 400);
        assertTrue(texts(root).contains("正在刷新..."));
        // The header ends on its failure text once the failed request comes back.
        waitUntil(() -> texts(root).contains("刷新失败，请重试"));
    }

    @Test
    public void emptyAnnouncementListShowsOneBlankRow() throws Exception {
        // The list is emptied before the start, so the very first load already finds no
        // announcements.
        server.store().list("announcements").clear();
        HomePageActivity activity = startWithCachedLayout(server.origin());
        final ListView list = activity.findViewById(R.id.annContainer);
        // With zero announcements the list still reports one row, a blank one.
        waitUntil(() -> list.getCount() == 1);
    }

    @Test
    public void numericStyleCodeCapsTheBarAtMaxRowFullRows() throws Exception {
        // style code "1" is the two-column style: one row holds two items
        String xml = new String(Files.readAllBytes(Paths.get("stubs/backend/seed/home-layout.xml")),
                StandardCharsets.UTF_8).replace("{origin}", server.origin())
                .replace("style=\"Default\" maxRow=\"3\"", "style=\"1\" maxRow=\"1\"");
        // String.replace changes every bar that has exactly this style and maxRow pair; with two
        // items to a row, maxRow 1 allows 1 × 2 = 2 items, so items 1 and 2 show and item 3 does
        // not.
        CacheHelper.saveString(RuntimeEnvironment.getApplication(), "indexXmlDetail", xml);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("本地新闻第1条"));
        assertTrue(texts(root).toString(), texts(root).contains("本地新闻第2条"));
        assertTrue(!texts(root).contains("本地新闻第3条"));
    }

    @Test
    public void malformedCachedLayoutShowsTheLoadErrorAndIsDropped() {
        // The cached layout breaks off inside a tag, so it cannot be parsed.
        CacheHelper.saveString(RuntimeEnvironment.getApplication(), "indexXmlDetail", "<index><themeBar themeColor=\"#d6262f\"");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("页面加载失败，请重新加载"));
        // After the failure the cache entry is empty, so a later start does not read the broken
        // layout again.
        assertTrue(CommonUtils.isEmpty(CacheHelper.getString(RuntimeEnvironment.getApplication(), "indexXmlDetail")));
    }

    @Test
    public void offlineStartKeepsTheLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A saved userName counts as a login; the collection entry opens MyCollectionActivity only
        // for a logged-in user, as the right-menu test shows.
        SharedPreUtils.setStringToPre(app, "userName", "13800138000");
        // A null active network makes the connectivity manager report that the device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomePageActivity activity = startWithCachedLayout(server.origin());
        activity.findViewById(R.id.rightMenu_collectPart).performClick();
        assertEquals(".mvc.personal.MyCollectionActivity", nextStartedClass(activity));
    }

    @Test
    public void rightMenuShowsLoginStateAndOpensItsPages() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        View menu = activity.findViewById(R.id.rightMenu_testScroll);
        // The menu's parent panel starts INVISIBLE, not GONE, and is shown by the toolbar's user
        // button.
        View behind = (View) menu.getParent();
        assertEquals(View.INVISIBLE, behind.getVisibility());

        activity.findViewById(R.id.toolbar_user).performClick();
        assertEquals(View.VISIBLE, behind.getVisibility());
        // texts stops at hidden views, so this reads only what the opened menu shows.
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.contains("未登录") && shown.contains("点击头像登录"));
        // the change-password entry shows only after a login
        assertTrue(!shown.contains("修改密码"));

        // not logged in: the head image and the entries that need a login open the login page
        activity.findViewById(R.id.rightMenu_headImg).performClick();
        // Each click is read right after it, since the next started screen is taken off the queue
        // by nextStartedClass.
        assertEquals(".mvc.login.LoginActivity", nextStartedClass(activity));
        activity.findViewById(R.id.rightMenu_collectPart).performClick();
        assertEquals(".mvc.login.LoginActivity", nextStartedClass(activity));
        activity.findViewById(R.id.rightMenu_settingPart).performClick();
        // Settings and the announcement list open without a login, unlike the head image and the
        // collection entry.
        assertEquals(".mvc.personal.SettingActivity", nextStartedClass(activity));
        activity.findViewById(R.id.rightMenu_announcementPart).performClick();
        assertEquals(".mvc.announcement.AnnouncementListActivity", nextStartedClass(activity));
    }

    @Test
    public void backKeyAsksBeforeLeavingToTheLauncher() throws Exception {
        HomePageActivity activity = startLoaded(server.origin());
        // Both the key down and the key up are dispatched before the dialog is checked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertTrue(!activity.isFinishing());

        // The negative button only closes the dialog; idle runs the work the click posts.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ask.isShowing() && !activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button and idle, a home-category intent has started and the activity
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathInStartIntentOpensItsScreen() {
        // The path extra names a screen by the app's scheme; the home page opens that screen
        // during setup.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("path", "qkqingkcloud://lotteryList");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        assertEquals(".mvc.lottery.LotteryListActivity", nextStartedClass(activity));
        // The extra is removed from the intent once it has been used.
        assertEquals(null, activity.getIntent().getStringExtra("path"));
    }
}
