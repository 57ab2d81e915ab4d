/*
 * Lays keyword TextViews out left to right, wrapping to a new row when the next one would pass the
 * content width. A fixed 10dp gap separates both columns and rows. onMeasure and onLayout use the
 * same wrap rule, so the measured height matches the rows actually placed. The list of words is
 * the model, and go2Show rebuilds every child from it, so feeding words alone changes nothing on
 * screen.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索词展示区：feedKeyword 放入搜索词，go2Show 把它们按行排开显示（ANIMATION_IN 时以 setDuration
 * 的时长渐显）；点击某个词时，setOnItemClickListener 设置的监听收到该词的 TextView。
 */
public class KeywordsFlow extends ViewGroup {

    /** 最多显示的搜索词个数 */
    public static final int MAX = 10;
    /** go2Show 的动画类型：渐显 */
    public static final int ANIMATION_IN = 1;

    /**
     * Holds trimmed, non-blank words, at most MAX of them. Duplicates are not filtered.
     */
    private final List<String> keywords = new ArrayList<String>();
    private long duration = 800L;
    private OnClickListener itemClickListener;
    /**
     * Gap in pixels used both between words in a row and between rows.
     */
    private final int space;

    public KeywordsFlow(Context context) {
        this(context, null);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = CommonUtils.dip2px(context, 10);
    }

    /** 加入一个搜索词；空词或已满 MAX 个时不加入，返回 false */
    public boolean feedKeyword(String keyword) {
        if (keyword == null || keyword.trim().length() == 0 || keywords.size() >= MAX) {
            return false;
        }
        // Only the trimmed form is stored and shown.
        keywords.add(keyword.trim());
        return true;
    }

    /** 清空搜索词和显示的词 */
    public void rubKeywords() {
        keywords.clear();
        // The displayed views are cleared too, so the area is empty until words are fed and
        // go2Show runs again.
        removeAllViews();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /** 显示已放入的搜索词 */
    public void go2Show(int animType) {
        // Every call rebuilds all children, so calling it twice does not duplicate words.
        removeAllViews();
        int padH = CommonUtils.dip2px(getContext(), 12);
        int padV = CommonUtils.dip2px(getContext(), 6);
        for (String word : keywords) {
            TextView view = new TextView(getContext());
            view.setText(word);
            view.setTextSize(15);
            view.setTextColor(Color.parseColor("#333333"));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setPadding(padH, padV, padH, padV);
            view.setBackgroundResource(R.drawable.search_hotword_bg);
            // Every word shares one listener, which receives the clicked TextView as the view
            // argument.
            view.setOnClickListener(itemClickListener);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (animType == ANIMATION_IN) {
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(duration);
                view.startAnimation(animation);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows may fill only the content width inside the padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 一行放不下时换行
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                height += rowHeight + space;
                x = 0;
                rowHeight = 0;
            }
            // The trailing gap is counted at once. With width 300, 100px words and a 20px gap, x
            // becomes 120, then 240, and the third word (240+100 > 300) wraps.
            x += child.getMeasuredWidth() + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the size from the spec, while the height is the row total
        // resolved against the parent's height limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge of the content area, in this view's own coordinates.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This check matches onMeasure shifted by the left padding, so words break into the
            // same rows that were measured.
            if (x > getPaddingLeft() && x + w > width) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
