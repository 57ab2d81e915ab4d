/*
 * Performs one step of the announcement ticker. It selects the next row and calls beginScroll
 * again only while more than one announcement exists.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

class AnnounceScrollTask implements Runnable {

	final IndexAnnunceBar bar;
	
	AnnounceScrollTask(IndexAnnunceBar indexAnnunceBar) {
		this.bar = indexAnnunceBar;
	}
	
	@Override
	public void run() {
		if(bar.annList.size() == 0) return;
		// 滚动到下一个位置
		bar.contentListView.setSelection(bar.scrollPosition % bar.annList.size());
		bar.scrollPosition++;
		if (bar.annList.size() > 1) {
			bar.beginScroll();
		}
	}
}
