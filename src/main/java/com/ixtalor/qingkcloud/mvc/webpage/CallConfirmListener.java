/*
 * Confirm handler for the call dialog: it dismisses the dialog and dials the tel: url it was built
 * with, starting the call from the web view client's activity.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

class CallConfirmListener implements DialogInterface.OnClickListener{
	final CommonWebViewClient client;
	final String url;
	 CallConfirmListener(CommonWebViewClient client,String url) {
	       this.client = client;
	       this.url = url;
	   }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(url));
		// The call starts only if CALL_PHONE is already granted. Otherwise the click just closes
		// the dialog.
		if (ActivityCompat.checkSelfPermission(client.activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			client.activity.startActivity(i);
		}
	}

}
