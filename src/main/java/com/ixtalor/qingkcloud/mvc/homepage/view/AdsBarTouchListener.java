/*
 * Tracks whether the user is touching the ads bar: a press or move sets its isUserScroll flag and
 * a lift clears it. Returning false lets the view still handle every touch.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.MotionEvent;
import android.view.View;

class AdsBarTouchListener implements View.OnTouchListener {
	
	final IndexAdsBar adsBar;
	
	AdsBarTouchListener(IndexAdsBar adsBar) {
		this.adsBar = adsBar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case  MotionEvent.ACTION_DOWN :
				adsBar.isUserScroll = true;
				break;
			case MotionEvent.ACTION_UP :
				adsBar.isUserScroll = false;
				break;
			case MotionEvent.ACTION_MOVE:
				adsBar.isUserScroll = true;
				break;
		}
		return false;
	}

}
