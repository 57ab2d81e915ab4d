/*
 * Plain holder of view references for one reused list row with no logic of its own; any field that
 * an adapter does not assign stays null.
 */
package com.ixtalor.qingkcloud.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用列表项（单图、双图、三图、纯文字、网站列表）的 ViewHolder，各适配器自行 findViewById 赋值。
 */
public class BaseListViewHolder {
    // 列表图片
    public ImageView imgView;
    // 第一、二、三行文字
    public TextView firstNameView;
    public TextView secondView;
    public TextView thirdView;
    // 双图、三图项的更新时间
    public TextView timeView;
    // 直播标签
    public ImageView liveIcon;
    // 活动/奖品状态角标
    public ImageView campaignImgView;
    // 收藏/搜索结果的类型角标
    public ImageView collectTypeImg;
    // 分隔线与列表底部提示
    public View lineView;
    public View bottomView;
    // 双图项之间的间隔
    public View spaceView;
}
