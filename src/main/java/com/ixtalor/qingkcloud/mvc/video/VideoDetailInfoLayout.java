/*
 * A video or audio detail panel with two tabs: a list of programmes grouped by month, and a
 * comment list. loadData leads to a request for the months, keyed on programType and columnId.
 * After the months are picked, a second request fetches the programmes for one month.
 * dataSourceRequest handles both requests through ApiRequest. It uses cached data first when there
 * is any, and asks the network when there is no cache, when the cache has expired, or for the
 * month list while online. The programme ID, type and column have to be set before a request is
 * made, because they go into both the request parameters and the cache key.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.CommentLayout;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.general.listener.PagingListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.video.adapter.DemandRelativeListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the two tab headers, and inflates its children into itself.
 */
public class VideoDetailInfoLayout extends RelativeLayout implements View.OnClickListener {
    String TAG = "VideoDetailInfoLayout";

    //下拉刷新
    @Bind(R.id.comment_xrefreshview)
    XRefreshView commentXrefreshview;
    @Bind(R.id.live_page_programlist)
    TextView livePageProgramlist;
    @Bind(R.id.live_page_left_relative)
    LinearLayout livePageLeftRelative;
    @Bind(R.id.live_page_wydongtai)
    TextView livePageWydongtai;
    @Bind(R.id.live_page_middle_comment)
    LinearLayout livePageMiddleComment;

    @Bind(R.id.live_page_tab_top)
    LinearLayout livePageTabTop;
    @Bind(R.id.live_page_left_relativeImg)
    RelativeLayout livePageLeftRelativeImg;
    @Bind(R.id.live_page_right_commentImg)
    RelativeLayout livePageRightCommentImg;
    @Bind(R.id.live_page_left_relative_layout)
    LinearLayout livePageLeftRelativeLayout;

    /*可选月份*/
    @Bind(R.id.months)
    ItemTypeScroolView months;
    /*节目列表*/
    @Bind(R.id.demandlist)
    ListView demandlistview;

    @Bind(R.id.live_page_left_relativeImgView)
    ImageView livePageLeftRelativeImgView;
    @Bind(R.id.live_page_right_commentImgView)
    ImageView livePageRightCommentImgView;

    @Bind(R.id.demand_relativeLayout)
    RelativeLayout demandRelativeLayout;
    //节目列表
    DemandRelativeListAdapter demandRelativeAdapter;

    //评论列表
    @Bind(R.id.comment_layout)
    CommentLayout commentLayout;
    @Bind(R.id.demad_commentLayout)
    RelativeLayout demadCommentLayout;
    private Boolean isFirstClickComment = true;

    /**
     * Set only by dataSourceRequest: true when the last request found cached rows, false when it
     * had to go to the network.
     */
    private Boolean isHaveCache = true;
    /**
     * Index of the month to highlight in months. The offline path sets it to the last cached month
     * equal to nowMonthTime. If nothing matches, it keeps its earlier value, which starts at 0.
     */
    int selectNum = 0;
    int nowPosition = -1;

    /**
     * Replaced on every request, so it always refers to the most recent month-list or
     * programme-list request.
     */
    ApiRequest mDataSource;

    /**
     * Holds either month entries or programme entries, depending on which request last filled it
     * from the cache.
     */
    List<VideoBean> programList;
    /**
     * A single callback object is shared by the month request and the programme request, so it
     * receives results for both kinds of request.
     */
    LoadCallback<VideoBean> myLoadListCallBack = new ProgramListDataCallback(this);

    Context myContext;
    private LayoutInflater inflater;
    String programID;
    private String programType;
    private String columnId;   //栏目ID
    /**
     * Told through onRefresh when programme data has been shown from the cache. Only the
     * five-argument constructor sets it.
     */
    PagingListener loadCompeleteBack;
    /**
     * The month that the offline path matches against when choosing selectNum, and that it loads
     * programmes for.
     */
    String nowMonthTime; //记录当前月份

    public VideoDetailInfoLayout(Context context) {
        super(context);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        //初始化View
        initView();
    }

    public VideoDetailInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        //初始化View
        initView();
    }

    /**
     * The only constructor that supplies the programme ID, type, column and completion listener.
     * The other two leave these null until the setters run.
     */
    public VideoDetailInfoLayout(Context context, String pid, String ptype, String colId, PagingListener loadCompeleteBack) {
        super(context);
        myContext = context;
        programID = pid;
        programType = ptype;
        columnId = colId;
        this.loadCompeleteBack = loadCompeleteBack;
        inflater = LayoutInflater.from(myContext);
        //初始化View
        initView();
    }

    /**
     * Passed to each new ApiRequest, so requests made by this panel carry the tag that was set.
     */
    private String httpTag;

    public String getHttpTag() {
        return httpTag;
    }

    public void setHttpTag(String httpTag) {
        this.httpTag = httpTag;
    }


    /* 设置节目ID ，然后刷新状态*/
    public void setCurProgramID(String curProgramID) {
        this.programID = curProgramID;
        demandRelativeAdapter.setProgramID(this.programID);
        demandRelativeAdapter.notifyDataSetChanged();
    }

    public void setColumnId(String colunmId) {
        this.columnId = colunmId;
    }

    public void setNowMonthTime(String time) {
        this.nowMonthTime = time;
    }

    /**
     * Order matters here: the layout is inflated into this view before ButterKnife.bind, because
     * bind looks the views up among these children. The adapter also copies programType and
     * programID at this point, so values set later reach it only through setCurProgramID.
     */
    private void initView() {
        inflater.inflate(R.layout.demand_detail_layout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        livePageProgramlist.setText("最近更新");
        CommonUtils.setThemeTextViewBackground(myContext, livePageProgramlist);
        CommonUtils.setThemeBackground(myContext, livePageLeftRelativeImgView);
        CommonUtils.setThemeBackground(myContext, livePageRightCommentImgView);
        livePageLeftRelative.setOnClickListener(this);
        livePageMiddleComment.setOnClickListener(this);

        programList = new ArrayList<>();
        demandRelativeAdapter = new DemandRelativeListAdapter(myContext);
        demandlistview.setAdapter(demandRelativeAdapter);
        demandRelativeAdapter.setProgramType(programType);
        demandRelativeAdapter.setProgramID(programID);

        demandlistview.setOnItemClickListener(new DemandItemClickListener(this));

        //下拉刷新
        commentXrefreshview.setPullRefreshEnable(true);
        commentXrefreshview.setPullLoadEnable(true);
        commentXrefreshview.setXRefreshViewListener(new InfoRefreshListener(this));
    }

    //显示异常控件
    public void showErrorLayout(Boolean isNoDataLayout) {
        NetErrorLayout errorLayout = new NetErrorLayout(myContext, new InfoRefreshCallback(this)
        );
        if (isNoDataLayout) {
            errorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
        }
        // A new error view is added on each call. Nothing shown here removes earlier ones.
        this.addView(errorLayout);
        ((BaseDetailActivity) myContext).onNetError();
    }

    //加载数据
    public void loadData() {
        // Posts MonthsLoadRunnable on a Handler tied to the calling thread's Looper, after 200 ms.
        // So loadData has to be called from a thread that has a Looper, such as the UI thread.
        new Handler().postDelayed(new MonthsLoadRunnable(this), 200);
    }

    //获取可选月份列表
    final void getMonthsList() {
        // Builds the month-list request. It has no monthTime, so its cache key is shorter; see
        // dataSourceRequest.
        Map<String, String> params = new HashMap<>();
        params.put("model", programType);
        params.put("method", "monthList");
        params.put("columnId", columnId);
        dataSourceRequest(params);
    }

    //根据月份获取节目列表
    final void getProgramListByMonth(String monthTime) {
        Map<String, String> params = new HashMap<>();
        params.put("model", programType);
        if ("audio".equals(programType)) {
            params.put("method", "monthAudioList");
        } else {
            params.put("method", "monthVideoList");
        }
        params.put("columnId", columnId);
        params.put("monthTime", monthTime);
        dataSourceRequest(params);
    }

    //请求月份列表或节目列表，有缓存时先使用缓存
    private void dataSourceRequest(Map<String, String> params) {
        // The cache key joins the parameter values with no separator. For model "audio", method
        // "monthList" and columnId "12", it is "audiomonthList12". A programme request appends the
        // monthTime before columnId. A null value is written as the text "null".
        Type type = new VideoBeanListTypeToken(this).getType();
        String urlToCacheKey;
        if (!"monthList".equals(params.get("method"))) {
            urlToCacheKey = params.get("model") + params.get("method") + params.get("monthTime") + columnId;
        } else {
            urlToCacheKey = params.get("model") + params.get("method") + columnId;
        }
        mDataSource = new ApiRequest<>(
                urlToCacheKey,  //缓存key
                true,
                false,
                params,   //请求参数
                myContext, //上下文
                VideoBean.class, // 对应的javabean对象
                type);   //要解析的type

        mDataSource.setHttpTag(httpTag);//缓存实例添加tag
        // A non-empty cache is shown at once. An empty cache falls through to the network request
        // at the end.
        if (mDataSource.getCacheList().size() > 0) {
            //有缓存时直接使用缓存数据
            isHaveCache = true;
            programList = mDataSource.getCacheList();
            //如果是月份可选列表的缓存 就需要进行网络请求
            if ("monthList".equals(params.get("method"))) {
                //判断网络状态
                if (CommonUtils.isNetOk(myContext)) {
                    mDataSource.refreshData(myLoadListCallBack);
                } else {
                    //直接构建数据
                    List<String> timeList = new ArrayList<>();
                    // i keeps pace with the loop, so selectNum ends up as the position of the
                    // matching month in timeList.
                    int i = 0;
                    for (VideoBean bean : programList) {
                        timeList.add(bean.getMonthTime());
                        //判断时间
                        if (bean.getMonthTime().equals(nowMonthTime)) {
                            selectNum = i;
                        }
                        i++;
                    }
                    //加载月份完成
                    months.initData(timeList, "#efeff4");
                    // The click listener receives this timeList, so it shares its order with what
                    // months displays.
                    months.getQxsxGridView().setOnItemClickListener(new MonthItemClickListener(this, timeList));
                    //选中本月
                    months.refreshView(selectNum);
                    // Goes back into dataSourceRequest with a programme method. That call takes
                    // the programme branch, not this one, so it does not loop.
                    getProgramListByMonth(nowMonthTime);
                }
            } else {
                // Cached programme rows end any refresh or load-more animation before the rows are
                // shown.
                commentXrefreshview.stopLoadMore();
                commentXrefreshview.stopRefresh();
                //判断能否加载更多
                if (programList.size() >= mDataSource.getTotalCount()) {
                    commentXrefreshview.setLoadComplete(true);
                    commentXrefreshview.setPullLoadEnable(false);
                } else {
                    commentXrefreshview.setPullLoadEnable(true);
                }
                demandRelativeAdapter.setResultList(programList);
                demandRelativeAdapter.notifyDataSetChanged();
                //数据加载成功后 告诉客户端 我这次加载完了(取消loading等)
                loadCompeleteBack.onRefresh();
            }
            // Runs after the cached data has already been shown. An expired cache is therefore
            // displayed first and then refreshed through the shared callback.
            if (mDataSource.isExpired()) {
                PrintLog.printError("mDataSource:", "我过期了 我要重新刷新一下");
                //缓存过期则重新请求
                mDataSource.refreshData(myLoadListCallBack);
            }

        } else {
            // Without a cache, nothing is shown until myLoadListCallBack receives the network
            // result.
            isHaveCache = false;
            //没有缓存，直接请求数据
            mDataSource.requestData(myLoadListCallBack);
        }
    }

    //监听返回按键
    public void listenOnKeyDown() {
    }

    public CommentLayout getCommentLayout() {
        return commentLayout;
    }

    public void commentReply(CommentBean bean) {
        commentLayout.commentReply(bean);
    }


    /**
     * Switches between the two tabs by swapping the visible content panel, moving the indicator
     * image and restyling the header texts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_page_left_relative:

                demandRelativeLayout.setVisibility(VISIBLE);
                demadCommentLayout.setVisibility(GONE);
                livePageWydongtai.setTextColor(getResources().getColor(R.color.black));
                livePageRightCommentImg.setVisibility(INVISIBLE);
                livePageLeftRelativeImg.setVisibility(VISIBLE);
                CommonUtils.setThemeTextViewBackground(myContext, livePageProgramlist);
                break;
            case R.id.live_page_middle_comment:

                //请求评论列表数据
                commentLayout.initData(programID, programType);
                demandRelativeLayout.setVisibility(GONE);
                demadCommentLayout.setVisibility(VISIBLE);
                CommonUtils.setThemeTextViewBackground(myContext, livePageWydongtai);
                livePageRightCommentImg.setVisibility(VISIBLE);
                livePageLeftRelativeImg.setVisibility(INVISIBLE);
                livePageProgramlist.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }
}
