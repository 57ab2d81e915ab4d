/*
 * Supplies rows for a list of announcement titles: setAnnouncements provides the data, and getView
 * inflates one row per position with the title left-aligned and vertically centred. Rows whose
 * announcement has a non-empty id get a click listener that opens that announcement's detail page.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class AnnouncementAdapter extends BaseAdapter{
	
	
	/**
	 * Starts empty, so getCount returns 0 until setAnnouncements swaps in the caller's list, which
	 * is stored by reference.
	 */
	private List<Announcement> announcements = new ArrayList<Announcement>();
	Context context;
	
	private LayoutInflater inflater;
	
	public AnnouncementAdapter(Context context) {
		this.context = context;
		
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return announcements.size();
	}

	@Override
	public Object getItem(int position) {
		return announcements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id stays tied to an item only while the list order
		// is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.annunce_item, null);
	
		// 显示标题
		TextView titleView = (TextView)itemView.findViewById(R.id.annunce_item_tittle);
		Announcement announcement=announcements.get(position);
		titleView.setText(announcement.getAnnouncementName());
		titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Rows without an id get no listener, so tapping their title does nothing.
		if(!CommonUtils.isEmpty(announcement.getAnnouncementId())){
			titleView.setOnClickListener(new AnnouncementClickListener(this,announcement));
		}
		return itemView;
	}

	public void setAnnouncements(List<Announcement> announcements) {
		this.announcements = announcements;
	}
  

}
