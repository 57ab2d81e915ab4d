/*
 * Shows a list of plain strings as selectable item types. The item at curForcused is drawn with
 * the theme text background and every other item in the not_selected color. Views are inflated
 * once from itemstypescroolview, and their text view is cached in an ItemsType tag for reuse.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;

public class HorizontalItemsTypeAdapter extends IPullToRefreshListAdapter<String> {
	

	
	/**
	 * Starts at 0, so the first item is drawn as focused until setForcused is called and the list
	 * is refreshed.
	 */
	private int curForcused=0;

	private Context context;
	public HorizontalItemsTypeAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemsType commonType = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.itemstypescroolview, null);
			commonType = new ItemsType();
			commonType.commonSelLayout = (RelativeLayout) convertView.findViewById(R.id.common_sel_layout);
			commonType.commonSelName = (TextView) convertView.findViewById(R.id.common_sel_name);
			convertView.setTag(commonType);
			
		}else{
			commonType = (ItemsType) convertView.getTag();
		}
		
		String itemsName = viewList.get(position);
		commonType.commonSelName.setText(itemsName);
		commonType.commonSelName.setVisibility(View.VISIBLE);
		if(curForcused==position){
			CommonUtils.setThemeTextViewBackground(context,commonType.commonSelName);
		}else{
			// Recycled rows must have their color set back here, or a row that was focused earlier
			// would keep its theme color.
			commonType.commonSelName.setTextColor(commonType.commonSelName.getResources().getColor(R.color.not_selected));
		}

		return convertView;
	}


	static class ItemsType {
		
		RelativeLayout commonSelLayout;
		TextView commonSelName;
		
	}

	public void setForcused(int curForcused){
		this.curForcused = curForcused;
	}

}
