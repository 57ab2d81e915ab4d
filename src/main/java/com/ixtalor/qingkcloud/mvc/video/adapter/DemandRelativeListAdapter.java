/*
 * ListView adapter that shows VideoBean items in the same row layout as audio or as video entries,
 * depending on programType. getView reuses rows through an ItemViewHolder kept in each row's tag.
 * It gives the row whose id matches curProgramID the theme background, gives the other rows
 * #efeff4, and fills in the name and play time. Both setters only store values that getView reads,
 * so a change shows only when the rows are drawn again. The items and the inflater come from
 * IPullToRefreshListAdapter.
 */
package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class DemandRelativeListAdapter extends IPullToRefreshListAdapter<VideoBean> {
	/**
	 * Caches a row's child views so that a recycled row skips the findViewById lookups.
	 */
	static class ItemViewHolder {
		RelativeLayout contentLayout;
		ImageView rightImg;
		TextView centerTop;
		TextView centerMiddle;
		TextView centerBottom;
	}
	/**
	 * "audio" selects the audio fields of each item, and any other value, null included, selects
	 * the video fields.
	 */
	private String programType;
	private int curForcused = 0;
	/**
	 * Id of the current program. While it is null, no row gets the highlight background.
	 */
	private String curProgramID;
	private Context context;

	public DemandRelativeListAdapter(Context context) {
		super(context);
		this.context = context;
	}


	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public void setProgramID(String programID) {
		this.curProgramID = programID;
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position, so ids change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// 初始化显示的子项view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.demand_detail_program_item,
					null);
			holder = new ItemViewHolder();
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.tvdemand_content_layout);
			holder.rightImg = (ImageView) convertView.findViewById(R.id.tvDemand_rightImg);
			holder.centerTop =  (TextView) convertView.findViewById(R.id.tvDemand_centerTop);
			holder.centerMiddle = (TextView) convertView.findViewById(R.id.tvDemand_centerMiddle);
			holder.centerBottom = (TextView) convertView
					.findViewById(R.id.tvDemand_centerBottom);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was stored in its tag when it was
			// first inflated.
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Scaling runs on every call, for new and recycled rows alike.
		AutoUtils.auto(convertView);
		VideoBean item = viewList.get(position);
		if("audio".equals(programType)){
			// The null check comes first because the id may never have been set. For example, with
			// curProgramID "12", an item with audioId "12" gets the theme background and one with
			// "13" gets #efeff4.
			if(null!= this.curProgramID&& this.curProgramID.equals(item.getAudioId())){
				CommonUtils.setThemeLayoutViewBackground(context,holder.contentLayout);
			}else{
				CommonUtils.setThemeLayoutViewBackground(context,holder.contentLayout,"#efeff4");
			}
			// Audio rows hide the image, so their cover is never loaded.
			holder.rightImg.setVisibility(View.GONE);
			holder.centerTop.setText(item.getAudioName());
		}else{
			// Video rows compare against the video id instead of the audio id.
			if(null!= this.curProgramID&& this.curProgramID.equals(item.getVideoId())){
				CommonUtils.setThemeLayoutViewBackground(context,holder.contentLayout);
			}else{
				CommonUtils.setThemeLayoutViewBackground(context,holder.contentLayout,"#efeff4");
			}
			// Loading into the cached image view each time replaces whatever a recycled row showed
			// before.
			Picasso.with(context).load(item.getVideoImg()).placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault).into(holder.rightImg);
			holder.centerTop.setText(item.getVideoName());
		}
		
		
		
		// Play time is set for both kinds of row.
		holder.centerMiddle.setText(item.getPlayTime());

		return convertView;
	}

	public void setForcused(int id) {
		this.curForcused = id;
	}

}
