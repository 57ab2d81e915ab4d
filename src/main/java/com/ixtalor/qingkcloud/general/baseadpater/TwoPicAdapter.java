/*
 * Binds list items into two-column grid cells. getView reads a set of fields from each item by
 * reflection and stores them under the display names taken from the inherited keyList. It then
 * shows or hides the title, subtitle, time, live, campaign and spacer views according to pageType
 * and listPosition, writes the texts and loads the image with Picasso. Cells are recycled through
 * a BaseListViewHolder kept in the view tag, so every bind first resets the views it may change.
 * When a GridView is given, each new cell's title view gets a NeighbourHeightListener that lifts a
 * right-column cell or its left neighbour to the taller height of the pair, reaching the cell root
 * through the title view's tag.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * T appears only in the unchecked cast of an item's runtime class in getView; items are fetched
 * untyped through getItem.
 */
public class TwoPicAdapter<T> extends IPullToRefreshListAdapter {

    /**
     * Picks the branch of the switch in getView; it must not be null, since a switch on a null
     * String throws NullPointerException. Unknown values keep only the reset state.
     */
    private String pageType;
    private Context mContext;
    /**
     * Null when the two-argument constructor is used; then update is never called, so
     * NeighbourHeightListener only exists when this grid is set.
     */
    GridView gridView;

    public TwoPicAdapter(Context context, String pageType) {
        super(context);
        mContext = context;
        this.pageType = pageType;
    }

    public TwoPicAdapter(Context context, String pageType, GridView gridView) {
        super(context);
        mContext = context;
        this.pageType = pageType;
        this.gridView = gridView;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    /**
     * Steps in order: inflate or reuse the cell, size the image, copy the item's fields into map,
     * reset views, apply page-type rules, then write texts and the image.
     */
    @SuppressWarnings("rawtypes")
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        BaseListViewHolder listViewHolder;
        if (convertView == null) {
            listViewHolder = new BaseListViewHolder();
            // Inflated without a parent, so the root layout_ attributes of the XML are not
            // applied; the grid gives the cell default params.
            convertView = inflater.inflate(R.layout.two_pic_layout, null);
            listViewHolder.imgView = (ImageView) convertView.findViewById(R.id.two_pic_imgView);
            listViewHolder.firstNameView = (TextView) convertView.findViewById(R.id.two_pic_firstNameView);
            listViewHolder.secondView = (TextView) convertView.findViewById(R.id.two_pic_secondNameView);
            listViewHolder.timeView = (TextView) convertView.findViewById(R.id.two_pic_updateTime);
            listViewHolder.liveIcon = (ImageView) convertView.findViewById(R.id.two_pic_live_iconImg);
            listViewHolder.campaignImgView = (ImageView) convertView.findViewById(R.id.two_pic_campaignImg);
            listViewHolder.spaceView = convertView.findViewById(R.id.two_pic_spaceView);
            convertView.setTag(listViewHolder);
            if (gridView != null) {
                // Runs only on first inflation; the listener finds the cell's current position.
                update(listViewHolder.firstNameView);
            }
            AutoUtils.autoSize(convertView);
        } else {
            listViewHolder = (BaseListViewHolder) convertView.getTag();
        }
        listViewHolder.timeView.setTextColor(Color.WHITE);
        //图片自适应
        ViewGroup.LayoutParams para = listViewHolder.imgView.getLayoutParams();
        // Half the screen less 55 px, with height width*40/61 in integer math: on a 1080 px wide
        // screen (1080-55)/2 = 512 and 512*40/61 = 335.
        para.width = (CommonUtils.getScreenWidth(context) - 55) / 2;
        para.height = para.width * 40 / 61;
        listViewHolder.imgView.setLayoutParams(para);
        // getItem must return a non-null object here, because its class is read at once.
        Object obj = getItem(position);
        @SuppressWarnings("unchecked")
        Class<T> classs = (Class<T>) obj.getClass();
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // A failed lookup in getFieldByList throws before a value is stored, leaving map
            // empty; a failure inside the loop keeps the entries put so far. Either way the
            // exception is only printed and binding goes on.
            Field[] fiedls = getFieldByList(classs);
            for (int i = 0; i < fiedls.length; i++) {
                fiedls[i].setAccessible(true);
                Object fieldValue = fiedls[i].get(obj);
                // The key is the text before the first underscore of the keyList entry; field i
                // pairs with entry i because getFieldByList fills its array in keyList order.
                map.put(keyList.get(i).toString().split("_")[0],
                        fieldValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //第一次进入默认隐藏掉
        listViewHolder.firstNameView.setTag(convertView);
        // A recycled cell still carries the previous item's visibility, line and spacer settings,
        // so each bind resets them and the branches below turn on only what they need.
        listViewHolder.liveIcon.setVisibility(View.GONE);
        listViewHolder.timeView.setVisibility(View.GONE);
        listViewHolder.secondView.setVisibility(View.GONE);
        listViewHolder.firstNameView.setSingleLine(true);
        listViewHolder.campaignImgView.setVisibility(View.GONE);
        listViewHolder.spaceView.setVisibility(View.GONE);
        switch (pageType) {
            case "liveList":
                if ("indexPage".equals(listPosition)) {
                    listViewHolder.secondView.setVisibility(View.GONE);
                    // Only liveList rows on the index page show the spacer; the reset above hides
                    // it for every other case.
                    listViewHolder.spaceView.setVisibility(View.VISIBLE);
                }

                // Only the String "liveAudio" picks the audio icon; a missing or other programType
                // gets the general live icon.
                if ("liveAudio".equals(map.get("programType"))) {
                    listViewHolder.liveIcon.setImageResource(R.mipmap.live_audio_icon);
                } else {
                    listViewHolder.liveIcon.setImageResource(R.mipmap.live_icon);
                }
                if (map.get("secondName") != null && !"".equals(map.get("secondName"))) {
                    listViewHolder.secondView.setVisibility(View.VISIBLE);
                }
                try {
                    // The live icon shows only when showBroadCast reads exactly "true"; otherwise
                    // the icon and subtitle are hidden. If the check throws, the icon is shown.
                    if (map.get("showBroadCast") != null && !CommonUtils.isEmpty(map.get("showBroadCast").toString()) && "true".equals(map.get("showBroadCast").toString())) {
                        listViewHolder.liveIcon.setVisibility(View.VISIBLE);
                    } else {
                        listViewHolder.liveIcon.setVisibility(View.GONE);
                        listViewHolder.secondView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    listViewHolder.liveIcon.setVisibility(View.VISIBLE);
                    PrintLog.printError("SinglePicAdapter", "转换错误");
                }
                break;
            case "videoColumnList":
                listViewHolder.timeView.setVisibility(View.VISIBLE);
                if ("indexPage".equals(listPosition)) {
                    // On the index page the title may wrap to two lines in a fixed 35 dp tall box
                    // at 14 sp; elsewhere the subtitle is shown instead.
                    listViewHolder.firstNameView.setSingleLine(false);
                    listViewHolder.firstNameView.setMaxLines(2);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 35f));
                    itemParams.setMargins(0, 0, 0, 0);
                    listViewHolder.firstNameView.setLayoutParams(itemParams);
                    listViewHolder.firstNameView.setTextSize(14f);
                } else {
                    listViewHolder.secondView.setVisibility(View.VISIBLE);
                }
                break;
            case "audioColumnList":
                listViewHolder.timeView.setVisibility(View.VISIBLE);
                if ("indexPage".equals(listPosition)) {
                    listViewHolder.firstNameView.setSingleLine(false);
                    listViewHolder.firstNameView.setMaxLines(2);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 35f));
                    itemParams.setMargins(0, 0, 0, 0);
                    listViewHolder.firstNameView.setLayoutParams(itemParams);
                    listViewHolder.firstNameView.setTextSize(14f);
                } else {
                    listViewHolder.secondView.setVisibility(View.VISIBLE);
                }
                break;
            case "newsList":
                listViewHolder.timeView.setVisibility(View.VISIBLE);
                listViewHolder.firstNameView.setSingleLine(false);
                listViewHolder.firstNameView.setMaxLines(2);
                if ("indexPage".equals(listPosition)) {
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 35f));
                    itemParams.setMargins(0, 0, 0, 0);
                    listViewHolder.firstNameView.setLayoutParams(itemParams);
                    listViewHolder.firstNameView.setTextSize(14f);
                }
                break;
            case "announceAreaList":
                listViewHolder.firstNameView.setSingleLine(false);
                listViewHolder.firstNameView.setMaxLines(2);
                listViewHolder.timeView.setVisibility(View.VISIBLE);
                // This reads this item's secondName, the text the loop below writes.
                if ("1".equals(String.valueOf(map.get("secondName")))) {
                    listViewHolder.campaignImgView.setImageResource(R.mipmap.campaign_begin);
                } else {
                    listViewHolder.campaignImgView.setImageResource(R.mipmap.campaign_end);
                }
                listViewHolder.campaignImgView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Overrides the switch: an empty or null secondName shows a blank subtitle for liveList,
        // even where the showBroadCast check hid it, and hides it for other page types.
        if (map.get("secondName") == null || "".equals(map.get("secondName"))) {
            if ("liveList".equals(pageType)) {
                listViewHolder.secondView.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.secondView.setVisibility(View.GONE);
            }
        }
        Set<String> key = map.keySet();
        // Keys are matched by substring and only the first matching branch runs per key;
        // programType and showBroadCast match none and serve only the checks above.
        for (Object valueObj : key) {
            // A null field value is taken as an empty string.
            String value = map.get(valueObj) == null ? "" : "" + map.get(valueObj);
            if (valueObj.toString().contains("firstName")) {
                listViewHolder.firstNameView.setText(value);
            } else if (valueObj.toString().contains("secondName")) {
                listViewHolder.secondView.setText(value);
            } else if (valueObj.toString().contains("thirdName")) {
                // An empty formatted time hides the time view even where a branch above showed it.
                String time = CommonUtils.formatTime(value, pageType);
                if (CommonUtils.isEmpty(time)) {
                    listViewHolder.timeView.setVisibility(View.GONE);
                } else {
                    listViewHolder.timeView.setText(time);
                }
            } else if (valueObj.toString().contains("img")) {
                if (!CommonUtils.isEmpty(value)) {
                    // Decoded at half the view's size in RGB_565, 2 bytes per pixel: for the
                    // 512x335 view above, 256x167. The same default image serves as placeholder
                    // and error image.
                    Picasso.with(mContext).load(value).resize(para.width / 2, para.height / 2).placeholder(R.mipmap.twopicdefault).error(R.mipmap.twopicdefault).config(Bitmap.Config.RGB_565).into(listViewHolder.imgView);
                } else {
                    Picasso.with(mContext).cancelRequest(listViewHolder.imgView); // a recycled row's pending load must not land here
                    listViewHolder.imgView.setImageResource(R.mipmap.twopicdefault);
                }
            }
        }
        return convertView;
    }

    /**
     * 得到class的属性
     */
    private Field[] getFieldByList(Class<?> classs)
            throws NoSuchFieldException {
        // For each keyList entry, looks up the field named by its second underscore-separated
        // segment, in keyList order. getDeclaredField ignores superclass fields, so an inherited
        // field throws NoSuchFieldException; an entry without an underscore throws
        // ArrayIndexOutOfBoundsException.
        Field[] fields = new Field[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            Field field = classs.getDeclaredField(keyList.get(i)
                    .toString().split("_")[1]);
            fields[i] = field;
        }
        return fields;
    }

    public void initKeyTextView(View keyTextView, int position) {
        // The listener removes itself on its first layout pass, so each call sizes the view once.
        keyTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyTextHeightListener(this, keyTextView, position));
    }

    /**
     * Sets full width, a fixed height h and a layout weight of 16; these LinearLayout params only
     * take effect under a LinearLayout parent. Each call logs at error level.
     */
    public void setHeight(View view, int h) {
        PrintLog.printError("TwoPicAdapter", "行高:" + h);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h, 16);
        // 设置高度
        view.setLayoutParams(linearParams);
    }

    /**
     * 设置gridview文字顶格
     */
    public void update(final View view) {
        // The listener stays registered for every later global layout, so a second call on the
        // same view would add a second listener; getView calls it only on first inflation.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new NeighbourHeightListener(this, view));
    }

    /**
     * Tracks the tallest height seen so far in the current row in the static
     * AppConfig.GRIVIEW_COLUMN_HEIGHT, shared by all adapters, and applies it to its view.
     */
    static class KeyTextHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final TwoPicAdapter adapter;
        final View keyTextView;
        final int position;

        KeyTextHeightListener(TwoPicAdapter adapter, View view, int i) {
            this.adapter = adapter;
            keyTextView = view;
            position = i;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            keyTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // 每行第一项时高度重置为0
            if (position % AppConfig.GRIVEW_COLUMN_NUMS == 0)
                AppConfig.GRIVIEW_COLUMN_HEIGHT = 0;
            // 以本行最高项的高度为准
            if (keyTextView.getHeight() > AppConfig.GRIVIEW_COLUMN_HEIGHT)
                AppConfig.GRIVIEW_COLUMN_HEIGHT = keyTextView.getHeight();
            // If GRIVEW_COLUMN_NUMS is 2 and positions 4 and 5 lay out in that order with heights
            // 80 and 50: position 4 resets to 0 and gets 80, position 5 keeps 80.
            adapter.setHeight(keyTextView, AppConfig.GRIVIEW_COLUMN_HEIGHT);
        }
    }

    /**
     * After each layout, gives the shorter of a right-column cell and its left neighbour the
     * other's height.
     */
    static class NeighbourHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final TwoPicAdapter adapter;
        final View heightView;

        NeighbourHeightListener(TwoPicAdapter adapter, View view) {
            this.adapter = adapter;
            heightView = view;
        }

        @Override
        public void onGlobalLayout() {
            // The cell is recycled for other items, so its position is asked from the grid on each
            // layout; it is -1 while the cell is not in the grid.
            int position = adapter.gridView.getPositionForView(heightView);
            // Only right-column cells (odd positions) act; -1 and 0 are skipped. Example: position
            // 5 with first visible position 2 reads child 2, which is position 4.
            if (position > 0 && position % 2 == 1) {
                View linearLayout = (View) heightView.getTag();
                int top = linearLayout.getHeight();
                // getChildAt counts visible children, so the left neighbour's index is its position
                // less the first visible position.
                View view = adapter.gridView.getChildAt(position - 1 - adapter.gridView.getFirstVisiblePosition());
                // getChildAt returns null for a left neighbour that is off screen, and then
                // nothing changes.
                if (null != view) {
                    int bottom = view.getHeight();
                    // If this cell is 300 px and its neighbour 260 px, the neighbour becomes 300.
                    // Equal heights change nothing, which ends the relayout that setLayoutParams
                    // requests; AbsListView params fit a direct child of the grid.
                    if (top > bottom) {
                        view.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, top));
                    } else if (top < bottom) {
                        linearLayout.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, bottom));
                    }
                }
            }
        }
    }
}
