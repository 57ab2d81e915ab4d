/*
 * Shows the user's collected items in a pull-to-refresh list and runs a second query for
 * collections from other apps. initView hides the unused title-bar buttons and wires the adapter
 * and the pull, click and long-click listeners; initData then builds the list request and starts
 * the first load. loadData and requestMoreData both go through ApiRequest.refreshData, and
 * deleteThisItem sends a separate delete request, each answered by its own callback. isRefresh is
 * state shared with the load callback, set by loadData before every reload.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述
 * <p/>我的收藏：本应用中的收藏（下拉刷新、加载更多、点击进入详情、长按删除），
 * 其他平台应用中的收藏由“更多”打开
 */
public class MyCollectionActivity extends BaseActivity {

    private static final String TAG = "MyCollectionActivity";

    @Bind(R.id.myCollect_layout)
    FrameLayout myCollectLayout;    //页面布局，网络错误页加在这里

    @Bind(R.id.myCollect_listView)
    PullToRefreshListView myCollectListView;

    @Bind(R.id.myCollect_noContent)
    LinearLayout myCollectNoContent;

    SinglePicAdapter<Collect> adapter;

    ApiRequest<Collect> dataSource;   //收藏列表

    boolean isRefresh;  //当前请求是刷新还是加载更多

    /**
     * One callback instance serves every reload made through dataSource.
     */
    LoadCallback loadCallBack = new CollectionLoadListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected String setTitle() {
        return "我的收藏";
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
        // 有其他平台的收藏时才显示“更多”
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new MyCollectionMoreClickListener(this));
        // The page name here is the same suffix used in the request key built in initData.
        adapter = new SinglePicAdapter<Collect>(this, "myCollectPage");
        // Each entry pairs a row slot in the adapter with a Collect field, slot before the
        // underscore and field after it.
        List<String> viewMap = new ArrayList<String>();
        viewMap.add("firstName_programName");
        viewMap.add("secondName_programType");
        viewMap.add("thirdName_platformName");
        viewMap.add("img_programImg");
        adapter.setKeyList(viewMap);
        myCollectListView.getListView().setAdapter(adapter);
        myCollectListView.getListView().setDivider(null);
        myCollectListView.setOnPullDownListener(new MyCollectionPullDownListener(this));
        myCollectListView.getListView().setOnItemClickListener(new MyCollectionItemClickListener(this));
        myCollectListView.getListView().setOnItemLongClickListener(new MyCollectionItemLongClickListener(this));
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "collect");
        params.put("method", "list");
        Type listType = new CollectionListTypeToken(this).getType();
        // 收藏随时增删，不读设备缓存
        dataSource = new ApiRequest<Collect>(params.get("model") + params.get("method") + "myCollectPage", false, true, params, this, Collect.class, listType);
        showLoadingDialog(true);
        loadData();
        // Posted rather than called inline, so the runnable runs only after initData and the first
        // load request have returned.
        new Handler().post(new MyCollectionLoadMoreRunnable(this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 从网络重新加载收藏列表
     */
    final void loadData() {
        // Set before refreshData so the shared callback already sees a refresh, even if the
        // response comes back at once.
        isRefresh = true;
        dataSource.refreshData(loadCallBack);
    }

    /**
     * 查询其他平台的收藏，决定是否显示“更多”
     */
    final void requestMoreData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "collect");
        params.put("method", "list");
        // fromApp=other is the only parameter that differs from the main list request.
        params.put("fromApp", "other");
        Type listType = new MyCollectionTypeToken(this).getType();
        ApiRequest<Collect> moreRequest = new ApiRequest<Collect>(params.get("model") + params.get("method") + "moreCollectPage", false, true, params, this, Collect.class, listType);
        moreRequest.refreshData(new MyCollectionLoadStateCallback(this));
    }

    /**
     * 删除收藏
     */
    final void deleteThisItem(String collectId) {
        PrintLog.printError(TAG, "删除收藏 :" + collectId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "collect");
        params.put("method", "delete");
        params.put("collectId", collectId);
        // The delete goes out as a plain request; whatever happens to the list afterwards is up to
        // EmptyCollectionListener.
        new ApiRequest<String>(this).sendRequest(params, new EmptyCollectionListener(this));
    }
}
