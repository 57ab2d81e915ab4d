package com.ixtalor.qingkcloud.general.listener;

/**
 * 分类列表切换回调：BaseListActivity 在点击分类、更新 channel_TypeId 之后调用。
 */
public interface ChannelChangeListener {
    /**
     * 分类已切换，实现者按新的 channel_TypeId 重新加载列表
     */
    public void onChannelChanged();
}
