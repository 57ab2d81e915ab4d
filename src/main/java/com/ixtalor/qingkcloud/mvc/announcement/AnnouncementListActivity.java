/*
 * Lists announcements in a pull-to-refresh list. initView wires the adapter, item clicks and pull
 * gestures. initData builds the anno/list request under a cache key. If cached rows exist it shows
 * them at once and refreshes them if they are stale; otherwise it loads from the network.
 * refreshOrMore records which kind of load was started, and callBackListener takes every result.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.announcement.adapter.AnnAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 公告列表
 */
public class AnnouncementListActivity extends BaseActivity {
    private static final String TAG = "AnnouncementListActivity";
    @Bind(R.id.annList_listView)
    PullToRefreshListView pullListView;
    AnnAdapter adapter;
    @Bind(R.id.annList_noContent)
    LinearLayout noContentView;
    @Bind(R.id.annList_layout)
    RelativeLayout annListLayout;

    ApiRequest<Announcement> mDataSource;
    /**
     * initData sets 0 before refreshData and 1 before loadData; callBackListener serves both
     * calls.
     */
    int refreshOrMore = 0;
    /**
     * Created by a field initializer, so it holds this activity from construction on, before
     * initView runs.
     */
    LoadCallback<Announcement> callBackListener = new AnnouncementListCallback(this);

    @Override
    protected String setTitle() {
        return "公告消息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_list;
    }

    @Override
    public void initView() {
        showLoadingDialog(true);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        adapter = new AnnAdapter(this);
        pullListView.getListView().setAdapter(adapter);
        pullListView.getListView().setDivider(null);
        pullListView.getListView().setOnItemClickListener(new AnnouncementItemClickListener(this));
        pullListView.setOnPullDownListener(new AnnouncementPullListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "公告列表页 加载数据开始。。。");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "anno");
        params.put("method", "list");
        Type type = new AnnouncementListTypeToken(this).getType();
        // The cache key joins model, method and a suffix: "anno" + "list" + "announcementList"
        // gives "annolistannouncementList".
        mDataSource = new ApiRequest<>(params.get("model") + params.get("method") + "announcementList", true, true, params, this, Announcement.class, type);
        if (mDataSource.getResultList() != null && mDataSource.getResultList().size() > 0) {
            adapter.setResultList(mDataSource.getResultList());
            adapter.notifyDataSetChanged();
            // The footer and the adapter's have-more flag follow the cache against the server
            // total: 20 cached of 35 shows the footer, and 35 of 35 hides it.
            if (mDataSource.getResultList().size() < mDataSource.getTotalCount())
            {
                pullListView.setShowFooter();
                adapter.setIsHaveMore(true);
            } else {
                pullListView.setHideFooter();
                adapter.setIsHaveMore(false);
            }
            // Stale cached rows stay on screen while refreshData fetches newer ones.
            if (mDataSource.isNeedRefresh())
            {
                refreshOrMore = 0;
                mDataSource.refreshData(callBackListener);
            }
            // The loading dialog from initView is closed here because cached rows are already
            // visible.
            showLoadingDialog(false);
        } else {
            refreshOrMore = 1;
            mDataSource.loadData(callBackListener);
        }
    }

}
