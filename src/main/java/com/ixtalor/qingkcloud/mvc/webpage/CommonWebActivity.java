/*
 * Shows a web page in a configured WebView under the app's toolbar. initView sets up the toolbar
 * buttons, the web view settings and the page clients, and initData then chooses what to load. A
 * named page style asks the server for a url or checks a service. A plain url extra is decoded,
 * tagged with app_flag and posted to WebPageHandler, which either loads it or shows a network
 * error. The helper listener classes hold this activity and read its package-private fields
 * webView, webPage_url, preUrl and currentUrl. Audio focus is requested in onPause and given up in
 * onDestroy.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.net.URLDecoder;
import java.util.HashMap;

public class CommonWebActivity extends BaseActivity {
    private static final String TAG = "CommonWebActivity";
    @Bind(R.id.commonWeb_content)
    WebView webView;
    /**
     * Url from the intent, decoded and tagged before loading. WebPageHandler also reads it to set
     * login cookies.
     */
    String webPage_url;
    @Bind(R.id.webPageContent)
    RelativeLayout webPageContent;
    @Bind(R.id.webPage_noContent)
    LinearLayout webPageNoContent;

    /**
     * Becomes true once a title from the intent has been shown.
     */
    boolean hasSetTitle = false;
    // webview 跳转页面
    String preUrl, currentUrl;
    /**
     * Both fields are set only in setWebView, and onPause and onDestroy use them, so setWebView
     * must have run before either.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Urls are posted to this handler rather than loaded directly, so the network check in
     * WebPageHandler runs first.
     */
    Handler myHandler = new WebPageHandler(this);

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(WebView webView) {

        webView.getSettings().setDatabaseEnabled(true);
        // Web database storage goes in the app's private "database" directory.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache is capped at 8 * 1024 * 1024 bytes, which is 8 MiB.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
        // 告诉WebView启用JavaScript执行。默认的是false。
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are held back while a page loads, and CommonWebViewClient.onPageFinished
        // lifts the block.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The geolocation database is kept under the app's files directory.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setFocusable(true);
        webView.requestFocus();
        // Set up here so that the focus listener exists before onPause asks for focus.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        listener = new AudioFocusListener(this);
        // Downloads started by the page are handed to DownloadListener along with this activity.
        webView.setDownloadListener(new DownloadListener(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    public void initView() {
        PrintLog.printError(TAG, "加载布局文件开始");
        // 调节键盘 界面上移
        FixAdjustPan.assistActivity(CommonWebActivity.this);
        // The loading dialog is shown before any page is chosen, and WebPageHandler hides it when
        // there is no network.
        showLoadingDialog(true);
        // From Lollipop on, the web view gets a bottom margin equal to the status bar height. For
        // example, a 72 px status bar leaves 72 px free below the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = CommonUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, statusHeight);
            webView.setLayoutParams(layoutParams);
        }
        // Only the close button stays visible. It finishes the activity at once, while the
        // navigation icon first steps back through the page history.
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseClickListener(this));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        setWebView(webView);
        // Color 0 is fully transparent, so the layout behind the web view shows through.
        webView.setBackgroundColor(0);
        //设置WebViewWebViewClient类
        CommonWebViewClient mWebViewClient = new CommonWebViewClient(this);
        webView.setWebChromeClient(new WebPageChromeClient(this));
        webView.setWebViewClient(mWebViewClient);
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "加载数据开始");
        webPage_url = getIntent().getStringExtra("url");
        String web_title = getIntent().getStringExtra("web_title");
        // 如果title不为空，则把目标页面的title改成指定的
        if (web_title != null && !"".equals(web_title)) {
            mCenterTitleView.setText(web_title);
            hasSetTitle = true;
        }
        String web_page_style = getIntent().getStringExtra("web_page_style");
        // When a page style is given, the url extra is not loaded. A style that matches none of
        // the branches loads nothing.
        if (web_page_style != null && web_page_style.length() > 0) {
            // 帮助中心
            if ("helpCenter".equals(web_page_style)) {
                getPageUrl("help");
            }
            // 关于我们
            else if ("aboutUs".equals(web_page_style)) {
                getPageUrl("about");
            }
            // 注册协议
            else if ("registXieYi".equals(web_page_style)) {
                getPageUrl("regist");
            }
            // 隐私说明
            else if ("registPrivacy".equals(web_page_style)) {
                getPageUrl("privacy");
            }//直播便民服务跳入
            else if ("facilitateList".equals(web_page_style)) {
                // For the service list, targetName replaces the title, even one already set from
                // web_title.
                String targetName = getIntent().getStringExtra("targetName");
                if (targetName != null && !"".equals(targetName)) {
                    mCenterTitleView.setText(targetName);
                    hasSetTitle = true;
                }
                String componentId = getIntent().getStringExtra("componentId");
                // Nothing is requested when componentId is empty.
                if (!CommonUtils.isEmpty(componentId)) {
                    check_open(componentId);
                }
            }
        } else {
            PrintLog.printError(TAG, "当前url :>>>>" + webPage_url);
            // An empty url shows a toast and the no-content view, and nothing is loaded.
            if (CommonUtils.isEmpty(webPage_url)) {
                ToaskShow.showToast(this, "无效的链接地址", Toast.LENGTH_SHORT);
                webPageNoContent.setVisibility(View.VISIBLE);
            } else {
                webPageNoContent.setVisibility(View.GONE);
                try {
                    webPage_url = URLDecoder.decode(webPage_url, "UTF-8");
                    // Ad pages, marked with page_style "ad", keep their url unchanged.
                    if (!"ad".equals(getIntent().getStringExtra("page_style"))) {
                        // 加上App 标识
                        if (webPage_url.contains("?")) {
                            webPage_url += "&app_flag=true";
                        } else {
                            webPage_url += "?app_flag=true";
                        }
                    }
                    // The url reaches WebPageHandler as msg.obj.
                    Message msg = new Message();
                    msg.obj = webPage_url;
                    myHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 根据web_type获取服务器上保存的url地址
     *
     * @param web_type
     */
    private void getPageUrl(final String web_type) {
        // Asks the common model's getWebUrl method for the url of the given web type.
        // WebSiteLoadListener handles the reply.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "common");
        params.put("method", "getWebUrl");
        params.put("webType", web_type);
        final ApiRequest apiRequest = new ApiRequest<>(params, this);
        apiRequest.loadData(new WebSiteLoadListener(this));
    }

    /**
     * 判断此项服务是否开启  开启了则跳转
     */
    final void check_open(final String componentId) {
        PrintLog.printError(TAG, "判断该服务是否启用  启用则跳转");
        // Asks thirdParty detail about the component. The listener also receives componentId for
        // handling the reply.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "thirdParty");
        params.put("method", "detail");
        params.put("componentId", componentId);
        ApiRequest apiRequest = new ApiRequest<>(params, this);
        apiRequest.loadData(new ConvenServiceLoadListener(this, componentId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is stopped and destroyed after the base class has torn down.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        // 放弃onPause时请求的声音焦点，其他声音恢复播放
        audioManager.abandonAudioFocus(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            // The web view resumes together with the activity.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // The web view is paused first, and focus is requested only when a web view exists.
            webView.onPause();

            requestAudioFocus();
        }
    }

    private void requestAudioFocus() {
        // Asks for transient music focus up to 10 times in a row and stops at the first grant. If
        // none of the 10 attempts is granted, it returns without logging.
        int result = 0;
        int requestCount = 0;
        while (true) {
            // 请求焦点
            result = audioManager.requestAudioFocus(listener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                PrintLog.printError(TAG, "I get Audio right: ");
                break;
            }
            requestCount++;
            if (requestCount >= 10) {
                return;
            }
        }
    }


}
