/*
 * Draws the full-screen controls in a PopupWindow that covers the anchor view and reads its state
 * from a MediaPlayerControl. show() puts the window up, posts SHOW_PROGRESS and schedules FADE_OUT
 * after the timeout. hide() removes the pending progress refresh and dismisses the window. The
 * seek bar works in per-mille of the duration cached in mDuration, and mDragging stops refreshes
 * while the user drags. setAnchorView builds the view tree, so it must run before the controls
 * exist; calls that need mPlayer must come after setMediaPlayer.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.StringUtils;
import com.ixtalor.qingkcloud.mvc.video.ProgramListPopupWindow;

/**
 * 全屏播放控制条：返回(退出全屏)、标题、节目单、播放/暂停、进度条与时间
 * 以悬浮窗显示在视频之上，5秒后自动隐藏
 */
public class VideoBigMediaController extends FrameLayout implements IMediaController {

    /**
     * Auto-hide delay in milliseconds. show() uses it, and so does the end of a seek-bar drag.
     */
    static final int sDefaultTimeout = 5000;
    /**
     * BigMediaHandler 的消息：1 隐藏，2 刷新进度
     */
    static final int FADE_OUT = 1;
    static final int SHOW_PROGRESS = 2;

    Context mContext;
    MediaPlayerControl mPlayer;
    VideoBean currentVideo;
    boolean mShowing, mDragging;
    long mDuration;
    /**
     * show, hide and the seek listener add and remove this handler's messages, so only one
     * FADE_OUT is ever pending at a time.
     */
    Handler mHandler = new BigMediaHandler(this);
    private final PopupWindow mWindow;
    private View mAnchor;
    private View mRoot;
    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private ImageButton mPauseButton;
    /**
     * Both flags are read only in initControllerView. setLivePlay and disableProgress therefore
     * affect nothing until the next setAnchorView call.
     */
    private boolean isLive, mDisableProgress;

    public VideoBigMediaController(Context context, VideoBean video) {
        super(context);
        mContext = context;
        currentVideo = video;
        mWindow = new PopupWindow(context);
        // The popup is not focusable, so it does not take input focus from the window it covers.
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
        // Clearing first stops a repeated setAnchorView from stacking a second layout. Because
        // inflate attaches the layout to this FrameLayout, mRoot is this controller, and the
        // controller itself becomes the popup content.
        removeAllViews();
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.video_big_media_controller, this);
        mWindow.setContentView(mRoot);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initControllerView();
    }

    private void initControllerView() {
        ((TextView) mRoot.findViewById(R.id.leftTitleTextView)).setText(currentVideo.getVideoName());
        mPauseButton = (ImageButton) mRoot.findViewById(R.id.broadCastPlay);
        mPauseButton.setOnClickListener(new BigPauseClickListener(this));
        mCurrentTime = (TextView) mRoot.findViewById(R.id.big_mediacontroller_time_current);
        mEndTime = (TextView) mRoot.findViewById(R.id.big_mediacontroller_time_total);
        mProgress = (SeekBar) mRoot.findViewById(R.id.mediacontroller_seekbar_big);
        // Progress is per-mille of the duration. For example, progress 250 on a 120000 ms video
        // maps to 30000 ms.
        mProgress.setMax(1000);
        mProgress.setEnabled(!mDisableProgress);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mDragging = true;
                // A one-hour timeout keeps the bar up while dragging. Removing SHOW_PROGRESS stops
                // refreshes from moving the thumb under the user's finger.
                show(3600000);
                mHandler.removeMessages(SHOW_PROGRESS);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mCurrentTime != null) {
                    // The time label previews the drag target only. For example, progress 500 of a
                    // 600000 ms duration shows 300000 ms; the seek itself waits for release.
                    mCurrentTime.setText(StringUtils.generateTime(mDuration * progress / 1000L));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The player seeks only when the finger lifts, using mDuration as cached by the
                // last setProgress.
                mPlayer.seekTo(mDuration * bar.getProgress() / 1000L);
                mDragging = false;
                show(sDefaultTimeout);
            }
        });
        // 返回按钮退出全屏
        mRoot.findViewById(R.id.backButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        mRoot.findViewById(R.id.big_mediacontroller_programlist).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls are hidden first so the program list popup is not drawn under them.
                hide();
                new ProgramListPopupWindow(mContext, currentVideo).showAtLocation(mAnchor, Gravity.RIGHT, 0, 0);
            }
        });
        if (isLive) {
            mRoot.findViewById(R.id.detail_seekbar_layout).setVisibility(View.GONE);
        }
        // On the first call mShowing is false, so this does nothing. On a re-anchor while showing,
        // it dismisses the old window.
        hide();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // Before setAnchorView, mPauseButton is null and the icon is left unset.
        updatePausePlay();
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    @Override
    public void show(int timeout) {
        // The popup needs the anchor's window token, so nothing is shown until the anchor is
        // attached to a window. A repeat call while already showing skips this block.
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, 0, 0);
            mShowing = true;
            updatePausePlay();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        // A timeout of 0 keeps the bar up until hide(). Any other value replaces the pending
        // FADE_OUT, so each show() restarts the countdown.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    @Override
    public void hide() {
        if (mAnchor == null || !mShowing) {
            return;
        }
        // A pending FADE_OUT is left in place. When it fires, hide() returns early because
        // mShowing is already false.
        mHandler.removeMessages(SHOW_PROGRESS);
        try {
            mWindow.dismiss();
        } catch (IllegalArgumentException ignored) {
            // 窗口已被移除
        }
        mShowing = false;
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void loadCompeleteShow() {
        // Starts the progress refresh without putting the window up.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    /**
     * 刷新进度条与时间，返回当前播放位置
     */
    final long setProgress() {
        // Returns 0 while dragging, so the thumb and labels keep the user's drag position.
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            // The guard skips a division by zero and the -1 that getDuration returns before
            // prepare. For example, position 45000 of 180000 gives progress 250.
            if (duration > 0) {
                mProgress.setProgress((int) (1000L * position / duration));
            }
            // Buffer percentage 0..100 is scaled by 10 to match the 0..1000 bar, so 37% becomes
            // 370.
            mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        }
        // Cached for the seek listener, which converts per-mille to milliseconds without asking
        // the player.
        mDuration = duration;
        if (mEndTime != null) {
            mEndTime.setText(StringUtils.generateTime(mDuration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(StringUtils.generateTime(position));
        }
        return position;
    }

    final void updatePausePlay() {
        if (mPauseButton == null || mPlayer == null) {
            return;
        }
        // Shows the pause icon while playing and the play icon otherwise.
        mPauseButton.setImageResource(mPlayer.isPlaying() ? R.mipmap.livevideo_videoview_pause
                : R.mipmap.livevideo_videoview_begin);
    }

    final void doPauseResume() {
        // mPlayer must already be set through setMediaPlayer.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void setFileName(String name) {
    }

    @Override
    public void setLoadingTip(String tips) {
    }

    @Override
    public void disableProgress(boolean disable) {
        mDisableProgress = disable;
    }

    @Override
    public void setLivePlay(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public boolean getUserPauseFlag() {
        return false;
    }

    @Override
    public void OnSeekComplete() {
        // Playback restarts after every completed seek, even if the player was paused before.
        mPlayer.start();
    }

    @Override
    public void netError() {
        // Only the play/pause button is disabled on a network error. The seek bar stays usable.
        if (mPauseButton != null) {
            mPauseButton.setEnabled(false);
        }
    }

    @Override
    public void netNormal() {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(true);
        }
    }

    @Override
    public void setPauseButton() {
        if (mPauseButton != null) {
            // Sets the pause icon without asking the player whether it is playing.
            mPauseButton.setImageResource(R.mipmap.livevideo_videoview_pause);
        }
    }
}
