/*
 * Builds one home-page recommendation section: a titled grid of content cards plus an optional
 * table of text items below it. The three-argument constructor supplies a RecommendBar model, and
 * initRecommendBarsView reads its style and type. requestRecommandRequest then calls setAdapter to
 * pick a card adapter and field keys for the grid. It fills the grid from the ApiRequest cache
 * first and loads from the network when nothing is cached or the cache is expired. changeToPage
 * turns a clicked RecommendContentBean into a route, chosen by the pageType that setAdapter
 * derived.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ThirdPicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.TwoPicAdapter;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.listener.PlayerActionListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.adapter.RecommendAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：首页推荐栏目显示控件
 */
public class IndexRecommendBar extends RelativeLayout{
    Context context;

    private LayoutInflater inflater;
    private RelativeLayout recommendContentTitle;
    private NoScrollGridView gridView;
    private TextView contentTextView;
    private TextView contentMore;
    RecommendBar myRecommendBar;
    PlayerActionListener homePageCompeleteBack;
    private ApiRequest<RecommendContentBean> mDataSource;

    /**
     * Size threshold for setRecommendDatas: lists of 4 to 6 items are split over two table rows,
     * and an odd list of 6 or more loses its last item.
     */
    private final int line_num = 6;
    private String programType;
    private RecommendAdapter recommendAdapter;
    /**
     * Built by setAdapter and reused by the cache path here and by later loads; it stays null
     * until a bar model reaches setAdapter.
     */
    IPullToRefreshListAdapter adapter;

    private final String TAG = "IndexRecommendBar";
    String pageType;
    private String style;
    private View recommendTips;
    private RelativeLayout indexRecommendbar;
    /**
     * Starts at 1, so a style outside the four known names and codes caps the cached list at
     * maxRow items.
     */
    int column=1;

    /**
     * Only the three-argument constructor assigns myRecommendBar; without it
     * initRecommendBarsView builds the empty bar only.
     */
    public IndexRecommendBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initRecommendBarsView();
    }

    @SuppressLint("NewApi")
    public IndexRecommendBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecommendBarsView();
    }
    public IndexRecommendBar(Context context, RecommendBar myRecommendBar,
                             PlayerActionListener homePageCompeleteBack) {
        super(context);
        this.context = context;
        this.myRecommendBar = myRecommendBar;
        this.homePageCompeleteBack=homePageCompeleteBack;
        initRecommendBarsView();
    }

    public IndexRecommendBar(Context context) {
        super(context);
        this.context = context;
        initRecommendBarsView();
    }


    /**
     * Inflating into this must come before the findViewById calls, because the views only exist
     * once index_recommendbar is attached; AutoUtils then scales the inflated tree.
     */
    private final void initRecommendBarsView(){
        inflater =  LayoutInflater.from(context);
        inflater.inflate(R.layout.index_recommendbar, this);
        AutoUtils.auto(this);

        indexRecommendbar = (RelativeLayout) findViewById(R.id.index_recommendbar);
        recommendContentTitle = (RelativeLayout) findViewById(R.id.recommend_contentTitle);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        contentMore= (TextView) findViewById(R.id.content_more);
        gridView= (NoScrollGridView) findViewById(R.id.contentGridView);
        recommendTips= findViewById(R.id.recommend_tips);
        CommonUtils.setThemeBackground(context, recommendTips);

        // Without a bar model (a layout file or the one-argument constructor) the bar stays empty
        // and loads nothing.
        if (myRecommendBar == null)
            return;
        // column is the number of grid cells per row and caps cached items at maxRow*column; the
        // style is a name or its code "0" to "3", as in setAdapter.
        style = myRecommendBar.getStyle();
        if(("Default").equals(style)||("PureText").equals(style)||("0").equals(style)||("3").equals(style)){
            column = 1;
        }else if(("Double").equals(style)||("1").equals(style)){
            column = 2;
        }else if(("Three").equals(style)||("2").equals(style)){
            column = 3;
        }
        contentMore.setOnClickListener(new RecommendMoreClick(this));
        contentTextView.setText(myRecommendBar.getTitle());
        requestRecommandRequest();
        gridView.setOnItemClickListener(new RecommendItemClick(this));
    }


    /**
     * A field initializer runs right after super() and before the constructor body, so this
     * callback already exists when the constructor calls initRecommendBarsView, which may pass it
     * to loadData.
     */
    private LoadCallback<RecommendContentBean> myLoadListCallBack=new RecommendLoadCallback(this);

    /**
     * setAdapter runs before any data is read, because the cache branch below writes straight into
     * adapter.
     */
    private void requestRecommandRequest() {
        programType = myRecommendBar.getRecommendType();
        style = myRecommendBar.getStyle();
        setAdapter(style);
        Map<String, Object> mDataParams = new HashMap<String, Object>();
        mDataParams.put("model", "home");
        // The "live" type uses its own method and sends no recommendType; every other type sends
        // itself as recommendType.
        if (programType.equals("live"))
            mDataParams.put("method", "recommendLiveList");
        else{
            mDataParams.put("method", "recommendList");
            mDataParams.put("recommendType", programType);
        }
        mDataParams.put("componentId",myRecommendBar.getPosition());
        Type liveListType = new RecommendListTypeToken(this).getType();
        // The first argument joins model, method, type and position: for type "video" at position
        // "5" it is "homerecommendListvideo5", so each bar and type gets its own request identity.
        mDataSource =  new ApiRequest<RecommendContentBean>((String)mDataParams.get("model")+(String)mDataParams.get("method")+programType+myRecommendBar.getPosition(), true, true, mDataParams, context, RecommendContentBean.class, liveListType);
        //从缓存中加载
        if(mDataSource.getCacheList().size()>0){
            List<RecommendContentBean> resultlist= mDataSource.getCacheList();
            // Worked example: maxRow "2" with column 3 keeps at most 6 items, so a cache of 10 is
            // cut with subList(0, 6); an empty maxRow keeps everything.
            if(!CommonUtils.isEmpty(myRecommendBar.getMaxRow())&&resultlist.size()>(Integer.parseInt(myRecommendBar.getMaxRow())*column)){
                resultlist= resultlist.subList(0, (Integer.parseInt(myRecommendBar.getMaxRow())*column));
            }
            adapter.setResultList(resultlist);
            adapter.notifyDataSetChanged();
            // The listener is told through onPause as soon as cached items are shown, without
            // waiting for the network.
            homePageCompeleteBack.onPause();
            // An expired cache is still displayed, and the reload then replaces it through the
            // callback.
            if(mDataSource.isExpired()){
                PrintLog.printError("mDataSource:", "我过期了 我要重新刷新一下");
                mDataSource.loadData(myLoadListCallBack);
            }
        }else{
            mDataSource.loadData(myLoadListCallBack);
        }

    }

    /**
     * Repeats the request setup of requestRecommandRequest but skips the cache and always loads.
     * It keeps the existing adapter, so requestRecommandRequest must have run first to set
     * programType and adapter.
     */
    public void refreshData(){
            Map<String, Object> mDataParams = new HashMap<String, Object>();
            mDataParams.put("model", "home");
            if (programType.equals("live"))
                mDataParams.put("method", "recommendLiveList");
            else{
                mDataParams.put("method", "recommendList");
                mDataParams.put("recommendType", programType);
            }
            mDataParams.put("componentId",myRecommendBar.getPosition());
            Type liveListType = new RecommendListTypeToken(this).getType();
            mDataSource =  new ApiRequest<RecommendContentBean>((String)mDataParams.get("model")+(String)mDataParams.get("method")+programType+myRecommendBar.getPosition(), true, true, mDataParams, context, RecommendContentBean.class, liveListType);
            mDataSource.loadData(myLoadListCallBack);
    }


    /**
     * pageType comes from the bar's "more" route when that route yields a path. Otherwise it falls
     * back by programType: "liveVideo" gives liveList, while video, audio and news give their
     * column or list pages. Any other type leaves it empty.
     */
    private void setAdapter(String style) {
        pageType = RouteNavigator.extractPagePath(context, myRecommendBar.getMore());
        if(pageType==null||"".equals(pageType)){
            if (programType.equals("liveVideo"))
                pageType = "liveList";
            else if (programType.equals("video")) {
                pageType = "videoColumnList";
            } else if (programType.equals("audio")) {
                pageType = "audioColumnList";
            } else if (programType.equals("news")) {
                pageType = "newsList";
            }
        }
        // Both the style name and its code are accepted, for example "Double" or "1" gives two
        // columns with 10 of horizontal spacing.
        if(("Default").equals(style)||("0").equals(style)){
            gridView.setNumColumns(1);
            adapter=new SinglePicAdapter( context,pageType);
        }else if(("Double").equals(style)||("1").equals(style)){
            gridView.setNumColumns(2);
            gridView.setHorizontalSpacing(10);
            adapter=new TwoPicAdapter(context,pageType,gridView);
        }else if(("Three").equals(style)||("2").equals(style)){
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(10);
            adapter=new ThirdPicAdapter(context,pageType,gridView);
        }else if(("PureText").equals(style)||("3").equals(style)){
            gridView.setNumColumns(1);
            adapter=new PureTextAdapter(context,pageType);
        }

        adapter.setListPosition("indexPage");
        List<String> keyList = new ArrayList<String>();
        PrintLog.printError(TAG, "programType:"+programType);
        // Live items get five keys, news items three, and other items four under "Default" or
        // three otherwise.
        if (programType.equals("live")) { //直播
            keyList.add("firstName_liveVideoName");
            keyList.add("secondName_nowBroadcast");
            keyList.add("thirdName_nextBroadcast");
            keyList.add("img_flagImg");
            keyList.add("showBroadCast_isShow");
        }
        else if (programType.equals("news")) { //资讯
            keyList.add("firstName_programName");
            // Only the literal name "Default" selects fullTime here; the code "0" takes the
            // publishTime branch even though setAdapter treats it as Default.
            if(("Default").equals(style)){
                keyList.add("thirdName_fullTime");
            }else{
                keyList.add("thirdName_publishTime");
            }
            keyList.add("img_programImg");
        } else {
            if(("Default").equals(style)){
                keyList.add("firstName_columnName");
                keyList.add("secondName_programName");
                keyList.add("thirdName_fullTime");
            }else{
                keyList.add("firstName_programName");
                keyList.add("thirdName_publishTime");
            }
            keyList.add("img_programImg");
        }
        adapter.setKeyList(keyList);
        gridView.setAdapter(adapter);
    }

    /**
     * Adds a TableLayout below the grid each time it is called, so repeated calls stack tables; an
     * empty content list adds nothing.
     */
    public void setRecommendDatas(RecommendBar myRecommendBar){
        contentTextView.setText(myRecommendBar.getTitle());
        List<RecommendBar.Content> contentList = myRecommendBar.getContentList();
        if(contentList.size()>0){
            // Worked example: 7 items become 6, which the split below turns into rows of 3 and 3;
            // 5 items stay 5 and split into 3 and 2.
            if(contentList.size()>=line_num&&(contentList.size()%2!=0)){
                contentList.remove(contentList.size()-1);
            }
            List<RecommendBar.Content> leftContentList =contentList;
            List<RecommendBar.Content> rightContentList =contentList;

            // Lists of 1 to 3 items, or more than 6, keep both variables pointing at the whole
            // list, and only the first row is added.
            if(contentList.size()<=line_num&&contentList.size()>3){
                leftContentList=contentList.subList(0,3);
                rightContentList=contentList.subList(3,contentList.size());
            }
            IndexContentItem<RecommendBar.Content> leftDesItem = new IndexContentItem<RecommendBar.Content>(context,leftContentList);
            // The right item is built from the whole list too, but it is only added to the table
            // in the split case.
            IndexContentItem<RecommendBar.Content> rightDesItem= new IndexContentItem<RecommendBar.Content>(context,rightContentList);
            TableLayout tableLayout=new TableLayout(context);
            TableRow row=new TableRow(context);
            row.addView(leftDesItem);
            tableLayout.addView(row);
            if(contentList.size()<=line_num&&contentList.size()>3){
                TableRow row2=new TableRow(context);
                row2.addView(rightDesItem);
                row2.setPadding(0,40,0,0);
                tableLayout.addView(row2);
            }
            RelativeLayout.LayoutParams tableParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tableParams.addRule(RelativeLayout.BELOW, R.id.contentGridView);
            indexRecommendbar.addView(tableLayout, tableParams);
        }

    }


    /**
     * 统一跳转页面接口
     */
    public void changeToPage(Context context,Object obj,String pageType) throws UnsupportedEncodingException {
        Map<String, String> parameter=new HashMap<String, String>();
        RecommendContentBean bean=(RecommendContentBean)obj;
        switch(pageType){
            case "liveList":
                PrintLog.printError(TAG, "跳转到直播详情");
                parameter.put("liveVideoID",bean.getLiveVideoId());
                // The route is chosen from the bean's own programType: "liveVideo" opens the video
                // detail and anything else opens the audio detail, both keyed by liveVideoID.
                if("liveVideo".equals(bean.getProgramType())){
                    parameter.put("videoType", "liveVideo");
                    RouteNavigator.buildRouteUrl(context, "liveVideoDetail",parameter,true);
                }else{
                    parameter.put("videoType", "liveAudio");
                    RouteNavigator.buildRouteUrl(context, "liveAudioDetail",parameter,true);
                }
                break;

            case "videoColumnList":
                PrintLog.printError(TAG, "跳转到电视点播详情");
                parameter.put("videoType", "video");
                parameter.put("videoID", bean.getProgramId());
                RouteNavigator.buildRouteUrl(context, "videoDetail",parameter,true);
                break;
            case "audioColumnList":
                PrintLog.printError(TAG, "跳转到广播点播详情");
                parameter.put("videoType", "audio");
                parameter.put("audioID", bean.getProgramId());
                RouteNavigator.buildRouteUrl(context, "audioDetail",parameter,true);

                break;
            case "newsList":
                PrintLog.printError(TAG, "跳转到新闻资讯详情");
                parameter.put("newsID", bean.getProgramId());
                //写入本地浏览历史
                CommonUtils.addVisitHistory(context, bean.getProgramId(), bean.getProgramName(), "news", bean.getProgramImg(), Calendar.getInstance().getTime().getTime() + "");
                RouteNavigator.buildRouteUrl(context, "newsDetail",parameter,true);
                break;
        }

    }


}
