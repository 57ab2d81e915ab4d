/*
 * Shows a list of channel names in a RecyclerView, with one position drawn as the focused channel.
 * Holders are inflated from channel_view_layout and scaled by AutoUtils, and each gets the click
 * listener held at the moment it is created. The focused index is kept in curForcused, which
 * starts at 0. setForcused only records the index, so the caller must refresh the adapter before
 * the highlight moves.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.listener.OnItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChannelRecylerAdapter extends  RecyclerView.Adapter<ChannelRecylerAdapter.TestViewHolder> {
	private LayoutInflater mInflater;
	private Context context;
	private int curForcused;
	private List<ProgramTypeBean> dataList;
	/**
	 * Handed to each holder as it is created, so it must be set before the list first lays out;
	 * holders made earlier keep the listener they were given.
	 */
	private OnItemClickListener myItemClickListener;

	public void setDataList(List<ProgramTypeBean> dataList) {
		this.dataList = dataList;
	}

	public List<ProgramTypeBean> getDataList() {
		return dataList;
	}

	public void setMyItemClickListener(OnItemClickListener myItemClickListener) {
		this.myItemClickListener = myItemClickListener;
	}

	public ChannelRecylerAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public ChannelRecylerAdapter(Context context, List<ProgramTypeBean> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public TestViewHolder  onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = mInflater.inflate(R.layout.channel_view_layout, viewGroup, false);
		TestViewHolder testViewHolder = new TestViewHolder(view,myItemClickListener);
		AutoUtils.autoSize(view);
		return testViewHolder ;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no bind is attempted before data is set.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public void onBindViewHolder(TestViewHolder holder, int position) {
		ProgramTypeBean channel = dataList.get(position);

		if (curForcused == position) {
			// setBackground only exists from API 16 (Jelly Bean), so older devices go through the
			// deprecated setBackgroundDrawable instead.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.channel_selected_bg));
			} else {
				holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.channel_selected_bg));
			}
			CommonUtils.setThemeTextViewBackground(context,holder.nameView);
			int color = SharedPreUtils
					.getPreIntInfo(context,"statusColor");
			// The extra theme line background is applied only when a nonzero statusColor is
			// stored; 0 is the value this check treats as unset.
			if (color!=0) {
				CommonUtils.setThemeLineBackground(context,holder.nameView);
			}
		} else {
			// Holders are recycled, so a row that was once focused must have its text color and
			// background reset here, or it would keep the highlight.
			holder.nameView.setTextColor(context.getResources().getColor(R.color.channel_color_not_select));
			holder.nameView.setBackgroundDrawable(null);
		}
		holder.nameView.setText(channel.getItemsName());	
	}

	public void setForcused(int curForcused) {
		this.curForcused = curForcused;
	}

	static class TestViewHolder extends BaseViewHolder {
		TextView nameView;
		public TestViewHolder(View view,
							  OnItemClickListener myItemClickListener) {
			super(view, myItemClickListener);
			nameView = (TextView) view.findViewById(R.id.text_nameView);
		}
	}

}
