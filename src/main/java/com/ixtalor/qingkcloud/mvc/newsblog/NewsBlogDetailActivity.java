/*
 * Shows one news article in a WebView, with share, close and history-aware back handling. initView
 * sets up the toolbar buttons, cookies, WebView settings and client objects. initData reads newsID
 * and title from the intent and requests the article detail through ApiRequest, and
 * NewsBlogDetailCallback handles the reply. The back key and the toolbar navigation share preUrl
 * and currentUrl, and temContentString is reloaded after a login result or a return from
 * registration. Pausing requests transient audio focus and destroying abandons it.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;

public class NewsBlogDetailActivity extends BaseActivity {

    /**
     * Request code that DetailWebViewClient uses when it starts LoginActivity for a result.
     */
    public static final int INTENT_REQUEST_CODE = 1;
    /**
     * Set by the generated view binder and set back to null by its unbind, which is why callers
     * test it for null.
     */
    @Bind(R.id.newsblog_content)
    WebView webView;
    @Bind(R.id.newsblog_detailLayout)
    RelativeLayout newsblogDetailLayout;
    /**
     * URL that is reloaded after login or registration. It starts empty, and onResume's isEmpty
     * test treats that as nothing to reload.
     */
    String temContentString = "";
    /**
     * Article bean that ShareClickListener reads for the title, icon and detail URL, so it must be
     * set before the share button is tapped.
     */
    NewsBlogBean item;
    /**
     * Epoch milliseconds stamped by DetailWebViewClient.onPageStarted and read back by
     * onPageFinished to log load time.
     */
    long time;
    /**
     * Taken from the intent's "title" extra in initData and sent along with video links.
     */
    String title;
    // 用于处理声音焦点消息
    private AudioManager audioManager;
    /**
     * Kept in a field so that abandonAudioFocus gets the same listener object that
     * requestAudioFocus registered.
     */
    private AudioManager.OnAudioFocusChangeListener listener;
    // 日志TAG
    private static final String TAG = "NewsBlogDetailActivity";
    /**
     * On back, a preUrl equal to the currentUrl recorded after the previous goBack finishes the
     * activity instead of going back in history.
     */
    String preUrl;
    /**
     * Null until the first goBack, so the first back press with history in the WebView always
     * steps back.
     */
    String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_blog_detail;
    }

    @Override
    protected String setTitle() {
        return "资讯详情";
    }

    @Override
    public void initView() {
        // The dialog stays up until DetailWebChromeClient sees progress reach 100.
        showLoadingDialog(true);
        // 针对小于5.0系统使用adjustpan没有效果和可能遮挡输入框的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The version test covers API 19 up to, but not including, API 21.
            FixAdjustPan.assistActivity(this);
        }
        //分享按钮显示
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
        //隐藏右上角的搜索按钮
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        //隐藏右上角的更多按钮
        moreButton.setVisibility(View.GONE);

        // 开启cookie支持
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        webView.setLongClickable(true);//支持长按点击
        webView.getSettings().setDatabaseEnabled(true);//启用数据库缓存
        webView.getSettings().setDatabasePath(getApplicationContext().getDir("database", android.content.Context.MODE_PRIVATE).getPath());//设置数据库存放路径
        webView.getSettings().setDomStorageEnabled(true);//本地缓存的应用database 凡是支持H5的应用或者网页，都支持Dom Storage
        webView.getSettings().setAppCacheEnabled(true);//启用应用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不同的缓存模式
        // 8 * 1024 * 1024 = 8,388,608 bytes, which is 8 MB.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);//设置缓存大小
        webView.getSettings().setAllowFileAccess(true);//启用或禁止WebView访问文件数据
        //设置WebView的默认字体编码为UTF-8
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        //设置渲染优先级为高
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置阻塞图片
        webView.getSettings().setBlockNetworkImage(true);

        //让WebView获取焦点
        webView.setFocusable(true);
        webView.requestFocus();
        // 获取专用处理声音焦点的消息获取类
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 声音改变监听事件
        listener = new AudioFocusListener(this);
        // 加载WebView的详情界面
        webView.setWebViewClient(new DetailWebViewClient(this));
        // 添加进度条的显示
        webView.setWebChromeClient(new DetailWebChromeClient(this));
    }

    @Override
    public void initData() {
        //可以后退时显示关闭按钮
        if (webView != null && webView.canGoBack()) {
            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            // The close listener is attached only in this branch, where the button is also hidden.
            closeButton.setVisibility(View.GONE);
            //关闭页面
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        //标题栏返回点击时判断webview
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        PrintLog.printError(TAG, "获取新闻资讯详情信息");

        // If the extra is absent, newsID is null, and it goes into the request map as null.
        String newsID = getIntent().getStringExtra("newsID");
        title = getIntent().getStringExtra("title");
        PrintLog.printError(TAG, "NEWSID -----:" + newsID);

        HashMap param = new HashMap();
        param.put("model", "news");
        param.put("method", "detail");
        param.put("newsId", newsID);
        param.put("addFlag", "true");
        ApiRequest apiRequest = new ApiRequest<>(param, this);
        // The reply is handled by NewsBlogDetailCallback, which is given this activity.
        apiRequest.sendRequest(new NewsBlogDetailCallback(this));
    }

    /**
     * Left empty, because each toolbar button used here has its own listener object.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open share popup, then returns false without calling super,
            // which reports the key as unhandled.
            if (keyCode == KeyEvent.KEYCODE_BACK && sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop = null;
                return false;
            }
            PrintLog.printError(TAG, "返回之前url:" + webView.getUrl());
            // Uses the same rule as NavigationClickListener. For example, if goBack left
            // currentUrl at page A, a second back press while still on A finishes the activity
            // instead of going further back.
            preUrl = webView.getUrl();
            if (webView.canGoBack()) {
                PrintLog.printError(TAG, "返回之后url:" + webView.getUrl());
                if (preUrl.equals(currentUrl)) {
                    finish();
                } else {
                    webView.goBack();
                    currentUrl = webView.getUrl();
                }
            } else {
                finish();
            }
            // Back is consumed in every remaining case, whether it navigated or finished.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result with RESULT_OK reloads temContentString, whatever the request code.
        if (RESULT_OK == resultCode) {

            // The cookie call comes before loadUrl, so whatever it sets is already in place for
            // the reload.
            if (CommonUtils.isLogin(this)) {
                // 设置cookie
                CommonUtils.setWebViewCookie(this, temContentString);
            }
            webView.loadUrl(temContentString);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and skipped when unbind has already cleared the field.
        if (webView != null) {
            webView.destroy();
        }
        // Gives back the focus taken in onPause, so other audio resumes.
        audioManager.abandonAudioFocus(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The flag under this key marks a return from registration. It is cleared after one
        // reload, so later resumes do not reload again.
        boolean isFromRegist = SharedPreUtils.getPreBooleanInfo(NewsBlogDetailActivity.this, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist");
        PrintLog.printError(TAG, "zhixing  onResume" + isFromRegist);
        if (isFromRegist && !CommonUtils.isEmpty(temContentString)) {
            if (CommonUtils.isLogin(NewsBlogDetailActivity.this)) {
                PrintLog.printError(TAG, "hasLogin");
                CommonUtils.setWebViewCookie(NewsBlogDetailActivity.this, temContentString);
            }
            webView.loadUrl(temContentString);
            SharedPreUtils.setBooleanToPre(NewsBlogDetailActivity.this, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist", false);
        }
    }

    @Override
    public void onPause() {
        // After webView.onPause, transient music focus is requested, which asks other focus-aware
        // players to pause or duck while it is held.
        super.onPause();
        if (webView != null) {
            webView.onPause();
            requestAudioFocus();
        }
    }

    // 获取申请声音焦点
    private void requestAudioFocus() {
        // Makes up to 10 back-to-back requests with no delay. retryTimes counts the refusals, and
        // the loop stops on the first AUDIOFOCUS_REQUEST_GRANTED or when the count reaches 10. A
        // refusal on the tenth try just ends the loop.
        int retryTimes = 0;
        while (true) {
            int focus = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                PrintLog.printError(TAG, "I get Audio right: ");
                break;
            }
            if (++retryTimes >= 10) {
                break;
            }
        }
    }
}
