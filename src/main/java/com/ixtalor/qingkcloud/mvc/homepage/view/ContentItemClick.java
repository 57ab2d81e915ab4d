/*
 * Both the constructor and onClick are empty, so a click has no effect.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

//用于监听內容节点控件按钮事件
class ContentItemClick implements View.OnClickListener {

	ContentItemClick(IndexContentItem indexContentItem) {

	}

	public void onClick(View v) {
	}

}
