/*
 * Single callback a caller invokes to request a retry.
 */
package com.ixtalor.qingkcloud.general.listener;

/**
 * 重试回调接口
 */
public interface RetryListener {
    public void onRetry();
}
