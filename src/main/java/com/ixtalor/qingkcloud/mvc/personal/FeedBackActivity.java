/*
 * Shows the current user's feedback history in a pull-to-refresh list and opens the editor screen
 * for new feedback. initData builds an ApiRequest for feedback/list. If a cached list exists it is
 * shown at once and refreshed when stale; if not, the list is loaded from the network. Every reply
 * goes to the one shared FeedBackLoadCallback. isRefresh is set before each request to mark a
 * refresh apart from a first load. When the editor returns RESULT_OK, the list is refreshed or
 * rebuilt.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.FeedBack;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.personal.adapter.FeedBackAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private static final String TAG = "FeedBackActivity";
    /**
     * Passed to startActivityForResult when the editor is opened; onActivityResult checks only the
     * result code, not this value.
     */
    public static int REQUEST_CODE = 1;
    @Bind(R.id.feedback_listView)
    PullToRefreshListView feedbackListView;
    @Bind(R.id.feedback_noContent)
    LinearLayout feedbackNoContent;
    @Bind(R.id.feedback_submit)
    TextView feedbackSubmit;
    /**
     * 反馈信息适配器
     */
    FeedBackAdapter adapter;
    /**
     * 反馈信息处理
     */
    ApiRequest<FeedBack> dataSource;
    /**
     * 反馈信息对象
     */
    private List<FeedBack> dataList = new ArrayList<>();
    boolean isRefresh = false;
    /**
     * Created along with the activity and reused for every load and refresh request that initData
     * and onActivityResult start.
     */
    LoadCallback<FeedBack> loadCallBack = new FeedBackLoadCallback(this);

    @Override
    protected String setTitle() {
        return "意见反馈";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        //是否添加搜索按钮
        serachButton.setVisibility(View.GONE);
        //是否添加个人信息按钮
        userInfoButton.setVisibility(View.GONE);
        //是否添加分享按钮
        shareButton.setVisibility(View.GONE);
        //是否添加更多按钮
        moreButton.setVisibility(View.GONE);
        //是否添加快速反馈按钮
        feedBackButton.setVisibility(View.VISIBLE);
        feedBackButton.setOnClickListener(new FeedBackEditClickListener(this));
        //初始化适配器
        adapter = new FeedBackAdapter(this);
        feedbackListView.getListView().setAdapter(adapter);
        //设置下拉刷新操作的监听事件
        feedbackListView.setOnPullDownListener(new FeedBackPullDownListener(this));
        //设置提交按钮的点击事件
        feedbackSubmit.setOnClickListener(this);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        PrintLog.printError(TAG, "加载数据开始");
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("model", "feedback");
        requestMap.put("method", "list");
        Type listtype = new FeedBackTypeToken(this).getType();
        // The cache key joins the model, the method and the stored customer id, so the cached list
        // is stored per customer id.
        dataSource = new ApiRequest<FeedBack>(requestMap.get("model")
                + requestMap.get("method") + SharedPreUtils.getPreStringInfo(this, "user_customerId"), true, true, requestMap, this,
                FeedBack.class, listtype);
        // dataList is replaced by whatever is cached. A null or empty result sends control to
        // loadData below.
        dataList = dataSource.getCacheList();
        if (dataList != null && dataList.size() > 0) {
            PrintLog.printError(TAG, "从缓存中获取到数据");
            feedbackNoContent.setVisibility(View.GONE);
            feedbackListView.setVisibility(View.VISIBLE);
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();
            // The footer shows only while the server's total is larger than the number of rows
            // held; for example, a total of 25 with 20 cached shows it.
            if (dataSource.getTotalCount() > dataList.size()) {
                feedbackListView.setShowFooter();
            } else {
                feedbackListView.setHideFooter();
            }
            // Cached rows stay on screen while a stale cache is refreshed in the background.
            if (dataSource.needsRefresh()) {
                isRefresh = true;
                dataSource.refreshData(loadCallBack);
            }
        } else {
            isRefresh = false;
            dataSource.loadData(loadCallBack);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit:
                //跳转到反馈编辑页面
                PrintLog.printError(TAG, "跳转进入编辑页面");
                Intent goFeedBackDetail = new Intent(FeedBackActivity.this, FeedBackDetailActivity.class);
                startActivityForResult(goFeedBackDetail, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A visible list is refreshed in place through the existing dataSource; otherwise
            // initData rebuilds the request and reloads.
            if (feedbackListView.getVisibility() == View.VISIBLE) {
                isRefresh = true;
                dataSource.refreshData(loadCallBack);
            } else {
                initData();
            }

        }
    }

}
