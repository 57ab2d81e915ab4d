/*
 * Loads recommendation results into IndexRecommendBar's adapter, capped at the bar's maxRow times
 * its column count. After the adapter is refreshed, it calls homePageCompeleteBack.onPause. A
 * retLoad message is shown as a centered toast, which requires the bar's context to be a
 * BaseActivity. A system error is logged and calls onResume.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.Gravity;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

//推荐数据加载类
class RecommendLoadCallback  implements LoadCallback<RecommendContentBean> {

	final IndexRecommendBar bar;

	RecommendLoadCallback(IndexRecommendBar indexRecommendBar) {
		this.bar = indexRecommendBar;
	}

	@Override
	public void loadList(List<RecommendContentBean> list) {

		List<RecommendContentBean> resultList = list;
		// An empty maxRow means there is no cap. Otherwise, a maxRow of "2" with 3 columns keeps
		// the first 6 items, and a list of 6 or fewer is used unchanged.
		if(!CommonUtils.isEmpty(bar.myRecommendBar.getMaxRow())){
			if(list.size()>Integer.parseInt(bar.myRecommendBar.getMaxRow())*bar.column){
				// subList returns a view backed by the received list, not a copy.
				resultList = list.subList(0, Integer.parseInt(bar.myRecommendBar.getMaxRow())*bar.column);
			}
		}

		bar.adapter.setResultList(resultList);
		bar.adapter.notifyDataSetChanged();
        bar.homePageCompeleteBack.onPause();
	}

	@Override
	public void retLoad(String msg) {
		((BaseActivity) bar.context).showToast(msg,
                R.mipmap.ic_launcher,
				Gravity.CENTER);
	}

	@Override
	public void loadString(String data) {
		
	}

	@Override
	public void systemError(Request call, String errorMsg,
			Exception exception) {

		PrintLog.printError("mDataSource  loadMoreDetail",errorMsg+exception.getMessage());
		bar.homePageCompeleteBack.onResume();

	}

}
