/*
 * Wraps a Vitamio MediaPlayer inside a SurfaceView using two states: mCurrentState holds what the
 * player has reached, and mTargetState holds what the caller asked for. start, pause and seekTo
 * act on the player only in a playback state; otherwise they record the request (target state or
 * mSeekWhenPrepared). openVideo runs only once both mUri and mSurfaceHolder exist, so the player
 * is built from whichever of them arrives second. It releases any old player, registers the
 * listener objects and prepares asynchronously. A ScreenListener lives from window attach to
 * detach, and detach also re-enables the keyguard and fully releases the player.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtalor.qingkcloud.general.listener.ScreenListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.Map;

import io.vov.vitamio.MediaPlayer;

/**
 * 使用Vitamio播放器的视频播放View
 * 播放地址由服务器获取(VitamioPlayUrlCallback)，surface创建后打开视频，准备完成并且surface与视频大小一致时播放
 * 状态: -1 错误 0 空闲 1 准备中 2 已准备 3 播放中 4 暂停 5 播放完成 6 挂起 7 恢复
 */
public class VitamioVideoView extends SurfaceView implements MediaPlayerControl {

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    /**
     * 按视频比例缩放到View之内
     */
    public static final int VIDEO_LAYOUT_SCALE = 1;

    Context mContext;
    MediaPlayer mMediaPlayer;
    /**
     * Current and target states are kept apart so that a start() during preparing is remembered
     * rather than lost.
     */
    int mCurrentState = STATE_IDLE;
    int mTargetState = STATE_IDLE;
    SurfaceHolder mSurfaceHolder;
    int mVideoWidth, mVideoHeight, mSurfaceWidth, mSurfaceHeight;
    float mVideoAspectRatio;
    int mVideoLayout = VIDEO_LAYOUT_SCALE;
    /**
     * 指定的宽高比，0表示使用视频自身的宽高比
     */
    float mAspectRatio = 0;
    IMediaController mMediaController;
    View mMediaBufferingIndicator;
    MediaPlayer.OnPreparedListener mOnPreparedListener;
    MediaPlayer.OnCompletionListener mOnCompletionListener;
    MediaPlayer.OnErrorListener mOnErrorListener;
    MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    MediaPlayer.OnTimedTextListener mOnTimedTextListener;
    int mCurrentBufferPercentage;
    /**
     * A seek asked for before the player is ready is stored here. A seek made in a playback state
     * resets it to 0.
     */
    long mSeekWhenPrepared;
    boolean firstLoad = true;
    boolean hadLoaded = false;
    String playUrl;

    private Uri mUri;
    private String programId, programType;
    private ScreenListener screenListener;
    /**
     * 亮屏时解除锁屏的锁，灭屏和离开窗口时恢复锁屏
     */
    KeyguardManager.KeyguardLock keyguardLock;

    public VitamioVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public VitamioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mContext = context;
        // openVideo returns early until mSurfaceHolder is set, so the surface callback's timing
        // decides when a queued URI opens.
        getHolder().addCallback(new VitamioSurfaceCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh listener is made on each attach and unregistered in onDetachedFromWindow.
        screenListener = new ScreenListener(mContext);
        screenListener.begin(new VitamioControlListener(this));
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
        // Passing true also clears the target state, so a detached view keeps no request to play.
        release(true);
    }

    /**
     * 向服务器获取当前节目的播放地址并播放
     */
    public void setVideoPath(String path) {
        // Drops the current player but keeps the target state. programType and programId must be
        // set through their setters before this call, because they form the request.
        release(false);
        Map<String, String> params = new HashMap<>();
        params.put("model", programType);
        params.put("method", "playUrl");
        params.put("programId", programId);
        OkHttpUtils.post().tag("VitamioVideoView").params(params).build().execute(new VitamioPlayUrlCallback(this, 0));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // If no surface exists yet, openVideo returns and mUri waits for a later openVideo call.
        openVideo();
        requestLayout();
        invalidate();
    }

    void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }
        // Any previous player is released before a new one is made, so at most one instance
        // exists.
        release(false);
        mMediaPlayer = new MediaPlayer(mContext);
        mMediaPlayer.setOnPreparedListener(new VitamioPreparedListener(this));
        mMediaPlayer.setOnVideoSizeChangedListener(new VitamioVideoSizeListener(this));
        mMediaPlayer.setOnCompletionListener(new VitamioCompletionListener(this));
        mMediaPlayer.setOnErrorListener(new VitamioErrorListener(this));
        mMediaPlayer.setOnBufferingUpdateListener(new VitamioBufferingListener(this));
        mMediaPlayer.setOnInfoListener(new VitamioInfoListener(this));
        mMediaPlayer.setOnSeekCompleteListener(new VitamioSeekListener(this));
        mMediaPlayer.setOnTimedTextListener(new VitamioTimedTextListener(this));
        // The buffer percentage resets so the controller does not show the previous stream's
        // buffering.
        mCurrentBufferPercentage = 0;
        mMediaPlayer.setDataSource(mContext, mUri);
        mMediaPlayer.setDisplay(mSurfaceHolder);
        mMediaPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
        // The aim is to play once preparing completes, even if nobody called start().
        mTargetState = STATE_PLAYING;
        if (mMediaController != null) {
            // Re-attaching passes this view to the controller again. The controller is disabled
            // while preparing, because that is not a playback state.
            attachMediaController();
        }
    }

    /**
     * 按视频宽高比把View缩放到父View之内，并把surface设为视频大小
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
        ViewGroup.LayoutParams lp = getLayoutParams();
        View parent = (View) getParent();
        // Resizing is skipped until the parent has been laid out with a non-zero size.
        if (lp != null && parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            // A non-positive aspectRatio falls back to the video's own ratio.
            float ratio = aspectRatio <= 0 ? mVideoAspectRatio : aspectRatio;
            int width = parent.getWidth();
            int height = parent.getHeight();
            // Fits inside the parent. For a 1920x1080 parent and ratio 4/3, 1.78 > 1.33 gives
            // 1440x1080. For a 1080x1920 parent and 16/9, the else branch gives 1080x607.
            if (ratio > 0 && (float) width / height > ratio) {
                lp.width = (int) (height * ratio);
                lp.height = height;
            } else if (ratio > 0) {
                lp.width = width;
                lp.height = (int) (width / ratio);
            }
            setLayoutParams(lp);
        }
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            // The old controller is hidden before it is replaced, so its popup does not stay on
            // screen.
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        mMediaController.setMediaPlayer(this);
        // The parent is preferred as anchor so the controller covers the whole video area.
        View anchorView = getParent() instanceof View ? (View) getParent() : this;
        mMediaController.setAnchorView(anchorView);
        // The controller is enabled only once the player can take commands.
        mMediaController.setEnabled(isInPlaybackState());
    }

    public IMediaController getmMediaController() {
        return mMediaController;
    }

    @Override
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            // The player reference is cleared, so every accessor falls back to its not-ready value
            // until openVideo runs again.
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
        // In a non-playback state only the target is updated, and the player stays untouched.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Calls pause on the player only when it is actually playing, but always records the
        // paused target.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * surface重新创建后恢复播放
     */
    public void resume() {
        if (isInPlaybackState()) {
            start();
        } else if (mMediaPlayer == null) {
            openVideo();
        }
    }

    @Override
    public long getDuration() {
        // Returns -1 before prepare, which callers such as setProgress must guard against.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            // Stored to be applied later, because the player cannot seek before it is prepared.
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Answers whenever a player exists, even while it is still preparing.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    boolean isInPlaybackState() {
        // This is true for any state other than error, idle and preparing, and only when a player
        // exists.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void showMediaBufferingIndicator(boolean show) {
        // Does nothing while no indicator view is assigned.
        if (mMediaBufferingIndicator != null) {
            mMediaBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void netPause() {
        pause();
    }

    public void netResume() {
        // The buffering indicator is cleared before playback is asked for again.
        showMediaBufferingIndicator(false);
        start();
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }
}
