/*
 * Screen that shows a grid of convenience services for one componentId taken from the launching
 * intent. initView sets the title-bar buttons, the pull-to-refresh container and the item click
 * listener. initData builds the request parameters, a fresh adapter and an ApiRequest keyed per
 * componentId. It then shows cached items first and goes to the network only when the cache is
 * empty or expired. The helper listeners and callback read and write the package-private fields
 * directly, and isRefresh tells the callback which gesture to finish.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.convenience.adapter.ConvenAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 便民服务列表
 */
public class ConvenServiceActivity extends BaseActivity {

    @butterknife.Bind(R.id.conven_noContent)
    LinearLayout convenNoContent;        //暂无内容提示

    @butterknife.Bind(R.id.convernservice_gridView)
    GridView gridView;

    /**
     * Recreated on every initData call, including retries, and attached to the grid again each
     * time.
     */
    ConvenAdapter adapter ;

    /**
     * Written by ConvenItemClickListener on every tap.
     */
    ConvenServiceBean currentItem;//当前选中条目

    @butterknife.Bind(R.id.convern_listpage)
    RelativeLayout convernListpage;

    @butterknife.Bind(R.id.convern_xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Replaced on each initData call; the runnables and the retry reach it through this field, so
     * they always use the newest instance.
     */
    ApiRequest<ConvenServiceBean> mDataSource;

    private static final String TAG = "ConvenServiceActivity";

    /**
     * True for a pull-down refresh and false for load-more; ConvenDataCallback reads it to pick
     * stopRefresh or setLoadComplete.
     */
    boolean isRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conven_service;
    }

    @Override
    protected String setTitle() {
        return "便民服务";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ConvenServiceActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {
        //设置标题栏按钮
        serachButton.setVisibility(View.VISIBLE);   //搜索
        userInfoButton.setVisibility(View.GONE);   //个人中心
        shareButton.setVisibility(View.GONE);   //分享
        moreButton.setVisibility(View.GONE);  //更多
        closeButton.setVisibility(View.GONE);  //关闭
        feedBackButton.setVisibility(View.GONE);  //反馈

        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled; load-more by pull-up and both automatic triggers are
        // off.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        // Keeps the header pinned for 500 ms after a refresh ends.
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(false);
        xRefreshView.setXRefreshViewListener(new ConvenServiceRefreshListener(this));

        gridView.setOnItemClickListener(new ConvenItemClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "获取数据开始");

        // Either extra may be absent. A null targetName keeps the default title, while a null
        // componentId still goes into the params and joins the cache key as the text null.
        String targetName = getIntent().getStringExtra("targetName");
        String componentId = getIntent().getStringExtra("componentId");//列表的componentId

        if (mCenterTitleView != null && null != targetName) {
            mCenterTitleView.setText(targetName);
        }

        //拼接参数
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "thirdParty");
        params.put("method", "list");
        params.put("componentId", componentId);
        //构造返回对象
        Type type = new ConvenListTypeToken(this).getType();
        //构造适配器
        adapter = new ConvenAdapter(this);
        gridView.setAdapter(adapter);
        //重要   这个地方必须是多元动态数据键，不同的列表不能用同一个  比如（recommendResult+“anyObject”）
        mDataSource = new ApiRequest(params.get("model") + params.get("method") + "facilitateList" + componentId, true, false, params, this, ConvenServiceBean.class, type);
        //配置缓存情况
        if (mDataSource.getCachedList().size() > 0) {
            //若有缓存，直接读取缓存数据
            adapter.setResultList(mDataSource.getCachedList());
            // Cached items show at once; if the cache has also expired, refreshData follows and
            // the callback later replaces them.
            adapter.notifyDataSetChanged();
            //判断缓存是否过期，过期则重新请求
            if (mDataSource.isCacheExpired()) {
                // isRefresh is not set here, so the callback ends whichever gesture the last
                // runnable recorded.
                mDataSource.refreshData(callBackListener);
            }

        } else
            //若无缓存 请求数据
            mDataSource.loadData(callBackListener);
    }

    /**
     * Created once, when the activity is constructed, and shared by initData, both runnables and
     * retries, so every request's results go through the same ConvenDataCallback.
     */
    LoadCallback<ConvenServiceBean> callBackListener = new ConvenDataCallback(this);


}
