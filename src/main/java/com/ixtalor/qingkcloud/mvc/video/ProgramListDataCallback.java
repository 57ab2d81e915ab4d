/*
 * Receives loaded VideoBean lists for the detail layout and serves two kinds of request, told
 * apart by the data source's method parameter. A monthList request yields month entries, which
 * fill the month grid, select the current month and then request that month's programs. Any other
 * request yields programs, which replace the adapter's rows and trigger a delayed completion
 * callback. Errors add a network error view to the layout.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.os.Handler;
import android.view.Gravity;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

class ProgramListDataCallback implements LoadCallback<com.ixtalor.qingkcloud.bean.VideoBean> {

    final VideoDetailInfoLayout layout;

    ProgramListDataCallback(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void loadString(String result) {

    }

    @Override
    public void loadList(List<com.ixtalor.qingkcloud.bean.VideoBean> result) {
        // A null result, or any request whose method is not monthList, takes the program branch.
        if (result == null || result.size() < 0 || layout.mDataSource.getRequestParams().get("method") == null || !"monthList".equals(layout.mDataSource.getRequestParams().get("method"))) {
            layout.commentXrefreshview.stopLoadMore();
            layout.commentXrefreshview.stopRefresh();
            // A full page of at least getPageSize() items marks loading complete and ends
            // load-more. A shorter or null result enables pull loading instead.
            if (result != null && result.size() >= layout.mDataSource.getPageSize()) {
                layout.commentXrefreshview.setLoadComplete(true);
                layout.commentXrefreshview.endLoadMore();
            } else {
                layout.commentXrefreshview.setPullLoadEnable(true);
            }

            layout.programList = result;

            layout.demandRelativeAdapter.setResultList(layout.programList);
            layout.demandRelativeAdapter.notifyDataSetChanged();
            // After 500 ms on this thread's looper, the layout's completion callback is notified
            // through ReloadRunnable.
            new Handler().postDelayed(new ReloadRunnable(this), 500);
        } else {
            final List months = new ArrayList();
            int index = 0;
            for (com.ixtalor.qingkcloud.bean.VideoBean bean : result) {
                months.add(bean.getMonthTime());
                // selectNum keeps the index of the last entry that matches nowMonthTime. If none
                // matches, its previous value stays in place.
                if (bean.getMonthTime().equals(layout.nowMonthTime)) {
                    layout.selectNum = index;
                }
                index++;
            }
            layout.months.initData(months, "#efeff4");
            layout.months.getQxsxGridView().setOnItemClickListener(new MonthItemClickListenerInner(this, months));
            layout.months.refreshView(layout.selectNum);
            layout.getProgramListByMonth(layout.nowMonthTime);
        }
    }

    @Override
    public void systemError(Request request, String error, Exception e) {
        PrintLog.printError(layout.TAG, error + e.getMessage());
        ((BaseDetailActivity) layout.myContext).removeLoadingKView();
        //显示网络错误界面
        NetErrorLayout errorLayout = new NetErrorLayout(layout.myContext, new NetErrorRefreshListener(this));
        layout.addView(errorLayout);
        ((BaseDetailActivity) layout.myContext).onNetError();
    }

    @Override
    public void retLoad(String result) {
        ((BaseActivity) layout.myContext).showToast(result, R.mipmap.ic_launcher, Gravity.CENTER);
    }
}
