/*
 * Builds and runs HTTP requests against the app's API with a fluent builder. get() or post()
 * starts a RequestBuilder, and build() merges the caller's parameters with common device and login
 * fields into a query string or form body. RequestCall.execute then enqueues the request. Every
 * call goes through one lazily created OkHttpClient, so cancelTag can find calls by tag in its
 * dispatcher. Results reach OkHttpCallback on the main thread, and an HTTP error status or a
 * cancel arrives through onError.
 */
package com.ixtalor.qingkcloud.general.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具：请求地址为 REQUEST_URL + model + "/" + method，附带公共参数，回调在主线程执行
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client;
    /**
     * Bound to the main Looper, so every callback runs on the UI thread whichever OkHttp worker
     * finished the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized so two threads calling first at once cannot create two clients;
     * RequestCall.execute uses this instance too, which is what lets cancelTag reach its calls.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /**
     * 取消指定tag的所有请求
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Both lists are checked, so a call still waiting in the dispatcher and one already
        // running are each cancelled; matching uses equals on the object given to
        // RequestBuilder.tag.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private Object tag;
        /**
         * LinkedHashMap keeps insertion order, which becomes the order of the query or form
         * fields.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public RequestCall build() {
            Map<String, String> all = new LinkedHashMap<>();
            // Entries with a null key or value are dropped, so a field such as page mapped to null
            // is simply not sent.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    all.put(e.getKey(), e.getValue());
                }
            }
            AppContext context = AppContext.getInstance();
            // The common fields are put after the caller's and overwrite any caller value under
            // the same key. token and customerId below work the other way: they are added only
            // when the caller did not pass one, so a caller's own value wins.
            all.put("appid", AppConfig.APP_ID);
            all.put("os", AppConfig.OS);
            all.put("terminal", AppConfig.TERMINAL);
            all.put("timestamp", AppContext.timestamp());
            all.put("v", AppContext.version());
            all.put("udid", AppContext.uid());
            String token = SharedPreUtils.getPreStringInfo(context, AppConfig.APP_SAVE_TOKEN);
            if (!CommonUtils.isEmpty(token) && !all.containsKey("token")) {
                all.put("token", token);
            }
            String customerId = SharedPreUtils.getPreStringInfo(context, "user_customerId");
            if (!CommonUtils.isEmpty(customerId) && !all.containsKey("customerId")) {
                all.put("customerId", customerId);
            }
            // An explicit url wins; otherwise the address comes from the model and method
            // parameters, e.g. model "user" and method "login" give REQUEST_URL + "user/login",
            // and both fields are still sent as parameters.
            String target = url != null ? url : AppConfig.REQUEST_URL + all.get("model") + "/" + all.get("method");
            Request.Builder builder = new Request.Builder().tag(tag);
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : all.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                builder.url(target).post(form.build());
            } else {
                // For GET every field becomes a query parameter; HttpUrl.get throws
                // IllegalArgumentException when the target is not a valid http or https URL.
                HttpUrl.Builder httpUrl = HttpUrl.get(target).newBuilder();
                for (Map.Entry<String, String> e : all.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(httpUrl.build());
            }
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * 异步执行请求，结果在主线程回调
         */
        public void execute(final OkHttpCallback callback) {
            final OkHttpUtils utils = getInstance();
            utils.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    utils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    try {
                        // A non-2xx status is turned into an IOException so it takes the same path
                        // to onError as a network failure, e.g. a 500 reaches the callback as
                        // "HTTP 500".
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        body = response.body().string();
                    } catch (final IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        // Closing in finally releases the connection whether the body was read,
                        // the status failed or string() threw.
                        response.close();
                    }
                    utils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread because cancelTag may run after the
                            // worker read the body but before this Runnable; such a result is
                            // delivered as an error instead of a response.
                            if (call.isCanceled()) {
                                callback.onError(call, new IOException("Canceled"));
                            } else {
                                callback.onResponse(body);
                            }
                        }
                    });
                }
            });
        }
    }
}
