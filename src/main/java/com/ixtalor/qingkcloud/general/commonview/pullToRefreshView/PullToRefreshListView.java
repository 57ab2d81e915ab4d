/*
 * Wraps a ListView built in code with a pull-down header and a load-more footer that works by tap
 * or by scrolling. onListTouch drives a four-state header from touches on the list and calls
 * onRefresh when the header is released past the threshold. startLoadMore calls onMore when the
 * footer is tapped or scrolling stops at the end. Between a callback and its completion call,
 * either the refreshing state or mLoadingMore blocks repeat requests, so each onRefresh and onMore
 * must be followed by one of the completion methods.
 */
package com.ixtalor.qingkcloud.general.commonview.pullToRefreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

/**
 * 下拉刷新、点击/滑到底部加载更多的列表。内部 ListView 用 getListView() 取得；
 * 下拉头和“加载更多”底部都是 ListView 的 header/footer，所以列表项点击的 position 从 1 开始
 * （用 parent.getItemAtPosition(position) 取数据）。
 * 下拉超过阈值松手时调用 OnPullDownListener.onRefresh()，结束后调用 RefreshComplete() 或 RefreshNetError()；
 * 加载更多调用 onMore()，结束后调用 notifyDidMore()、MoreNoNet() 或 MoreNetError()。
 */
public class PullToRefreshListView extends LinearLayout {

    private static final int STATE_NORMAL = 0;   // 头部收起
    private static final int STATE_PULL = 1;     // 正在下拉，未到阈值
    private static final int STATE_RELEASE = 2;  // 超过阈值，松手刷新
    private static final int STATE_REFRESHING = 3;

    private ListView mListView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private OnPullDownListener mOnPullDownListener;

    private int mState = STATE_NORMAL;
    private boolean mHeaderEnable = true;
    private boolean mFooterShown = false;
    private boolean mLoadingMore = false;
    /**
     * -1 means no drag start is recorded; a drag counts only from a point where the list was at
     * the top.
     */
    private float mStartY = -1;
    // 松手刷新的下拉距离和刷新时头部高度
    private int mThreshold;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The footer box height is two thirds of this threshold.
        mThreshold = CommonUtils.dip2px(context, 60);

        mListView = new ListView(context);
        mHeaderView = makeTextView(context);
        mFooterView = makeTextView(context);
        LinearLayout headerBox = new LinearLayout(context);
        // The header starts at zero height; dragging changes mHeaderView's height, not the box's.
        headerBox.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout footerBox = new LinearLayout(context);
        footerBox.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mThreshold * 2 / 3));
        // The footer stays hidden until setShowFooter, and startLoadMore ignores it until then
        // too.
        mFooterView.setVisibility(GONE);
        mListView.addHeaderView(headerBox, null, false);
        // Both are added with isSelectable false, so tapping them does not fire the item click
        // listener.
        mListView.addFooterView(footerBox, null, false);
        addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // getCount here includes the header and footer, so the last position is the footer box;
        // startLoadMore itself checks whether the footer is shown.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停在最后一项（底部）时自动加载更多
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the ListView does not scroll while the
                // header is being pulled.
                return onListTouch(event);
            }
        });
        setFooterText("点击加载更多");
    }

    private TextView makeTextView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(14);
        return view;
    }

    private boolean onListTouch(MotionEvent event) {
        // While refreshing, or with the header turned off, touches go straight to the ListView.
        if (!mHeaderEnable || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStartY < 0) {
                    // A move without a valid start tries again, so a drag that reaches the top
                    // partway through starts counting from that point.
                    mStartY = isAtTop() ? event.getY() : -1;
                    break;
                }
                // The header height is half the finger travel: a 150 px drag gives 75 px, and if
                // mThreshold is 180 px, a drag of 360 px or more switches to release.
                int distance = (int) ((event.getY() - mStartY) / 2);
                if (distance > 0) {
                    setHeaderHeight(distance);
                    setHeaderState(distance >= mThreshold ? STATE_RELEASE : STATE_PULL);
                    return true;
                } else if (mState != STATE_NORMAL) {
                    // Dragging back above the start collapses the header and lets the list scroll
                    // again.
                    setHeaderState(STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The start is reset so the next gesture must begin with the list at the top
                // again.
                mStartY = -1;
                if (mState == STATE_RELEASE) {
                    // The refreshing state holds the header at the threshold height, and
                    // onListTouch ignores touches until RefreshComplete or RefreshNetError.
                    setHeaderState(STATE_REFRESHING);
                    if (mOnPullDownListener != null) {
                        mOnPullDownListener.onRefresh();
                    }
                    return true;
                } else if (mState == STATE_PULL) {
                    setHeaderState(STATE_NORMAL);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isAtTop() {
        return mListView.getFirstVisiblePosition() == 0
                && (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        params.height = height;
        mHeaderView.setLayoutParams(params);
    }

    private void setHeaderState(int state) {
        mState = state;
        switch (state) {
            case STATE_NORMAL:
                setHeaderHeight(0);
                break;
            case STATE_PULL:
                mHeaderView.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                mHeaderView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                mHeaderView.setText("正在刷新…");
                setHeaderHeight(mThreshold);
                break;
        }
    }

    private void startLoadMore() {
        // Skips when there is no footer, a load is already running or a refresh is running, so
        // onMore fires only once until a completion call or setHideFooter resets mLoadingMore.
        if (!mFooterShown || mLoadingMore || mState == STATE_REFRESHING) {
            return;
        }
        mLoadingMore = true;
        setFooterText("正在加载…");
        if (mOnPullDownListener != null) {
            mOnPullDownListener.onMore();
        }
    }

    private void setFooterText(String text) {
        mFooterView.setText(text);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    /**
     * 刷新完成，收起头部
     */
    public void RefreshComplete() {
        setHeaderState(STATE_NORMAL);
    }

    /**
     * 刷新时网络异常：收起头部并提示
     */
    public void RefreshNetError() {
        setHeaderState(STATE_NORMAL);
        ToaskShow.showToast(getContext(), "网络连接失败，请检查网络", 0);
    }

    /**
     * 加载更多完成，底部恢复为“点击加载更多”
     */
    public void notifyDidMore() {
        mLoadingMore = false;
        setFooterText("点击加载更多");
    }

    /**
     * 加载更多时没有网络，点击底部可重试
     */
    public void MoreNoNet() {
        mLoadingMore = false;
        setFooterText("网络连接失败，点击重试");
    }

    /**
     * 加载更多请求失败，点击底部可重试
     */
    public void MoreNetError() {
        mLoadingMore = false;
        setFooterText("加载失败，点击重试");
    }

    /**
     * 还有更多数据：显示底部
     */
    public void setShowFooter() {
        mFooterShown = true;
        mFooterView.setVisibility(VISIBLE);
    }

    /**
     * 没有更多数据：隐藏底部，不再加载更多
     */
    public void setHideFooter() {
        mFooterShown = false;
        // Clearing mLoadingMore here also ends a load in progress, so a later setShowFooter starts
        // fresh.
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
        setFooterText("点击加载更多");
    }

    /**
     * 关闭下拉刷新
     */
    public void setHideHeader() {
        mHeaderEnable = false;
        // Collapses a header that may be open or refreshing; from then on onListTouch ignores
        // touches.
        setHeaderState(STATE_NORMAL);
    }

    public interface OnPullDownListener {
        /** 下拉刷新 */
        public void onRefresh();

        /** 加载更多 */
        public void onMore();
    }
}
