/*
 * Callbacks the caller uses to request a refresh or more content.
 */
package com.ixtalor.qingkcloud.general.listener;

/**
 * 刷新与加载更多的回调接口
 */
public interface PagingListener {
    public void onRefresh();

    public void onLoadMore();
}
