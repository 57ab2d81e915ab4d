/*
 * Plays a video on a SurfaceView through Android's MediaPlayer and offers MediaPlayerControl to an
 * attached controller. setVideoPath starts a background release that leads to playVideo, which
 * either uses the given address or asks the server for one by programType and programId. openVideo
 * does nothing until both mUri and mSurfaceHolder are set; it then builds a new player, installs
 * the Local* listeners and prepares it asynchronously. mCurrentState follows the player while
 * mTargetState records what callers last asked for, so start and pause can be requested before the
 * player is ready.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.ixtalor.qingkcloud.general.listener.ScreenListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用系统MediaPlayer的视频播放View
 * 播放地址由服务器获取(LocalPlayUrlCallback)，surface创建后打开视频，准备完成后播放
 * 状态: -1 错误 0 空闲 1 准备中 2 已准备 3 播放中 4 暂停 5 播放完成 6 挂起 7 恢复
 */
public class LocalVideoView extends SurfaceView implements MediaPlayerControl {

    final String TAG = "LocalVideoView";
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    Context mContext;
    MediaPlayer mMediaPlayer;
    /**
     * The player's actual state, one of the STATE_ constants; isInPlaybackState reads it to guard
     * every call into the player.
     */
    int mCurrentState = STATE_IDLE;
    /**
     * The last state a caller asked for through start or pause, kept even when the player could
     * not act on it yet.
     */
    int mTargetState = STATE_IDLE;
    SurfaceHolder mSurfaceHolder;
    int mVideoWidth, mVideoHeight, mSurfaceWidth, mSurfaceHeight;
    IMediaController mMediaController;
    /**
     * 播放中缓冲时显示的进度View
     */
    View mMediaBufferingIndicator;
    MediaPlayer.OnPreparedListener mOnPreparedListener;
    MediaPlayer.OnCompletionListener mOnCompletionListener;
    MediaPlayer.OnErrorListener mOnErrorListener;
    MediaPlayer.OnInfoListener mOnInfoListener;
    MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    int mCurrentBufferPercentage;
    /**
     * 准备完成后要跳转到的位置(毫秒)，0表示不跳转
     */
    int mSeekWhenPrepared;
    boolean mCanPause, mCanSeekBack, mCanSeekForward;
    /**
     * 第一次加载：加载完成时移除页面的加载提示并显示控制条
     */
    boolean firstLoad = true;
    boolean hadLoaded = false;
    /**
     * Whether the last audio focus request in openVideo was granted.
     */
    boolean isAudioFocus = true;
    String playUrl;
    /**
     * 释放播放器后重新播放(消息100)
     */
    Handler releaseHandler = new LocalVideoHandler(this);

    private Uri mUri;
    /**
     * Set for live streams; seekTo then never moves the player and only stores the position.
     */
    private boolean isLive;
    private String programId, programType, sdUrl, hdUrl, superHdUrl;
    private ScreenListener screenListener;
    /**
     * 亮屏时解除锁屏的锁，灭屏和离开窗口时恢复锁屏
     */
    KeyguardManager.KeyguardLock keyguardLock;

    public LocalVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mContext = context;
        getHolder().addCallback(new LocalSurfaceCallback(this));
        // Focusable in touch mode as well, so the requestFocus below succeeds on touch devices.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new ScreenListener is made on every attach and unregistered on detach, so repeated
        // attach and detach cycles do not pile up listeners.
        screenListener = new ScreenListener(mContext);
        screenListener.begin(new LocalControlListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        // release(true) also resets mTargetState, so no earlier start request survives detaching.
        release(true);
    }

    /**
     * 重新播放当前节目：先在子线程释放播放器，再获取播放地址播放
     *
     * @param path 播放地址，为空时向服务器获取当前节目的播放地址
     */
    public void setVideoPath(String path) {
        // An empty path is stored as null, which makes playVideo ask the server instead.
        playUrl = CommonUtils.isEmpty(path) ? null : path;
        new Thread(new LocalReleaseRunnable(this, false)).start();
    }

    /**
     * 释放完成后由releaseHandler调用
     */
    void playVideo() {
        // A direct address skips the network request; otherwise the server is asked with model set
        // to programType.
        if (!CommonUtils.isEmpty(playUrl)) {
            setVideoURI(Uri.parse(playUrl));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("model", programType);
        params.put("method", "playUrl");
        params.put("programId", programId);
        PrintLog.printInfor(TAG, "获取播放地址:" + programType + " " + programId);
        OkHttpUtils.post().tag(TAG).params(params).build().execute(new LocalPlayUrlCallback(this, 0));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        // requestLayout and invalidate make the view measure and draw again for the new source.
        requestLayout();
        invalidate();
    }

    /**
     * 有播放地址并且surface已创建时打开视频
     */
    void openVideo() {
        // An open requested before the surface exists is left to a later openVideo call, for
        // example from resume.
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // With a null listener, focus changes are not reported back; only the grant result is
        // kept.
        isAudioFocus = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        // release(false) drops any earlier player but keeps mTargetState, so a start asked for
        // before this open still applies.
        release(false);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new LocalPreparedListener(this));
            mMediaPlayer.setOnVideoSizeChangedListener(new LocalVideoSizeListener(this));
            mMediaPlayer.setOnCompletionListener(new LocalCompletionListener(this));
            mMediaPlayer.setOnErrorListener(new LocalErrorListener(this));
            mMediaPlayer.setOnBufferingUpdateListener(new LocalBufferingListener(this));
            mMediaPlayer.setOnInfoListener(new LocalInfoListener(this));
            mMediaPlayer.setOnSeekCompleteListener(new LocalSeekListener(this));
            // Reset so the percentage from the previous stream is not reported for the new one.
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mContext, mUri);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns, so a failure in any earlier step never leaves
            // the state marked as preparing.
            mCurrentState = STATE_PREPARING;
            attachMediaController();
        } catch (Exception ex) {
            PrintLog.printError(TAG, "无法打开: " + mUri + " " + ex);
            // Setup failures go through the same error listener as player errors, with
            // MEDIA_ERROR_UNKNOWN; mMediaPlayer may be a partly set up player at this point.
            new LocalErrorListener(this).onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            // The old controller is hidden before it is replaced, so it does not stay on screen
            // cut off from this view.
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            // The parent is the preferred anchor; the view itself is used when the parent is not a
            // View.
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            mMediaController.setAnchorView(anchorView);
            // Controls are enabled only while the player is prepared, playing or paused.
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    public IMediaController getmMediaController() {
        return mMediaController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isInPlaybackState() && mMediaController != null) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        // Returning false leaves the gesture unconsumed, so only its first event reaches this view
        // and each touch toggles the controls once.
        return false;
    }

    @Override
    public void release(boolean clearTargetState) {
        // With no player nothing changes, mTargetState included, even when clearTargetState is
        // true.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // The player is only touched when it is actually playing, but the requested state is still
        // recorded.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * 页面恢复时继续播放；播放器已释放时重新打开，准备完成后跳到mSeekWhenPrepared
     */
    public void resume() {
        // While the player is preparing neither branch runs, so resume does nothing until
        // preparation finishes.
        if (isInPlaybackState()) {
            // A pending seek is applied first, so playback starts from the stored position rather
            // than the current one.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            start();
        } else if (mMediaPlayer == null) {
            openVideo();
        }
    }

    @Override
    public long getDuration() {
        // -1 marks an unknown duration before the player is prepared.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long msec) {
        // Live streams never seek; the position is kept in mSeekWhenPrepared instead. msec is cast
        // to int, so positions must stay below Integer.MAX_VALUE ms, about 24.8 days.
        if (isInPlaybackState() && !isLive) {
            mMediaPlayer.seekTo((int) msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = (int) msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    boolean isInPlaybackState() {
        // True for prepared, playing and paused; false with no player or while in error, idle or
        // preparing.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * 全屏时隐藏状态栏，退出全屏时恢复
     */
    public void fullScreen(boolean isFullScreen) {
        // Only an Activity context has a window to change; otherwise only a new layout pass is
        // requested.
        if (mContext instanceof Activity) {
            if (isFullScreen) {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        requestLayout();
    }

    public void showMediaBufferingIndicator(boolean show) {
        if (mMediaBufferingIndicator != null) {
            mMediaBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 网络断开时暂停
     */
    public void netPause() {
        pause();
    }

    /**
     * 网络恢复时继续播放
     */
    public void netResume() {
        // The buffering indicator is hidden first, then playback is requested through start, which
        // only acts on a ready player.
        showMediaBufferingIndicator(false);
        start();
    }

    public void setMediaBufferingIndicator(View mediaBufferingIndicator) {
        mMediaBufferingIndicator = mediaBufferingIndicator;
    }

    public void setmSeekWhenPrepared(long seekWhenPrepared) {
        // Same int cast and range as seekTo.
        mSeekWhenPrepared = (int) seekWhenPrepared;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * 数据已加载过，surface变化时显示控制条
     */
    public void setHadLoaded() {
        hadLoaded = true;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setSDUrl(String url) {
        sdUrl = url;
    }

    public void setHDUrl(String url) {
        hdUrl = url;
    }

    public void setSuperHDUrl(String url) {
        superHdUrl = url;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }
}
