// Small working replacement for the SlidingMenu library, which no registry serves.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (not served by any registry): the members
 * mvc/homepage/HomePageActivity and RightMenuToggleListener call. It takes over the activity's
 * content view and keeps a menu view behind it; toggle() slides the content aside (a plain
 * translation) to show the menu. While the menu shows, a tap on the content strip that is still
 * visible closes it; with TOUCHMODE_MARGIN a swipe in from the menu's edge opens it.
 */
public class SlidingMenu extends ViewGroup {

    /** Menu on the right: the content slides to the left. */
    public static final int RIGHT = 1;
    /** The menu opens by a swipe that starts at the screen's edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** attachToActivity takes the activity's content view (below the action bar). */
    public static final int SLIDING_CONTENT = 1;

    private static final int ANIMATION_MS = 250;
    private static final int MARGIN_DP = 30;

    /** Holds the menu. */
    private final FrameLayout mBehind;
    /** Holds the activity's content. */
    private final FrameLayout mAbove;
    private View mMenu;

    private int mMode = RIGHT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mShadowWidth;
    private int mBehindOffset;
    private float mFadeDegree;
    private boolean mMenuShowing;

    private final Paint mFadePaint = new Paint();
    private final GradientDrawable mShadow;
    private final int mTouchSlop;
    private final int mMarginWidth;
    private ValueAnimator mAnimator;
    private float mDownX;
    private float mDownY;
    private boolean mEdgeSwipe;
    private boolean mClosingTap;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        mAbove = new FrameLayout(context);
        addView(mBehind);
        addView(mAbove);
        mFadePaint.setColor(Color.BLACK);
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x55000000, 0x00000000});
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginWidth = (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    /** Width of the shadow drawn at the content's edge next to the menu. */
    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** How much of the content stays visible while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How dark the menu is at the start of its slide (0 none, 1 black). */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        invalidate();
    }

    /**
     * Moves the activity's content views into this view and puts this view in their place.
     * Only the content style is supported; actionbarOverlay is not used.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu is already attached");
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            mAbove.setBackgroundResource(background);
        }
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View content = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            mAbove.addView(content);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu layout into the menu side. */
    public void setMenu(int layoutResId) {
        mBehind.removeAllViews();
        mMenu = LayoutInflater.from(getContext()).inflate(layoutResId, mBehind, false);
        mBehind.addView(mMenu);
    }

    public View getMenu() {
        return mMenu;
    }

    /** Opens the menu when it is closed, closes it when it is open. */
    public void toggle() {
        slideTo(!mMenuShowing);
    }

    private void slideTo(boolean show) {
        mMenuShowing = show;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = show ? (mMode == RIGHT ? -menuWidth(getWidth()) : menuWidth(getWidth())) : 0;
        if (show) {
            mBehind.setVisibility(View.VISIBLE);
        }
        mAnimator = ValueAnimator.ofFloat(mAbove.getTranslationX(), target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAbove.setTranslationX((Float) animation.getAnimatedValue());
                if (!mMenuShowing && animation.getAnimatedFraction() >= 1f) {
                    mBehind.setVisibility(View.INVISIBLE);
                }
                invalidate();
            }
        });
        mAnimator.start();
    }

    private int menuWidth(int width) {
        return Math.max(0, width - mBehindOffset);
    }

    private float openFraction() {
        int menuWidth = menuWidth(getWidth());
        return menuWidth == 0 ? 0 : Math.min(1f, Math.abs(mAbove.getTranslationX()) / menuWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int menuWidth = menuWidth(width);
        if (mMode == RIGHT) {
            mBehind.layout(width - menuWidth, 0, width, height);
        } else {
            mBehind.layout(0, 0, menuWidth, height);
        }
        mAbove.layout(0, 0, width, height);
        if (mMenuShowing && (mAnimator == null || !mAnimator.isRunning())) {
            mAbove.setTranslationX(mMode == RIGHT ? -menuWidth : menuWidth);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == mBehind && mBehind.getVisibility() == View.VISIBLE && mFadeDegree > 0) {
            // The menu starts dark and clears as the content slides away.
            mFadePaint.setAlpha((int) (255 * mFadeDegree * (1 - openFraction())));
            canvas.drawRect(mBehind.getLeft(), mBehind.getTop(), mBehind.getRight(), mBehind.getBottom(), mFadePaint);
        } else if (child == mAbove && mShadowWidth > 0 && mAbove.getTranslationX() != 0) {
            int edge = (int) (mMode == RIGHT ? mAbove.getRight() + mAbove.getTranslationX()
                    : mAbove.getLeft() + mAbove.getTranslationX());
            if (mMode == RIGHT) {
                mShadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                mShadow.setBounds(edge, 0, edge + mShadowWidth, getHeight());
            } else {
                mShadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                mShadow.setBounds(edge - mShadowWidth, 0, edge, getHeight());
            }
            mShadow.draw(canvas);
        }
        return more;
    }

    /** True when the touch is on the part of the content that is visible. */
    private boolean onContent(float x) {
        float left = mAbove.getLeft() + mAbove.getTranslationX();
        return x >= left && x < left + mAbove.getWidth();
    }

    private boolean atMenuEdge(float x) {
        return mMode == RIGHT ? x >= getWidth() - mMarginWidth : x <= mMarginWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdgeSwipe = !mMenuShowing && mTouchModeAbove == TOUCHMODE_MARGIN && atMenuEdge(mDownX);
                // While the menu shows, the content only closes it.
                mClosingTap = mMenuShowing && onContent(mDownX);
                return mClosingTap;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeSwipe && swipedTowardsMenu(ev)) {
                    mEdgeSwipe = false;
                    slideTo(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean swipedTowardsMenu(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMode == RIGHT) {
            dx = -dx;
        }
        return dx > mTouchSlop && dx > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mClosingTap || mEdgeSwipe;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeSwipe && !mMenuShowing && swipedTowardsMenu(ev)) {
                    mEdgeSwipe = false;
                    slideTo(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mClosingTap && mMenuShowing) {
                    slideTo(false);
                }
                mEdgeSwipe = false;
                mClosingTap = false;
                return true;
            default:
                mEdgeSwipe = false;
                mClosingTap = false;
                return true;
        }
    }
}
