/*
 * Click listener that sets the whole announcement bar to GONE, which hides it and also removes it
 * from the layout.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

class AnnounceHideClick implements View.OnClickListener {

	final IndexAnnunceBar bar;
	
	AnnounceHideClick(IndexAnnunceBar indexAnnunceBar) {
		this.bar = indexAnnunceBar;
	}

	@Override
	public void onClick(View v) {
		bar.setVisibility(View.GONE);
	}
	
}
