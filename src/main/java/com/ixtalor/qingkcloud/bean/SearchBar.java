/*
 * XStream binds the stationSearch element to this class and its bottomMargin attribute to the
 * single String field, which stays null if the attribute is absent.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 首页布局中的台内搜索栏 <stationSearch bottomMargin="10"/>。
 */
@XStreamAlias("stationSearch")
public class SearchBar {

    // 与下一栏之间的灰色间隔（dp），为空或含 "-" 时没有间隔
    @XStreamAsAttribute
    private String bottomMargin;

    public String getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
