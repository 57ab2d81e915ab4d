/*
 * Handles a tap in the recommendation list. It gets the tapped adapter item and passes it to
 * changeToPage, together with the bar's context and pageType.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;

class RecommendItemClick implements AdapterView.OnItemClickListener {

	final IndexRecommendBar bar;

	RecommendItemClick(IndexRecommendBar indexRecommendBar) {
		this.bar = indexRecommendBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Object item=parent.getItemAtPosition(position);
		try {
			bar.changeToPage(bar.context,item,bar.pageType);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
}
