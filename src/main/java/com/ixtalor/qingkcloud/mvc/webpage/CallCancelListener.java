/*
 * Cancel handler for the call confirmation dialog. It only dismisses the dialog, so no call is
 * placed.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.content.DialogInterface;

class CallCancelListener implements android.content.DialogInterface.OnClickListener {
    final CommonWebViewClient client;
    CallCancelListener(CommonWebViewClient client) {
	       this.client = client;
	   }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
