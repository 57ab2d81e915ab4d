/*
 * Runs a radio screen that plays either a live broadcast ("liveAudio") or an on-demand audio item,
 * chosen by the videoType intent extra. initView reads the ids from the intent and asks the base
 * class for the program detail, reporting to baseDetailCallBack. Boolean flags coordinate playback
 * with loading: a play tap that arrives before isGetDetail is true is only recorded in
 * isClickBeforeDetail. playNextVideo and loadSelectedVideo reset those flags and request the
 * detail of the next item. A static field exposes the running screen and is cleared when the user
 * leaves by the back key or the back button.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.listener.PagingListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.livevideo.DetailInfoLayout;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;

import java.util.List;

/**
 * 电台直播页面
 */
public class LiveAudioDetailActivity extends BaseDetailActivity {

    private final String TAG = "LiveAudioDetailActivity";

    /**
     * These bound fields are package-private so the binder can assign them. They stay null until
     * ButterKnife.bind runs in onCreate, and liveaudioDetailPlayerView becomes null again when the
     * screen is left by back.
     */
    @Bind(R.id.liveaudio_detail_player_view)
    MusicMediaPlayerView liveaudioDetailPlayerView;

    @Bind(R.id.live_audio_layout)
    RelativeLayout liveAudioLayout;

    @Bind(R.id.backButton)
    ImageView backButton;

    @Bind(R.id.leftTitleTextView)
    TextView leftTitleTextView;

    @Bind(R.id.detail_share)
    ImageButton detailShare;

    @Bind(R.id.detail_collection)
    ImageButton detailCollection;

    @Bind(R.id.live_singlevideo_disable)
    RelativeLayout liveSinglevideoDisable;

    /**
     * Set in initView and cleared when the back key or the back button leaves the screen.
     */
    public static LiveAudioDetailActivity liveAudioDetailActivityInstance;    //当前类的实例

    private String liveAudioId;  //直播ID
    /**
     * Stays null until the on-demand detail has loaded; while it is null, share and collection
     * taps do nothing, and initDetailLayout uses column id "-1".
     */
    AudioBean audioBean;

    String positionID;    //区域ID

    /**
     * Set to true by playNextVideo and loadSelectedVideo, and reset to false in initView.
     */
    Boolean isCompeletePlay = false;    //下一条播放标记
    /**
     * Gates firstLoadVitamioAndPlay; it is cleared at the start of each new detail request in
     * initView, playNextVideo and loadSelectedVideo.
     */
    Boolean isGetDetail = false;    //是否已经获取到数据

    private ApiRequest mDataSource;
    DetailInfoLayout detailInfoLayout;  //评论等信息对象
    VideoDetailInfoLayout videoDetailInfoLayout;  //评论等信息对象

    Boolean isGetMonthData = false; //是否已经获取到了月份信息;
    Boolean isGetBroadItem = false; //是否已经获取到了广播数据;
    /**
     * Records a play tap made while isGetDetail was still false.
     */
    Boolean isClickBeforeDetail = false;    //是否在获取详情之前单击了播放按钮

    /**
     * Passed to showErrorLayout in initDetailLayout when there is no program data to show.
     */
    Boolean getData = true; //是否正确获取到了数据

    LiveProgramBean liveProgramBean;    //直播流对象

    /**
     * Both callbacks are built with this activity during field initialisation, which happens
     * before onCreate runs.
     */
    BaseDetailActivity.BaseDetailCallBack baseDetailCallBack = new BaseDetailCallBackImpl(this);  //基类回调
    private PagingListener loadCompeleteBack = new LoadCompleteCallBack(this);  //详情页面回调监听

    private Boolean isFirstLoadVitamio = false;

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audio;
    }

    /**
     * The layout brings its own backButton, which onClick handles.
     */
    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public void initView() {
        if(CommonUtils.isNetOk(this))
            showLoadingDialog(true);
        // Only on API 19 and 20, the spacer is sized to the status bar height, painted black and
        // StatusBarCompat is applied; on other versions the spacer keeps its layout settings.
        if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 21) {
            View line_bar = findViewById(R.id.liveAudioLine_bar);
            line_bar.setVisibility(View.VISIBLE);
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = line_bar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            line_bar.setLayoutParams(layoutParams);
            StatusBarCompat.compat(this);
            line_bar.setBackgroundColor(Color.BLACK);
        }
        // The static instance is set before the detail request starts.
        liveAudioDetailActivityInstance = this;
        if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 21) {
            FixAdjustPan.assistActivity(this);
        }
        // Resets the play-coordination flags for a fresh screen.
        isGetDetail = false;
        isCompeletePlay = false;
        isClickBeforeDetail = false;
        detailShare.setOnClickListener(this);
        detailCollection.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // A missing or empty videoType counts as live radio; any other value, for example "audio",
        // takes the on-demand branch.
        programType = getIntent().getStringExtra("videoType"); //视频类型 liveAudio 点播audio
        if (CommonUtils.isEmpty(programType))
            programType = "liveAudio";

        if (programType.equals("liveAudio")) {
            // A live id may arrive as liveVideoID or as liveAudioID; the first one wins when it is
            // non-empty.
            programId = getIntent().getStringExtra("liveVideoID");
            if (CommonUtils.isEmpty(programId))
                programId = getIntent().getStringExtra("liveAudioID");

            positionID = getIntent().getStringExtra("componentId");

            // Only live requests send positionID (the componentId extra); on-demand requests pass
            // null in its place.
            super.getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);  //获取直播对象

        } else {
            programId = getIntent().getStringExtra("audioID");
            super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化底部内容布局
     */
    final void initDetailLayout() {
        // Live programs use DetailInfoLayout and on-demand audio uses VideoDetailInfoLayout; each
        // is created on the first call and only updated on later calls.
        if (programType.equals("liveAudio")) {
            if (detailInfoLayout == null) {
                detailInfoLayout = new DetailInfoLayout(this, programId, programType, loadCompeleteBack);
                // The tag is the class's simple name, the same tag that onDestroy cancels in
                // OkHttpUtils.
                detailInfoLayout.setHttpTag(this.getClass().getSimpleName());
                // When a live program is loaded with getIsShow() false, the loading dialog closes
                // and only the program description is shown.
                if (liveProgramBean != null && !liveProgramBean.getIsShow()) {
                    showLoadingDialog(false);
                    detailInfoLayout.showDescription(liveProgramBean.getDesc());
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.liveaudio_detail_player_view);
                liveAudioLayout.addView(detailInfoLayout, layoutParams);

            } else {
                // On a repeat call, the layout is first pointed at the current programId; in every
                // other case, including a null liveProgramBean, the error layout receives getData.
                if (liveProgramBean != null && !liveProgramBean.getIsShow()) {
                    showLoadingDialog(false);
                    detailInfoLayout.setProgramID(programId);
                    detailInfoLayout.showDescription(liveProgramBean.getDesc());
                } else
                    detailInfoLayout.showErrorLayout(getData);
            }
        } else {

            // "-1" is the column id used whenever no audioBean has loaded.
            String columnId = "-1";
            if (audioBean != null)
                columnId = audioBean.getColumnId();

            if (videoDetailInfoLayout == null) {
                videoDetailInfoLayout = new VideoDetailInfoLayout(this, programId, programType, columnId, loadCompeleteBack);
                videoDetailInfoLayout.setHttpTag(this.getClass().getSimpleName());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.liveaudio_detail_player_view);
                liveAudioLayout.addView(videoDetailInfoLayout, layoutParams);
            } else {
                videoDetailInfoLayout.setColumnId(columnId);
            }
            // With a loaded audioBean, the month comes from the bean; without one, the error
            // layout receives getData.
            if (audioBean != null)
                videoDetailInfoLayout.setNowMonthTime(audioBean.getMonthTime());
            else
                videoDetailInfoLayout.showErrorLayout(getData);
        }

    }

    /**
     * 直播禁用，跳转到指定的页面
     */
    final void singleLiveVideoDisable() {
        // Hides share, collection and the play button and shows the disabled overlay; onRefresh
        // makes the share, collection and play controls visible again.
        showLoadingDialog(false);
        detailShare.setVisibility(View.GONE);
        detailCollection.setVisibility(View.GONE);
        liveaudioDetailPlayerView.hidePlayButton();
        liveSinglevideoDisable.setVisibility(View.VISIBLE);

    }

    /**
     * 加载广播节目
     */
    public void setLiveAudioProgram(List<BroadcastProgramRealation> broadcastProgramRealationList) {

        // Only the first entry is used, so the list must hold at least one relation, or get(0)
        // throws IndexOutOfBoundsException.
        BroadcastProgramRealation broadcastProgramRealation = broadcastProgramRealationList.get(0);
        liveaudioDetailPlayerView.setLiveAudioBroadcastProgram(broadcastProgramRealation.getProgramName());
    }

    /**
     * 第一次加载播放
     */
    @Override
    public void firstLoadVitamioAndPlay() {
        // Plays at once when the detail is already loaded; otherwise it only records the tap in
        // isClickBeforeDetail.
        if (isGetDetail) {
            isClickBeforeDetail = false;
            liveaudioDetailPlayerView.play();
        } else
            isClickBeforeDetail = true;
    }
    /**
     * 重新刷新数据
     */
    @Override
    public void onRefresh() {
        // Repeats initView's request with the same split, sending positionID only for live
        // programs, and shows again the controls that onNetError and singleLiveVideoDisable hide.
        showLoadingDialog(true);
        if (programType.equals("liveAudio")) {
            super.getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
        } else {
            super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
        }
        detailShare.setVisibility(View.VISIBLE);
        detailCollection.setVisibility(View.VISIBLE);
        liveaudioDetailPlayerView.showPlayButton();
    }
    @Override
    public void onNetError() {
        showLoadingDialog(false);
        detailShare.setVisibility(View.GONE);
        detailCollection.setVisibility(View.GONE);
        liveaudioDetailPlayerView.hidePlayButton();
    }

    /**
     * 继续播放第二条
     */
    @Override
    public void playNextVideo() {
        // The flags are reset before the delay, so a play tap during the wait is only recorded.
        isCompeletePlay = true;
        isGetDetail = false;
        isClickBeforeDetail = false;
        liveaudioDetailPlayerView.addAnimation();
        //200毫秒后在获取数据
        Handler handler = new Handler();
        // The Handler is bound to the calling thread's looper, so NextDetailRunnable, built with
        // this activity, runs on that thread after 200 ms.
        handler.postDelayed(new NextDetailRunnable(this), 200);
    }

    @Override
    public void replayAction(CommentBean commentBean) {
        PrintLog.printDebug("LiveVideoDetailActivity:", "点击了回复。");
        // Uses the comment layout of the info layout that matches programType, so initDetailLayout
        // must already have created that layout; the other layout is null.
        if (programType.equals("liveAudio")) {
            super.addViewOnKeyBoard(this, liveAudioLayout, commentBean, detailInfoLayout.getCommentLayout());
        } else {
            super.addViewOnKeyBoard(this, liveAudioLayout, commentBean, videoDetailInfoLayout.getCommentLayout());
        }
    }

    /**
     * 适配器中点击已加载到控制条中
     */
    @Override
    public void loadSelectedVideo(VideoBean videoBean) {
        // Uses the same flag reset as playNextVideo, but the selected audio id becomes programId
        // and the request starts at once; videoDetailInfoLayout must already exist, so this only
        // fits the on-demand branch.
        isCompeletePlay = true;
        isGetDetail = false;
        isClickBeforeDetail = false;

        programId = videoBean.getAudioId();

        videoDetailInfoLayout.setCurProgramID(programId);
        liveaudioDetailPlayerView.addAnimation();
        getBeanDetailInfoByID(videoBean.getAudioId(), programType, null, baseDetailCallBack);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backButton:
                // Leaving by this button calls release(true) on the player and clears the static
                // instance; the back key in onKeyDown also pauses the player first and cancels
                // "musicPost" requests.
                if (liveaudioDetailPlayerView != null)
                    liveaudioDetailPlayerView.release(true);
                liveaudioDetailPlayerView = null;
                liveAudioDetailActivityInstance = null;
                finish();
                break;
            //喜欢(收藏)
            case R.id.detail_collection:
                // Does nothing until audioBean is loaded. An empty collect id calls
                // collectionAction; otherwise the existing id is removed.
                if (audioBean == null)
                    break;
                if (CommonUtils.isEmpty(audioBean.getCollectId()))
                    super.collectionAction(baseDetailCallBack);
                else
                    super.removeCollectionAction(audioBean.getCollectId(), baseDetailCallBack);
                break;

            //分享
            case R.id.detail_share:
                // The share text and fields come from audioBean; nothing is shared before it loads.
                if (audioBean == null)
                    break;
                // Example: an audio named "Morning News" gives "我在#示例频道#听《Morning News》"; the
                // title, image and platform URL also come from audioBean.
                String content = "我在#示例频道#听《" + audioBean.getAudioName() + "》";
                super.shareAction(this, liveAudioLayout,
                        audioBean.getAudioName(), content, audioBean.getAudioImg(), audioBean.getPlatformUrl());
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are filled only from this call on.
        ButterKnife.bind(this);

    }
    /**
     * 退出时重置变量参数
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels pending requests tagged with the simple class name, the tag that
        // initDetailLayout gives the info layouts.
        OkHttpUtils.getInstance().cancelTag(this.getClass().getSimpleName());

        PrintLog.printDebug(TAG, "onDestroy");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share popup and does nothing more; otherwise it cancels
        // "musicPost" requests, pauses and releases the player, clears the static instance and
        // finishes. Every key returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (keyCode == KeyEvent.KEYCODE_BACK && sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop = null;
                return false;
            }
            OkHttpUtils.getInstance().cancelTag("musicPost");
            if (liveaudioDetailPlayerView != null) {
                liveaudioDetailPlayerView.pause();
                liveaudioDetailPlayerView.release(true);
                liveaudioDetailPlayerView = null;
            }
            liveAudioDetailActivityInstance = null;
            finish();
        }
        return false;
    }

    /**
     * Both K-view hooks only toggle the loading dialog: true shows it and false hides it.
     */
    @Override
    public void showLoadingKView() {
        this.showLoadingDialog(true);
    }

    @Override
    public void removeLoadingKView() {
        this.showLoadingDialog(false);
    }
}
