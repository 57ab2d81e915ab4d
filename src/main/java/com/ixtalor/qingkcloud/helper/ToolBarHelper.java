/*
 * Builds a screen's root view: a FrameLayout holding the caller's layout, inflated from an id,
 * with the toolbar layout inflated on top of it. The constructor must run initContentView, then
 * initUserView, then initToolBar, because the later steps add children to the frame made first,
 * and adding the user view before the toolbar makes the toolbar draw above it. The user view gets
 * a top margin equal to the theme's action bar height unless the theme asks for overlay. On API
 * levels 19 and 20, both that margin and a status bar spacer grow by the status bar height.
 * Getters hand the frame and the toolbar widgets to the caller.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

/**
 * Toolbar辅助类
 */
public class ToolBarHelper {

    private static final String TAG="ToolBarHelper";

    /**
     * 包含Toolbar和用户界面的根布局
     */
    private FrameLayout mContentView;

    /**
     * Toolbar
     */
    private Toolbar mToolBar;
    /**
     * 用户界面区域
     */
    private View mUserView;

    //中间标题
    private TextView mToolBarCenterTitle;
    //logo
    private ImageView logoImageView;
    //左侧标题
    private TextView mToolBarLeftTitle;

    /**
     * Looked up by id in the inflated toolbar layout; only the search button gets a click handler
     * here, the rest are left to callers through the getters.
     */
    private ImageButton userInfoButton;
    private ImageButton shareButton;
    private ImageButton searchButton;
    private TextView moreButton;
    private ImageButton feedBackButton;
    private ImageButton closeButton;

    private LayoutInflater mInflater;


    /**
     * 状态栏高度view
     */
    private View statusHeightView;

    public ToolBarHelper(Context context,int userLayoutId){
        // mContext must be set first, because every init step reads it.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initContentView();
        initUserView(userLayoutId);
        initToolBar();
    }

    /**
     * 初始化主界面  mContentView
     */
    private void initContentView(){
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        mContentView.setLayoutParams(params);
    }

    /**
     * 初始化toolBar和StatusBarView
     */
    private void initToolBar(){
        // With mContentView as root, the toolbar layout is attached to the frame and the frame
        // itself is returned, so the lookups below search the whole frame, including the user view
        // added earlier.
        View view = mInflater.inflate(R.layout.toolbar,mContentView);
        statusHeightView = view.findViewById(R.id.topStatusView);
        // Only on API levels 19 and 20 is the spacer shown, sized to the status bar height and
        // tinted; on other versions it keeps the visibility set in its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //大于4.4，小于5.0，设置状态栏
            statusHeightView.setVisibility(View.VISIBLE);
            int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams viewLayoutParams = statusHeightView.getLayoutParams();
            viewLayoutParams.height = statusBarHeight;
            statusHeightView.setLayoutParams(viewLayoutParams);
            //修改状态栏颜色
            CommonUtils.setThemeBackground(mContext,statusHeightView);
        }
        //toolbar
        this.mToolBar = (Toolbar) view.findViewById(R.id.id_tool_bar);
        mToolBarCenterTitle = (TextView) view.findViewById(R.id.too_bar_title);
        logoImageView = (ImageView) view.findViewById(R.id.logoImage);
        mToolBarLeftTitle = (TextView) view.findViewById(R.id.leftTitleTextView);
        userInfoButton = (ImageButton) view.findViewById(R.id.toolbar_user);
        shareButton = (ImageButton) view.findViewById(R.id.toolbar_share);
        searchButton = (ImageButton) view.findViewById(R.id.toolbar_search);
        moreButton = (TextView) view.findViewById(R.id.toolbar_more);
        feedBackButton = (ImageButton) view.findViewById(R.id.toolbar_edit);
        closeButton = (ImageButton) view.findViewById(R.id.toolbar_close);
        //搜索按钮
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintLog.printError(TAG, "跳转到搜索页面");
                // Opens the "searchList" route through RouteNavigator.
                RouteNavigator.buildRouteUrl(mContext, "searchList", null, true);
            }
        });


    }

    /**
     * 初始化用户界面
     * @param layoutId 用户界面布局id
     */
    private void initUserView(int layoutId){
        // With a null root, the layout_* attributes on the layout's own root are not applied; the
        // LayoutParams built below decide its size instead.
        mUserView = mInflater.inflate(layoutId,null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        // Indexes 0 and 1 follow the order of ATTRS.
        final TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean overlay = a.getBoolean(0, false);
        // Falls back to the appcompat default action bar height when the theme leaves
        // actionBarSize unset; getDimension returns pixels, truncated to int.
        int toolBarSize = (int)a.getDimension(1, (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Here the toolbar sits below the status bar spacer, so the margin grows by that
            // height too; e.g. a 168 px bar plus a 72 px status bar gives a 240 px margin.
            toolBarSize=toolBarSize+CommonUtils.getStatusBarHeight(mContext);
        }
        // Recycling must follow the last read from the TypedArray.
        a.recycle();
        // With overlay the user view starts at the top, under the toolbar; otherwise it begins
        // just below it.
        layoutParams.topMargin=overlay?0:toolBarSize;
        mContentView.addView(mUserView,layoutParams);
    }

    /**
     * This order fixes the indexes read in initUserView: 0 is the overlay flag, 1 the bar size.
     */
    private static int[] ATTRS = {
            R.attr.windowActionBarOverlay,//获取主题的属性,
            R.attr.actionBarSize//获取actionBar的高度
    };

    /**
     * Set first in the constructor; every init step and the search click handler use it.
     */
    Context mContext;

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public TextView getToolBarCenterTitle() {
        return mToolBarCenterTitle;
    }

    public ImageView getLogoImageView() {
        return logoImageView;
    }

    public TextView getmToolBarLeftTitle() {
        return mToolBarLeftTitle;
    }

    public ImageButton getSearchButton() {
        return searchButton;
    }

    public ImageButton getShareButton() {
        return shareButton;
    }

    public ImageButton getUserInfoButton() {
        return userInfoButton;
    }

    public TextView getMoreButton() {
        return moreButton;
    }

    public ImageButton getFeedBackButton() {
        return feedBackButton;
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }
}
