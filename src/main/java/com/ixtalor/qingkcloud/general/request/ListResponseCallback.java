/*
 * OkHttp callback that turns a JSON list response into beans stored on the shared ApiRequest and
 * hands them to the LoadCallback. The body's results object carries ret, list and totalCount; a
 * ret of 500 instead passes the top-level msg to retLoad. On success the items are saved to the
 * cache under cacheKey when useCache is set. The loading flag is reset once a response or error
 * has been handled, so another load can start.
 */
package com.ixtalor.qingkcloud.general.request;

import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.general.callback.CacheHelper;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 用于返回网络请求的数据
 */
class ListResponseCallback extends OkHttpCallback {
    final ApiRequest cache;
    final LoadCallback listener;
    ListResponseCallback( ApiRequest cache,LoadCallback listener){
        this.cache=cache;
        this.listener=listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // The error is reported only when call.isCanceled() is false; loading is reset either way.
        if (!call.isCanceled()) {
            listener.systemError(call.request(), cache.baseUrl + "/" + cache.path, e);
        }
        cache.loading = false;
    }

    /**
     * 处理网络请求结果
     */
    public void handleResponse(String response) {
        // Clearing first means the previous contents never survive a response; a parse failure
        // partway through the loop can leave only some new items.
        cache.items.clear();
        String results = GsonUtils.getNoteJsonString(response, "results");
        // A missing or non-numeric ret is passed to systemError, as a failed parse below is.
        int ret;
        try {
            ret = Integer.parseInt(GsonUtils.getNoteJsonString(results, "ret"));
        } catch (NumberFormatException e) {
            listener.systemError(null, "OkHttpRequest OnResponse中出错", e);
            cache.loading = false;
            return;
        }
        if (ret == 500) {
            String data = GsonUtils.getNoteJsonString(response, "msg");
            cache.loading = false;
            listener.retLoad(data);
        } else {
            try {
                List lists = GsonUtils.parserJsonToArrayBeans(results, "list", cache.beanClass);
                for (Object b : lists) {
                    cache.items.add(b);
                }
                // Straight and curly double quotes are stripped before parsing, e.g. "\"42\""
                // becomes 42; empty text gives 0, and non-numeric text throws and is reported by
                // the catch below.
                String totalCount = GsonUtils.getNoteJsonString(results, "totalCount").replaceAll("\u201c","").replaceAll("\u201d","").replaceAll("\"","");
                if (!"".equals(totalCount)) {
                    cache.totalCount = Integer.parseInt(totalCount);
                } else {
                    cache.totalCount = 0;
                }
                // The current time in milliseconds, as a string, marks when this list was fetched.
                cache.timestamp = (new Date().getTime()) + "";
                if (cache.useCache) {
                    //将缓存的列表清除
                    CacheHelper.clearCache(cache.context, cache.cacheKey);
                    //保存当前列表到缓存中
                    CacheHelper.saveList(cache.context, cache.items, cache.totalCount, cache.cacheKey, 1);
                }
                // The listener gets the shared items list itself, which the next response clears
                // and refills.
                listener.loadList(cache.items);
            } catch (Exception e) {
                listener.systemError(null, "OkHttpRequest OnResponse中出错", e);
            }
            // Reached after success or a caught error; ret 500 resets it above.
            cache.loading = false;
        }
    }
}
