/*
 * Shows a closable home-page announcement list that advances on a timer. Construction inflates the
 * layout into this view and binds an AnnouncementAdapter to the ListView. When an AnnouncementBar
 * is given, it also requests announcements: a non-empty cache fills the adapter at once, starts
 * the scroll timer and reports completion through onStop, and otherwise the request loads
 * asynchronously through callBackListener. setAnnList replaces the data and starts the timer, and
 * refreshData cancels the pending scroll before a fresh network load.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.AnnouncementBar;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.listener.PlayerActionListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义公告
 */
public class IndexAnnunceBar extends RelativeLayout {

	// listView
	ListView contentListView;
	// adapter
	AnnouncementAdapter adapter;
	// 上下文
	private Context mContext;
	// 布局填充
	private LayoutInflater inflater;
	// 公告列表
	List<Announcement> annList = new ArrayList<Announcement>();
	// 停滞时长
	private int defaultTimeMills = 4000;
	// 当前滚动的位置
	int scrollPosition = 0;
	// 异步消息处理
	private Handler handler = new Handler();

	// 公告条实体类
	private AnnouncementBar myAnnouncementBar;
	// 数据源
	private ApiRequest mDataSource;
	// 回调
	private LoadCallback<Announcement> callBackListener = new AnnounceLoadCallback(this);
	
	//关闭按钮
	private LinearLayout close;
	
	//自动滚动任务
	private Runnable run=new AnnounceScrollTask(this);
	
	// 首页异步加载数据回调
    PlayerActionListener homePageCompeleteBack;
	
	public IndexAnnunceBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		mContext = context;
		initAnnunceView();
	}

	/**
	 * Unlike the three-argument constructor, this one does not set myAnnouncementBar, so init
	 * requests no announcements.
	 */
	public IndexAnnunceBar(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
		initAnnunceView();
	}

	public IndexAnnunceBar(Context context,AnnouncementBar bar, PlayerActionListener completeBack) {
		super(context);
		mContext = context;
		myAnnouncementBar = bar;
		homePageCompeleteBack = completeBack;
		initAnnunceView();
	}

	/**
	 * 初始化view
	 */
	private void initAnnunceView() {
		inflater = LayoutInflater.from(mContext);
		// Passing this as the root attaches the layout's children directly to this RelativeLayout,
		// so the findViewById calls below search them.
		inflater.inflate(R.layout.index_announcement, this);
		contentListView = (ListView) findViewById(R.id.annContainer);
		close=(LinearLayout) findViewById(R.id.index_annClose);
		// 关闭滚动越界效果
		contentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new AnnouncementAdapter(mContext);
		// The adapter starts on the empty annList; later lists are swapped in through
		// setAnnouncements followed by notifyDataSetChanged.
		adapter.setAnnouncements(annList);
		// 将adapter添加到listView中
		contentListView.setAdapter(adapter);
		// Data is requested during construction when a bar is given, so myAnnouncementBar and
		// homePageCompeleteBack must already be set.
		if (myAnnouncementBar != null)
			requestAnnList();
		close.setOnClickListener(new AnnounceHideClick(this));
	}
	
	/**
	 * 开始滚动
	 */
	final void beginScroll() {
		// Posts run once after defaultTimeMills, 4000 ms by default; a delay changed through
		// setDefaultTimeMills applies only to posts made after the change.
		handler.postDelayed(run, defaultTimeMills);
	}



	public void setAnnList(List<Announcement> annList) {
		this.annList = annList;
		adapter.setAnnouncements(annList);
		adapter.notifyDataSetChanged();
		// An empty list shows nothing and starts no timer.
		if (annList.size() != 0) {
			beginScroll();
		}
	}

	public void setDefaultTimeMills(int defaultTimeMills) {
		this.defaultTimeMills = defaultTimeMills;
	}

	/**
	 * 请求API数据
	 */
	private void requestAnnList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("model", "anno");
		params.put("method", "list");
		params.put("componentId", myAnnouncementBar.getPosition());
		Type type = new AnnounceListTypeToken(this).getType();
		// The cache key is model + method + position + "announcementList", e.g.
		// "annolist3announcementList" for position "3".
		mDataSource = new ApiRequest<Announcement>(params.get("model") + params.get("method")
				+ myAnnouncementBar.getPosition() + "announcementList", true, true, params, mContext,
				Announcement.class, type);
		if (mDataSource.getCache() != null && mDataSource.getCache().size() > 0) {
			annList = mDataSource.getCache();
			adapter.setAnnouncements(mDataSource.getCache());
			// 开始滚动
			beginScroll();
			adapter.notifyDataSetChanged();
			// Completion is reported here only on the cached path; the load branch hands the
			// result to callBackListener instead.
			homePageCompeleteBack.onStop();
		} else {
			mDataSource.load(callBackListener);
		}
	}
	
	// 刷新数据
	public void refreshData(){
		// A no-op until requestAnnList has run, which needs the constructor that takes an
		// AnnouncementBar. A refresh always goes to the network and bypasses the cache, and the
		// adapter still holds the previous list until new data is set.
		if(mDataSource!=null){
			annList = new ArrayList<Announcement>();
    		if(handler!=null&&run!=null){
    			handler.removeCallbacks(run);
    		}
    		Map<String, String> params = new HashMap<String, String>();
            params.put("model", "anno");
            params.put("method", "list");
            params.put("componentId", myAnnouncementBar.getPosition());
            Type type = new AnnounceListTypeToken(this).getType();
            mDataSource = new ApiRequest<Announcement>(params.get("model") + params.get("method")+ myAnnouncementBar.getPosition() + "announcementList", true,
                    true, params, mContext, Announcement.class, type);
            mDataSource.load(callBackListener);
		}
	}

}
