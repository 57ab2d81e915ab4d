package com.ixtalor.qingkcloud.general.okhttp.callback;

import okhttp3.Call;

/**
 * 网络请求的回调，在主线程中调用
 */
public abstract class OkHttpCallback {

    /**
     * 请求成功，response为返回的字符串
     */
    public abstract void onResponse(Object response);

    /**
     * 请求失败或被取消
     */
    public abstract void onError(Call call, Exception e);
}
