/*
 * Click listener for a code content item. Both the constructor and onClick do nothing.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

class CodeItemClick implements View.OnClickListener {

	CodeItemClick(IndexCodeContentItem indexCodeContentItem) {

	}

	public void onClick(View v) {
	}
	
}
