/*
 * A detail panel for a live program, placed inside a BaseDetailActivity, with two tabs: a
 * day-by-day broadcast schedule and comments. Construction inflates the layout, binds the views,
 * and at once shows a retry page when the program ID is empty or the network is down. loadData
 * must then be called: it builds the day strip and the adapter and requests the first day's
 * schedule, and a BroadcastCallback fills broadcastList and the list from the reply. Day taps go
 * through MonthItemClickListener back into getProgramBroadcastByDay. showDescription switches the
 * panel to a channel introduction, which later schedule replies leave in place.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.content.Context;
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

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.CommentLayout;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.general.listener.PagingListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.livevideo.adapter.BroadcastItemAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailInfoLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * The host context; several paths cast it to BaseDetailActivity, and BroadcastCallback casts
     * it to LiveAudioDetailActivity for audio programs, so it must be such an activity.
     */
    Context myContext;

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

    @Bind(R.id.live_page_left_relativeImgView)
    ImageView livePageLeftRelativeImgView;

    @Bind(R.id.live_page_right_commentImgView)
    ImageView livePageRightCommentImgView;

    @Bind(R.id.live_page_left_relative_layout)
    LinearLayout livePageLeftRelativeLayout;

    @Bind(R.id.months)
    ItemTypeScroolView months;

    @Bind(R.id.broadcatlist)
    ListView broadcatlistView;
    
    @Bind(R.id.liveVideoBroadcastEmpty)
    RelativeLayout liveVideoBroadcastEmpty;

    @Bind(R.id.liveVideo_broadcatLayout)
    RelativeLayout liveVideoBroadcatLayout;

    @Bind(R.id.liveVideo_commentLayout)
    RelativeLayout liveVideoCommentLayout;

    @Bind(R.id.comment_layout)
    CommentLayout commentLayout;

    @Bind(R.id.liveDescription)
    TextView liveDescription;

    @Bind(R.id.liveDetail_layout)
    RelativeLayout liveDetailLayout;

    /**
     * Day labels from LiveProgramBean.getFiveDays; withYear parses the first two characters of
     * each as a month number, and day clicks index into this list by grid position.
     */
    List<String> broadcatDays;

    /**
     * The most recently parsed schedule; each day request after the first replaces it with an
     * empty list.
     */
    List<BroadcastProgramRealation> broadcastList;

    /**
     * Created in loadData; setImgUrl and the day-click listener use it, so loadData has to run
     * before them.
     */
    BroadcastItemAdapter broadcastAdapter;

    /**
     * Set only by showDescription; once it is non-null, BroadcastCallback skips parsing replies
     * and shows no empty view on errors.
     */
    String description;

    /**
     * Sent as the programType request parameter; the value "liveAudio" makes BroadcastCallback
     * hand the schedule to the audio detail activity.
     */
    String programType;

    PagingListener loadCompeleteBack;

    String imgUrl;

    String channelName;

    private String programID;
    /**
     * The day label of the last schedule request; it is still null during loadData's first
     * request, so that request skips clearing the list.
     */
    String lastMonthRequest;
    /**
     * Tag attached to every schedule request; it must be set before loadData for the first request
     * to carry it.
     */
    private String httpTag;
    private Boolean isFirstClickComment = true; //是否第一次点击评论
    private Boolean isShowBroadcast = true;

    private LayoutInflater inflater;



    public String getHttpTag() {
        return httpTag;
    }

    public void setHttpTag(String httpTag) {
        this.httpTag = httpTag;
    }

    /**
     * Only this constructor stores programID and programType, and it does so before initView so
     * the emptiness check there sees them.
     */
    public DetailInfoLayout(Context context, String programID, String programType,  PagingListener loadCompeleteBack) {
        super(context);
        myContext = context;
        this.programID = programID;
        this.programType = programType;
        this.loadCompeleteBack = loadCompeleteBack;
        this.isShowBroadcast = isShowBroadcast;

        inflater = LayoutInflater.from(myContext);
        initView();

    }

    /**
     * programID stays null here, so initView always shows the retry page.
     */
    public DetailInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        initView();
    }

    /**
     * As with the attribute constructor, programID stays null and initView shows the retry page.
     */
    public DetailInfoLayout(Context context) {
        super(context);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        initView();
    }


    /**
     * 加载布局
     */
    private void initView() {
        // Inflation must come before ButterKnife.bind, which looks up the annotated views among
        // the children added here.
        inflater.inflate(R.layout.live_detail_layout, this);
        ButterKnife.bind(this);
        CommonUtils.setThemeTextViewBackground(myContext,livePageProgramlist);
        CommonUtils.setThemeBackground(myContext,livePageLeftRelativeImgView);
        CommonUtils.setThemeBackground(myContext,livePageRightCommentImgView);
        AutoUtils.auto(this);
        livePageLeftRelative.setOnClickListener(this);
        livePageMiddleComment.setOnClickListener(this);

        //ProgramId为空或网络不可用时，显示错误页面
        if (programID == null || "".equals(programID) || !CommonUtils.isNetOk(myContext)) {
            NetErrorLayout errorLayout = new NetErrorLayout(myContext, new DetailNetRefreshListener(this));
            liveDetailLayout.setVisibility(View.GONE);
            addView(errorLayout);
            ((BaseDetailActivity) myContext).onNetError();
        }

    }

    public String getProgramID() {
        return programID;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The strip and the adapter both start at index 0 of the day list, and the adapter's day
        // index matches the strip position that clicks use later.
        broadcatDays = new LiveProgramBean().getFiveDays();
        months.initData(broadcatDays, "#efeff4");
        months.getQxsxGridView().setOnItemClickListener(new MonthItemClickListener(this));
        broadcastAdapter = new BroadcastItemAdapter(myContext);
        broadcatlistView.setAdapter(broadcastAdapter);
        broadcastAdapter.setLiveType(programType);
        broadcastAdapter.setDays(0);
        // Entries carry no year, so the year and a hyphen are prefixed to the entry text.
        broadcastAdapter.setDateTime(withYear(Calendar.getInstance(), broadcatDays.get(0)));

        // The adapter gets the program ID only under the same conditions initView used when it
        // decided against the error page.
        if (programID != null && !"".equals(programID) && CommonUtils.isNetOk(myContext)) {
            broadcastAdapter.setLiveVideoId(programID);
        }
        liveDetailLayout.setVisibility(View.VISIBLE);
        getProgramBroadcastByDay(broadcatDays.get(0));
        lastMonthRequest = broadcatDays.get(0);
    }

    /**
     * 显示无数据提示页面
     */
    public void showErrorLayout(Boolean showTips) {
        NetErrorLayout errorLayout = new NetErrorLayout(myContext, new ErrorRefreshListener(this));
        // showTips is a Boolean that is unboxed here, so it must not be null; true swaps in the
        // no-content message.
        if (showTips) {
            errorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
        }

        liveDetailLayout.setVisibility(View.GONE);
        addView(errorLayout);
        ((BaseDetailActivity) myContext).onNetError();
    }

    /**
     * 隐藏布局
     */
    public void hideLayout() {
        liveDetailLayout.setVisibility(View.GONE);
    }

    /**
     * 给"MM-dd"加上年份：年末时比当前月份小的月份（一月）属于下一年
     */
    static String withYear(Calendar now, String monthDay) {
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1 before comparing it with the one-based month
        // in the entry.
        if (Integer.parseInt(monthDay.substring(0, 2)) < now.get(Calendar.MONTH) + 1) {
            year++;
        }
        return year + "-" + monthDay;
    }

    /**
     * 获取指定日期的直播节目单
     */
    final void getProgramBroadcastByDay(String month) {
        //清空上次请求的节目列表
        if(lastMonthRequest != null && !"".equals(lastMonthRequest)){

            // An empty list is shown immediately so the previous day's programs do not linger
            // while the new request is in flight.
            broadcastList= new ArrayList<BroadcastProgramRealation>();
            broadcastAdapter.setResultList( broadcastList);
            broadcastAdapter.notifyDataSetChanged();
        }
        Map params = new HashMap();
        params.put("model", "liveVideo");
        params.put("method", "broadcast");
        params.put("liveVideoId", programID);
        params.put("programType", programType);
        Calendar calendar = Calendar.getInstance();
        // The year in dayTime comes from device time shifted by AppConfig.TIME_LAG milliseconds,
        // while the adapter's date in loadData and in day clicks uses the unshifted device time.
        calendar.setTimeInMillis(new Date().getTime() + AppConfig.TIME_LAG);
        params.put("dayTime", withYear(calendar, month));
        // Each request gets a new BroadcastCallback, which writes into this layout's fields.
        OkHttpUtils.get().tag(httpTag).params(params).build().execute(new BroadcastCallback(this));
    }

    /**
     * 显示频道简介
     */
    public void showDescription(String describe){
        // The same guard as initView's error check: without a program ID or a network connection
        // the introduction is not shown and description stays unchanged.
        if (programID != null && !"".equals(programID) && CommonUtils.isNetOk(myContext)) {
            liveDetailLayout.setVisibility(View.VISIBLE);
            loadCompeleteBack.onLoadMore();
            description = describe;
            liveDescription.setText(describe);
            broadcatlistView.setVisibility(View.GONE);
            months.setVisibility(View.GONE);
            livePageProgramlist.setText("频道介绍");
            liveVideoBroadcastEmpty.setVisibility(View.GONE);
            liveDescription.setVisibility(View.VISIBLE);
        }
    }

    public void listenOnKeyDown() {

    }

    public CommentLayout getCommentLayout() {
        return commentLayout;
    }

    public void hideSoftInputFromWindow() {

    }

    public void commentReply(CommentBean cbean) {
        commentLayout.commentReply(cbean);
    }

    /**
     * 节目单和评论标签的点击事件
     */
    @Override
    public void onClick(View v) {
        // The tab whose pane is shown gets the theme background through CommonUtils, the other
        // tab's text turns black, and the matching indicator becomes visible.
        switch (v.getId()) {
            case R.id.live_page_left_relative:
                liveVideoBroadcatLayout.setVisibility(View.VISIBLE);
                liveVideoCommentLayout.setVisibility(View.GONE);
                livePageWydongtai.setTextColor(getResources().getColor(R.color.black));
                livePageRightCommentImg.setVisibility(View.INVISIBLE);
                livePageLeftRelativeImg.setVisibility(View.VISIBLE);
                CommonUtils.setThemeTextViewBackground(myContext,livePageProgramlist);
                break;
            case R.id.live_page_middle_comment:
                // Comment data is initialised on every tap of the comment tab; isFirstClickComment
                // is only written here, never read.
                commentLayout.initData(programID, programType);
                isFirstClickComment = false;
                liveVideoBroadcatLayout.setVisibility(View.GONE);
                liveVideoCommentLayout.setVisibility(View.VISIBLE);
                CommonUtils.setThemeTextViewBackground(myContext,livePageWydongtai);
                livePageRightCommentImg.setVisibility(View.VISIBLE);
                livePageLeftRelativeImg.setVisibility(View.INVISIBLE);
                livePageProgramlist.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }



    public String getChannelName() {
        return channelName;
    }

    /**
     * Set this before setImgUrl, which pushes the current channelName to the adapter.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置频道图片并刷新节目单
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        // Needs broadcastAdapter from loadData; the adapter is notified so existing rows redraw
        // with the new image and name.
        broadcastAdapter.setChannelName(channelName);
        broadcastAdapter.setImgUrl(imgUrl);
        broadcastAdapter.notifyDataSetChanged();
    }
}
