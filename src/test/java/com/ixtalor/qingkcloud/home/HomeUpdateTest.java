/*
 * Starts HomePageActivity with an empty cache, so it runs the common/checkUpdate request, and the
 * server answers 209 with the expiry alert. Other answers do not come from the server: answerCheck
 * builds an ApiRequest and an UpdateResponseCallback through reflection and calls handleResponse
 * with a JSON string, passing either a NoCallback that fails on systemError or the activity's own
 * myLoadListCallBack field. The download test drives the main looper by hand, walking its private
 * message list to stop just before the progress handler's last message. latestAlert reads
 * Robolectric's record of the most recent AlertDialog, which carries over from the start's own
 * check.
 */
package com.ixtalor.qingkcloud.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import static com.ixtalor.qingkcloud.home.HomePageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start without a cached layout: the home-layout check (common/checkUpdate answers 209, the
 * test version's expiry), a failed check, and the update offer of a non-expired answer.
 */
public class HomeUpdateTest extends ServerTestBase {

    /**
     * Returns null before any AlertDialog was made, and may return one that is no longer showing.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void expiredCheckShowsTheNoticeAndLaysOutNothing() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The answer arrives on another thread, so the wait needs the alert to exist and to be
        // showing.
        waitUntil(() -> latestAlert() != null && latestAlert().isShowing());
        assertTrue(texts(latestAlert().getWindow().getDecorView()).contains("测试版已过期，无法使用"));
        // no layout came: no bars, the first-load bar still shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_bar).getVisibility());
        // contentGridView is absent from the tree, not merely hidden.
        assertTrue(activity.findViewById(R.id.contentGridView) == null);

        // The positive button finishes the activity once idle has run the work the click posts.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCheckShowsNetErrorAndRetryAsksAgain() throws Exception {
        // nothing listens at the address the app asks
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        // Same free-port trick as in HomePageTest: the port is closed again, so the check cannot
        // connect.
        AppConfig.REQUEST_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/jkplatform/v1/";
        socket.close();
        final HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The retry image appears only after the failed request has come back.
        waitUntil(() -> activity.findViewById(R.id.load_img) != null);
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("页面加载失败，请重新加载"));

        // REQUEST_URL points at the live server again before the click, so the retried check
        // reaches it and gets the same expiry answer as a first start.
        AppConfig.REQUEST_URL = server.baseUrl();
        activity.findViewById(R.id.load_img).performClick();
        // Advancing the looper by 200 ms lets work the click posts, delayed or not, run before the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the retry reaches the server, whose check answers the expiry
        waitUntil(() -> latestAlert() != null && latestAlert().isShowing());
        assertTrue(texts(latestAlert().getWindow().getDecorView()).contains("测试版已过期，无法使用"));
    }

    @Test
    public void forcedUpdateOffersTheVersionAndDownloadsIt() throws Exception {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // the start's own check has answered (209) and the start's timers have run, so the main
        // looper holds only the download's messages below
        waitUntil(() -> latestAlert() != null && latestAlert().isShowing());
        Thread.sleep(1200);
        // idle runs every message that is due, so the main looper is empty before the callback
        // below adds the dialog and the download.
        shadowOf(Looper.getMainLooper()).idle();
        // a non-expired answer of the check, handed to the app's callback
        answerCheck(activity, new NoCallback(), "{\"results\":{\"ret\":100,\"body\":{\"version\":\"1.0.2.0\","
                + "\"descript\":\"修复了已知问题\",\"url\":\"" + server.origin() + "/files/update.apk\","
                + "\"forceUpdate\":true,\"layout\":\"\"}}}");

        // forceUpdate true with a version and a descript brings up the UpdateDialog, whose texts
        // are checked next.
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("发现新版本1.0.2.0") && shown.contains("修复了已知问题"));

        // The old file is deleted first, so the length polling below measures only this download;
        // delete's result is ignored because a missing file is fine.
        File file = new File(AppConfig.DEFAULT_SAVE_FILE_PATH, "update.apk");
        file.delete();
        // The bar shows at once, while the file is written off the main thread.
        dialog.findViewById(R.id.updateDialog_rightNow).performClick();
        ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.updateDialog_progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The expected content comes from the server store's entry for update.apk.
        String content = server.store().find("files", "name", "update.apk").get("content").getAsString();
        // One 10 s deadline covers both polling loops; if it runs out, the file comparison or the
        // progress assertions fail.
        long end = System.currentTimeMillis() + 10000;
        // Compares the file's length with the content's UTF-8 byte count, since the file holds
        // bytes, not characters.
        while (file.length() < content.getBytes("UTF-8").length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(content, new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
        // runs the size and progress messages; the last one (done: open the file, end the
        // process) is left queued
        Message done = null;
        // The message with what 2 may be posted after the file is complete, so the queue is polled
        // for it as well.
        while (done == null && System.currentTimeMillis() < end) {
            done = pendingDownloadMessage(2);
            Thread.sleep(20);
        }
        // Runs one queued task at a time until the queue's head is the done message by identity,
        // so everything queued before it runs and the done message stays queued.
        while (ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages") != done) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // After every progress message has run, the bar is full and the label reads 100%.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.updateDialog_content)).getText().toString());
    }

    /** Hands answer to the app's callback of the update check, as the check's request does. */
    private static void answerCheck(HomePageActivity activity, LoadCallback listener, String answer) throws Exception {
        // The params match the check request's model and method, and indexXmlDetail is the cache
        // key the check's layout is stored under.
        Map<String, String> params = new HashMap<>();
        params.put("model", "common");
        params.put("method", "checkUpdate");
        ApiRequest request = new ApiRequest(params, activity, "indexXmlDetail", true);
        // Reflection reaches the callback's constructor and handleResponse whatever their access.
        Class<?> type = Class.forName("com.ixtalor.qingkcloud.general.request.UpdateResponseCallback");
        Constructor<?> make = type.getDeclaredConstructor(ApiRequest.class, LoadCallback.class);
        make.setAccessible(true);
        Object callback = make.newInstance(request, listener);
        Method handle = type.getMethod("handleResponse", String.class);
        handle.setAccessible(true);
        // An exception thrown inside handleResponse comes back wrapped in an
        // InvocationTargetException, which the method's throws clause passes on to the test.
        handle.invoke(callback, answer);
    }

    /** How many views under view have the id. */
    private static int countById(View view, int id) {
        // Counts the view itself, then its subtree, ignoring visibility, so a hidden duplicate
        // would also be counted.
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += countById(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    @Test
    public void newLayoutFromTheCheckLaysOutEveryBarAgainUnderOneMenu() throws Exception {
        // the cached layout is on screen; then a non-expired check answers with a (new) layout
        final HomePageActivity activity = HomePageTest.startLoaded(server.origin());
        // The new layout differs only in the news bar's title, so seeing that title proves the
        // screen was laid out from the check's answer, not from the cache.
        String xml = new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/backend/seed/home-layout.xml")),
                StandardCharsets.UTF_8).replace("{origin}", server.origin()).replace("title=\"新闻推荐\"", "title=\"今日推荐\"");
        // The layout field carries the XML Base64-encoded; the activity's own callback, read from
        // its myLoadListCallBack field, makes the answer reach the real page.
        answerCheck(activity, ReflectionHelpers.getField(activity, "myLoadListCallBack"), "{\"results\":{\"ret\":100,\"body\":{\"version\":\"1.0.1.1\",\"descript\":\"\","
                + "\"url\":\"\",\"forceUpdate\":false,\"layout\":\""
                + Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)) + "\"}}}");

        final View root = activity.getWindow().getDecorView();
        // Waits for the new title and a news item, since the bars are filled again by new requests
        // to the server.
        waitUntil(() -> texts(root).contains("今日推荐") && texts(root).contains("本地新闻第3条"));
        List<String> shown = texts(root);
        // the carousel, the announcements and the layout grid are laid out again
        assertTrue(shown.toString(), shown.contains("本地新闻：城市新貌"));
        assertTrue(shown.contains("平台上线公告：欢迎使用青刻云"));
        assertTrue(shown.contains("电视点播") && shown.contains("便民服务"));
        // and the right menu is still one menu
        assertEquals(1, countById(root, R.id.rightMenu_testScroll));
    }

    /** The queued message of the download's progress handler with the given what, or null. */
    private static Message pendingDownloadMessage(int what) {
        // The queue is locked while its private list is walked from mMessages along next, because
        // the download thread may post at the same time.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                // Matches on what and on the target's simple class name; messages without a target
                // are skipped.
                if (m.what == what && m.getTarget() != null
                        && m.getTarget().getClass().getSimpleName().equals("UpdateProgressHandler")) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Results are ignored, and a systemError report turns into a test failure carrying the message
     * and the exception.
     */
    private static class NoCallback implements LoadCallback {
        @Override
        public void loadList(List result) {
        }

        @Override
        public void loadString(String result) {
        }

        @Override
        public void retLoad(String result) {
        }

        @Override
        public void systemError(Request call, String msg, Exception e) {
            // Throwing here fails the test at the point where answerCheck hands over the answer.
            throw new AssertionError(msg, e);
        }
    }
}
