/*
 * Close-button handler that finishes CommonWebActivity, whatever page the web view is showing.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final CommonWebActivity activity;
	CloseClickListener(CommonWebActivity activity) {
	       this.activity = activity;
	   }
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
