/*
 * Declares the callback a paged data source reports to: list results, string results from posts,
 * another string result, and request failures.
 */
package com.ixtalor.qingkcloud.general.callback;

import java.util.List;

import okhttp3.Request;

/**
 * 列表数据返回回调函数
 */
public interface LoadCallback<T> {
	public void loadList(List<T> result);
	public void loadString(String result);
	public void retLoad(String result);
	public void systemError(Request request, String msg, Exception e);
}
