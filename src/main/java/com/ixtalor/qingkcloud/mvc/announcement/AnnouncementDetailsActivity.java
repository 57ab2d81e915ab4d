/*
 * Shows one announcement or one ad in a WebView, under a title row and a time row. initView sets
 * up the WebView, with storage, cache and JavaScript on and network images blocked until the page
 * finishes, then attaches the chrome and page clients. initData then picks the request from the
 * intent extras and hands the result to AnnouncementDetailsCallback. The lifecycle methods pass
 * pause and resume on to the WebView and request transient audio focus on pause. On destroy they
 * stop and destroy the WebView and give up that focus.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;

/**
 * 公告详细信息
 */

public class AnnouncementDetailsActivity extends BaseActivity {
    private static final String TAG = "AnnouncementDetailsActivity";
    Announcement item;//公告实体类
    /**
     * Same text that DetailsWebViewClient.onPageFinished looks for in a URL to skip its after-load
     * steps.
     */
    private final String RE_HEIGHT = "reHeight";
    private android.media.AudioManager audioManager;
    private android.media.AudioManager.OnAudioFocusChangeListener listener;
    @Bind(R.id.ann_titleName)
    TextView annTitleName;//公告名头部分
    @Bind(R.id.ann_titleTime)
    TextView annTitleTime;//公告时间头部分
    @Bind(R.id.ann_content)
    WebView webView;//内容部分
    @Bind(R.id.ann_detailsContent)
    RelativeLayout annDetailsContent;//点击重新加载主内容

    /**
     * ad_id is filled from the intent in initData; ShareClickListener reads titleName, adImg and
     * adUrl only when the share button is tapped.
     */
    String adImg,adUrl,titleName,ad_id;//分享参数
    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_details;
    }

    @Override
    protected String setTitle() {
        return "公告消息";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 布局加载
     */
    @Override
    public void initView() {
        showLoadingDialog(true);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases go in the app's private "database" directory, which getDir creates if it
        // is missing.
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Caps the application cache at 8 MB (1024 * 1024 * 8 = 8388608 bytes).
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images from the network stay blocked until DetailsWebViewClient.onPageFinished unblocks
        // them, so the text lays out first.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebChromeClient(new DetailsChromeClient(this));
        webView.setFocusable(true);
        webView.requestFocus();
        // onPause and onDestroy use audioManager and listener, so both must be set here before the
        // first pause.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioFocusListener(this);
        webView.setWebViewClient(new DetailsWebViewClient(this));
    }

    /**
     * 数据加载
     */
    @Override
    public void initData() {
        PrintLog.printError(TAG, "获取公告详情信息");
        String ann_id =getIntent().getStringExtra("ann_id");//两跳转页面到详情的入口，一个公告，一个是广告
        ad_id=getIntent().getStringExtra("ad_id");//两跳转页面到详情的入口，一个公告，一个是广告
        PrintLog.printError(TAG, "公告id:" + ann_id);
        HashMap<String, String> params = new HashMap<>();
        // A non-empty ann_id wins; otherwise the screen is treated as an ad, gets the title 广告 and
        // shows a share button.
        if (!CommonUtils.isEmpty(ann_id)){
            params.put("model", "anno");
            params.put("method", "detail");
            params.put("announcementId", ann_id);
            shareButton.setVisibility(View.GONE);
        }else{
            params.put("model", "ad");
            params.put("method", "detail");
            params.put("infoId", ad_id);
            mCenterTitleView.setText("广告");
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new ShareClickListener(this));
        }
        ApiRequest<Announcement> mDataSource = new ApiRequest<Announcement>(params, this);
        mDataSource.requestData(new AnnouncementDetailsCallback(this));
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fields are bound views that unbind sets to null, so each lifecycle call checks
        // before using them.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // Runs only while the WebView exists and depends on audioManager from initView.
            requestAudioFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        // Gives back the focus that onPause took, and lets go of the listener.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
    }

    private void requestAudioFocus() {
        // Audio focus exists from API 8 on. The request is tried up to 10 times and stops at the
        // first grant; if none is granted, only the lack of a log line shows it.
        if (android.os.Build.VERSION.SDK_INT > 7) {
            for (int i = 0; i < 10; i++) {
                int result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    PrintLog.printError(TAG, "I get Audio right: ");
                    break;
                }
            }
        }

    }

    String temContentString = "";

    class JsBridge {
        @JavascriptInterface
        public String getInjectedName() {
            return "injectedObject";
        }
    }




}
