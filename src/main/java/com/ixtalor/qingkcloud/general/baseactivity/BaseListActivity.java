/*
 * Drives a generic paged list screen: a GridView wrapped in an XRefreshView for pull-down refresh
 * and pull-up load-more, plus an optional horizontal RecyclerView strip of channels above it. A
 * subclass calls setListData, which picks an adapter from the layout style, builds an ApiRequest
 * under a cache key, and then either refreshes, loads the first page from the network, or shows
 * cached results. Every list response returns through callBackListener, which reads refreshOrMore
 * to tell a refresh from a load-more and reads isHaveCache to decide how to reset the pull-up
 * footer, then hands the whole result to the adapter. setChannelList fills the channel strip the
 * same way through channelCallBack. A channel tap only records channel_TypeId and calls
 * changeChannelListener; any reload must come from that listener.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelRecylerAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ThirdPicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.TwoPicAdapter;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.general.listener.OnItemClickListener;
import com.ixtalor.qingkcloud.general.listener.RetryListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.website.adapter.WebsiteAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

    /**
     * T is the item type of the list; it flows into ApiRequest, the adapter and callBackListener,
     * and long-pressed items are cast to it.
     */
    public abstract class BaseListActivity<T> extends BaseActivity {

        private static final String TAG = "BaseListActivity";
        @Bind(R.id.list_noContentText)
        TextView noContentText;
        @Bind(R.id.list_zanWuImg)
        LinearLayout noContentView;
        @Bind(R.id.baseListLayout)
        RelativeLayout baseListLayout;

        @Bind(R.id.fengexian)
        View lineView;

        @Bind(R.id.basepullLayout)
        public XRefreshView xRefreshView; //下拉刷新控件


        @Bind(R.id.baseListView)
        public GridView gridView;   //列表Gridview

        /**
         * Cleared before each refresh or first network load and set back to true after every
         * loadList. When it is false, systemError adds the full error layout instead of only
         * stopping the header or footer.
         */
        Boolean isHaveCache = true;//是否存在缓存数据

        @Bind(R.id.noContentImg)
        public ImageView zanwuImg;   // 的暂无内容图片

        @Bind(R.id.channel_listView)
        public RecyclerView channleView; // 分类列表

        ChannelRecylerAdapter channelAdapter; // 分类recycler适配器 的list适配器适配器

        /**
         * Registered with the adapter as its delete listener and called through onRetry once a
         * delete is confirmed in showDeleteDialog.
         */
        RetryListener longClickListener; // 长按类表item的监听

        /**
         * 0 marks the pending request as a refresh and 1 as a load-more. loadList, systemError and
         * the retry layout all branch on it, so it is set just before each request is sent.
         */
        int refreshOrMore; // 刷新还是加载更多的标示

        private Type type; // 分类列表的泛型

        /**
         * Null until setChannelList runs; it is part of the channel cache key and selects the
         * fixed text in setnNoContentText.
         */
        private String pageType; //  页面类型

        /**
         * Read from the intent in initView. Both cache keys always include it, and it is put into
         * the request maps only when it is non-empty.
         */
        private String componentId;//组件ID

        /**
         * Holds the item that was last long-pressed; it is set before the delete dialog opens.
         */
        public T pojo; // 泛型实例

        /**
         * When true, setListData ignores cached data and refreshes, and systemError treats the
         * list as empty so the error layout can appear.
         */
        public boolean isNeedRefresh = false; // 初始化时 是否需要刷新

        /**
         * Set on each channel tap; the prepended "all" entry carries "-1".
         */
        public String channel_TypeId; // 分类列表id

        /**
         * Assigned in setListData; every refresh, load-more, retry and total-count check goes
         * through it.
         */
        ApiRequest<T> dataSource; //列表api对象

        /**
         * Kept so that the retry layout can call requestChannelData again; it is still null if
         * setChannelList never ran.
         */
        Map<String,String> request_params; // 请求参数

        /**
         * This flag guards against stacked load-more requests. It is cleared when one is posted
         * and set back when loadList or systemError runs.
         */
        boolean allowLoad = true; // 是否允许加载更多

        /**
         * False while the channel data comes from the network. The retry layout refetches channels
         * only in that case.
         */
        Boolean isChannelCache = true; // 是否存在分类列表缓存
        /**
         * The adapter chosen in setListData by layout style. loadList reads the same adapter back
         * from gridView.
         */
        IPullToRefreshListAdapter<T> adapter; // 列表ListView的适配器

        /**
         * Called on every channel tap. The tap handler itself sends no request, so reloading the
         * list for the new channel is left to this listener.
         */
        ChannelChangeListener changeChannelListener;  //改变分类列表监听

        public void setChangeChannelListener(ChannelChangeListener changeChannelListener) {
                this.changeChannelListener = changeChannelListener;
        }

        @Override
        protected int getLayoutId() {
                // ButterKnife requires every bound id to exist, so this layout must contain all of
                // them.
                return R.layout.list_baselayout;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected boolean hasBackButton() {
                return true;
        }

        @Override
        protected String setTitle() {
                // Placeholder title; initView replaces it with the "targetName" extra when that
                // extra is present.
                return "BaseDetailActivity";
        }

        @Override
        public void initView() {
                // The loading dialog stays up until loadList, systemError or retLoad runs, or
                // until setListData finds cached data.
                showLoadingDialog(true);
                PrintLog.printError(TAG,"实例化控件, 设置组件的基本属性 ");
                String componentName = getIntent().getStringExtra("targetName");
                componentId = getIntent().getStringExtra("componentId");
                if (mCenterTitleView !=null && componentName != null) {
                        mCenterTitleView.setText(componentName);
                }
                // Of the toolbar buttons, only search stays visible on list screens.
                serachButton.setVisibility(View.VISIBLE);
                userInfoButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                feedBackButton.setVisibility(View.GONE);
          PrintLog.printError(TAG,"--xRefreshView :--"+ xRefreshView);
          //设置 XRefrehlayout 下拉加载的属性
                xRefreshView.setPullRefreshEnable(true);// 开启下拉刷新
                xRefreshView.setPullLoadEnable(true); //开启下拉加载更多
                // Auto load-more starts off. loadList and setListData turn it on only while fewer
                // items are shown than the total count.
                xRefreshView.setAutoLoadMore(false);  // 禁用自动加载更多
                xRefreshView.setAutoRefresh(false); // 禁用自动刷新
                xRefreshView.setPinnedTime(500);// 设置头部回弹时间
                xRefreshView.setMoveForHorizontal(false);//禁用  如果是横向滑动一般设置为true
                // 或 如果是竖条滑动一般设置为false

                xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                        @Override
                        public void onRefresh() {
                                super.onRefresh();
                                PrintLog.printDebug(TAG, "触发下拉刷新事件  下拉刷新开始");
                                // When offline, no request is made; after 100 ms the header is
                                // stopped in its network-error state.
                                if (!CommonUtils.isNetOk(BaseListActivity.this)) {
                                        new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                        xRefreshView.netErrorStopRefresh();
                                                }
                                        }, 100);
                                } else {
                                        // The request is posted 200 ms later on the main thread.
                                        // refreshOrMore and isHaveCache are set inside the
                                        // runnable, just before the request, so loadList sees the
                                        // values for this refresh.
                                        new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                        refreshOrMore = 0;
                                                        isHaveCache = false;
                                                        //执行下拉刷新加载数据:
                                                        dataSource.refresh(callBackListener);
                                                }
                                        }, 200);
                                }
                        }

                        @Override
                        public void onLoadMore(boolean isSilence) {
                                super.onLoadMore(isSilence);
                                PrintLog.printDebug(TAG, "加载更多事件开始");
                                if (!CommonUtils.isNetOk(BaseListActivity.this)) {
                                        xRefreshView.netErrorStopLoad();
                                } else {
                                        //执行加载更多数据:
                                        if (allowLoad) {
                                                new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                allowLoad = false;
                                                                refreshOrMore = 1;
                                                                dataSource.loadMore(callBackListener);
                                                        }
                                                }, 200);
                                        }

                                }
                        }
                });

                // 初始化 分类列表 开始
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                // The channel strip scrolls horizontally above the list.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                channleView.setLayoutManager(linearLayoutManager); // 设置横向分类列表

        }

        /**
         * fengGeType picks the column count and the adapter; listType picks the click target, the
         * long-press delete and the webSite override; listViewSet becomes the adapter's key list;
         * map holds the request parameters and is changed in place; genricClass and innerType tell
         * ApiRequest how to parse; groupChildId only feeds the cache key.
         */
        public void setListData(String fengGeType,final String listType,List<String> listViewSet, Map<String,String> map,Class genricClass,Type innerType,String groupChildId) {
                // The caller's map is changed here, so the componentId entry also reaches any
                // later user of that map.
                if(!CommonUtils.isEmpty(componentId)){
                        map.put("componentId",componentId);
                }

                // Shows the list and hides the no-content view before any data arrives; loadList
                // may switch back to the no-content view.
                showListContent();

                if ("Default".equals(fengGeType)) {

                        // Only the Default style re-anchors the pull layout below lineView, with
                        // zero margins and full height.
                        gridView.setNumColumns(1);
                        adapter = new SinglePicAdapter<>(this,listType);

                        RelativeLayout.LayoutParams para= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        para.addRule(RelativeLayout.BELOW,lineView.getId());
                        para.setMargins(0, 0, 0, 0);
                        xRefreshView.setLayoutParams(para);


                } else if ("Double".equals(fengGeType)) {

                        gridView.setNumColumns(2);
                        gridView.setHorizontalSpacing(10);
                        adapter = new TwoPicAdapter<>(this,listType,gridView);


                } else if ("Three".equals(fengGeType)) {
                        gridView.setNumColumns(3);
                        gridView.setHorizontalSpacing(10);
                        adapter = new ThirdPicAdapter<>(this,listType,gridView);

                }else if ("PureText".equals(fengGeType)) {
                        gridView.setNumColumns(1);
                        adapter = new PureTextAdapter<>(this,listType);
                }

                // This check runs after the style branches, so webSite replaces any adapter chosen
                // there with a three-column WebsiteAdapter. listType must not be null here.
                if(listType.equals("webSite")){
                        gridView.setNumColumns(3);
                        gridView.setHorizontalSpacing(5);
                        adapter = new WebsiteAdapter<>(this,listType);
                }

                adapter.setKeyList(listViewSet);


                gridView.setAdapter(adapter);
                //设置Gridview的点击监听，用于跳转页面
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // getItemAtPosition returns the adapter's item, and
                                // CommonUtils.changeToPage chooses the page from it and listType.
                                // An encoding error is only printed.
                                Object obj = parent.getItemAtPosition(position);
                                try {
                                        CommonUtils.changeToPage(BaseListActivity.this, obj, listType);
                                } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                }
                        }
                });
                // Long press is wired only for these three listTypes. Returning true consumes the
                // press, so the item click does not also fire.
                if ("myCampaignListPage".equals(listType) || "myGiftPage".equals(listType) || "myCollectPage".equals(listType)) {
                        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                        pojo = (T) parent.getItemAtPosition(position);
                                        showDeleteDialog(listType, position);
                                        return true;
                                }
                        });

                }
                // The key joins the values as strings, and a null part becomes the text "null".
                // For example, model "news", method "list", listType "newsList", groupChildId "7",
                // no componentId and customer id "42" give "newslistnewsList7null42".
                String cacheKey =  map.get("model") + map.get("method") + listType + groupChildId + componentId + SharedPreUtils.getPreStringInfo(this, "user_customerId");
                ApiRequest<T> listRequest = new ApiRequest<T>(cacheKey, true, true, map, this, genricClass, innerType);
                setDataSource(listRequest);
                // Three starts are possible: a forced refresh, a first network load when nothing
                // is cached, or showing the cache and possibly refreshing it afterwards.
                if (isNeedRefresh){
                        new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        refreshOrMore = 0;
                                        isHaveCache = false;
                                        //执行下拉刷新加载数据:
                                        dataSource.refresh(callBackListener);
                                }
                        }, 200);
                }else if (listRequest.getResultList().size() == 0){
                        // The first page goes through loadMore with refreshOrMore 1 and
                        // isHaveCache false, so loadList takes the load-more branch that has no
                        // cache.
                        refreshOrMore = 1;
                        isHaveCache = false;
                        listRequest.loadMore(callBackListener);

                } else {
                        isHaveCache = true;
                        showLoadingDialog(false);
                        PrintLog.printError("BaselIstActivity","当前长度 ："+listRequest.getResultList().size()+"\n 总长度："+dataSource.getTotalCount());
                        // With 20 cached items of 35, pull-up stays on and auto-loads; with 35 of
                        // 35, pull-up is turned off.
                        if (listRequest.getResultList().size() >= dataSource.getTotalCount()) {
                                adapter.setIsHaveMore(false);
                                xRefreshView.setPullLoadEnable(false);//全部加载完毕
                                xRefreshView.setPullLoadEnable(false);
                                xRefreshView.setAutoLoadMore(false);
                        } else {
                                adapter.setIsHaveMore(true);
                                xRefreshView.setLoadComplete(false);
                                xRefreshView.setPullLoadEnable(true);
                                xRefreshView.setAutoLoadMore(true);
                        }
                        adapter.setResultList(listRequest.getResultList());
                        adapter.notifyDataSetChanged();
                        // The cached list stays on screen while a refresh runs 200 ms later. When
                        // offline, only the header's network-error stop is shown.
                        if(listRequest.needsRefresh()){//是否执行自动刷新
                                if (!CommonUtils.isNetOk(this)) {
                                        xRefreshView.netErrorStopRefresh();
                                } else {
                                        new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                        refreshOrMore = 0;
                                                        isHaveCache = false;
                                                        //执行下拉刷新加载数据:
                                                        dataSource.refresh(callBackListener);
                                                }
                                        }, 200);
                                }

                        }


                }

        }

        // 设置分类获取数据
        public void setChannelList(Map<String, String> request_params, Type genericType,String pageType) {
                PrintLog.printDebug(TAG, "获取分类列表数据。。。");

                if (!CommonUtils.isEmpty(componentId)) {
                        request_params.put("componentId", componentId);
                }

                this.request_params = request_params;  //请求参数
                this.type = genericType;  // 泛型
                this.pageType = pageType; // 功能页面类型
                PrintLog.printError(TAG, "map:" + request_params.size());
                channelAdapter = new ChannelRecylerAdapter(this);
                channleView.setAdapter(channelAdapter);
                channelAdapter.setForcused(0);
                channelAdapter.setMyItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                                xRefreshView.setPullRefreshEnable(true);
                                xRefreshView.setPullLoadEnable(true);
                                showLoadingDialog(true);
                                ProgramTypeBean bean = (ProgramTypeBean) channelAdapter.getDataList().get(position);
                                channel_TypeId = bean.getProgramTypeId();
                                channelAdapter.setForcused(position);
                                channelAdapter.notifyDataSetChanged();
                                if(changeChannelListener!=null){
                                        changeChannelListener.onChannelChanged();
                                }

                        }
                });
                requestChannelData();
        }



        // 正在请求分类数据
        final void requestChannelData() {
                ApiRequest<ProgramTypeBean> channelApiRequest = new ApiRequest<ProgramTypeBean>(request_params.get("model") + request_params.get("method") + pageType + request_params.get("itemsType") + componentId,
                        true, true, request_params, this, ProgramTypeBean.class, type);
                if (channelApiRequest.getResultList() != null && channelApiRequest.getResultList().size() != 0) {
                        isChannelCache = true;
                        if (channelApiRequest.getResultList().size() <= 1) {
                                channleView.setVisibility(View.GONE);
                        } else {
                                ProgramTypeBean bean = new ProgramTypeBean();
                                bean.setItemsName(" 全 部 ");
                                bean.setProgramTypeId("-1");
                                channelApiRequest.getResultList().add(0, bean);
                                channelAdapter.setDataList(channelApiRequest.getResultList());
                                channelAdapter.notifyDataSetChanged();
                                channleView.setVisibility(View.VISIBLE);
                        }
                        // 是 ，则先显示本地数据，再执行请求提交
                        if (channelApiRequest.needsRefresh()) {
                                isChannelCache = false;
                                channelApiRequest.setResultList(new ArrayList<ProgramTypeBean>());
                                channelApiRequest.refresh(channelCallBack);
                        }

                } else {
                        isChannelCache = false;
                        //获取网络数据_分类
                        channelApiRequest.loadMore(channelCallBack);
                }

        }


       // 列表加载数据
        LoadCallback<T> callBackListener = new LoadCallback<T>() {
                @Override
                public void loadList(List<T> result) {
                        // 关闭加载dialog
                        PrintLog.printError("BaseList", "列表加载数据callBack回调" + result.size());
                showLoadingDialog(false);
                // result replaces the request's list here and the adapter's list below, so
                // whatever result holds becomes the whole visible list.
                dataSource.setResultList(result);
                // This local variable shadows the adapter field but holds the same object, because
                // setListData set it on gridView.
                IPullToRefreshListAdapter<T> adapter = (IPullToRefreshListAdapter<T>)gridView.getAdapter();
                //判断是刷新还是加载更多, 0：刷新 1：加载更多
                if (refreshOrMore == 0) {
                        xRefreshView.stopRefresh();
                        if (result.size() == 0) {
                                showNoContent();
                        } else {
                                showListContent();
                        }
                        if (result.size() >= dataSource.getTotalCount()) {
                                adapter.setIsHaveMore(false);
                                xRefreshView.setPullLoadEnable(false);//全部加载完毕
                                xRefreshView.setAutoLoadMore(false);
                                xRefreshView.setLoadComplete(true);
                        } else {

                                adapter.setIsHaveMore(true);
                                xRefreshView.setLoadComplete(false);
                                xRefreshView.setPullLoadEnable(true);
                                xRefreshView.setAutoLoadMore(true);
                        }

                } else {
                        PrintLog.printError("test", "---执行 onMore方法了 。。。" + result.size());
                        // In load-more mode, the no-content view appears only when the total is 0
                        // and the result is empty, as on a first network load that returns
                        // nothing.
                        if (dataSource.getTotalCount() == 0 && result.size() == 0) {
                                showNoContent();
                        } else {
                                showListContent();
                        }
                        PrintLog.printError(TAG, "当前列表长度：" + result.size()+ ">>>>>>总长度：" + dataSource.getTotalCount());
                        // When the list was already showing data, the footer is also stopped with
                        // stopLoadMore and its complete state is reset. On the first network load,
                        // only pull-up and auto-load are toggled.
                        if(isHaveCache) {
                                if (result.size() >= dataSource.getTotalCount()) {
                                        xRefreshView.setPullLoadEnable(false);
                                        xRefreshView.setPullLoadEnable(false);//全部加载完毕
                                        xRefreshView.setLoadComplete(true);
                                        xRefreshView.setAutoLoadMore(false);
                                        adapter.setIsHaveMore(false);
                                } else {
                                        xRefreshView.setLoadComplete(false);
                                        xRefreshView.setPullLoadEnable(true);
                                        xRefreshView.setAutoLoadMore(true);
                                        xRefreshView.stopLoadMore();
                                        adapter.setIsHaveMore(true);
                                }
                        }else{

                                if (result.size() >= dataSource.getTotalCount()) {
                                        xRefreshView.setPullLoadEnable(false);//全部加载完毕
                                        xRefreshView.setLoadComplete(true);
                                        adapter.setIsHaveMore(false);
                                } else {
                                        xRefreshView.setPullLoadEnable(true);
                                        xRefreshView.setAutoLoadMore(true);
                                        adapter.setIsHaveMore(true);
                                }

                        }

                }
                // Every successful response ends with both flags true, so the next pull-up is
                // allowed and a later error keeps the visible data.
                isHaveCache = true;
                allowLoad = true;
                PrintLog.printError(TAG, "加载数据已完成  allo");
                adapter.setResultList(result);
                adapter.notifyDataSetChanged();
        }

                @Override
                public void systemError(Request request, String exception, Exception ex) {
                        showLoadingDialog(false, baseListLayout);
                        PrintLog.printError(TAG, "请求失败 errorInfo :" + exception + ex.getMessage());
                        ex.printStackTrace();
                        allowLoad = true; // a failed load-more must not block the next pull-up

                        // When items are already shown and no refresh was forced, the error only
                        // stops the header or footer, which one depending on refreshOrMore.
                        if (dataSource.getResultList().size() > 0&&!isNeedRefresh) {
                                if (refreshOrMore == 0) {
                                        xRefreshView.netErrorStopRefresh();
                                } else {
                                        xRefreshView.netErrorStopLoad();
                                }
                        } else {
                                // The error layout is added only when the list holds no cached
                                // data. Its retry sends the same kind of request as the one that
                                // failed, and refetches channels too if they came from the
                                // network.
                                if (!isHaveCache) {
                                        NetErrorLayout errorView = new NetErrorLayout(BaseListActivity.this,
                                                new RefreshListener() {
                                                        @Override
                                                        public void refresh() {
                                                                showLoadingDialog(true);
                                                                if (!isChannelCache && request_params != null)
                                                                        requestChannelData();
                                                                if (refreshOrMore == 0) {
                                                                        dataSource.refresh(callBackListener);
                                                                } else {
                                                                        dataSource.loadMore(callBackListener);
                                                                }
                                                        }
                                                });
                                        if (baseListLayout != null){
                                                baseListLayout.addView(errorView);
                                        }
                                }
                        }

                }

                @Override
                public void retLoad(String code) {
                        showLoadingDialog(false);
                        PrintLog.printDebug(TAG, "reLoad code:" + code);

                }

                @Override
                public void loadString(String requestString) {
                        PrintLog.printError(TAG, "loadString string:" + requestString);
                }
        };

       // 分类加入回调
        private LoadCallback<ProgramTypeBean> channelCallBack = new LoadCallback<ProgramTypeBean>() {
                @Override
                public void loadList(List<ProgramTypeBean> result) {

                        PrintLog.printError(TAG, "获取到数据长度 " + result.size());
                        // Two or more channels get an "all" entry with id "-1" put in front and
                        // make the strip visible; one channel or none hides it.
                        if (result != null && result.size() > 1) {
                                ProgramTypeBean bean = new ProgramTypeBean();
                                bean.setItemsName(" 全 部 ");
                                bean.setProgramTypeId("-1");
                                result.add(0, bean);
                                channleView.setVisibility(View.VISIBLE);
                        } else {
                                channleView.setVisibility(View.GONE);
                        }
                        channelAdapter.setDataList(result);
                        channelAdapter.notifyDataSetChanged();
                        channleView.setAdapter(channelAdapter);
                        PrintLog.printError(TAG, "zhingzhiginghuidiao韩式 ");
                }

                @Override
                public void systemError(Request request, String exception, Exception ex) {
                        PrintLog.printError(TAG, "请求失败 errorInfo :" + exception + ex.getMessage());
                }

                @Override
                public void retLoad(String code) {
                        PrintLog.printDebug(TAG, "reLoad code:" + code);
                }

                @Override
                public void loadString(String requestString) {
                        PrintLog.printError(TAG, "loadString string:" + requestString);
                }
        };

        final void showNoContent(){
                // showNoContent and showListContent each hide one of the two views and show the
                // other, so exactly one of them is visible.
                noContentView.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
        }

        final void showListContent(){
                noContentView.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.VISIBLE);
        }

        public void setNoContentImg(int res){
                zanwuImg.setImageResource(res);
        }

        /**
         * For the listed page types, the caller's text is replaced with a fixed message. pageType
         * is null before setChannelList runs, so the caller's text is kept.
         */
        public void setnNoContentText(String noCententStr){
                if("liveList".equals(pageType) || "videoColumnList".equals(pageType)
                   ||"liveAudio".equals(pageType) || "audioColumnList".equals(pageType)
                   ||"newsList".equals(pageType) || "announceAreaList".equals(pageType)
                   ||"newsPicList".equals(pageType)|| "lotteryList".equals(pageType)){
                        noCententStr = "暂无相关内容";
                }
                noContentText.setText(noCententStr);
        }

        public void setDataSource(ApiRequest<T> dataSource) {
                this.dataSource = dataSource;
        }

        // 设置长按监听
        public void setLongClickListener(RetryListener longClickListener) {
                this.longClickListener = longClickListener;
        }

        /**
         * The message depends on listType. Any other listType leaves the message empty.
         */
        final void showDeleteDialog(final String listType,final int position){
                String mesg="";
                switch (listType){
                        case "myCampaignListPage":
                                PrintLog.printError(TAG, "删除我的活动");
                                mesg = "是否要删除该活动么？";
                                break;
                        case "myGiftPage":
                                PrintLog.printError(TAG, "删除我的奖品");
                                mesg = "是否要删除该奖品";
                                break;
                        case "myCollectPage":
                                PrintLog.printError(TAG, "删除我的收藏");
                                mesg = "是否要删除该收藏";
                                break;
                }
                new AlertDialog.Builder(this)
                        .setTitle("提示：")
                        .setMessage(mesg)
                        .setPositiveButton("狠心删除", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                        // List.remove(Object) removes the first element equal to
                                        // the one at position, and the adapter is then given that
                                        // same list again.
                                        adapter.viewList.remove(adapter.viewList.get(position));
                                        adapter.setResultList(adapter.viewList);
                                        adapter.notifyDataSetChanged();
                                        if (adapter.viewList.size() == 0) {
                                                showNoContent();
                                        } else {
                                                showListContent();
                                        }
                                        // Only the local list changes here. If a listener is set,
                                        // it is registered with the adapter and then called
                                        // through onRetry.
                                        if (longClickListener != null) {
                                                adapter.setDeleteListener(longClickListener);//删除列表成功的回调
                                                longClickListener.onRetry();
                                        }
                                        dialog.dismiss();
                                }
                        })
                        .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                }
                        })
                        .show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // ButterKnife.bind looks the ids up in the activity's content view, so the bound
                // fields stay null until this line and need the layout to be set by then.
                ButterKnife.bind(this);
        }
}
