/*
 * Runs the search page: initView finds views and wires the button, keyboard action, hot words,
 * history clicks and the clear footer; initData requests the hot-word list. onResume calls
 * showHistory, which rebuilds historyList from the saved comma-joined string each time.
 * addToHistory moves a word to the front, saves it, redraws the list and opens the result page, so
 * the next resume shows the new order.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页（searchList）：热门搜索词（服务器）、本机保存的搜索历史（"qkSearchHistory"，逗号分隔，最新的在前，
 * 与搜索结果页共用）及清空；点搜索按钮、软键盘的搜索键、热门词或历史项都把该词加入历史并打开搜索结果页。
 */
public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";

    EditText searchInputView;
    View searchButton;
    RelativeLayout searchInputPart;
    RelativeLayout searchContentPart;
    View searchHotPart;
    KeywordsFlow hotFlow;
    View searchHistoryPart;
    ListView searchHistoryList;
    View historyFooter;

    SearchHistoryAdapter hisAdapter;
    /**
     * Replaced by a new list each time showHistory runs. Stored order is newest first.
     */
    List<String> historyList = new ArrayList<>();
    /** 历史列表是否已加上“清空”底部 */
    boolean hasAddFoot = false;
    InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInputView = (EditText) findViewById(R.id.search_inputView);
        searchButton = findViewById(R.id.search_button);
        searchInputPart = (RelativeLayout) findViewById(R.id.search_inputPart);
        searchContentPart = (RelativeLayout) findViewById(R.id.search_contentPart);
        searchHotPart = findViewById(R.id.search_hotPart);
        hotFlow = (KeywordsFlow) findViewById(R.id.search_hotFlow);
        searchHistoryPart = findViewById(R.id.search_historyPart);
        searchHistoryList = (ListView) findViewById(R.id.search_historyList);

        /** 设置 状态栏颜色 */
        int color = SharedPreUtils.getPreIntInfo(this, "statusColor");
        // A saved value of 0 means no custom color, so the default status-bar style is used.
        if (color != 0) {
            StatusBarCompat.compat(this, color);
            searchInputPart.setBackgroundColor(color);
        } else {
            StatusBarCompat.compat(this);
        }

        // The activity is the click listener, and onClick reacts only to the search button.
        searchButton.setOnClickListener(this);
        //监听软键盘右下键点击事件
        searchInputView.setOnEditorActionListener(new SearchEditorActionListener(this));
        //热门搜索词点击
        hotFlow.setOnItemClickListener(new SearchButtonClickListener(this));

        hisAdapter = new SearchHistoryAdapter(this);
        // Inflating against the ListView gives the footer layout params without attaching it.
        // showHistory adds it later.
        historyFooter = getLayoutInflater().inflate(R.layout.search_history_footer, searchHistoryList, false);
        historyFooter.setOnClickListener(new ClearHistoryListener(this, historyFooter));
        searchHistoryList.setAdapter(hisAdapter);
        searchHistoryList.setOnItemClickListener(new SearchHistoryClickListener(this));
    }

    /**
     * 加载热门搜索词
     */
    @Override
    public void initData() {
        PrintLog.printError(TAG, "获取热门搜索词");
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "search");
        params.put("method", "hotList");
        ApiRequest<CustomerSearch> request = new ApiRequest<CustomerSearch>("searchHotList", false, false,
                params, this, CustomerSearch.class, new CustomerSearchListType(this).getType());
        request.loadData(new SearchHotCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 搜索结果页也会写入历史，回到本页时重新读出
        showHistory();
    }

    /**
     * 读出保存的搜索历史并显示，没有历史时隐藏历史区
     */
    void showHistory() {
        historyList = new ArrayList<>();
        // Blank and repeated entries are dropped. For example, "a, ,b,a" yields [a, b].
        for (String word : SharedPreUtils.getPreStringInfo(this, "qkSearchHistory").split(",")) {
            if (word.trim().length() > 0 && !historyList.contains(word)) {
                historyList.add(word);
            }
        }
        hisAdapter.setResultList(historyList);
        hisAdapter.notifyDataSetChanged();
        // The footer stays attached when the history becomes empty; the whole history area is
        // hidden instead.
        if (historyList.isEmpty()) {
            searchHistoryPart.setVisibility(View.GONE);
        } else {
            if (!hasAddFoot) {
                // Added only once, because hasAddFoot survives repeated calls. Passing false makes
                // the footer unselectable as a list item, so its own click listener handles taps.
                searchHistoryList.addFooterView(historyFooter, null, false);
                hasAddFoot = true;
            }
            searchHistoryPart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把搜索词放到搜索历史最前面并保存，再打开搜索结果页；空的搜索词不搜索
     */
    void addToHistory(String word) {
        if (word == null || word.trim().length() == 0) {
            ToaskShow.showToast(this, "请输入搜索关键词", 0);
            return;
        }
        word = word.trim();
        // Removing the word first keeps it unique. For example, [b, a] plus a becomes [a, b].
        historyList.remove(word);
        historyList.add(0, word);
        SharedPreUtils.setStringToPre(this, "qkSearchHistory", TextUtils.join(",", historyList));
        showHistory();
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", word);
        RouteNavigator.buildRouteUrl(this, "searchResultPage", params, true);
    }

    /**
     * 把热门搜索词放入热词区
     */
    void feedKeywordsFlow(KeywordsFlow flow, List<CustomerSearch> list) {
        // Old words are cleared first. feedKeyword silently drops blank words and any beyond
        // KeywordsFlow.MAX.
        flow.rubKeywords();
        for (CustomerSearch search : list) {
            flow.feedKeyword(search.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
            addToHistory(searchInputView.getText().toString());
        }
    }
}
