/*
 * Small-screen playback controller for the video detail page. It appears either as a popup window
 * above an anchor view, when built in code, or by its own visibility, when inflated from XML.
 * setAnchorView(), or onFinishInflate() for XML, wires the buttons to the listener classes in this
 * package, and those classes reach back into its package-private fields. show() starts a
 * SHOW_PROGRESS loop in SmallMediaHandler that calls setProgress() about once a second while the
 * controls are showing and not being dragged. setMediaPlayer() must run before anything that uses
 * mPlayer, such as showing the controls or handling keys.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StringUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Small-screen controller view for the video detail page. It shows the
 * play/pause button, the progress slider with current and total time, and
 * the back, collect, share and full-screen buttons, and keeps them in sync
 * with the state of the MediaPlayer.
 * <p/>
 * Created programmatically, the controls are shown in a popup window floating
 * above the view specified with setAnchorView(); inflated from XML, the view
 * itself is shown and hidden. To customize the layout, override
 * {@link #makeControllerView()}.
 */
public class VideoSmallMediaController extends FrameLayout implements IMediaController {

    /**
     * Log tag for the volume readout in setVolume().
     */
    private String TAG = VideoSmallMediaController.class.getSimpleName();

    /**
     * Default auto-hide delay in milliseconds; the listener classes in this package also use it.
     */
    static final int sDefaultTimeout = 5000;
    /**
     * show() treats this exact value as a loading state. On the hidden-to-shown path it sets the
     * pause icon and schedules no fade-out, but once loadCompelete is true a fade-out is still
     * posted after this delay.
     */
    private static final int sLoadingTimeout = 10000;
    /**
     * Message codes for mHandler, handled by SmallMediaHandler.
     */
    static final int FADE_OUT = 1;
    static final int SHOW_PROGRESS = 2;
    private boolean mDisabeTouchProgress = false;
    /**
     * Mutes the music stream during instant seeking and changes its volume in setVolume().
     */
    AudioManager mAM;
    /**
     * Assigned by setMediaPlayer(). updatePausePlay(), doPauseResume(), the key handling and the
     * listener classes use it without a null check; only setProgress() checks for null.
     */
    MediaPlayerControl mPlayer;
    /**
     * Set by initController(). initControllerView() casts it to Activity and several listeners
     * cast it to BaseDetailActivity, so it must be that detail activity.
     */
    Context mContext;
    /**
     * Created only for a controller built in code; it stays null when the controller is inflated
     * from XML, which is why show() and hide() test mFromXml before using it.
     */
    private PopupWindow mWindow;
    private int mAnimStyle;
    /**
     * Root of the controls. In both construction paths it is this view: the XML constructor
     * assigns this, and makeControllerView() inflates into this with a non-null root, which
     * returns that root.
     */
    private View mRoot;
    private SeekBar mProgress;
    private TextView mEndTime, titleText;
    TextView mCurrentTime;
    /**
     * mShowing records whether the controls are visible. ProgressSeekBarListener sets mDragging
     * while a finger is on the bar, which makes setProgress() return early and stops the loop from
     * posting itself again.
     */
    boolean mShowing, mDragging;
    /**
     * Chooses between the popup and this view's own visibility in show() and hide(); only the
     * AttributeSet constructor sets it.
     */
    private boolean mFromXml = false;
    /**
     * OnSeekComplete() restarts playback only while this is false.
     */
    private boolean isUserClickedPause = false;
    /**
     * Set through setLivePlay() and read only in initControllerView(), so it must be set before
     * setAnchorView() for the seek bar row to be hidden.
     */
    private boolean isLive = false;
    private TextView mTipsText;
    /**
     * A Handler built with the default constructor, so FADE_OUT and SHOW_PROGRESS run on the
     * thread that creates the controller.
     */
    Handler mHandler = new SmallMediaHandler(this);
    /**
     * Set by loadCompeleteShow(). Until then, taps on the video area can only show the controls,
     * and show() schedules no fade-out beyond the one on the hidden-to-shown path.
     */
    boolean loadCompelete;
    private ImageButton mPauseButton;
    private ImageView mFullScreen, shareButton, backButton;
    /**
     * Package-private so CollectionCallBack can swap its icon.
     */
    ImageView collectionButton;
    private RelativeLayout extraLayout;
    private ProgressBar progressBar;

    /**
     * onShown() is called from show() after the controls become visible.
     */
    public interface OnShownListener {
        public void onShown();
    }

    /**
     * onHidden() is called from hide() after the controls are removed.
     */
    public interface OnHiddenListener {
        public void onHidden();
    }

    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    /**
     * Last duration read by setProgress(). ProgressSeekBarListener scales bar positions by it, so
     * seeks map to 0 until the first progress update.
     */
    long mDuration;
    /**
     * show() displays nothing until this view is set and attached to a window, meaning it has a
     * window token; hide() returns at once while it is null.
     */
    private View mAnchor;

    /**
     * Constructor for a controller built in code: mFromXml is still false here, so the popup
     * window is created, and the video stays empty.
     */
    public VideoSmallMediaController(Context context) {
        super(context);
        if (!mFromXml && initController(context))
            initFloatingWindow();
    }

    /**
     * initControllerView() reads this video's name and collect id, so it must be set before the
     * controller view is initialised. Only the two-argument constructor sets it; the other
     * constructors keep an empty video.
     */
    VideoBean currentVideo = new VideoBean();
    /**
     * Same as the one-argument constructor, but stores the video first so that its name and
     * collect state appear when setAnchorView() sets up the controls.
     */
    public VideoSmallMediaController(Context context, VideoBean video) {
        super(context);
        currentVideo = video;
        if (!mFromXml && initController(context))
            initFloatingWindow();
    }

    /**
     * XML constructor: the view is its own root and is shown by visibility instead of a popup; its
     * controls are wired in onFinishInflate().
     */
    public VideoSmallMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        mFromXml = true;
        initController(context);

    }

    /**
     * Always returns true, so whether a constructor creates the popup depends only on mFromXml.
     */
    private boolean initController(Context context) {
        mContext = context;
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * mRoot is set at this point only on the XML path, so controllers built in code skip this and
     * are wired in setAnchorView() instead.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRoot != null)
            initControllerView(mRoot);
    }

    /**
     * Unfocusable popup with no background drawable; it uses the platform Animation style until
     * setAnimationStyle() replaces it.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        mAnimStyle = android.R.style.Animation;
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for
     * example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    @Override
    public void setAnchorView(View view) {
        mAnchor = view;

        // For a controller built in code, the layout is rebuilt on every call. Old children are
        // removed so that inflating again does not stack a second copy, and the result is scaled
        // with AutoUtils and set as the full-width popup content.
        if (!mFromXml) {
            removeAllViews();
            mRoot = makeControllerView();
            AutoUtils.autoSize(mRoot);
            mWindow.setContentView(mRoot);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both paths then look up and wire the controls again, so calling setAnchorView() a second
        // time also runs initControllerView() again, including its hide().
        initControllerView(mRoot);
    }

    /**
     * Create the view that holds the widgets that control playback. Derived
     * classes can override this to create their own.
     *
     * @return The controller view.
     */
    protected View makeControllerView() {
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.video_small_media_controller, this);
    }

    /**
     * Children inflated into this layout get AutoFrameLayout parameters, so their sizes can be
     * scaled by the autolayout library.
     */
    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Looks up the controls in v, wires their listeners and applies the current video's title and
     * collect state; the context must be an Activity.
     */
    private void initControllerView(View v) {
        // Clears the full-screen and no-limits window flags so the activity window leaves
        // full-screen layout while the small controller is in use.
        WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) mContext).getWindow().setAttributes(attrs);
        ((Activity) mContext).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        collectionButton = (ImageView) v.findViewById(R.id.detail_collection);
        titleText = (TextView) v.findViewById(R.id.leftTitleTextView);
        shareButton = (ImageView) v.findViewById(R.id.detail_share);
        mPauseButton = (ImageButton) v.findViewById(R.id.broadCastPlay);
        // Looked up on this view rather than on v; they are the same object because mRoot is this.
        mFullScreen = (ImageView) findViewById(R.id.ld_top_control_fullscreen);
        mEndTime = (TextView) v.findViewById(R.id.big_mediacontroller_time_total);
        mCurrentTime = (TextView) v.findViewById(R.id.big_mediacontroller_time_current);
        extraLayout = (RelativeLayout) v.findViewById(R.id.mediacontroller_extra_area);
        backButton = (ImageView) v.findViewById(R.id.backButton);
        progressBar = (ProgressBar) v.findViewById(R.id.mediacontroller_loadingbar);

        // backButton, titleText, shareButton, extraLayout and collectionButton are used below
        // without null checks, so the layout must contain all of them.
        backButton.setOnClickListener(new BackClickListener(this));

        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_seekbar_big);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                mProgress.setOnSeekBarChangeListener(mSeekListener);
            }
            // The bar counts in thousandths of the duration; setProgress() and
            // ProgressSeekBarListener both convert with this factor of 1000.
            mProgress.setMax(1000);
        }
        titleText.setText(currentVideo.getVideoName());
        shareButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        extraLayout.setOnClickListener(new ToggleControllerClickListener(this));

        // Resets the controls to hidden. On the first call mShowing is still false, so this has an
        // effect only when setAnchorView() runs again while the controls are showing.
        hide();

        // An empty collect id means the video is not collected, so the add icon is shown;
        // otherwise the remove icon is shown.
        if (CommonUtils.isEmpty(currentVideo.getCollectId()))
            collectionButton.setBackgroundResource(R.mipmap.general_collect);
        else
            collectionButton.setBackgroundResource(R.mipmap.general_removecollect);

        // Installs the normal click handlers; netError() can later replace them with the toast
        // handler.
        netNormal();

        if (isLive)
            v.findViewById(R.id.detail_seekbar_layout).setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // Brings the pause icon in line with the player at once; updatePausePlay() returns early
        // if the controls are not built yet.
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Control the action when the seekbar dragged by user
     */
    boolean mInstantSeeking = false;
    /**
     * ProgressSeekBarListener reads mInstantSeeking. When it is true, the player seeks on every
     * move with the music stream muted; when it is false, the player seeks once on release.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new ProgressSeekBarListener(this);

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * Marks loading as complete and starts the progress loop. From then on, show() also restarts
     * the fade-out timer on every call, and taps can hide the controls.
     */
    @Override
    public void loadCompeleteShow() {
        loadCompelete = true;
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    @Override
    public void setVolume(int volume) {
        // Only the sign of the argument matters: a negative value raises the music stream by one
        // step, and any other value lowers it by one step, with the system volume UI in both
        // cases.
        if (volume < 0)
            mAM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        else
            mAM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        // Logs the level as a percentage of the maximum; for example, level 6 of a maximum of 15
        // logs 40.
        PrintLog.printError(TAG, mAM.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "");
    }

    @Override
    public void setFileName(String name) {
    }

    private void disableUnsupportedButtons() {
    }

    /**
     * Applied to the popup the next time show() displays it.
     */
    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }

    @Override
    public void setLoadingTip(String tips) {
        if (mTipsText != null)
            mTipsText.setText(tips);
    }

    /**
     * Shows the controller and hides it again after the given timeout, unless
     * the timeout is 0 or the loading timeout.
     *
     * @param timeout delay in milliseconds before the controller is hidden.
     */
    @Override
    public void show(int timeout) {
        // This block runs only on a hidden-to-shown transition with an attached anchor, so
        // repeated calls neither show the controls again nor start a second loop.
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            if (mFromXml) {
                setVisibility(View.VISIBLE);
            } else {
                // Measures the controls without constraints to get their natural height, then
                // offsets the popup so its bottom lines up with the anchor's bottom. For example,
                // with the anchor's top at 200, its height 600 and the controls 150 high, the
                // popup is placed at y 650 and ends at 800.
                int[] location = new int[2];
                int widthMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mRoot.measure(widthMS, heightMS);
                int height = mRoot.getMeasuredHeight();
                mAnchor.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1]
                        + mAnchor.getHeight() - height);
                mWindow.setAnimationStyle(mAnimStyle);
                mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.bottom);
            }

            // The handler posts SHOW_PROGRESS again only while mShowing is true, so the flag is
            // set before the first message is sent.
            mShowing = true;
            if (mShownListener != null)
                mShownListener.onShown();
            updatePausePlay();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);

            // A timeout of 0 keeps the controls up until they are hidden, and the loading timeout
            // sets the pause icon instead. Any other value replaces a pending FADE_OUT.
            if (timeout != 0 && timeout != sLoadingTimeout) {
                mHandler.removeMessages(FADE_OUT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
            } else if (timeout == sLoadingTimeout) {
                mPauseButton.setImageResource(R.mipmap.livevideo_videoview_pause);
            }
        }

        // Once loading is complete, every call restarts the fade-out with this timeout, even when
        // the controls are already showing. A timeout of 0 then posts FADE_OUT with no delay.
        if (loadCompelete) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Does nothing before an anchor is set or while the controls are already hidden.
     */
    @Override
    public void hide() {
        if (mAnchor == null)
            return;

        if (mShowing) {
            try {
                // Stops the progress loop first. An IllegalArgumentException from dismissing is
                // swallowed, so mShowing is still reset and the listener is still notified.
                mHandler.removeMessages(SHOW_PROGRESS);
                if (mFromXml)
                    setVisibility(View.GONE);
                else
                    mWindow.dismiss();
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
            if (mHiddenListener != null)
                mHiddenListener.onHidden();
        }
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    @Override
    public void disableProgress(boolean show) {
        mDisabeTouchProgress = show;
    }

    /**
     * Returns the player's position in ms, or 0 without touching the views when there is no player
     * or a drag is in progress. It also refreshes mDuration, both time labels and the buffered
     * part of the bar. SmallMediaHandler uses the returned position to time the next tick.
     */
    final long setProgress() {
        if (mPlayer == null || mDragging)
            return 0;

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            // A duration of 0 or less leaves the bar where it is.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            // The buffer percentage, 0 to 100, is scaled by 10 onto the 0–1000 bar, so 37 %
            // becomes 370.
            mProgress.setSecondaryProgress(percent * 10);
        }

        mDuration = duration;

        if (mEndTime != null)
            mEndTime.setText(StringUtils.generateTime(mDuration));
        if (mCurrentTime != null)
            mCurrentTime.setText(StringUtils.generateTime(position));

        return position;
    }

    /**
     * Consumes every touch so it does not pass through the controls to the views beneath them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Any trackball movement shows the controls again but leaves the event unconsumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    /**
     * Handles play/pause, stop, back and menu keys; other keys show the
     * controller and are passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // A repeat count of 0 makes a held key toggle playback only once.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each handler is created once per controller; netNormal() and netError() switch the buttons
     * between these instances.
     */
    private View.OnClickListener mPauseListener = new PauseClickListener(this);
    private View.OnClickListener netErrorListener = new NetErrorClickListener(this);
    private View.OnClickListener fullScreenListener = new FullScreenClickListener(this);
    private View.OnClickListener collectionListener = new CollectionClickListener(this);
    /**
     * Passed with the detail activity's collect requests; CollectionCallBack writes the result
     * into collectionButton and currentVideo.
     */
    BaseDetailActivity.BaseDetailCallBack baseDetailCallBack = new CollectionCallBack(this);
    private View.OnClickListener shareListener = new ShareClickListener(this);

    /**
     * Returns early until the controls are built, but past that point mPlayer must be set.
     */
    final void updatePausePlay() {
        if (mRoot == null || mPauseButton == null)
            return;

        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.mipmap.livevideo_videoview_pause);
        } else {
            mPauseButton.setImageResource(R.mipmap.livevideo_videoview_begin);
        }
    }

    @Override
    public boolean getUserPauseFlag() {
        return isUserClickedPause;
    }

    /**
     * Toggles according to the player's own isPlaying() rather than a stored flag, then updates
     * the icon to match.
     */
    final void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private Boolean firstLoad = true;

    /**
     * After a seek finishes, unless the user paused, this unmutes the stream that instant seeking
     * muted, starts playback and restarts the progress loop a second later. Removing any pending
     * SHOW_PROGRESS first keeps a single loop running.
     */
    @Override
    public void OnSeekComplete() {
        if (!isUserClickedPause) {
            mHandler.removeMessages(SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mPlayer.start();
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    }

    /**
     * Of the child controls, only the pause button follows the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null)
            mPauseButton.setEnabled(enabled);
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @Override
    public void setLivePlay(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * Replaces the pause, full-screen, collect and share handlers with the one that shows a
     * failure toast, and netNormal() puts them back. Buttons missing from the layout are skipped.
     */
    @Override
    public void netError() {
        if (null != mPauseButton)
            mPauseButton.setOnClickListener(netErrorListener);
        if (null != mFullScreen)
            mFullScreen.setOnClickListener(netErrorListener);
        if (null != collectionButton)
            collectionButton.setOnClickListener(netErrorListener);
        if (null != shareButton)
            shareButton.setOnClickListener(netErrorListener);
    }

    @Override
    public void netNormal() {
        if (null != mPauseButton)
            mPauseButton.setOnClickListener(mPauseListener);
        if (null != mFullScreen)
            mFullScreen.setOnClickListener(fullScreenListener);
        if (null != shareButton)
            shareButton.setOnClickListener(shareListener);
        if (null != collectionButton)
            collectionButton.setOnClickListener(collectionListener);
    }

    /**
     * Forces the pause icon whatever the player's state; the next updatePausePlay() sets the icon
     * from the player again.
     */
    @Override
    public void setPauseButton() {
        if (mPauseButton != null)
            mPauseButton.setImageResource(R.mipmap.livevideo_videoview_pause);
    }

}
