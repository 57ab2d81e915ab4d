/*
 * Exercises ApiRequest and RouteNavigator against the test server. An ApiRequest is built from a
 * cache key, a caching flag, query params and the list's element type. It pages a news list
 * through refresh and loadMore and hands the rows to a LoadCallback. Here that callback is the
 * Recorder, whose fields the tests wait on. A failing handler, an answer without ret, and a
 * stopped server each reach a different callback method. A route name opens its activity with the
 * params as extras.
 */
package com.ixtalor.qingkcloud.core;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Reply;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The core the screens rest on: list requests through ApiRequest against the stand-in server,
 * the ret codes the list callback branches on, and routes through RouteNavigator.
 */
public class ApiRequestTest extends ServerTestBase {

    /** What a LoadCallback was handed. */
    static class Recorder implements LoadCallback<NewsBlogBean> {
        /**
         * Filled by loadList with a copy of the rows; it stays null until a list arrives, which is
         * what the waits check.
         */
        List<NewsBlogBean> list;
        String retMessage;
        String error;

        public void loadList(List<NewsBlogBean> result) {
            list = new ArrayList<>(result);
        }

        public void loadString(String result) {
        }

        /**
         * Receives the message when the reply reports a failure through its ret code.
         */
        public void retLoad(String result) {
            retMessage = result;
        }

        /**
         * Receives the message when no usable reply arrives, either an unreachable server or an
         * answer that cannot be read.
         */
        public void systemError(Request call, String msg, Exception e) {
            error = msg;
        }
    }

    private ApiRequest<NewsBlogBean> newsRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("model", "news");
        params.put("method", "list");
        params.put("programTypeId", "401");
        // The first flag turns on caching under newslist401; the cache test reads it back through
        // a fresh request with the same key.
        return new ApiRequest<>("newslist401", true, true, params, RuntimeEnvironment.getApplication(),
                NewsBlogBean.class, new TypeToken<List<NewsBlogBean>>() {}.getType());
    }

    /** A news list request with the given method, kept in no cache. */
    private ApiRequest<NewsBlogBean> uncachedNewsRequest(String method) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "news");
        params.put("method", method);
        // The key is news plus the method, with caching off, so these failures leave nothing
        // behind for other requests.
        return new ApiRequest<>("news" + method, false, true, params, RuntimeEnvironment.getApplication(),
                NewsBlogBean.class, new TypeToken<List<NewsBlogBean>>() {}.getType());
    }

    @Test
    public void listRequestFillsPagesAndTotalAndIsCached() {
        // Counts type-401 news in the server store, so the expected total does not depend on how
        // many the seed holds.
        int total = server.store().select("news", n -> "401".equals(n.get("programTypeId").getAsString())).size();
        ApiRequest<NewsBlogBean> request = newsRequest();
        // With pages of 2, refresh gives 2 rows and loadMore adds the next page, so the list holds
        // min(4, total), for example 3 when the store has 3.
        request.setPageSize(2);
        Recorder recorder = new Recorder();
        request.refresh(recorder);
        waitUntil(() -> recorder.list != null);
        assertEquals(2, recorder.list.size());
        assertEquals(total, request.getTotalCount());

        // Cleared so that the next wait only ends once loadMore delivers.
        recorder.list = null;
        request.loadMore(recorder);
        waitUntil(() -> recorder.list != null);
        assertEquals(Math.min(4, total), recorder.list.size());

        // a new request for the same key starts from the device cache
        ApiRequest<NewsBlogBean> again = newsRequest();
        assertEquals(recorder.list.size(), again.getResultList().size());
        assertEquals(total, again.getTotalCount());
    }

    @Test
    public void serverFailureReachesRetLoadAndKeepsNoRows() {
        // The handler for news/broken throws, which must arrive as a ret message and not as a
        // system error.
        server.handle("news/broken", p -> {
            throw new IllegalStateException("数据库不可用");
        });
        ApiRequest<NewsBlogBean> request = uncachedNewsRequest("broken");
        Recorder recorder = new Recorder();
        request.loadData(recorder);
        waitUntil(() -> recorder.retMessage != null);
        assertNull(recorder.list);
        // A failed load keeps no rows in the request.
        assertEquals(0, request.getResultList().size());
    }

    @Test
    public void answerWithoutRetReachesSystemError() {
        // An HTML answer carries no ret field to branch on, so it has to end in systemError.
        server.handle("news/maintenance", p -> Reply.bytes("text/html; charset=UTF-8",
                "<html>系统维护中</html>".getBytes(StandardCharsets.UTF_8)));
        ApiRequest<NewsBlogBean> request = uncachedNewsRequest("maintenance");
        Recorder recorder = new Recorder();
        request.loadData(recorder);
        waitUntil(() -> recorder.error != null);
        assertNull(recorder.list);
    }

    @Test
    public void unreachableServerReachesSystemError() {
        // With the server stopped, the connection fails before any answer exists.
        server.stop();
        Recorder recorder = new Recorder();
        newsRequest().loadData(recorder);
        waitUntil(() -> recorder.error != null);
        assertNull(recorder.list);
    }

    @Test
    public void routeOpensTheActivityPageRouteNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("pageFrom", "webView");
        params.put("title", ""); // an empty value still opens the page
        RouteNavigator.buildRouteUrl(activity, "loginPage", params, true);
        // buildRouteUrl starts the activity from the one passed in, so that activity's shadow
        // holds the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("webView", started.getStringExtra("pageFrom"));
        assertEquals("", started.getStringExtra("title"));
    }
}
