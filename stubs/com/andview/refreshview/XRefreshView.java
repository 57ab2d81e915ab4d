// Small working replacement for the XRefreshView library (pull to refresh, load more), which no registry serves.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the XRefreshView library (not served by any registry): the members the app's
 * list screens call. It wraps one child (a list, grid or scroll view) between a header and a
 * footer. Pulling down while the child is at its top opens the header; released past the
 * threshold it calls onRefresh until stopRefresh. Dragging up while the child is at its bottom,
 * or (with auto load-more) scrolling it to its bottom, calls onLoadMore when load-more is
 * enabled and not complete, until stopLoadMore.
 */
public class XRefreshView extends LinearLayout {

    /** The callbacks of the refresh view. */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        /** direction &gt; 0 after a pull down, &lt; 0 after a drag up. */
        void onRelease(float direction);
    }

    /** A listener with empty callbacks, to override the ones needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mRefreshHeight;

    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal;
    private int mPinnedTime = 1000;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadComplete;

    private float mDownX;
    private float mDownY;
    private float mPullStartY;
    private boolean mPulling;
    private boolean mDraggedUp;
    private boolean mHorizontal;

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing && !mPulling) {
                setHeaderHeight(0);
            }
        }
    };

    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            if (!mLoadingMore) {
                mFooter.setVisibility(View.GONE);
            }
        }
    };

    private final Runnable mAutoRefresh = new Runnable() {
        @Override
        public void run() {
            if (mPullRefreshEnable && !mRefreshing) {
                startRefreshing();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContent();
                    if (mAutoLoadMore && content != null && content.canScrollVertically(-1)
                            && !content.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * density);

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.DKGRAY);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.DKGRAY);
        mFooter.setVisibility(View.GONE);
        mFooter.setMinHeight((int) (40 * density));
    }

    /** The footer goes after the child from the layout, which takes the space between them. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** Turning load-more off also ends a load in progress. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable && mLoadingMore) {
            mLoadingMore = false;
            mFooter.setVisibility(View.GONE);
        }
    }

    /** Whether scrolling the child to its bottom loads more by itself. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** true starts a refresh as soon as the view runs its queued work. */
    public void setAutoRefresh(boolean autoRefresh) {
        removeCallbacks(mAutoRefresh);
        if (autoRefresh) {
            post(mAutoRefresh);
        }
    }

    /** How long the header or footer keeps its last message before it closes, in ms. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /** true leaves a mostly sideways drag to the child for the whole gesture. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    /** Marks whether all the data is loaded; while it is, load-more is not called. */
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        if (complete && (mLoadingMore || mFooter.getVisibility() == View.VISIBLE)) {
            mLoadingMore = false;
            showFooterMessage("没有更多数据了");
        }
    }

    public void stopRefresh() {
        endRefresh("刷新完成");
    }

    public void netErrorStopRefresh() {
        endRefresh("网络异常，刷新失败");
    }

    public void stopLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooter.setVisibility(View.GONE);
        }
    }

    /** Ends a load in progress and closes the footer. */
    public void endLoadMore() {
        stopLoadMore();
    }

    public void netErrorStopLoad() {
        if (mLoadingMore) {
            mLoadingMore = false;
            showFooterMessage("网络异常，加载失败");
        }
    }

    private void endRefresh(String message) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.setText(message);
        removeCallbacks(mHideHeader);
        postDelayed(mHideHeader, mPinnedTime);
    }

    private void showFooterMessage(String message) {
        mFooter.setText(message);
        mFooter.setVisibility(View.VISIBLE);
        removeCallbacks(mHideFooter);
        postDelayed(mHideFooter, mPinnedTime);
    }

    private void startRefreshing() {
        mRefreshing = true;
        removeCallbacks(mHideHeader);
        setHeaderHeight(mRefreshHeight);
        mHeader.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoadComplete || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        removeCallbacks(mHideFooter);
        mFooter.setText("正在加载...");
        mFooter.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeader.setLayoutParams(lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                mDraggedUp = false;
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mPulling) {
                    int height = (int) Math.max(0, Math.min((ev.getY() - mPullStartY) / 2, 3 * mRefreshHeight));
                    setHeaderHeight(height);
                    mHeader.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                if (mMoveForHorizontal && !mHorizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mHorizontal = true;
                }
                if (mHorizontal) {
                    break;
                }
                if (dy > mTouchSlop && dy > Math.abs(dx) && mPullRefreshEnable && !mRefreshing
                        && content != null && !content.canScrollVertically(-1)) {
                    // The pull takes over the gesture; the child gets a cancel.
                    mPulling = true;
                    mPullStartY = ev.getY();
                    removeCallbacks(mHideHeader);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (dy < -mTouchSlop && content != null && !content.canScrollVertically(1)) {
                    mDraggedUp = true;
                    startLoadMore();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    int height = mHeader.getLayoutParams().height;
                    if (mListener != null) {
                        mListener.onRelease(Math.max(1, height));
                    }
                    if (height >= mRefreshHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                if (mDraggedUp && mListener != null) {
                    mListener.onRelease(Math.min(-1, ev.getY() - mDownY));
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
