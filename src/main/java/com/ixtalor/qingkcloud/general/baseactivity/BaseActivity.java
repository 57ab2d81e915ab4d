/*
 * Abstract base for every page. onCreate runs a fixed sequence: it records the page as
 * baseInstance and calls onBeforeSetContentLayout. It then installs the layout, either wrapped by
 * ToolBarHelper with its toolbar buttons or on its own, binds views with ButterKnife, and calls
 * initView and then initData. The class also owns a lazily created loading dialog, the current
 * share popup and a static pointer to the visible page. onResume sets that pointer, and onDestroy
 * clears it only if it still points at the closing page.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.general.commonview.SharePopView;
import com.ixtalor.qingkcloud.general.commonview.dialog.WaitDialog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.helper.ToolBarHelper;

import butterknife.ButterKnife;

/**
 * 所有页面的基础抽象类
 * 子类提供布局、标题和是否显示标题栏，再在initView、initData中初始化控件和数据
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageButton userInfoButton;
    public ImageButton shareButton;
    public ImageButton serachButton;
    public TextView moreButton;
    public ImageButton feedBackButton;
    public ImageButton closeButton;
    /**
     * 标题栏中间的标题
     */
    public TextView mCenterTitleView;
    public Toolbar toolbar;
    private WaitDialog waitDialog;
    /**
     * 当前显示的页面，没有页面时为null
     */
    public static BaseActivity baseInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass hook runs, so code called from initView or initData can already
        // reach this page through baseInstance.
        baseInstance = this;
        onBeforeSetContentLayout();
        // Without a toolbar the button fields and mCenterTitleView stay null, so subclasses that
        // turn hasToolBar off must not touch them.
        if (hasToolBar()) {
            ToolBarHelper toolBarHelper = new ToolBarHelper(this, getLayoutId());
            toolbar = toolBarHelper.getToolBar();
            setContentView(toolBarHelper.getContentView());
            setSupportActionBar(toolbar);
            // The built-in title is hidden because the centered TextView shows the title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackButton());
            mCenterTitleView = toolBarHelper.getToolBarCenterTitle();
            // setTitle() here is this class's no-argument hook, not Activity.setTitle, and it is
            // read only once, so a later change must go through mCenterTitleView directly.
            mCenterTitleView.setText(setTitle());
            userInfoButton = toolBarHelper.getUserInfoButton();
            shareButton = toolBarHelper.getShareButton();
            serachButton = toolBarHelper.getSearchButton();
            moreButton = toolBarHelper.getMoreButton();
            feedBackButton = toolBarHelper.getFeedBackButton();
            closeButton = toolBarHelper.getCloseButton();
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so the views exist, and must come before initView so
        // the injected fields are ready.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * 页面布局id
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏中间的标题（没有标题栏的页面不必提供）
     */
    protected String setTitle() {
        return "";
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * 是否显示标题栏
     */
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * 标题栏是否显示返回按钮
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 设置布局之前调用
     */
    protected void onBeforeSetContentLayout() {
    }

    /**
     * 显示或关闭加载对话框
     */
    public void showLoadingDialog(boolean show) {
        if (show) {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(this);
            }
            // A finishing page is skipped because showing a dialog on a window that is going away
            // can fail.
            if (!isFinishing()) {
                waitDialog.show();
            }
        } else if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 显示提示，gravity为显示位置（图标不显示）
     */
    public void showToast(String msg, int iconResId, int gravity) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 设置状态栏颜色，并记为主题色（"statusColor"），供各页面的主题背景使用
     */
    public void setStatusColor(int color) {
        // The colour is saved on every call, so the last page to call this decides the stored
        // theme colour.
        SharedPreUtils.setIntToPre(this, "statusColor", color);
        StatusBarCompat.compat(this, color);
    }

    /**
     * 当前打开的分享弹出层，返回键先关闭它
     */
    public SharePopView sharePop;

    /**
     * 在parent所在窗口底部弹出分享层
     */
    public void shareAction(Activity activity, View parent, String shareTitle, String shareContent, String shareImg, String shareUrl) {
        // Each call replaces sharePop, so only the most recent popup is tracked for the back key.
        sharePop = new SharePopView(activity, shareTitle, shareContent, shareImg, shareUrl);
        sharePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示或关闭加载对话框（列表页传入其列表布局，对话框与布局无关）
     */
    public void showLoadingDialog(boolean show, View layout) {
        showLoadingDialog(show);
    }

    /**
     * 创建加载对话框
     */
    public Dialog createLoadingDialog(Context context) {
        // Returns a new dialog each time. It is separate from waitDialog, so
        // showLoadingDialog(false) does not dismiss it.
        return new WaitDialog(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a page makes it current again after another page had taken the pointer.
        baseInstance = this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not outlive its page.
        showLoadingDialog(false);
        // Cleared only if it still points here, so a page destroyed after another has resumed does
        // not erase the newer page.
        if (baseInstance == this) {
            baseInstance = null;
        }
        super.onDestroy();
    }
}
