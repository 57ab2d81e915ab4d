/*
 * Declares a callback that receives one page of list results along with a total count, a message
 * and a state string.
 */
package com.ixtalor.qingkcloud.general.callback;

import java.util.List;

/**
 * 列表数据返回
 */
public interface ListCallback<T> {
	void onResult(List<T> result, int totalCount, String msg, String state);
}
