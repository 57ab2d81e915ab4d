/*
 * Moves the ad pager forward one page without animation unless the user is scrolling. It then
 * calls beginAutoChange again either way.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

class AutoChangeTask implements Runnable {

	final IndexAdsBar bar;
	
	AutoChangeTask(IndexAdsBar indexAdsBar) {
		this.bar = indexAdsBar;
	}

	@Override
	public void run() {
			if (!bar.isUserScroll) {
				int currentItem = bar.viewPager.getCurrentItem();
				currentItem++;
				bar.viewPager.setCurrentItem(currentItem,false);
			}
			// Clears any pending run of this task from the handler before beginAutoChange is
			// called.
			bar.mHandler.removeCallbacks(this);
			bar.beginAutoChange();
	}
}
