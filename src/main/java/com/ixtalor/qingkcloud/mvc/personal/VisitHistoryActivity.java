/*
 * Browsing-history screen. initView hides unneeded title-bar buttons, installs the list adapter
 * and its click listeners and sends the server "list" request. initData rebuilds the list from the
 * "visitHistory" preferences and sorts it. deleteHistoryCache asks the server to clean entries
 * only for a logged-in user. initData fills the adapter created in initView, so initView must run
 * first.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.personal.adapter.VisitHistoryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述
 * <p/>浏览历史
 */
public class VisitHistoryActivity extends BaseActivity {

    private static final String TAG = "VisitHistoryActivity";

    /**
     * Set by VisitHistoryActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.visit_history_listView)
    PullToRefreshListView pullListView;    //显示内容listView

    @Bind(R.id.visit_history_noContent)
    LinearLayout noContentView;

    /**
     * initData replaces this with a fresh list when stored history exists; otherwise it stays
     * empty.
     */
    List<CustomerVisit> dataList = new ArrayList<>();       //原始数据源

    VisitHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_history;
    }

    @Override
    protected String setTitle() {
        return "浏览记录";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        // moreButton stays visible and gets a click listener, unlike the three buttons hidden
        // above.
        moreButton.setOnClickListener(new VisitHistoryMoreClickListener(this));
        adapter = new VisitHistoryAdapter(VisitHistoryActivity.this);
        pullListView.getListView().setAdapter(adapter);
        pullListView.getListView().setDivider(null);
        pullListView.setHideFooter();
        pullListView.setHideHeader();
        pullListView.getListView().setOnItemClickListener(new VisitHistoryItemClickListener(this));
        //长按listview
        pullListView.getListView().setOnItemLongClickListener(new VisitHistoryItemLongClickListener(this));
        // The server request is sent on every initView call.
        requestMoreData();
    }

    /**
     * 清空浏览历史
     */
    final void deleteHistoryCache(String programId, String programType) {
        // When the user is not logged in nothing is sent, and no local history is removed here.
        if (CommonUtils.isLogin(VisitHistoryActivity.this)) {
            PrintLog.printError(TAG, "用户已登录，清空服务器上历史记录");
            Map<String, String> clearMap = new HashMap<>();
            clearMap.put("model", "customerVisit");
            clearMap.put("method", "clean");
            clearMap.put("programId", programId);
            clearMap.put("programType", programType);
            new ApiRequest(VisitHistoryActivity.this).sendRequest(clearMap, new VisitHistoryLoadCallback(this));
        }
    }

    /**
     * Clicks go to the listeners set in initView; this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        //先查询本地数据
        PrintLog.printError(TAG, "用户未登录 获取本地存储的数据");
        SharedPreferences pre = getSharedPreferences("visitHistory", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pre.edit();


        // Each key must have the form "type_id" and each value the form "img_name_time".
        Map<String, ?> preMap = pre.getAll();
        PrintLog.printError(TAG, "总数据量 size :" + preMap.size());
        if (preMap.size() > 0) {
            dataList = new ArrayList<>();
            for (Map.Entry<String, ?> entry : preMap.entrySet()) {
                CustomerVisit customerVisit = new CustomerVisit();
                String key = entry.getKey().toString();
                String dataValue = entry.getValue().toString();
                // Example: key "3_57" gives programType "3" and programId "57"; a key without "_"
                // throws ArrayIndexOutOfBoundsException.
                customerVisit.setProgramId(key.split("_")[1]);
                customerVisit.setProgramType(key.split("_")[0]);
                customerVisit.setProgramImg(dataValue.split("_")[0]);
                customerVisit.setVisitiTime(dataValue.substring(dataValue.lastIndexOf("_") + 1)); // 时间在最后，名称可含"_"
                // Example: "a.png_My_Show_1500" gives img "a.png", time "1500" and name "My_Show",
                // the text between the first and last "_"; a value with fewer than two "_" throws
                // StringIndexOutOfBoundsException.
                customerVisit.setProgramName(dataValue.substring(dataValue.indexOf("_") + 1, dataValue.lastIndexOf("_")));
                // Every entry gets the same platform name, read from the "titleName" preference.
                customerVisit.setPlatformName(SharedPreUtils.getPreStringInfo(this, "titleName"));
                dataList.add(customerVisit);
                PrintLog.printError(TAG, "time :" + customerVisit.getVisitiTime());
            }
            Collections.sort(dataList, new VisitTimeComparator(this));
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();

        } else {
            // With no stored entries only the empty-state view is shown, and the adapter is left
            // as it was.
            noContentView.setVisibility(View.VISIBLE);
        }
    }

    private void requestMoreData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("model", "customerVisit");
        dataMap.put("method", "list");
        dataMap.put("fromApp", "other");
        Type listType = new VisitHistoryTypeToken(this).getType();
        // String concatenation turns each null into the text "null", giving
        // "customerVisitlistmoreHistoryPagenullnull".
        String cacheKey = dataMap.get("model") + dataMap.get("method") + "moreHistoryPage" + null + (null);
        ApiRequest<CustomerVisit> manager = new ApiRequest<>(cacheKey, true, true, dataMap, VisitHistoryActivity.this, CustomerVisit.class, listType);
        // The reply is parsed as the list type from VisitHistoryTypeToken and handed to
        // VisitHistoryLoadStateCallback.
        manager.loadData(new VisitHistoryLoadStateCallback(this));

    }
}
