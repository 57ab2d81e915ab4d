/*
 * Shows search results for one keyword, split across live, on-demand, news and activity tabs.
 * initData reads the keyword and getTabCount sends a count request to SearchResultCountCallback.
 * Each tab click sets tab_type, restyles the tabs and runs that tab's loader. The loader puts a
 * new SinglePicAdapter on the shared pull-to-refresh list, then either shows the list its
 * ApiRequest already holds or has it load or refresh through that tab's callback. Callbacks and
 * listeners all get this activity and share its fields. A new search saves the keyword to the
 * comma-joined history and starts again at getTabCount.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the TextWatcher for its own input box, and setOnClickListener(this) in initView
 * routes the button, delete icon and tab clicks into onClick.
 */
public class SearchResultActivity extends BaseActivity implements TextWatcher{
    private static final String TAG = "SearchResultActivity";
    @Bind(R.id.result_button)
    RelativeLayout resultButton;
    @Bind(R.id.result_textView)
    TextView resultTextView;
    @Bind(R.id.result_delInputImg)
    ImageView delInputButton;
    @Bind(R.id.result_inputView)
    AutoCompleteTextView resultInputView;
    @Bind(R.id.result_newsTab)
    TextView resultNewsTab;
    @Bind(R.id.result_liveTab)
    TextView resultLiveTab;
    @Bind(R.id.result_demmandTab)
    TextView resultDemmandTab;
    @Bind(R.id.result_activityTab)
    TextView resultActivityTab;
    @Bind(R.id.result_pullListView)
    PullToRefreshListView resultPullListView;
    @Bind(R.id.result_noContent)
    LinearLayout resultNoContent;
    @Bind(R.id.result_tabs)
    LinearLayout resultTabs;
    @Bind(R.id.searchResult_contentPart)
    RelativeLayout searchResultContentPart;
    @Bind(R.id.result_inputPart)
    RelativeLayout resultInputPart;

    /**
     * Each loader replaces its tab's adapter with a new instance on every tab click, so these
     * fields refer to the adapter most recently attached for that tab.
     */
    SinglePicAdapter campaignAdapter;
    SinglePicAdapter newsAdapter;
    SinglePicAdapter demandAdapter;
    SinglePicAdapter liveAdapter;

    int tab_type = 0;       //0直播 1点播 2新闻 3活动
    /**
     * Each data source is rebuilt on every tab click, with a request key that includes the current
     * keyword.
     */
    ApiRequest liveDataSource;      //直播
    ApiRequest demandDataSource;    //点播
    ApiRequest newsDataSource;      //新闻
    ApiRequest campaignDataSource;      //活动

    /**
     * Set to true just before a loader calls refreshData on an existing list and to false just
     * before it calls loadData for a first load.
     */
    boolean isRefresh = false;      //是否是下拉刷新
    /**
     * Reset to false whenever the input box submits a new keyword.
     */
    boolean hasLoadListData = false;        //是否加载了列表数据

    /**
     * Keyword used by every request on this screen; taken from the intent in initData and replaced
     * by the trimmed input when a new search is submitted.
     */
    private String search_words;
    //活动列表
    LoadCallback campCallBackListener = new SearchResultCampaignCallback(this);
    //新闻列表
    LoadCallback newsCallBackListener = new SearchResultNewsCallback(this);
    //点播列表
    LoadCallback demandCallBackListener = new SearchResultDemandCallback(this);
    //直播列表
    LoadCallback liveCallBackListener = new SearchResultLiveCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }
    @Override
    protected boolean hasToolBar() {
        return false;
    }
    @Override
    public void initView() {
        // The loading indicator is shown before anything is wired; in this class only the cached
        // branches of the list loaders turn it off.
        showLoadingDialog(true);
        // Only on API 19 and 20 (KitKat up to, but not including, Lollipop) is the spacer view
        // made visible, sized to the status bar height and given the theme background, so the
        // layout leaves room under the status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT&&Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            View view = findViewById(R.id.searchResultLine_bar);
            view.setVisibility(View.VISIBLE);
            int statusHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = statusHeight;
            view.setLayoutParams(params);
            CommonUtils.setThemeBackground(this, view);
        }
        /** 设置 状态栏颜色 */
        int color = SharedPreUtils.getPreIntInfo(this,"statusColor");
        // A stored colour of 0 counts as unset and falls back to the default status bar styling;
        // any other value tints both the status bar and the input strip.
        if(color!=0){
            StatusBarCompat.compat(this, color);
            resultInputPart.setBackgroundColor(color);
        }else{
            StatusBarCompat.compat(this);
        }
        PrintLog.printError(TAG, "初始化页面，给按钮绑定事件");

        // All six views report to the same onClick, which switches on the view id.
        resultButton.setOnClickListener(this);
        delInputButton.setOnClickListener(this);
        resultNewsTab.setOnClickListener(this);
        resultLiveTab.setOnClickListener(this);
        resultActivityTab.setOnClickListener(this);
        resultDemmandTab.setOnClickListener(this);
        //检测输入框中内容改变
        resultInputView.addTextChangedListener(this);
        //监听软键盘右下键点击事件
        resultInputView.setOnEditorActionListener(new SearchResultEditorActionListener(this));
        //去掉分割线
        resultPullListView.getListView().setDivider(null);
        //搜索结果项点击事件
        resultPullListView.getListView().setOnItemClickListener(new SearchResultItemClickListener(this));
        resultPullListView.setOnPullDownListener(new SearchResultPullDownListener(this));
    }
    @Override
    public void initData() {
        PrintLog.printError(TAG, "加载数据开始。。。。。");
        // getStringExtra returns null when the "keyword" extra is missing, so search_words can
        // start out null.
        search_words = getIntent().getStringExtra("keyword");
        getTabCount();
    }

    /**
     *
     * 首先获取各个标签的数量信息
     */
    private void getTabCount() {
        PrintLog.printError(TAG, "获取标签 以及该标签下内容个数");
        // Every count request first shows the list and hides the empty-content view, so an earlier
        // empty result does not stay on screen.
        resultPullListView.setVisibility(View.VISIBLE);
        resultNoContent.setVisibility(View.GONE);
        // With a keyword, the box is filled and the cursor is put after its last character;
        // setText also fires afterTextChanged, which updates the delete icon and button label.
        // With a null keyword, the box keeps its current text.
        if(search_words!=null){
            resultInputView.setText(search_words);
            Editable ea = resultInputView.getText();
            resultInputView.setSelection(ea.length());
        }
        String model = "search";
        String method = "resultCount";

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("model", model);
        paramsMap.put("method", method);
        paramsMap.put("content", search_words);
        // The count request carries only model, method and content; SearchResultCountCallback
        // receives this activity and handles the reply.
        ApiRequest apiRequest = new ApiRequest(paramsMap,this);
        apiRequest.sendRequest(new SearchResultCountCallback(this));
    }

    /**
     * Handles the search/cancel button, the delete icon and the four tabs; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_button:
                // The button label acts as a mode switch: afterTextChanged sets it to 取消 for an
                // empty box, and in that state a tap closes the screen instead of searching.
                if ("取消".equals(resultTextView.getText().toString())) {
                    finish();
                    break;
                }
                Editable editText = resultInputView.getText();
                // Input made only of whitespace counts as empty and just shows a toast; the
                // trimmed text is what gets searched and saved.
                if (editText != null && editText.toString().trim().length() > 0) {
                    //获取到输入的内容
                    search_words = editText.toString().trim();
                    // Marked as not loaded for the new keyword.
                    hasLoadListData = false;
                    // getTabCount later replaces the box text with the trimmed keyword and moves
                    // the cursor to its end again.
                    resultInputView.setSelection(search_words.length());

                    //保存到搜索历史中
                    String before = SharedPreUtils.getPreStringInfo(this,"qkSearchHistory");
                    // The membership check splits on commas and compares whole entries, so "tea"
                    // matches the entry "tea" but not "green tea".
                    String save;
                    // History is one comma-joined string with the newest entry first. An exact
                    // entry is moved to the front below.
                    if(before!=null&&java.util.Arrays.asList(before.split(",")).contains(search_words)){
                        //之前保存了这个值
                        String[] allHistory = before.split(",");
                        save = "";
                        for (String s : allHistory) {
                            if(s.equals(search_words)){
                                //将这个值放到最前面
                                save = s+","+save;
                            }else{
                                save = save+","+s;
                            }
                        }
                    }else{
                        // A keyword not yet stored is prepended: with stored history "a,b" and
                        // keyword "c", the saved string becomes "c,a,b".
                        save = search_words+","+before;
                    }
                    // The history is saved before the new count request is sent, so it already
                    // holds this keyword when results start loading.
                    SharedPreUtils.setStringToPre(this, "qkSearchHistory",save);
                    getTabCount();
                } else {
                    ToaskShow.showToast(this, "请输入搜索关键词", 0);
                }
                break;
            case R.id.result_delInputImg:
                //清除输入框中的内容
                PrintLog.printError(TAG, "清除输入框中的内容");
                // Clearing the text fires afterTextChanged, which re-runs the empty check and
                // updates the icon and button label.
                resultInputView.getEditableText().clear();
                break;
            case R.id.result_newsTab:
                PrintLog.printError(TAG, "获取新闻资讯数据");
                // tab_type must be set before changeTabStyle, which reads it to pick the
                // highlighted tab; the other three tab cases keep the same order.
                tab_type = 2;
                changeTabStyle();
                getNewsList();
                break;
            case R.id.result_liveTab:
                PrintLog.printError(TAG, "获取直播数据");
                tab_type = 0;
                changeTabStyle();
                getLiveDataList();
                break;
            case R.id.result_demmandTab:
                PrintLog.printError(TAG, "获取点播数据");
                tab_type = 1;
                changeTabStyle();
                getDemandList();
                break;
            case R.id.result_activityTab:
                PrintLog.printError(TAG, "获取活动数据");
                tab_type = 3;
                changeTabStyle();
                getCampaignList();
                break;
            default:
                break;
        }
    }

    /**
     * 获取抽奖活动列表并显示
     */
    private void getCampaignList() {
        PrintLog.printError(TAG, "获取活动列表");
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("model", "search");
        requestMap.put("method", "activeResultList");
        requestMap.put("content",search_words);
        // LotteryListToken supplies the generic list type that is passed to ApiRequest along with
        // the element class.
        Type type = new LotteryListToken(this).getType();
        // A new adapter is created and attached on every call, so the shared list never keeps
        // another tab's adapter.
        campaignAdapter = new SinglePicAdapter<LotteryBean>(this,"searchResultCampaign");
        resultPullListView.getListView().setAdapter(campaignAdapter);
        // The part after each prefix names a bean field; here those fields are programName, status
        // and programImg.
        List<String> resultKey = new ArrayList<>();
        resultKey.add("firstName_programName");//抽奖名称
        resultKey.add("secondName_status");//状态
        resultKey.add("img_programImg");//图片
        campaignAdapter.setKeyList(resultKey);
        // The key joins model, method, a per-tab tag and the keyword; for the keyword tea it is
        // searchactiveResultListsearchResultCampaigntea, so each tab and keyword pair gets its own
        // key.
        String action = requestMap.get("model") + requestMap.get("method")+"searchResultCampaign"+search_words;
        campaignDataSource = new ApiRequest<LotteryBean>(action,
                true, true, requestMap, this, LotteryBean.class,type);

        // A list the request already holds right after construction is reused. If hasDataChanged
        // reports a change, the list is refreshed; otherwise it is shown at once. With no list
        // held, a first load is started.
        if (campaignDataSource.getDataList() != null && campaignDataSource.getDataList().size() > 0) {
            if (campaignDataSource.hasDataChanged()) {
                /** 刷新 */
                isRefresh = true;
                campaignDataSource.refreshData(campCallBackListener);
            } else {
                /** 不刷新 */
                campaignAdapter.setResultList(campaignDataSource.getDataList());
                // The footer shows while fewer items are held than the total: 10 held of 25 keeps
                // it, 25 of 25 hides it.
                campaignAdapter.notifyDataSetChanged();
                //如果有更多列表项，则设置
                if (campaignDataSource.getDataList().size() < campaignDataSource.getTotalCount())
                    resultPullListView.setShowFooter();
                else
                    resultPullListView.setHideFooter();
                // Only this branch hides the loading indicator here; the refresh and load branches
                // return with it still showing.
                showLoadingDialog(false);
            }

        } else {
            isRefresh = false;
            // The callback used is campCallBackListener, which was created once together with the
            // activity.
            campaignDataSource.loadData(campCallBackListener);
        }
    }

    /**
     * 改变点击标签的效果
     */
    private void changeTabStyle() {
        // Shows the loading indicator first, because every caller then starts a tab load.
        showLoadingDialog(true);
        // All four tabs are reset to no background and the plain title colour before one is
        // highlighted, so an unknown tab_type leaves every tab plain.
        resultLiveTab.setBackgroundDrawable(null);
        resultLiveTab.setTextColor(getResources().getColor(R.color.liveVideo_listTitle_color));
        resultDemmandTab.setBackgroundDrawable(null);
        resultDemmandTab.setTextColor(getResources().getColor(R.color.liveVideo_listTitle_color));
        resultActivityTab.setBackgroundDrawable(null);
        resultActivityTab.setTextColor(getResources().getColor(R.color.liveVideo_listTitle_color));
        resultNewsTab.setBackgroundDrawable(null);
        resultNewsTab.setTextColor(getResources().getColor(R.color.liveVideo_listTitle_color));
        // 0 is live, 1 on-demand, 2 news and 3 activity, matching the tab cases in onClick. The
        // highlight is channel_selected_bg followed by the theme text and line colours.
        switch (tab_type) {
            case 0:
                resultLiveTab.setBackgroundResource(R.drawable.channel_selected_bg);
                CommonUtils.setThemeTextViewBackground(this, resultLiveTab);
                CommonUtils.setThemeLineBackground(this, resultLiveTab);
                break;
            case 1:
                resultDemmandTab.setBackgroundResource(R.drawable.channel_selected_bg);
                CommonUtils.setThemeTextViewBackground(this, resultDemmandTab);
                CommonUtils.setThemeLineBackground(this, resultDemmandTab);
                break;
            case 2:
                resultNewsTab.setBackgroundResource(R.drawable.channel_selected_bg);
                CommonUtils.setThemeTextViewBackground(this, resultNewsTab);
                CommonUtils.setThemeLineBackground(this, resultNewsTab);
                break;
            case 3:
                resultActivityTab.setBackgroundResource(R.drawable.channel_selected_bg);
                CommonUtils.setThemeTextViewBackground(this, resultActivityTab);
                CommonUtils.setThemeLineBackground(this, resultActivityTab);
                break;
            default:
                break;
        }
    }

    /**
     * 获取新闻列表呀并显示
     */
    private void getNewsList() {
        // Same flow as getCampaignList, but with the newsResultList method, NewsBlogBean items,
        // the searchResultNews tag and programType as the second text field.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("model", "search");
        requestMap.put("method", "newsResultList");
        requestMap.put("content", search_words);
        Type type = new NewsBlogListToken(this).getType();
        newsAdapter = new SinglePicAdapter<NewsBlogBean>(this,"searchResultNews");
        resultPullListView.getListView().setAdapter(newsAdapter);
        List<String> resultKey = new ArrayList<>();
        resultKey.add("firstName_programName");//新闻名称
        resultKey.add("secondName_programType");//右下简介
        resultKey.add("img_programImg");//图片
        newsAdapter.setKeyList(resultKey);
        String action = requestMap.get("model") + requestMap.get("method")+"searchResultNews"+search_words;
        newsDataSource = new ApiRequest<NewsBlogBean>(action,
                true, true, requestMap, this, NewsBlogBean.class,type);

        // The choice between reuse, refresh and first load, and the footer rule, are the same as
        // in getCampaignList.
        if (newsDataSource.getDataList() != null && newsDataSource.getDataList().size() > 0) {
            if (newsDataSource.hasDataChanged()) {
                /** 刷新 */
                isRefresh = true;
                newsDataSource.refreshData(newsCallBackListener);
            } else {
                /** 不刷新 */
                newsAdapter.setResultList(newsDataSource.getDataList());
                newsAdapter.notifyDataSetChanged();
                //如果有更多列表项，则设置
                if (newsDataSource.getDataList().size() < newsDataSource.getTotalCount())
                    resultPullListView.setShowFooter();
                else
                    resultPullListView.setHideFooter();
                showLoadingDialog(false);
            }

        } else {
            isRefresh = false;
            newsDataSource.loadData(newsCallBackListener);
        }
    }

    /**
     * 获取点播列表并显示
     */
    private void getDemandList() {
        // Same flow as getCampaignList, but with the videoAudioResultList method, VideoBean items,
        // the searchResultDemand tag and programType as the second text field.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("model", "search");
        requestMap.put("method", "videoAudioResultList");
        requestMap.put("content", search_words);
        Type type = new VideoListToken(this).getType();
        demandAdapter = new SinglePicAdapter<VideoBean>(this,"searchResultDemand");
        resultPullListView.getListView().setAdapter(demandAdapter);
        List<String> resultKey = new ArrayList<>();
        resultKey.add("firstName_programName");//点播名称
        resultKey.add("secondName_programType");//右下简介
        resultKey.add("img_programImg");//图片
        demandAdapter.setKeyList(resultKey);
        // For the keyword tea this key is searchvideoAudioResultListsearchResultDemandtea.
        String action = requestMap.get("model") + requestMap.get("method")+"searchResultDemand"+search_words;
        demandDataSource = new ApiRequest<VideoBean>(action,
                true, true, requestMap, this, VideoBean.class,type);

        if (demandDataSource.getDataList() != null && demandDataSource.getDataList().size() > 0) {
            if (demandDataSource.hasDataChanged()) {
                /** 刷新 */
                isRefresh = true;
                demandDataSource.refreshData(demandCallBackListener);
            } else {
                /** 不刷新 */
                demandAdapter.setResultList(demandDataSource.getDataList());
                demandAdapter.notifyDataSetChanged();
                //如果有更多列表项，则设置
                if (demandDataSource.getDataList().size() < demandDataSource.getTotalCount())
                    resultPullListView.setShowFooter();
                else
                    resultPullListView.setHideFooter();
                showLoadingDialog(false);
            }

        } else {
            isRefresh = false;
            demandDataSource.loadData(demandCallBackListener);
        }
    }

    /**
     * 获取直播列表并显示
     */
    private void getLiveDataList() {
        // Same flow as getCampaignList, but with the liveResultList method, LiveProgramBean items,
        // the searchResultLive tag and programType as the second text field.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("model", "search");
        requestMap.put("method", "liveResultList");
        requestMap.put("content", search_words);
        Type type = new LiveProgramListToken(this).getType();
        liveAdapter = new SinglePicAdapter<LiveProgramBean>(this,"searchResultLive");
        resultPullListView.getListView().setAdapter(liveAdapter);
        List<String> resultKey = new ArrayList<>();
        resultKey.add("firstName_programName");//直播名称
        resultKey.add("secondName_programType");//右下简介
        resultKey.add("img_programImg");//图片
        liveAdapter.setKeyList(resultKey);
        String action = requestMap.get("model") + requestMap.get("method")+"searchResultLive"+search_words;
        liveDataSource = new ApiRequest<LiveProgramBean>(action,
                true, true, requestMap, this, LiveProgramBean.class,type);

        // As in the other loaders, a held list is refreshed or shown, and an empty or missing one
        // triggers loadData with liveCallBackListener.
        if (liveDataSource.getDataList() != null && liveDataSource.getDataList().size() > 0) {
            if (liveDataSource.hasDataChanged()) {
                /** 刷新 */
                isRefresh = true;
                liveDataSource.refreshData(liveCallBackListener);
            } else {
                /** 不刷新 */
                liveAdapter.setResultList(liveDataSource.getDataList());
                liveAdapter.notifyDataSetChanged();
                //如果有更多列表项，则设置
                if (liveDataSource.getDataList().size() < liveDataSource.getTotalCount())
                    resultPullListView.setShowFooter();
                else
                    resultPullListView.setHideFooter();
                showLoadingDialog(false);
            }
        } else {
            isRefresh = false;
            liveDataSource.loadData(liveCallBackListener);
        }
    }

    /** 以下三个方法 监听输入框文字改变*/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // CommonUtils.checkIsNull decides whether the box is empty. The empty case hides the
        // delete icon and sets 取消, which onClick treats as close; the other case shows the icon
        // and sets 搜索.
        if (CommonUtils.checkIsNull(this, resultInputView, null)) {
            delInputButton.setVisibility(View.GONE);
            resultTextView.setText("取消");
        } else {
            delInputButton.setVisibility(View.VISIBLE);
            resultTextView.setText("搜索");
        }
    }
}
