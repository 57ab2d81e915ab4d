/*
 * List-cache callback for pull-up paging. Cached items are appended to the shared ApiRequest list,
 * with count, timestamp and version taken from the cache, and the combined list goes to the
 * LoadCallback only when hasCache() is false. A null or empty cached result is handed to
 * ApiRequest's handleEmptyCache.
 */
package com.ixtalor.qingkcloud.general.request;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.general.callback.ListCallback;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

/**
 * 用于返回上拉加载的列表
 */
class MoreCacheCallback implements ListCallback{
    final ApiRequest cache;
    final LoadCallback listener;
    MoreCacheCallback( ApiRequest cache,LoadCallback listener){
        this.cache=cache;
        this.listener=listener;
    }

    @Override
    public void onResult(List list, int totalCount, String timestamp, String cacheVersion) {
        if (list != null && list.size() > 0) {
            PrintLog.printInfor("MSource", "上拉加载更多读取缓存");
            // Appending rather than replacing keeps the pages already loaded ahead of the new
            // ones.
            for (Object s : list) {
                cache.items.add(s);
            }
            cache.totalCount = totalCount;
            cache.timestamp = timestamp;
            cache.cacheVersion=cacheVersion;
            if(!cache.hasCache()) {
                listener.loadList(cache.items);
            }
        } else {
            cache.handleEmptyCache(cache,listener);
        }
    }
}
