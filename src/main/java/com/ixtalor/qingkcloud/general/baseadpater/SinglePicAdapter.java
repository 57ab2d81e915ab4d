/*
 * Binds rows of a pull-to-refresh list in which each row has a picture and up to three text lines,
 * for many screens chosen by a page-type string. For each row, getView reuses or inflates the row
 * layout, reads the item's fields by reflection as directed by the inherited keyList, whose
 * entries pair a display key with a field name, and writes the values into the text and image
 * views. It then hides every optional view and, per page type, shows the views that page needs and
 * picks status icons from the values. Finally it hides empty second and third lines and sets the
 * divider and end-of-list footer from the row's position.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

/**带单图的listview的适配器**/
public class SinglePicAdapter<T> extends IPullToRefreshListAdapter {
    private Context mContext;
    /**
     * Selects the switch case in getView; a value that matches no case falls to default, which
     * leaves every optional view hidden except the first-name line, whose visibility is never
     * reset.
     */
    private String pageType;

    /**
     * The page type is fixed for the adapter's whole life, so one instance serves only one kind of
     * screen.
     */
    public SinglePicAdapter(Context context, String pageType) {
        super(context);
        this.mContext = context;
        this.pageType = pageType;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a key-to-string map from the item at this position, fills the text and image views
     * from it, then sets visibility and icons by pageType and finally sets the footer by position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder;
        // Only a freshly inflated row looks up its child views and is auto-sized; a recycled row
        // gets them back from its tag.
        if (convertView == null) {
            holder = new BaseListViewHolder();
            // With a null root, the layout_* attributes on the XML root are not applied to the
            // inflated row.
            convertView = inflater.inflate(R.layout.single_pic_layout, null);
            holder.imgView = (ImageView) convertView.findViewById(R.id.single_pic_imgView);
            holder.firstNameView = (TextView) convertView.findViewById(R.id.single_pic_firstNameView);
            holder.secondView = (TextView) convertView.findViewById(R.id.single_pic_secondNameView);
            holder.thirdView = (TextView) convertView.findViewById(R.id.single_pic_thirdNameView);
            holder.liveIcon = (ImageView) convertView.findViewById(R.id.single_pic_live_iconImg);
            holder.campaignImgView = (ImageView) convertView.findViewById(R.id.single_pic_campaignState);
            holder.collectTypeImg = (ImageView) convertView.findViewById(R.id.single_pic_collectType);
            holder.lineView = convertView.findViewById(R.id.single_lineView);
            holder.bottomView = convertView.findViewById(R.id.single_bottomView);
            convertView.setTag(holder);
            // Runs once per newly inflated row, so recycled rows keep the sizing it already
            // applied.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }
        // getItem comes from the superclass; the item's runtime class, not T, decides where the
        // fields are looked up.
        Object object = getItem(position);
        Class clz = object.getClass();
        // 按keyList取出对象字段值，key为"显示名_字段名"中的显示名
        HashMap map = new HashMap();
        try {
            // If any keyList entry names a field the class lacks, getFieldByList throws before
            // anything is put, so the map stays empty and the catch only logs.
            Field[] fields = getFieldByList(clz);
            for (int i = 0; i < fields.length; i++) {
                // Lets private fields be read as well as public ones.
                fields[i].setAccessible(true);
                Object fieldValue = fields[i].get(object);
                // A keyList entry such as "firstName_title" puts field title under key
                // "firstName". A null field value becomes an empty string, so later "" checks treat
                // it as empty.
                map.put(keyList.get(i).toString().split("_")[0], fieldValue == null ? "" : fieldValue + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys are matched with contains, so a key "img" loads the picture; keys such as
        // "fourName", "fiveName", "programType" and "showBroadCast" match no branch and are only
        // read by the switch below.
        for (String key : (Set<String>) map.keySet()) {
            String value = map.get(key) + "";
            if (key.contains("firstName")) {
                holder.firstNameView.setText(value);
            } else if (key.contains("secondName")) {
                holder.secondView.setText(value);
            } else if (key.contains("thirdName")) {
                holder.thirdView.setText(value);
            } else if (key.contains("img")) {
                // 使用RGB_565加载图片以减少内存占用
                if (!CommonUtils.isEmpty(value)) {
                    // The default picture shows while loading and stays if the load fails.
                    Picasso.with(mContext).load(value).placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault).config(Bitmap.Config.RGB_565).into(holder.imgView);
                }else{
                    Picasso.with(mContext).cancelRequest(holder.imgView); // a recycled row's pending load must not land here
                    holder.imgView.setImageResource(R.mipmap.singlepicdefault);
                }

            }
        }

        /**
         * 初始化所有view 然后设置每个类型的类别显示
         */
        holder.campaignImgView.setVisibility(View.GONE);
        holder.imgView.setVisibility(View.GONE);
        holder.secondView.setVisibility(View.GONE);
        holder.thirdView.setVisibility(View.GONE);
        holder.liveIcon.setVisibility(View.GONE);
        holder.collectTypeImg.setVisibility(View.GONE);
        holder.firstNameView.setSingleLine(true);
        //一条信息展示有几行必须通过这里的设置，因为这个控件是共用适配器的
        switch (pageType) {
            // Here fourName "1" shows the started badge, "2" the upcoming one and anything else
            // the ended one; the third line reads secondName to thirdName, each passed through
            // formatMDHMTime and joined by 至.
            case "newsPicList": {   // 专题具体页新闻图片
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(true);
                holder.firstNameView.setMaxLines(2);
                holder.thirdView.setText(CommonUtils.formatMDHMTime(map.get("secondName").toString()) + "至" + CommonUtils.formatMDHMTime(map.get("thirdName").toString()));
                holder.thirdView.setVisibility(View.VISIBLE);
                if ("1".equals(map.get("fourName"))) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_begin);
                } else if ("2".equals(map.get("fourName"))) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_future);
                } else {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_end);
                }
                holder.campaignImgView.setVisibility(View.VISIBLE);
                break;

            }
            case "lotteryList":
            case "announceAreaList": {
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(true);
                holder.firstNameView.setMaxLines(2);
                holder.thirdView.setVisibility(View.VISIBLE);

                // The status comes from secondView's text, which the key loop filled from
                // secondName; here "1" means started, "2" ended and anything else upcoming, unlike
                // the newsPicList mapping.
                String type = holder.secondView.getText().toString();
                if ("1".equals(type)) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_begin);
                } else if ("2".equals(type)) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_end);
                } else {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_future);
                }
                holder.campaignImgView.setVisibility(View.VISIBLE);
                // Overwrites the text the key loop put in the third line with the range thirdName
                // to fourName.
                holder.thirdView.setText(CommonUtils.formatMDHMTime(map.get("thirdName").toString()) + "至" + CommonUtils.formatMDHMTime(map.get("fourName").toString()));
                holder.thirdView.setVisibility(View.VISIBLE);

                break;
            }
            case "liveList":
                // programType "liveAudio" picks the audio live badge and any other value the video
                // one; the second and third lines are shown only when their values are non-empty.
                holder.imgView.setVisibility(View.VISIBLE);

                if ("liveAudio".equals(map.get("programType"))) {
                    holder.liveIcon.setImageResource(R.mipmap.live_audio_icon);
                } else {
                    holder.liveIcon.setImageResource(R.mipmap.live_icon);
                }
                if (map.get("secondName") != null && !"".equals(map.get("secondName"))) {
                    holder.secondView.setVisibility(View.VISIBLE);
                }
                if (map.get("thirdName") != null && !CommonUtils.isEmpty(map.get("thirdName").toString())) {
                    holder.thirdView.setVisibility(View.VISIBLE);
                }
                //取直播广播信号
                try {
                    //如果广播信号不存在 没数据或者空则不显示直播标签 并不显示其他的
                    if (map.get("showBroadCast") == null || CommonUtils.isEmpty(map.get("showBroadCast").toString())) {
                        holder.liveIcon.setVisibility(View.GONE);
                        holder.secondView.setVisibility(View.GONE);
                        holder.thirdView.setVisibility(View.GONE);
                    }
                    //广播信号为true的时候显示直播标签
                    else if ("true".equals(map.get("showBroadCast").toString()) == true) {
                        holder.liveIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.liveIcon.setVisibility(View.GONE);
                        holder.secondView.setVisibility(View.GONE);
                        holder.thirdView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception in the checks above falls back to showing the live badge and
                    // logging.
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    PrintLog.printError("SinglePicAdapter", "转换错误");
                }


                break;
            // Both text lines are shown here, but the check after the switch still hides either
            // one whose value is empty.
            case "videoColumnList":
            case "audioColumnList":
                holder.imgView.setVisibility(View.VISIBLE);
                holder.thirdView.setVisibility(View.VISIBLE);
                holder.secondView.setVisibility(View.VISIBLE);
                break;
            case "newsList":
                // The title may wrap to two lines; the second line stays hidden.
                holder.imgView.setVisibility(View.VISIBLE);
                holder.thirdView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(false);
                holder.firstNameView.setVisibility(View.VISIBLE);
                holder.firstNameView.setMaxLines(2);
                break;
            case "searchResultNews":
            case "webSite":
                // Only the picture and a wrapping title are shown; the second and third lines
                // remain hidden.
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(false);
                holder.firstNameView.setMaxLines(2);
                break;
            case "searchResultCampaign":
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(false);
                holder.firstNameView.setMaxLines(2);
                // Here "0" means upcoming, "1" started and anything else ended.
                String strTempCampaignType = map.get("secondName").toString() + "";
                if ("0".equals(strTempCampaignType)) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_future);
                } else if ("1".equals(strTempCampaignType)) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_begin);
                } else {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_end);
                }
                holder.campaignImgView.setVisibility(View.VISIBLE);
                break;
            case "searchResultDemand":
            case "searchResultLive":
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(false);
                holder.firstNameView.setMaxLines(2);
                // The media type is read back from the second line's text, for example "audio"
                // picks the audio icon; the icon is shown even when the type matches none of the
                // four.
                String strTempCollectType = holder.secondView.getText().toString() + "";
                if ("liveVideo".equals(strTempCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_tv);
                } else if ("audio".equals(strTempCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_audio);
                } else if ("video".equals(strTempCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_video);
                } else if ("liveAudio".equals(strTempCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_liveaudio);
                }
                holder.collectTypeImg.setVisibility(View.VISIBLE);
                break;
            case "myCollectPage":
            case "moreCollectPage":
            case "moreHistoryPage": //历史纪录区域
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setSingleLine(false);
                holder.firstNameView.setMaxLines(2);
                holder.thirdView.setVisibility(View.VISIBLE);
                // The favourites page always puts the app name in the third line; the other two
                // pages do so only when thirdName is empty, and because the text then equals the
                // app name, the check after the switch keeps the line visible.
                if ("myCollectPage".equals(pageType)) {
                    holder.thirdView.setText(context.getResources().getText(R.string.app_name));
                    //当数据为空的时候设为应用名称
                } else if (CommonUtils.isEmpty(map.get("thirdName").toString())) {
                    holder.thirdView.setText(context.getResources().getText(R.string.app_name));
                }
                // Same media-type lookup as the search case, plus a "news" type.
                String strCollectType = holder.secondView.getText().toString() + "";
                if ("liveVideo".equals(strCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_tv);
                } else if ("video".equals(strCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_video);
                } else if ("news".equals(strCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_news);
                } else if ("audio".equals(strCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_audio);
                } else if ("liveAudio".equals(strCollectType)) {
                    holder.collectTypeImg.setImageResource(R.mipmap.collect_liveaudio);
                }
                holder.collectTypeImg.setVisibility(View.VISIBLE);
                break;
            case "myCampaignListPage":
            case "moreCampaignPage":
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setVisibility(View.VISIBLE);
                holder.secondView.setVisibility(View.VISIBLE);
                holder.thirdView.setVisibility(View.VISIBLE);
                // Same app-name fallback as the collect pages, applied to the second line;
                // fourName "1" means started, "2" ended and anything else upcoming.
                if ("myCampaignListPage".equals(pageType)) {
                    holder.secondView.setText(context.getResources().getText(R.string.app_name));
                    //当数据为空的时候设为应用名称
                } else if (CommonUtils.isEmpty(map.get("secondName").toString())) {
                    holder.secondView.setText(context.getResources().getText(R.string.app_name));
                }

                if ("1".equals(map.get("fourName"))) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_begin);
                } else if ("2".equals(map.get("fourName"))) {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_end);
                } else {
                    holder.campaignImgView.setImageResource(R.mipmap.campaign_future);
                }
                holder.campaignImgView.setVisibility(View.VISIBLE);
                // Replaces the loop's text with thirdName passed through formatYMDTime.
                holder.thirdView.setText(CommonUtils.formatYMDTime(map.get("thirdName").toString()));
                break;
            case "myGiftPage":
            case "moreGiftPage": {
                holder.imgView.setVisibility(View.VISIBLE);
                holder.firstNameView.setVisibility(View.VISIBLE);
                // For example, thirdName and fourName give "领奖:<start>至<end>", each passed through
                // formatYMDTime; fiveName "0" picks gift_notget, "1" gift_hasget and anything else
                // gift_haspass.
                holder.thirdView.setText("领奖:" + CommonUtils.formatYMDTime(map.get("thirdName").toString()) + "至" + CommonUtils.formatYMDTime(map.get("fourName").toString()));
                holder.thirdView.setVisibility(View.VISIBLE);
                String type = map.get("fiveName").toString();
                if ("0".equals(type)) {
                    holder.campaignImgView.setImageResource(R.mipmap.gift_notget);
                } else if ("1".equals(type)) {
                    holder.campaignImgView.setImageResource(R.mipmap.gift_hasget);
                } else {
                    holder.campaignImgView.setImageResource(R.mipmap.gift_haspass);
                }
                holder.campaignImgView.setVisibility(View.VISIBLE);

                // Same app-name fallback for the second line, which is then always made visible.
                if ("myGiftPage".equals(pageType)) {
                    holder.secondView.setText(context.getResources().getText(R.string.app_name));
                    //当数据为空的时候设为应用名称
                } else if (CommonUtils.isEmpty(map.get("secondName").toString())) {
                    holder.secondView.setText(context.getResources().getText(R.string.app_name));
                }
                holder.secondView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }

        // This runs after the switch, so a missing or empty secondName hides the line even where a
        // case made it visible, except where a case put the app name there as the fallback.
        String appName = context.getResources().getString(R.string.app_name);
        if ((map.get("secondName") == null || "".equals(map.get("secondName"))) && !appName.equals(holder.secondView.getText().toString())) {
            holder.secondView.setVisibility(View.GONE);
        }

        // Same rule for the third line; the collect pages' app-name fallback keeps it visible.
        if ((map.get("thirdName") == null || "".equals(map.get("thirdName"))) && !appName.equals(holder.thirdView.getText().toString())) {
            holder.thirdView.setVisibility(View.GONE);
        }

        //是主页的列表就不需要脚标
        if (!CommonUtils.isEmpty(listPosition) && "indexPage".equals(listPosition)) {

        } else {
            // With 10 rows in viewList, position 9 drops its divider and shows the footer only
            // when isHaveMore is false; on index pages neither view is touched, so both keep the
            // layout's or the recycled row's visibility.
            if (position == viewList.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
                if (isHaveMore) {
                    holder.bottomView.setVisibility(View.GONE);  //不显示
                } else {
                    holder.bottomView.setVisibility(View.VISIBLE);
                }
            } else {
                // Non-last rows show the divider and hide the footer, which also undoes the footer
                // on a row recycled from the last position.
                holder.lineView.setVisibility(View.VISIBLE);
                holder.bottomView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * 按keyList中的字段名取出对应的字段数组
     */
    private Field[] getFieldByList(Class clz) throws NoSuchFieldException {
        // The returned array lines up index for index with keyList, which the caller relies on
        // when it pairs fields[i] with keyList.get(i).
        int size = keyList.size();
        // The returned array lines up index for index with keyList, so the field at i belongs to
        // keyList entry i.
        Field[] fields = new Field[size];
        for (int i = 0; i < keyList.size(); i++) {
            // The part after the first underscore names the field, so "secondName_time" reads
            // field time; getDeclaredField finds only fields declared on clz itself, not inherited
            // ones, and an entry with no underscore fails with an index error.
            fields[i] = clz.getDeclaredField(keyList.get(i).toString().split("_")[1]);
        }
        return fields;
    }
}
