/*
 * Shows toasts through one shared static Toast, updating its text and duration on reuse, and shows
 * it only while BaseActivity.baseInstance is non-null.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.widget.Toast;

import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;

public class ToaskShow {
	private static Toast mToast = null;
	public static void showToast(Context mContext, String msg, int length) {
		
		if (mToast==null) {
			mToast = Toast.makeText(mContext,msg,length);
		}else{
			mToast.setText(msg);
			mToast.setDuration(length);
		}
		if (BaseActivity.baseInstance != null) {
			// Otherwise the shared toast is cancelled instead.
			mToast.show();
		}else {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	}
}
