/*
 * Positive handler of the dial confirmation dialog. It closes the dialog and dials the tel: URL
 * through the owner's activity, but only if the call permission is already granted.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final DetailsWebViewClient owner;
    final String url;

    CallConfirmListener(DetailsWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
        // Without CALL_PHONE granted, a tap only closes the dialog; no call is placed and no
        // permission is asked for.
        if (ActivityCompat.checkSelfPermission(owner.activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        owner.activity.startActivity(intent);
    }
}
