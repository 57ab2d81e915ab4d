/*
 * List-cache callback that copies only the reported timestamp and cache version into the shared
 * ApiRequest, ignoring the list and count.
 */
package com.ixtalor.qingkcloud.general.request;

import com.ixtalor.qingkcloud.general.callback.ListCallback;

import java.util.List;

/**
 * 用于读取缓存的时间戳和缓存版本
 */
class CacheInfoCallback implements ListCallback{
    final ApiRequest cache;
    CacheInfoCallback( ApiRequest cache){
        this.cache=cache;
    }
    @Override
    public void onResult(List list, int totalCount, String timestamp, String cacheVersion) {
        cache.timestamp = timestamp;
        cache.cacheVersion = cacheVersion;
    }
}
