/*
 * Web page screen that shows a campaign, lottery or image-text live page from a URL the server
 * supplies. initData reads pageType and the id from the intent and sends one detail request with a
 * callback matched to that type. The WebView's client, chrome client and the back, close and share
 * listeners all share this activity's fields: titles, share data, and the URLs used for back
 * navigation and reload. After a login or registration screen returns, temContentString is
 * reloaded with a cookie set for it.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;

public class CampaignDetailActivity extends BaseActivity {

    private static final String TAG = "CampaignDetailActivity";
    /**
     * The page reloaded after login or registration. It starts empty, so onResume skips its reload
     * until this holds a URL.
     */
    String temContentString = "";
    /**
     * Request code used by the web client to start the login screen. onActivityResult does not
     * check it.
     */
    public static final int INTENT_REQUEST_CODE = 0;
    @Bind(R.id.newsblog_content)
    WebView webView;

    /**
     * Starts as the intent title and is replaced by page titles while hasSetTitle is false.
     * Sharing uses it for the title.
     */
    String shareTitle;
    String shareUrl;
    String shareImg;
    String title;

    @Bind(R.id.newsblog_detailLayout)
    RelativeLayout newsblogDetailLayout;
    /**
     * Set by BackClickListener to the URL shown when back was pressed.
     */
    String preUrl;
    /**
     * URL recorded after each history step, compared by BackClickListener to tell whether going
     * back changed the page.
     */
    String currentUrl;
    private String programId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_blog_detail;
    }


    /**
     * True while an intent title is in use, which stops page titles from replacing it. The web
     * client clears it on each link it handles, so later pages show their own titles.
     */
    boolean hasSetTitle = false;

    @Override
    public void initView() {
        // Shows a loading dialog before the page starts.
        showLoadingDialog(true);
        // FixAdjustPan is applied only from API 19 up to, but not including, API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            FixAdjustPan.assistActivity(this);
        }
        shareButton.setVisibility(View.VISIBLE);
        // Share is shown on the first page. onPageFinished swaps it for a close button once there
        // is history.
        shareButton.setOnClickListener(new ShareClickListener(this));
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        //后退事件监听
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Cookies must be accepted so the login cookie set by CommonUtils.setWebViewCookie reaches
        // the pages.
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        webView.setLongClickable(true);
        // Database and DOM storage are enabled for pages that keep state in the browser, with the
        // database in this app's private "database" directory.
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath());
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cap on the application cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are blocked while the page loads. onPageFinished unblocks them, so text
        // shows first.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setFocusable(true);
        webView.requestFocus();
        // The client rewrites and routes every link. See CampaignWebViewClient.
        webView.setWebViewClient(new CampaignWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An intent title takes priority. Otherwise the page's title fills both the header
                // and shareTitle.
                if (!hasSetTitle) {
                    mCenterTitleView.setText(view.getTitle());
                    shareTitle = view.getTitle();
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void initData() {
        // pageType picks which detail request runs. A value matching none of the three sends no
        // request.
        String pageType = getIntent().getStringExtra("pageType");
        programId = getIntent().getStringExtra("activityId");
        title = getIntent().getStringExtra("title");
        shareTitle = title;
        // A supplied title is fixed in the header, and the page title does not overwrite it.
        if (null != title) {
            hasSetTitle = true;
            mCenterTitleView.setText(title);
        }
        if ("campaignDetail".equals(pageType)) {
            getCampaignDetail();
        } else if ("lotteryDetailPage".equals(pageType)) {
            getLotteryDetail();
        } else if ("newsPicDetail".equals(pageType)) {//图文直播详情信息
            getNewsPicDetail();
        }
    }

    /**
     * 获取图文直播详情信息
     */
    private void getNewsPicDetail() {
        PrintLog.printError(TAG, "获取图文直播详情信息");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "imageTextLive");
        params.put("method", "detailUrl");
        params.put("itLiveId", programId);
        // Each page type sends its own model and id key, for example model imageTextLive with
        // itLiveId. Each type also has its own callback class.
        new ApiRequest<>(params, this).execute(new CampaignDetailCallback(this));
    }

    /**
     * 获取抽奖活动详情信息
     */
    private void getLotteryDetail() {
        PrintLog.printError(TAG, "获取抽经活动详情信息");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "lottery");
        params.put("method", "detailUrl");
        params.put("lotteryId", programId);
        // The lottery reply is handled by PlatformDetailCallback, unlike the other two types.
        new ApiRequest<>(params, this).execute(new PlatformDetailCallback(this));
    }

    /**
     * 获取活动专区详情信息
     */
    private void getCampaignDetail() {
        PrintLog.printError(TAG, "获取活动专区详情信息");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "activity");
        params.put("method", "detailUrl");
        params.put("activityId", programId);
        new ApiRequest<>(params, this).execute(new CampaignAreaDetailCallback(this));
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * On RESULT_OK the login cookie is copied and the saved URL is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //回调
        if (RESULT_OK == resultCode) {
            // The cookie is set only for a logged-in user. The page is reloaded in either case.
            if (CommonUtils.isLogin(this))
                CommonUtils.setWebViewCookie(this, temContentString);
            webView.loadUrl(temContentString);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press while the share popup is open only closes the popup and returns false,
            // so the activity stays.
            if (keyCode == KeyEvent.KEYCODE_BACK && sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();//取消分享框
                sharePop = null;
                return false;
            }
            // Any other back press finishes the activity at once, without stepping back through
            // the web history.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped before the WebView is destroyed.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
        // A saved boolean flag marks a return from registration. The reload happens only when that
        // flag is set and temContentString is not empty.
        if (SharedPreUtils.getPreBooleanInfo(this, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist") && !CommonUtils.isEmpty(temContentString)) {//从注册界面返回
            if (CommonUtils.isLogin(this))
                CommonUtils.setWebViewCookie(this, temContentString);
            webView.loadUrl(temContentString);
            // The flag is reset, so the reload runs once per return rather than on every resume.
            SharedPreUtils.setBooleanToPre(this, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity.
        if (webView != null)
            webView.onPause();
    }
}
