package com.ixtalor.qingkcloud.general.commonview;

/**
 * 网络异常页面的重新加载回调：NetErrorLayout 点击“重新加载”且网络可用时调用 refresh()。
 */
public interface RefreshListener {
    /**
     * 重新请求失败的数据
     */
    public void refresh();
}
