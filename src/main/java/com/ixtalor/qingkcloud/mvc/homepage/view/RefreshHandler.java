/*
 * Handler for message 1 that sets the pull-to-refresh view's state to DONE and redraws its header.
 * It ignores all other message codes.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.os.Message;

class RefreshHandler extends android.os.Handler {

	final PullToRefreshScrollView view;

	RefreshHandler(PullToRefreshScrollView scrollView) {
		super();
		this.view = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				view.state = PullToRefreshScrollView.DONE;
				view.changeHeaderViewByState();
				break;
		}
	}
	
}
