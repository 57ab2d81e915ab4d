/*
 * Builds a home screen from an XML description that ApiRequest keeps cached under the key
 * "indexXmlDetail". initView sets up the pull-to-refresh container and the toolbar. initData reads
 * the cache, starts a load, and parses any cached XML at once through parseXmlAndNode. That method
 * deserializes the XML into a BaseBean with XStream, then walks the root's child elements in
 * document order with dom4j, adding one bar view per element to totalBarLayout. Bars that load
 * their own data report to homePageCompeleteBack, and completion flags decide in isRemoveLoadView
 * when to show the scroll view. The first parse also builds the right-side SlidingMenu, which
 * handles navigation and login state.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.AnnouncementBar;
import com.ixtalor.qingkcloud.bean.BaseBean;
import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.SearchBar;
import com.ixtalor.qingkcloud.bean.ThemeBar;
import com.ixtalor.qingkcloud.bean.TitleBar;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.commonview.DampView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.WaitDialog;
import com.ixtalor.qingkcloud.general.listener.PlayerActionListener;
import com.ixtalor.qingkcloud.general.listener.ScreenObserver;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.XstreamUtil;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAnnunceBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexLayoutBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexRecommendBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexSearchBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class HomePageActivity extends BaseActivity {

    /**
     * Bound by HomePageActivity$$ViewBinder. These fields stay null until ButterKnife.bind runs in
     * onCreate, and again after unbind.
     */
    @Bind(R.id.leftTitleTextView)
    TextView leftTitleTextView;
    @Bind(R.id.logoImage)
    RecyclableImageView logoImage;
    @Bind(R.id.toolbar_user)
    ImageButton toolbarUser;
    @Bind(R.id.toolbar_search)
    ImageButton toolbarSearch;
    @Bind(R.id.too_bar_title)
    TextView tooBarTitle;
    @Bind(R.id.index_tool_bar)
    RelativeLayout indexToolBar;
    /**
     * Hosts the pull-to-refresh view, and also receives the NetErrorLayout when parsing fails.
     */
    @Bind(R.id.index_total)
    LinearLayout mLayout;
    @Bind(R.id.topStatusView)
    View topStatusView;
    @Bind(R.id.linear_bar)
    LinearLayout linearBar;
    PullToRefreshScrollView pullToRefreshScrollView;
    private LinearLayout scrollLayout;
    /**
     * Receives every bar view and every gap view in document order. parseXmlAndNode empties it
     * first, so each parse rebuilds the whole page.
     */
    private LinearLayout totalBarLayout;
    private final String TAG = "HomePageActivity";
    /**
     * Set to the latest instance in initView. suoPing passes it to ScreenObserver.
     */
    public static HomePageActivity homePageActivityInstance;
    /**
     * Raw home-layout XML as read from the cache in initData. It is the only input parseXmlAndNode
     * reads.
     */
    String indexXmlDetail;

    /**
     * True from onResume until onPause.
     */
    boolean _isVisible = true;

    private WaitDialog _waitDialog;
    /**
     * Set false by initData when no cached XML was found.
     */
    Boolean isHaveCache = true;

    /**
     * Per-type counts of elements seen during the current parse. Each count is the index into that
     * type's bean list, and all are reset to 0 at the start of parseXmlAndNode.
     */
    private int recommendNum = 0;
    private int singleAdBarNum = 0;
    private int adBarNum = 0;
    private int announceNum = 0;
    private int layoutNum = 0;

    private BaseBean baseBean;

    //adbar 对象
    private List<IndexAdsBar> indexAdsBarList = new ArrayList<>();
    //announce 对象
    private List<IndexAnnunceBar> indexAnnunceBarList = new ArrayList<>();
    //recommedBar 对象
    private List<IndexRecommendBar> indexRecommendBarList = new ArrayList<>();
    /**
     * True means no load is pending for that kind of bar; isRemoveLoadView needs all three true.
     * nodeLayout clears the announcement and recommend flags, and refreshBarData clears a flag for
     * each kind it reloads.
     */
    Boolean loadADDataCompelete = true;
    Boolean loadAnnunceCompelete = true;
    Boolean loadRecommendCompelete = true;
    /**
     * isRemoveLoadView compares this with the size of the bean's recommend list.
     */
    int recommendCompeleteNum = 0;
    int loadErrorNum = 0;

    /**
     * Handed to every ad, announcement and recommend bar view created during parsing.
     */
    private PlayerActionListener homePageCompeleteBack = new HomeLoadStateListener(this);

    /**
     * Receives the result of the load started by mDataSource.loadData in initData.
     */
    LoadCallback myLoadListCallBack = new HomeDataCallback(this);

    ApiRequest mDataSource;

    //侧滑处理
    TextView customerNameView;
    private List<String> mDatas;
    SlidingMenu menu;
    TextView promptView;
    ImageView headImgView;

    ScreenObserver mScreenObserver;

    Boolean isFirstRun = true;


    @Override
    protected int getLayoutId() {
        return R.layout.index_total;
    }

    /**
     * The layout provides its own toolbar (indexToolBar) and status bar view, so BaseActivity adds
     * neither a toolbar nor a back button.
     */
    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // On API 19 and later the status bar is made translucent so content draws beneath it.
        // setStatusBar then sizes topStatusView to fill that strip.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void initView() {
        // The loading dialog is hidden at the end of parseXmlAndNode, whether parsing succeeds or
        // fails.
        showLoadingDialog(true);
        homePageActivityInstance = this;

        AppManager.getAppManager().addActivity(this);
        // scrollLayout and totalBarLayout come from this new view, so every later bar insertion
        // depends on this line running first.
        pullToRefreshScrollView = new PullToRefreshScrollView(this);
        scrollLayout = pullToRefreshScrollView.getLineLayout();
        totalBarLayout = pullToRefreshScrollView.getTotalBarLayout();
        //第一次初始化控件
        if (CommonUtils.isNetOk(HomePageActivity.this))
            pullToRefreshScrollView.onRefreshComplete();
        // Needs mLayout to be bound already; otherwise this throws a NullPointerException.
        mLayout.addView(pullToRefreshScrollView);
        pullToRefreshScrollView.setonRefreshListener(new HomeRefreshListener(this));
        setStatusBar();

        //绑定搜索按钮的搜索事件
        toolbarSearch.setOnClickListener(new HomeSearchClickListener(this));
    }


    private void auto_login() {
        // Builds a customer/login request from saved preferences. With loginType 0 the saved
        // "userPass" value is sent as password. Any other type sends that value as thirdToken, and
        // type 1 also sends an empty thirdKey. For example, loginType 2 sends username, thirdToken
        // and loginType "2", with no thirdKey.
        Map params = new HashMap();
        params.put("model", "customer");
        params.put("method", "login");
        params.put("username", SharedPreUtils.getPreStringInfo(this, "userName"));
        final int preIntInfo = SharedPreUtils.getPreIntInfo(this, "loginType");
        PrintLog.printError(TAG,"登录请求开始。。当前登录方式为:loginType>>"+preIntInfo);
        if(preIntInfo == 0 ){
            params.put("password", SharedPreUtils.getPreStringInfo(this, "userPass"));
        }else{
            params.put("thirdToken", SharedPreUtils.getPreStringInfo(this, "userPass"));
            if(1 == preIntInfo ){
                params.put("thirdKey", "");
            }
        }
        params.put("loginType", ""+preIntInfo);

        // The response goes to AutoLoginCallback.
        new ApiRequest<>(this).requestData(params, new AutoLoginCallback(this));
    }


    /**
     * 设置未登录时的菜单
     */
    final void setRightMenuNotLogin() {
        // Puts the menu in its logged-out state. The password item is hidden, the prompt stops
        // reacting to taps, and the default avatar, when tapped, opens the login page through
        // onClick. It needs menu, promptView, headImgView and customerNameView, all set by
        // addRightMenuAndBindListerner.
        menu.getMenu().findViewById(R.id.rightMenu_passPart).setVisibility(View.GONE);
        promptView.setText("点击头像登录");
        promptView.setOnClickListener(null);

        headImgView.setImageResource(R.mipmap.right_menu_headimg);
        headImgView.setOnClickListener(this);

        customerNameView.setText("未登录");
    }

    //设置Menu
    private void setMenu() {
        // The menu and its views must exist before the login branch below, since they are created
        // here and nowhere else.
        addRightMenuAndBindListerner();

        // Logged in with a network connection: auto_login runs. Logged in but offline: nothing
        // happens. Not logged in: stored user info is cleared.
        if(CommonUtils.isLogin(this) && CommonUtils.isNetOk(this)){
            auto_login();
        }
        else if(!CommonUtils.isLogin(this)){
            CommonUtils.cleanUserInfo(this);
        }

        toolbarUser.setOnClickListener(new RightMenuToggleListener(this));
    }

    private void addRightMenuAndBindListerner() {
        // The menu slides in from the right and opens only on a drag that starts at the screen
        // margin. It is attached over the activity's content.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.menu_width);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
        menu.setMenu(R.layout.layout_left_menu);


        // The DampView is given the top background layout, which it reacts to as the menu scrolls.
        DampView dampView = (DampView) menu.getMenu().findViewById(R.id.rightMenu_testScroll);
        RelativeLayout layout = (RelativeLayout) menu.getMenu().findViewById(R.id.rightMenu_topBg);
        dampView.setImageView(layout);

        customerNameView = (TextView) menu.getMenu().findViewById(R.id.rightMenu_customerName);

        // Every menu item, the avatar and the password item send their clicks to this activity's
        // onClick, which dispatches on view id.
        menu.getMenu().findViewById(R.id.rightMenu_huodongPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_giftPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_orderPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_collectPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_announcementPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_historyPart).setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_settingPart).setOnClickListener(this);

        promptView = (TextView) menu.getMenu().findViewById(R.id.rightMenu_prompt);
        headImgView = (ImageView) menu.getMenu().findViewById(R.id.rightMenu_headImg);

        headImgView.setOnClickListener(this);
        menu.getMenu().findViewById(R.id.rightMenu_passPart).setOnClickListener(this);

    }


    /* (non-Javadoc)
     * @see com.ixtalor.qingkcloud.general.baseactivity.BaseActivity#
     * initData()
     */
    @Override
    public void initData() {
        //检测更新 查看是否有缓存数据 如果没有则进行数据更新
        Map params = new HashMap();
        // Asks the checkUpdate service for the home layout without signing. The ApiRequest caches
        // the reply under "indexXmlDetail".
        params.put("model", "common");
        params.put("method", "checkUpdate");
        params.put("sign", "false");
        mDataSource = new ApiRequest(params, this, "indexXmlDetail", true);
        // The cache is read before loadData starts, so a cached layout is shown at once while the
        // fresh load is still running.
        indexXmlDetail = mDataSource.getCacheData();

        PrintLog.printError("HomePageActivity", "indexXmlDetail: " + indexXmlDetail);
        mDataSource.loadData(myLoadListCallBack);
        // A null or whitespace-only cache counts as no cache. In that case linearBar stays visible
        // and nothing is parsed yet.
        if (indexXmlDetail == null || "".equals(indexXmlDetail.trim())) {
            PrintLog.printError("HomePageActivity", "网络请求");
            linearBar.setVisibility(View.VISIBLE);
            isHaveCache = false;
        } else {
            PrintLog.printError("HomePageActivity", "拿取缓存");
            linearBar.setVisibility(View.GONE);
            isHaveCache = true;
            parseXmlAndNode();
        }

    }


    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */

    @Override
    protected void onResume() {
        super.onResume();
        _isVisible = true;
        // Runs only once per login change, because the flag is reset to false at the end. While
        // logged in, a fresh login request is sent; otherwise the menu is reset exactly as in
        // setRightMenuNotLogin.
        if (SharedPreUtils.getPreBooleanInfo(this,"changeLoginState") == true) {
            PrintLog.printError("HomePageActivity", "用户状态改变 刷新导航");
            if (CommonUtils.isLogin(this)) {
                auto_login();
            } else {
                //将Menu恢复初始
                menu.getMenu().findViewById(R.id.rightMenu_passPart).setVisibility(View.GONE);
                promptView.setText("点击头像登录");
                promptView.setOnClickListener(null);

                headImgView.setImageResource(R.mipmap.right_menu_headimg);

                headImgView.setOnClickListener(this);

                customerNameView.setText("未登录");
            }
            SharedPreUtils.setBooleanToPre(this, "changeLoginState", false);
        }
        //判断onResume中的点击路由
        PrintLog.printError(TAG + ":", getIntent().getStringExtra("path"));
        // A pending "path" extra is navigated to and then removed, so later resumes of the same
        // intent do not navigate again.
        if (getIntent().getStringExtra("path") != null) {
            RouteNavigator.navigate(this, getIntent().getStringExtra("path"));
            getIntent().removeExtra("path");
        }


    }

    /**
     * 获取返回xml 解析并且解析出节点名称
     * method
     */
    final void parseXmlAndNode() {
        // Clears the old bars and resets the counters so that a repeated parse starts from an
        // empty page.
        totalBarLayout.removeAllViews();

        recommendNum = 0;
        singleAdBarNum = 0;
        adBarNum = 0;
        announceNum = 0;
        layoutNum = 0;
        // XStream ignores elements it cannot map, reads BaseBean's annotations, and is limited to
        // types in the bean package.
        XstreamUtil xstreamUtils = new XstreamUtil(new DomDriver());
        xstreamUtils.ignoreUnknownElements();
        xstreamUtils.processAnnotations(BaseBean.class);
        xstreamUtils.allowTypesByWildcard(new String[]{"com.ixtalor.qingkcloud.bean.**"});
        try {
            // The XML is parsed twice. XStream fills the typed lists, and dom4j supplies the order
            // of elements, which the per-type lists lose when different bar types are interleaved.
            baseBean = (BaseBean) xstreamUtils.fromXML(indexXmlDetail);
            Document doc = null;
            try {
                doc = DocumentHelper.parseText(indexXmlDetail);
            } catch (Exception e) {
                e.printStackTrace();
                PrintLog.printError(TAG, "解析xml失败：" + e.getMessage());
                // Rethrown so the outer catch replaces the page with the error layout.
                throw e;
            }
            Element root = doc.getRootElement();
            List nodes = root.elements();
            PrintLog.printError("nodes list", nodes.size() + "");

            for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                Element el = (Element) it.next(); // 遍历bar标签
                nodeLayout(el.getName());
            }
        } catch (Exception e) {
            NetErrorLayout view = new NetErrorLayout(this, new HomePageRefreshListener(this));
            mDataSource.setCacheData("");
            pullToRefreshScrollView.setVisibility(View.GONE);
            mLayout.addView(view);

        }
        //隐藏加载条
        showLoadingDialog(false);
        //设置菜单
        if (menu == null)
            setMenu();
    }

    private void nodeLayout(String element) {
        // Element names pick the bar type; unknown names are ignored. For children adBar,
        // recommendcontent, adBar, adBarNum picks entries 0 and then 1, and recommendNum picks
        // entry 0.
        switch (element) {
            case "themeBar":
                setThemeBar(baseBean.getThemeBar());
                break;
            case "titleBar":
                PrintLog.printError("node", "布局titleBar");
                setTitleBar(baseBean.getTitleBar());
                break;
            case "stationSearch":
                setSearchBar(baseBean.getStationSearch());
                break;
            case "adBar":
                PrintLog.printError("node", "布局adBar");
                List<ADBar> adBarList = baseBean.getAdBarList();
                // If the XML has more adBar elements than the bean list holds, the extra elements
                // add nothing. The counter still advances so later elements keep their own
                // indexes.
                if (adBarList.size() >= adBarNum + 1) {
                    ADBar adBar = adBarList.get(adBarNum);
                    adBar.setSingleAd(false);
                    setAdBar(adBar);
                }

                adBarNum++;
                break;
            case "singleAdBar":
                PrintLog.printError("node", "布局单个adBar");
                List<ADBar> singleAdBarList = baseBean.getSingleAdBarList();
                if (singleAdBarList.size() >= singleAdBarNum + 1) {
                    ADBar singleAdBar = singleAdBarList.get(singleAdBarNum);
                    singleAdBar.setSingleAd(true);
                    setAdBar(singleAdBar);
                }

                singleAdBarNum++;
                break;
            case "recommendcontent":
                // The flag is cleared as soon as such an element appears, even if the list has no
                // matching entry.
                loadRecommendCompelete = false;
                List<RecommendBar> recommendBarList = baseBean.getRecommendList();
                if (recommendBarList.size() >= recommendNum + 1) {
                    RecommendBar recommendBar = recommendBarList.get(recommendNum);
                    setRecommendBar(recommendBar);
                    PrintLog.printError("node", "布局recommendBar类型：" + recommendBar.getTitle());
                }
                recommendNum++;
                break;
            case "announcementBar":
                loadAnnunceCompelete = false;
                List<AnnouncementBar> announcementBarList = baseBean.getAnnouncementBarList();
                if (announcementBarList.size() >= announceNum + 1)
                    setAnnounceBar(announcementBarList.get(announceNum));
                announceNum++;
                break;
            case "layoutBar":
                List<LayoutBar> layoutBarList = baseBean.getLayoutBarList();
                if (layoutBarList.size() >= layoutNum + 1)
                    setLayoutBar(layoutBarList.get(layoutNum));
                layoutNum++;
                break;
            default:
                break;
        }
    }

    private void setThemeBar(ThemeBar themeBar) {

        // One color string drives the toolbar, the system status color and topStatusView. If the
        // string cannot be parsed, the exception reaches the catch in parseXmlAndNode.
        indexToolBar.setBackgroundColor(Color.parseColor(themeBar.getThemeColor()));
        setStatusColor(Color.parseColor(themeBar.getThemeColor()));
        topStatusView.setBackgroundColor(Color.parseColor(themeBar.getThemeColor()));
        SharedPreUtils.setStringToPre(this, "appId", themeBar.getAppId());
        linearBar.setVisibility(View.GONE);
    }

    private void setTitleBar(TitleBar titleBar) {

        try {
            // Style "pic" shows only the logo and "text" shows only the title; any other value
            // shows both. Any exception is logged here, and the remaining steps are skipped.
            if (titleBar.getStyle().equals("pic")) {
                leftTitleTextView.setVisibility(View.GONE);
                logoImage.setVisibility(View.VISIBLE);
            } else if ("text".equals(titleBar.getStyle())) {
                leftTitleTextView.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.GONE);
            } else {
                leftTitleTextView.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.VISIBLE);
            }
            LogoBitmapTarget logoBitmapTarget = new LogoBitmapTarget(this);
            // Picasso keeps its targets only weakly. Storing the target as logoImage's tag keeps
            // it alive until the image arrives.
            Picasso.with(this).load(titleBar.getLogo()).into(logoBitmapTarget);
            logoImage.setTag(logoBitmapTarget);
            leftTitleTextView.setText(titleBar.getTitle());
            SharedPreUtils.setStringToPre(this, "titleName", titleBar.getTitle());
            PrintLog.printError(TAG, "是否显示搜索按钮  " + titleBar.getShowSearch());
            if (titleBar.getShowSearch() == false) {
                toolbarSearch.setVisibility(View.GONE);
            } else {
                toolbarSearch.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "setTitleBar失败：" + e.getMessage());
        }
    }


    private void setSearchBar(SearchBar searchBar) {
        // The search bar takes no data from its bean; only the bottom margin is used.
        IndexSearchBar indexSearchBar = new IndexSearchBar(this);
        totalBarLayout.addView(indexSearchBar);
        addButtomView(searchBar.getBottomMargin());
    }

    private void setAdBar(ADBar adBar) {

        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            IndexAdsBar indexAdsBar = new IndexAdsBar(this, adBar, homePageCompeleteBack);
            indexAdsBar.getAdList();
            int height = 0;
            // Height is derived from screen width. On a 1080 px wide screen, a single ad is (1080
            // - 20) / 2.91 = 364 px and an ad carousel is 1080 / 2.16 = 500 px.
            if (adBar.getSingleAd()) {
                height = (int) ((wm.getDefaultDisplay().getWidth() - 20) / 2.91);
            } else {
                height = (int) (wm.getDefaultDisplay().getWidth() / 2.16);
            }
            PrintLog.printError(TAG + ":", adBar.getWidthheight() + "indexAdsBar的高度:" + height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            totalBarLayout.addView(indexAdsBar, params);
            indexAdsBar.setOnClickListener(new EmptyClickListener(this));
            // Kept for refreshBarData and for the touch test in isInIgnoredView.
            indexAdsBarList.add(indexAdsBar);
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, "setAdBar失败：" + e.getMessage());
        }
        // The gap below is added even if building the bar failed.
        addButtomView(adBar.getBottomMargin());
    }

    private void setAnnounceBar(AnnouncementBar announcementBar) {

        try {
            IndexAnnunceBar indexAnnunceBar = new IndexAnnunceBar(this, announcementBar, homePageCompeleteBack);
            totalBarLayout.addView(indexAnnunceBar);
            indexAnnunceBarList.add(indexAnnunceBar);
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, "setAnnounceBar失败：" + e.getMessage());
        }
        addButtomView(announcementBar.getBottomMargin());
    }

    private void setRecommendBar(final RecommendBar recommendBar) {
        try {
            // Recommend bars fill the width and take their own content height.
            IndexRecommendBar indexRecommendBar = new IndexRecommendBar(this, recommendBar, homePageCompeleteBack);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            totalBarLayout.addView(indexRecommendBar, layoutParams);
            indexRecommendBarList.add(indexRecommendBar);
        } catch (Exception e) {
            PrintLog.printError(TAG, "setRecommendBar失败：" + e.getMessage());
        }
        addButtomView(recommendBar.getBottomMargin());
    }

    private void setLayoutBar(LayoutBar layoutBar) {

        // Layout bars are kept in no list, so refreshBarData never reloads them. They have no
        // local catch, so a failure here aborts the whole parse.
        IndexLayoutBar indexLayoutBar = new IndexLayoutBar(this, layoutBar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(indexLayoutBar, layoutParams);
        addButtomView(layoutBar.getBottomMargin());

    }

    /**
     * 底部margin的间隙，灰色区域 每个组件之间的间隔
     *
     * @param bottomMargin
     */
    private void addButtomView(String bottomMargin) {
        // A null or empty margin adds nothing, and a value containing "-" is skipped. Otherwise it
        // is taken as whole dp: "10" adds a gray strip 10 dp high. A value such as "10dp" fails to
        // parse, is logged, and adds no gap.
        if (bottomMargin != null && !"".equals(bottomMargin)) {
            try {
                if (!bottomMargin.contains("-")) {
                    LinearLayout view = new LinearLayout(this);
                    view.setBackgroundColor(Color.parseColor("#efeff4"));
                    LinearLayout.LayoutParams gapParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    gapParams.height = CommonUtils.dip2px(this, Integer.parseInt(bottomMargin));
                    totalBarLayout.addView(view, gapParams);
                }
            } catch (Exception e) {
                PrintLog.printError(TAG, "addButtomView失败：" + e.getMessage());
            }
        }
    }


    /**
     * 刷新组件的数据
     */
    final void refreshBarData() {
        // For each kind that has bars, its pending flag is cleared before each bar's refreshData
        // is called. A kind with no bars keeps its flag unchanged.
        if (indexAdsBarList != null && indexAdsBarList.size() > 0) {
            loadADDataCompelete = false;
            for (IndexAdsBar indexAdsBar : indexAdsBarList)
                indexAdsBar.refreshData();
        }

        if (indexAnnunceBarList != null && indexAnnunceBarList.size() > 0) {
            loadAnnunceCompelete = false;
            for (IndexAnnunceBar indexAnnunceBar : indexAnnunceBarList)
                indexAnnunceBar.refreshData();
        }


        if (indexRecommendBarList != null && indexRecommendBarList.size() > 0) {
            loadRecommendCompelete = false;
            for (IndexRecommendBar indexRecommendBar : indexRecommendBarList)
                indexRecommendBar.refreshData();
        }
    }

    /**
     * 判断是否可以移除scrllview里面的加载条
     */
    final void isRemoveLoadView() {

        // The scroll view is revealed only when all three flags are true and the recommend count
        // matches the list size. For example, with 3 recommend bars and recommendCompeleteNum at 2
        // it stays hidden. A null recommend list keeps isAllRecommendCompelete false.
        boolean isAllRecommendCompelete = false;
        if (baseBean.getRecommendList() != null) {
            isAllRecommendCompelete = (recommendCompeleteNum == baseBean.getRecommendList().size());
        }
        if (loadADDataCompelete && loadAnnunceCompelete
                && loadRecommendCompelete && isAllRecommendCompelete) {
            // 去掉加载提示bar
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            pullToRefreshScrollView.onRefreshComplete();
            // After loading, the view returns to the top.
            pullToRefreshScrollView.smoothScrollTo(0, 0);
        }
    }

    /*
    * 右侧滑出菜单的响应事件
    * */
    @Override
    public void onClick(View v) {
        // Every case routes by page name. The avatar opens the personal page when logged in and
        // the login page otherwise. Activities, gifts and collections navigate only when
        // skipLoginPage returns false; the other items always navigate.
        switch (v.getId()) {

            case R.id.rightMenu_headImg:
                PrintLog.printError(">>>", "跳转到登录页面 ");
                if (CommonUtils.isLogin(HomePageActivity.this))
                    RouteNavigator.buildRouteUrl(HomePageActivity.this, "personMessagePage", null, true);
                else
                    RouteNavigator.buildRouteUrl(HomePageActivity.this, "loginPage", null, true);

                break;
            case R.id.rightMenu_prompt:
                PrintLog.printError(">>>", "跳转到个人中心页面 ");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "personMessagePage", null, true);
                break;
            case R.id.rightMenu_huodongPart:
                PrintLog.printError(">>>", "跳转到我的活动 ");
                if (!CommonUtils.skipLoginPage(HomePageActivity.this))
                    RouteNavigator.buildRouteUrl(HomePageActivity.this, "myCampaignListPage", null, true);
                break;
            case R.id.rightMenu_giftPart:
                PrintLog.printError(">>>", "跳转到我的礼品");
                if (!CommonUtils.skipLoginPage(HomePageActivity.this))
                    RouteNavigator.buildRouteUrl(HomePageActivity.this, "myGiftPage", null, true);
                break;
            case R.id.rightMenu_orderPart:
                PrintLog.printError(">>>", "跳转到我的预约");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "orderListPage", null, true);
                break;
            case R.id.rightMenu_collectPart:
                PrintLog.printError(">>>", "跳转到我的收藏 ");
                if (!CommonUtils.skipLoginPage(HomePageActivity.this))
                    RouteNavigator.buildRouteUrl(HomePageActivity.this, "myCollectPage", null, true);
                break;
            case R.id.rightMenu_announcementPart:
                PrintLog.printError(">>>", "跳转到公告列表 ");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "announcementList", null, true);
                break;
            case R.id.rightMenu_historyPart:
                PrintLog.printError(">>>", "跳转到观看记录 ");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "visitHistoryPage", null, true);
                break;
            case R.id.rightMenu_passPart:
                PrintLog.printError(">>>", "跳转到修改密码页面 ");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "updatePasswordPage", null, true);
                break;
            case R.id.rightMenu_settingPart:
                PrintLog.printError(">>>", "跳转到设置页面 ");
                RouteNavigator.buildRouteUrl(HomePageActivity.this, "settingPage", null, true);
                break;
        }
    }

    /*
    * 返回键弹出退出确认框
    * */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {

        // The back key opens an exit confirmation. False is returned for every key, and
        // super.onKeyDown is never called.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //退出操作
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出" + getResources().getText(R.string.app_name)).setPositiveButton("确认退出",
                    new HomeExitToLauncherListener(HomePageActivity.this)).setNegativeButton("继续观看", new HomeDismissDialogListener(this)).show();
        }
        return false;
    }

    /*
    * 通过反射获取状态栏高度
    * */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the platform's internal status_bar_height dimen id through reflection. Any
            // failure is printed and the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int id = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void setStatusBar() {
        // Uses the same API 19 check as onBeforeSetContentLayout. topStatusView takes the status
        // bar's height so the toolbar sits below the translucent bar.
        if (Build.VERSION.SDK_INT >= 19) {
            topStatusView.setVisibility(View.VISIBLE);
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = topStatusView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            topStatusView.setLayoutParams(layoutParams);
        }
    }


    /**
     * 刷新更新
     */
    public void refreshUpdate() {
        // Sends the same checkUpdate parameters as initData, but straight through OkHttpUtils and
        // without the cache. HomeUpdateCheckCallback handles the reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "common");
        params.put("method", "checkUpdate");
        params.put("sign", "false");
        OkHttpUtils.get().params(params).build().execute(new HomeUpdateCheckCallback(this));
    }

    private void suoPing() {
        //锁屏操作
        mScreenObserver = new ScreenObserver(homePageActivityInstance);
        mScreenObserver.setListener(new HomeVisibilityListener(this));
    }

    /**
     * 触摸忽略的view 不出现操作面板
     *
     * @param ev MotionEvent
     * @return isIgnoredView
     */
    private boolean isInIgnoredView(MotionEvent ev) {
        // Tests the touch's raw screen point against each ad bar's visible rectangle on screen. It
        // returns true as soon as one contains the point, and false when there are no ad bars.
        Rect rect = new Rect();
        for (View v : indexAdsBarList) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            if (v.getGlobalVisibleRect(rect, new Point(location[0], location[1]))
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before the superclass's pause handling runs.
        _isVisible = false;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are null until ButterKnife.bind below returns.
        super.onCreate(savedInstanceState);
        //绑定view实例
        ButterKnife.bind(this);
    }

}
