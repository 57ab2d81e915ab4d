/*
 * Plays either a live channel or an on-demand video, with a detail and comment panel below the
 * player. initView reads the program type and id from the intent, wires the player listeners and
 * posts a delayed load task. The load callbacks then fill the beans and call initDetailLayout.
 * prePlay starts playback only once isGetDetail is true; otherwise it sets isClickBeforeDetail.
 * setChangeSize requests an orientation, and onConfigurationChanged resizes the player area and
 * swaps between the big and small controllers. For the "video" type the watch position is saved on
 * pause and on back, and restored on resume.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.listener.NetVitamioworkRecever;
import com.ixtalor.qingkcloud.general.listener.PagingListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livevideo.adapter.BroadcastAdapter;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;
import com.ixtalor.qingkcloud.mvc.player.VideoBigMediaController;
import com.ixtalor.qingkcloud.mvc.player.VideoSmallMediaController;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;

import java.util.Calendar;

public class LiveVideoDetailActivity extends BaseDetailActivity {
    /**
     * Static, so the one-second key debounce in isFastClick is shared by every instance of this
     * activity.
     */
    private static long lastClickTime;
    @Bind(R.id.livevideoview)
    LocalVideoView livevideoview;
    @Bind(R.id.livevideoviewBackground)
    ImageView livevideoviewBackground;
    @Bind(R.id.backButton)
    ImageView backButton;
    @Bind(R.id.leftTitleTextView)
    TextView leftTitleTextView;
    @Bind(R.id.detail_share)
    ImageButton detailShare;
    @Bind(R.id.detail_collection)
    public ImageButton detailCollection;
    @Bind(R.id.broadCastPlay)
    ImageButton broadCastPlay;
    @Bind(R.id.ld_top_control_fullscreen)
    ImageView ldTopControlFullscreen;
    @Bind(R.id.liveVideoViewLayout)
    RelativeLayout liveVideoViewLayout;
    @Bind(R.id.live_video_layout)
    RelativeLayout liveVideoLayout;
    @Bind(R.id.livevideo_detail_header)
    RelativeLayout livevideoDetailHeader;
    @Bind(R.id.livevideo_detail_footer)
    RelativeLayout livevideoDetailFooter;
    @Bind(R.id.loadedtip)
    RelativeLayout loadedtip;
    @Bind(R.id.detail_seekbar_layout)
    RelativeLayout detailSeekbarLayout;
    @Bind(R.id.mediacontroller_loading_text)
    TextView mediacontrollerLoadingText;
    @Bind(R.id.mediacontroller_loadingbar)
    ProgressBar mediacontrollerLoadingbar;
    @Bind(R.id.video_load_layout)
    RelativeLayout videoLoadLayout;
    @Bind(R.id.live_video_loadingbar)
    ProgressBar liveVideoLoadingbar;
    @Bind(R.id.player_time_info)
    TextView playerTimeInfo;
    @Bind(R.id.live_singlevideo_disable)
    RelativeLayout liveSinglevideoDisable;
    final String TAG = this.getClass().getName();
    DetailInfoLayout detailInfoLayout;
    VideoDetailInfoLayout videoDetailInfoLayout;
    public LiveProgramBean liveVideoProgramBean;
    VideoBean videoBean;
    /**
     * isGetDetail becomes true once the current video's detail is loaded and gates playback in
     * prePlay. When getData is false, the detail panels show their error layout.
     */
    Boolean isGetDetail = false, isGetMonthData = false, isGetBroadItem = false, getData = true;
    BaseDetailCallBack baseDetailCallBack = new LiveVideoDetailCallBack(this);
    private PagingListener loadCompeleteBack = new DetailDataLoadListener(this);
    private BroadcastAdapter broadcastAdapter;
    private ApiRequest mDataSource;
    String beforeProgramId;
    /**
     * Set when play was pressed before the detail arrived, so a later load step knows playback was
     * requested.
     */
    Boolean isClickBeforeDetail = false;
    /**
     * hasClickPlay stops prePlay from starting the same video twice. hasLoad is true after
     * removeLoadingView. isFullScreen tracks the landscape state that back and the fullscreen
     * button toggle.
     */
    Boolean hasClickPlay = false, hasLoad = false, isFullScreen = false;
    private int mWidthBeforeFullScreen;
    private int mHeightBeforeFullScreen;
    String platformUrl;
    private Boolean isFirstLoadVitamio = false;
    //监听网络状态变化
    private NetVitamioworkRecever receiver;
    /**
     * Component id passed in the intent for live channels only.
     */
    String positionID;

    /**
     * The base toolbar and back button are turned off; this screen has its own header back button.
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
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields stay null until the bind call below, so nothing may use them before it.
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video;
    }

    @Override
    public void initView() {
        // The loading dialog is shown only with a working connection.
        if (CommonUtils.isNetOk(LiveVideoDetailActivity.this)) {
            showLoadingDialog(true);
        }
        //显示高度
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(R.id.liveVideoLine_bar);
            view.setVisibility(View.VISIBLE);
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.BLACK);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Applied on the same API 19–20 range only.
            FixAdjustPan.assistActivity(this);
        }
        // Reset so that prePlay waits for the new detail rather than using old state.
        isGetDetail = false;
        isClickBeforeDetail = false;
        detailShare.setOnClickListener(this);
        detailCollection.setOnClickListener(this);
        // The back button gets its own listener; the other buttons share onClick.
        backButton.setOnClickListener(new FullScreenClickListener(this));
        broadCastPlay.setOnClickListener(this);
        ldTopControlFullscreen.setOnClickListener(this);
        //设置播放类型
        programType = getIntent().getStringExtra("videoType");
        if (CommonUtils.isEmpty(programType)) {
            programType = "liveVideo";
        }
        if (programType.equals("liveVideo")) {
            programId = getIntent().getStringExtra("liveVideoID");
            //传递的组件id
            positionID = getIntent().getStringExtra("componentId");
            // Posted 10 ms later on the handler of the current (main) thread, so the load runs
            // after initView has returned.
            new Handler().postDelayed(new PositionDetailLoadTask(this), 10);
            // Live streams have no seek bar.
            livevideoview.setIsLive(true);
            detailSeekbarLayout.setVisibility(View.GONE);
            PrintLog.printInfor("LiveVideoDetailActivity:", programId + getIntent().getStringExtra("liveVideoType") + getIntent().getStringExtra("liveVideoIMG"));
        } else {
            // On-demand videos read their id from "videoID", not "liveVideoID".
            programId = getIntent().getStringExtra("videoID");
            new Handler().postDelayed(new ProgramDetailLoadTask(this), 10);
            livevideoview.setIsLive(false);
            PrintLog.printInfor("LiveVideoDetailActivity:", programId + getIntent().getStringExtra("liveVideoType") + getIntent().getStringExtra("liveVideoIMG"));
        }
        livevideoview.setOnPreparedListener(new VideoPreparedListener(this));
        livevideoview.setOnErrorListener(new VideoErrorListener(this));
        livevideoview.setOnInfoListener(new VideoInfoListener(this));
        livevideoview.setOnCompletionListener(new VideoCompletionListener(this));
    }

    /**
     * Creates the detail panel once, places it below the player area, and on later calls only
     * updates it. For live channels the description is shown, and the loading dialog hidden, only
     * when a bean exists and getIsShow() is false. For other types the column id falls back to
     * "-1" when there is no videoBean.
     */
    final void initDetailLayout() {
        //初始化设置
        if (programType.equals("liveVideo")) {
            if (detailInfoLayout == null) {
                // Exceptions while building the live panel are only logged.
                try {
                    detailInfoLayout = new DetailInfoLayout(this, programId, programType, loadCompeleteBack);
                    // The same tag is passed to OkHttpUtils.cancelTag in onDestroy, so this
                    // panel's requests are cancelled when the activity ends.
                    detailInfoLayout.setHttpTag(getClass().getSimpleName());
                    if (liveVideoProgramBean != null) {
                        if (!liveVideoProgramBean.getIsShow()) {
                            showLoadingDialog(false);
                            detailInfoLayout.showDescription(liveVideoProgramBean.getDesc());
                        }
                    }
                    RelativeLayout.LayoutParams detailParames = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    detailParames.addRule(RelativeLayout.BELOW, R.id.liveVideoViewLayout);
                    // The error layout is set before the panel is added, so it appears at once
                    // when getData is false.
                    if (!getData) {
                        detailInfoLayout.showErrorLayout(getData);
                    }
                    liveVideoLayout.addView(detailInfoLayout, detailParames);
                } catch (Exception e) {
                    PrintLog.printError(TAG, e.getMessage());
                }
            } else {
                if (liveVideoProgramBean != null) {
                    if (!liveVideoProgramBean.getIsShow()) {
                        showLoadingDialog(false);
                        detailInfoLayout.setProgramID(programId);
                        detailInfoLayout.showDescription(liveVideoProgramBean.getDesc());
                    }
                } else {
                    // Without a bean on a later call, the existing panel switches to its error
                    // layout according to getData.
                    detailInfoLayout.showErrorLayout(getData);
                }
            }
        } else {
            String columnId = "-1";
            if (videoBean != null) {
                columnId = videoBean.getColumnId();
            }
            if (videoDetailInfoLayout == null) {
                videoDetailInfoLayout = new VideoDetailInfoLayout(this, programId, programType, columnId, loadCompeleteBack);
                videoDetailInfoLayout.setHttpTag(getClass().getSimpleName());
                RelativeLayout.LayoutParams detailParames = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                detailParames.addRule(RelativeLayout.BELOW, R.id.liveVideoViewLayout);
                liveVideoLayout.addView(videoDetailInfoLayout, detailParames);
            } else {
                videoDetailInfoLayout.setColumnId(columnId);
            }
            // When videoBean is null, the panel shows its error layout instead of month data.
            if (videoBean != null) {
                videoDetailInfoLayout.setNowMonthTime(videoBean.getMonthTime());
            } else {
                videoDetailInfoLayout.showErrorLayout(getData);
            }
        }
    }

    /**
     * The connectivity receiver gets the player so it can react to network changes; onDestroy
     * unregisters it.
     */
    @Override
    public void initData() {
        //注册网络状态改变接收器，用于动态监听所用
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetVitamioworkRecever(this, livevideoview);
        registerReceiver(receiver, mIntentFilter);
    }

    /**
     * Hides share, collect and the footer, and closes the loading dialog.
     */
    final void singleLiveVideoDisable() {
        showLoadingDialog(false);
        detailShare.setVisibility(View.GONE);
        detailCollection.setVisibility(View.GONE);
        livevideoDetailFooter.setVisibility(View.GONE);
    }

    /**
     * The comment layout comes from whichever panel matches programType, since only that panel was
     * created.
     */
    @Override
    public void replayAction(CommentBean commentBean) {
        PrintLog.printDebug("LiveVideoDetailActivity:", "点击了回复。");
        if (programType.equals("liveVideo")) {
            super.addViewOnKeyBoard(LiveVideoDetailActivity.this, liveVideoLayout, commentBean, detailInfoLayout.getCommentLayout());
        } else {
            super.addViewOnKeyBoard(LiveVideoDetailActivity.this, liveVideoLayout, commentBean, videoDetailInfoLayout.getCommentLayout());
        }
    }

    /**
     * Reloads the detail 200 ms later and shows the share, collect and footer views again, which
     * onNetError hid.
     */
    @Override
    public void onRefresh() {
        showLoadingDialog(true);
        new Handler().postDelayed(new DetailInfoLoadTask(this), 200);
        detailShare.setVisibility(View.VISIBLE);
        detailCollection.setVisibility(View.VISIBLE);
        livevideoDetailFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors onRefresh by hiding the same three views; any exception is only logged.
     */
    @Override
    public void onNetError() {
        try {
            showLoadingDialog(false);
            detailShare.setVisibility(View.GONE);
            detailCollection.setVisibility(View.GONE);
            livevideoDetailFooter.setVisibility(View.GONE);
        } catch (Exception e) {
            PrintLog.printError(TAG, e.getMessage());
        }
    }

    /**
     * The message distinguishes a lost network from a failed load. The play button is given
     * ReloadClickListener, so from then on tapping it reloads instead of going through onClick.
     */
    public void onReachErrorUrl() {
        if (CommonUtils.isNetOk(LiveVideoDetailActivity.this)) {
            mediacontrollerLoadingText.setText("加载异常");
        } else {
            mediacontrollerLoadingText.setText("网络断开了 ");
        }
        mediacontrollerLoadingbar.setVisibility(View.GONE);
        broadCastPlay.setVisibility(View.VISIBLE);
        broadCastPlay.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Without network this only shows a toast. Otherwise it hides the overlays, attaches the
     * buffering indicator and, if the detail is loaded and not yet played, starts playback once.
     * If the detail is not loaded yet, it only records that play was requested.
     */
    private void prePlay() {
        if (!CommonUtils.isNetOk(LiveVideoDetailActivity.this)) {
            ToaskShow.showToast(LiveVideoDetailActivity.this,
                    getResources().getString(R.string.brodcast_fail),
                    Toast.LENGTH_LONG);
        } else {
            detailCollection.setVisibility(View.GONE);
            detailShare.setVisibility(View.GONE);
            broadCastPlay.setVisibility(View.GONE);
            detailSeekbarLayout.setVisibility(View.GONE);
            livevideoviewBackground.setVisibility(View.GONE);
            leftTitleTextView.setVisibility(View.GONE);
            livevideoview.requestFocus();
            livevideoview.setMediaBufferingIndicator(liveVideoLoadingbar);
            loadedtip.setVisibility(View.VISIBLE);

            if (isGetDetail) {
                if (!hasClickPlay) {
                    hasClickPlay = true;
                    isClickBeforeDetail = false;
                    seekToWatchTime();
                    // An empty path is passed; the view receives the program id and type
                    // separately, through setProgramId and setProgramType in loadSelectedVideo.
                    livevideoview.setVideoPath("");
                    // The visit time is stored as epoch milliseconds in string form.
                    CommonUtils.addVisitHistory(LiveVideoDetailActivity.this, videoBean.getVideoId(),
                            videoBean.getVideoName(),
                            programType,
                            videoBean.getFlagImg(),
                            Calendar.getInstance().getTime().getTime() + "");
                }
            } else {
                isClickBeforeDetail = true;
            }

            // In portrait on API 19–20 the player is sized to 220 dp and placed below the status
            // bar spacer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && !isFullScreen) {
                RelativeLayout.LayoutParams video_layout_parames = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        CommonUtils.dip2px(this, 220));
                video_layout_parames.addRule(RelativeLayout.BELOW, R.id.liveVideoLine_bar);
                liveVideoViewLayout.setLayoutParams(video_layout_parames);
            }
        }
    }

    /**
     * For live channels it only shows the upcoming name. For videos it always sets the saved seek
     * position. It shows a resume message only when the saved time is over 10 s and at least one
     * whole minute. Example: 125000 ms gives minutes 2 and seconds 5. A value of 45000 ms gives
     * minutes 0, so the loading text is left unchanged.
     */
    final void seekToWatchTime() {
        long watchTime = getBroadLength();

        if (programType.equals("liveVideo")) {
            mediacontrollerLoadingText.setText("即将播放: " + videoBean.getVideoName());
        } else {
            livevideoview.setmSeekWhenPrepared(watchTime);
            if (watchTime > 10 * 1000) {
                int minutes = (int) watchTime / (1000 * 60);
                int seconds = (int) ((watchTime - minutes * (1000 * 60)) / 1000);
                if (minutes > 0) {
                    mediacontrollerLoadingText.setText("上次观看至" + minutes + "分" + seconds + "秒,将为您继续播放");
                }
            } else {
                mediacontrollerLoadingText.setText("即将播放: " + videoBean.getVideoName());
            }
        }
    }

    /**
     * Restores the loading state and asks the player to open again; the null check covers a view
     * that is gone.
     */
    public void reload() {
        mediacontrollerLoadingbar.setVisibility(View.VISIBLE);
        mediacontrollerLoadingText.setText("正在加载，请稍后。");
        broadCastPlay.setVisibility(View.GONE);
        if (livevideoview != null)
            livevideoview.setVideoPath("");
    }

    /**
     * hasLoad set here is read by setSmallController and onResume.
     */
    @Override
    public void removeLoadingView() {
        hasLoad = true;
        livevideoDetailHeader.setVisibility(View.GONE);
        livevideoDetailFooter.setVisibility(View.GONE);
        loadedtip.setVisibility(View.GONE);
    }

    /**
     * Unlike the share button in onClick, this text does not wrap the name in 《》.
     */
    @Override
    public void playerShare() {
        String shareContent = "我在#示例频道#看" + videoBean.getVideoName();
        super.shareAction(LiveVideoDetailActivity.this, liveVideoLayout, videoBean.getVideoName(),
                shareContent, videoBean.getFlagImg(), videoBean.getPlatformUrl());
    }

    @Override
    public void showWatchTime(String time) {
        playerTimeInfo.setVisibility(View.VISIBLE);
        playerTimeInfo.setText(time);
    }

    @Override
    public void hiddenWatchTime() {
        PrintLog.printDebug(TAG, "hiddenWatchTime");
        playerTimeInfo.setVisibility(View.GONE);
    }

    /**
     * Switches the screen to another video. The share URL is derived by replacing the old
     * programId text with the new id: with programId "123" and new id "456", ".../123" becomes
     * ".../456". If that fails, the error is logged and the new bean keeps its own URL. It then
     * adopts the bean, picks the controller for the current orientation, and calls prePlay.
     * Because hasClickPlay is reset and isGetDetail is set, that prePlay call starts playback.
     */
    @Override
    public void loadSelectedVideo(VideoBean currentVideoBean) {
        showLoadingProgress(false);
        hasClickPlay = false;
        try {
            // replace() changes every occurrence of the old id in the URL, not only the trailing
            // one.
            platformUrl = videoBean.getPlatformUrl().replace(programId, currentVideoBean.getVideoId());
            currentVideoBean.setPlatformUrl(platformUrl);
        } catch (Exception e) {
            PrintLog.printError(TAG, e.getMessage());
        }
        videoBean = currentVideoBean;
        programId = currentVideoBean.getVideoId();
        livevideoview.setFirstLoad(true);
        livevideoview.setProgramId(videoBean.getVideoId());
        livevideoview.setProgramType(programType);
        // In portrait the small controller is used and the fullscreen flag is cleared.
        if (!isScreenChange()) {
            PrintLog.printError(TAG, "是否起作用了 " + (findViewById(R.id.liveVideoLine_bar)
                    .getVisibility() == View.VISIBLE));
            isFullScreen = false;
            setSmallController();
        } else {
            setBigController();
        }
        showLoadingView();

        mediacontrollerLoadingbar.setVisibility(View.VISIBLE);
        mediacontrollerLoadingText.setText("正在加载，请稍后。");
        broadCastPlay.setVisibility(View.GONE);

        isGetDetail = true;
        // Only the on-demand panel is updated here.
        videoDetailInfoLayout.setCurProgramID(currentVideoBean.getVideoId());
        leftTitleTextView.setText(currentVideoBean.getVideoName());

        mediacontrollerLoadingText.setText("正在加载: " + currentVideoBean.getVideoName());
        // An empty collect id means the video is not collected, so the "collect" icon is shown;
        // otherwise the "remove" icon is shown.
        if (CommonUtils.isEmpty(currentVideoBean.getCollectId())) {
            detailCollection.setBackgroundResource(R.mipmap.general_collect);
        } else {
            detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
        }
        prePlay();
    }

    /**
     * Clears isGetDetail and sets isClickBeforeDetail, so the next detail load knows play was
     * requested. The current id is kept in beforeProgramId, and the next detail is fetched 200 ms
     * later.
     */
    @Override
    public void playNextVideo() {
        hasClickPlay = false;
        mediacontrollerLoadingText.setText("正在加载，请稍后。");

        showLoadingView();
        livevideoview.setFirstLoad(true);

        isGetDetail = false;
        isClickBeforeDetail = true;

        beforeProgramId = programId;

        new Handler().postDelayed(new NextDetailLoadTask(this), 200);
        leftTitleTextView.setVisibility(View.GONE);
    }

    /**
     * Resets hasLoad and sizes the player area: 220 dp in portrait, the full parent in landscape.
     */
    private void showLoadingView() {
        hasLoad = false;
        liveVideoViewLayout.setVisibility(View.VISIBLE);
        if (!isScreenChange()) {
            LayoutParams video_layout_parames = new LayoutParams(LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(this, 220));
            liveVideoViewLayout.setLayoutParams(video_layout_parames);
        } else {
            LayoutParams video_layout_parames = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            liveVideoViewLayout.setLayoutParams(video_layout_parames);
        }
        loadedtip.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        ldTopControlFullscreen.setVisibility(View.VISIBLE);
        livevideoDetailHeader.setVisibility(View.VISIBLE);
        livevideoDetailFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Every button requires a network connection. Without one the click only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isNetOk(LiveVideoDetailActivity.this)) {
            ToaskShow.showToast(LiveVideoDetailActivity.this,
                    getResources().getString(R.string.brodcast_fail),
                    Toast.LENGTH_LONG);
        } else {
            switch (v.getId()) {
                case R.id.ld_top_control_fullscreen:
                    // While the comment input is open, the first tap only hides the keyboard.
                    if (editTextShow) {
                        super.hideSoftInputFromWindow();
                    } else {
                        // Only setChangeSize is guarded by the null check; prePlay always runs.
                        if (livevideoview != null)
                            setChangeSize(isFullScreen);
                        prePlay();
                    }
                    break;
                case R.id.broadCastPlay:
                    prePlay();
                    break;
                case R.id.detail_collection:
                    // An empty collect id toggles to collect; otherwise the existing collect id is
                    // removed.
                    if (CommonUtils.isEmpty(videoBean.getCollectId())) {
                        super.collectionAction(baseDetailCallBack);
                    } else {
                        super.removeCollectionAction(videoBean.getCollectId(), baseDetailCallBack);
                    }
                    break;
                case R.id.detail_share:
                    String shareContent = "我在#示例频道#看《" + videoBean.getVideoName() + "》";
                    PrintLog.printError(TAG, "获取getPlatformUrl：" + videoBean.getPlatformUrl());
                    super.shareAction(LiveVideoDetailActivity.this, liveVideoLayout, videoBean.getVideoName(),
                            shareContent, videoBean.getFlagImg(), videoBean.getPlatformUrl());
                    break;
            }
        }
    }

    @Override
    public void firstLoadVitamioAndPlay() {
        prePlay();
    }

    /**
     * Landscape stretches the player to the full parent and enters fullscreen 100 ms later.
     * Portrait restores the 220 dp height, re-adds the API 19–20 spacer, installs the small
     * controller and exits fullscreen 100 ms later. FLAG_FULLSCREEN is cleared in both branches,
     * and super is called last.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 检查屏幕的方向：横屏或竖屏
        PrintLog.printError(TAG, "---执行 ：onConfigurationChanged ");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            //设置视频栏的大小
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isFullScreen = true;
            LayoutParams video_layout_parames = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            liveVideoViewLayout.setLayoutParams(video_layout_parames);
            new Handler().postDelayed(new EnterFullScreenTask(this), 100);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //设置恢复默认最小大小
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LayoutParams video_layout_parames = new LayoutParams(LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(this, 220));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT &&
                    android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                View view = findViewById(R.id.liveVideoLine_bar);
                view.setVisibility(View.VISIBLE);
                int statusBarHeight = CommonUtils.getStatusBarHeight(this);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(Color.BLACK);
                video_layout_parames.addRule(RelativeLayout.BELOW, R.id.liveVideoLine_bar);
            }
            isFullScreen = false;
            liveVideoViewLayout.setLayoutParams(video_layout_parames);
            setSmallController();
            new Handler().postDelayed(new ExitFullScreenTask(this), 100);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A new controller is built on every call and replaces the player's current one. For live
     * channels the progress bar is disabled.
     */
    final void setBigController() {
        // The type is stored on the bean before the controller is built from it.
        videoBean.setType(programType);
        VideoBigMediaController controller = new VideoBigMediaController(LiveVideoDetailActivity.this,
                videoBean);

        if (programType.equals("liveVideo")) {
            controller.disableProgress(true);
            controller.setLivePlay(true);
        } else {
            controller.setLivePlay(false);
        }
        if (livevideoview != null)
            livevideoview.setMediaController(controller);
    }

    final void setSmallController() {
        VideoSmallMediaController controller = new VideoSmallMediaController(LiveVideoDetailActivity.this,
                videoBean);
        if (programType.equals("liveVideo")) {
            controller.disableProgress(true);
            controller.setLivePlay(true);
        } else {
            controller.setLivePlay(false);
        }
        // A controller created after loading finished is put straight into its loaded state.
        if (hasLoad) {
            controller.loadCompeleteShow();
        }
        if (livevideoview != null)
            livevideoview.setMediaController(controller);
    }

    /**
     * Returns true only in landscape; any other orientation value gives false.
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            //横屏
            return true;
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
            //竖屏
            return false;
        }
        return false;
    }

    public void showLoadingProgress(Boolean isShow) {
        if (isShow) {
            liveVideoLoadingbar.setVisibility(View.VISIBLE);
        } else {
            liveVideoLoadingbar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact type "video" saves its position and pauses. Failures are only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (livevideoview != null && "video".equals(programType)) {
            try {
                long curentPosition = livevideoview.getCurrentPosition();
                saveBroadLength(curentPosition);
                livevideoview.pause();
                PrintLog.printDebug(TAG, "暂停保存进度");
            } catch (Exception e) {
                PrintLog.printError(TAG, e.getMessage());
            }
        }
    }

    /**
     * A saved position over 15 s resumes 10 s earlier: 60000 ms seeks to 50000 ms. Shorter
     * positions set no seek here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (livevideoview != null && "video".equals(programType)) {
            long time = getBroadLength();
            if (time > 15 * 1000) {
                livevideoview.setmSeekWhenPrepared(time - 10 * 1000);
            }
            livevideoview.resume();
        }
        //如果持有的数据加载过了，显示出来
        if (hasLoad) {
            livevideoview.setHadLoaded();
        }
    }

    /**
     * Cancels requests tagged with the simple class name, the tag the detail panels use. Errors
     * while unregistering the receiver are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
        PrintLog.printDebug(TAG, "onDestroy");
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception ex) {
        }
    }

    /**
     * Key presses within one second of the last accepted one return false. Back first dismisses an
     * open share popup. When not in fullscreen, back saves progress on a new thread and finishes.
     * In fullscreen, back only returns to portrait. Other keys return false without reaching
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PrintLog.printError(TAG, "isFullScreen:" + isFullScreen);
        if (!isFastClick()) {
            boolean result = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (sharePop != null && sharePop.isShowing()) {
                    sharePop.dismiss();
                    sharePop = null;
                    return result;
                } else {
                    if (!isFullScreen) {
                        SaveProgressThread thread = new SaveProgressThread(this);
                        thread.start();
                        finish();
                        result = super.onKeyDown(keyCode, event);
                    } else {
                        setChangeSize(isFullScreen);
                    }
                }
            }
            return result;
        }
        return false;
    }

    /**
     * A rejected press does not move the window. With an accepted press at 5000 ms, a press at
     * 5600 ms is rejected, and one at 6100 ms is accepted and becomes the new reference time.
     */
    private synchronized boolean isFastClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            flag = true;
        } else {
            lastClickTime = time;
            flag = false;
        }
        return flag;
    }

    /**
     * 进入退出全屏播放。
     */
    final void setChangeSize(Boolean isFullscreen) {
        // The argument is the current state. The flag is flipped here, and onConfigurationChanged
        // then does the resizing once the requested orientation takes effect.
        if (isFullscreen) {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isFullScreen = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Shows the loading dialog; removeLoadingKView hides it again.
     */
    @Override
    public void showLoadingKView() {
        showLoadingDialog(true);
    }

    @Override
    public void removeLoadingKView() {
        showLoadingDialog(false);
    }


}
