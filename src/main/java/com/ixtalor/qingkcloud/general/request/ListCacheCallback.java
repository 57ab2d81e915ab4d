/*
 * List-cache callback that copies a cached list, its total count, timestamp and cache version into
 * the shared ApiRequest.
 */
package com.ixtalor.qingkcloud.general.request;

import com.ixtalor.qingkcloud.general.callback.ListCallback;

import java.util.List;

/**
 * 用于读取缓存的数据列表
 */
class ListCacheCallback implements ListCallback {
    final ApiRequest cache;
    ListCacheCallback( ApiRequest cache){
        this.cache=cache;
    }

    @Override
    public void onResult(List list, int totalCount, String timestamp, String cacheVersion) {
        // A null or empty cached list leaves every ApiRequest field unchanged, so earlier items
        // are not wiped.
        if (list != null && list.size() > 0) {
            cache.items = list;
            cache.totalCount = totalCount;
            cache.timestamp = timestamp;
            cache.cacheVersion=cacheVersion;
        }
    }
}
