// Plain stand-in for the Vitamio video engine, which no registry serves.
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Stand-in for the video engine's (Vitamio) MediaPlayer. Nothing is decoded or drawn: the data
 * source is kept, preparing reports a 640x360 video on the main looper, and playback is a clock
 * that runs in real time while playing, over a fixed stand-in length of ten minutes. Every event
 * (prepared, video size, buffering, info, seek complete, completion, error) reaches its listener
 * through a Handler on the main looper, so Robolectric's looper can advance it.
 */
public class MediaPlayer {
    /** Info codes: the engine started / finished filling its buffer. */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    /** The stand-in length of every source: ten minutes. */
    static final long STAND_IN_DURATION = 10 * 60 * 1000L;
    static final int STAND_IN_WIDTH = 640;
    static final int STAND_IN_HEIGHT = 360;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mPrepared;
    private boolean mPlaying;
    /** Buffering start/end is reported once, on the first start after preparing. */
    private boolean mBufferingReported;
    /** Position when the clock last started or was set; the clock adds the time since mStartedAt. */
    private long mBasePosition;
    private long mStartedAt;
    private final long mDuration = STAND_IN_DURATION;
    private int mVideoWidth;
    private int mVideoHeight;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnTimedTextListener mOnTimedTextListener;

    private final Runnable mCompletionRunnable = new Runnable() {
        @Override
        public void run() {
            mBasePosition = mDuration;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    public MediaPlayer(Context context) {
    }

    public void setDataSource(String path) {
        mPath = path;
    }

    public void setDataSource(Context context, Uri uri) {
        mPath = uri == null ? null : uri.toString();
    }

    /** The surface is ignored: nothing is drawn. */
    public void setDisplay(SurfaceHolder holder) {
    }

    /** Prepares at once; the listeners still hear of it on the main looper. */
    public void prepare() {
        if (isEmpty(mPath)) {
            postError();
            return;
        }
        markPrepared();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPrepared();
            }
        });
    }

    public void prepareAsync() {
        if (isEmpty(mPath)) {
            postError();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                markPrepared();
                notifyPrepared();
            }
        });
    }

    private void markPrepared() {
        mPrepared = true;
        mBufferingReported = false;
        mVideoWidth = STAND_IN_WIDTH;
        mVideoHeight = STAND_IN_HEIGHT;
    }

    private void notifyPrepared() {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, mVideoWidth, mVideoHeight);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
        // No network: the whole source counts as buffered.
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
    }

    private void postError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlaying = false;
                boolean handled = mOnErrorListener != null
                        && mOnErrorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                // As with the engine, an unhandled error ends playback.
                if (!handled && mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        // Starting again after the end plays from the beginning.
        if (mBasePosition >= mDuration) {
            mBasePosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mBufferingReported) {
            mBufferingReported = true;
            postInfo(MEDIA_INFO_BUFFERING_START);
            postInfo(MEDIA_INFO_BUFFERING_END);
        }
    }

    private void postInfo(final int what) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(MediaPlayer.this, what, 0);
                }
            }
        });
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mBasePosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletionRunnable);
    }

    public void seekTo(long msec) {
        mBasePosition = Math.max(0, Math.min(msec, mDuration));
        mStartedAt = SystemClock.uptimeMillis();
        if (mPlaying) {
            scheduleCompletion();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(MediaPlayer.this);
                }
            }
        });
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletionRunnable);
        mHandler.postDelayed(mCompletionRunnable, Math.max(0, mDuration - getCurrentPosition()));
    }

    /** Stops the clock; the source must be prepared again before it plays. */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPrepared = false;
        mBasePosition = 0;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;
    }

    /** Back to idle: no source, nothing pending. */
    public void reset() {
        stop();
        mPath = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mBasePosition;
        }
        return Math.min(mDuration, mBasePosition + (SystemClock.uptimeMillis() - mStartedAt));
    }

    /** The stand-in length once prepared; 0 before. */
    public long getDuration() {
        return mPrepared ? mDuration : 0;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public float getVideoAspectRatio() {
        return mVideoHeight == 0 ? 0f : (float) mVideoWidth / mVideoHeight;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    /** Kept for the caller; the stand-in has no subtitles, so it is never called. */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }
}
