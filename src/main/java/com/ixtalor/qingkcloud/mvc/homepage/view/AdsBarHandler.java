/*
 * Android Handler that keeps a final reference to the ads bar it was built with.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.os.Handler;

class AdsBarHandler extends Handler{
	final IndexAdsBar adsBar;
	AdsBarHandler(IndexAdsBar adsBar) {
		this.adsBar = adsBar;
	}

}
