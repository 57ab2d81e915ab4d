/*
 * XStream maps the two attributes of one <announcementBar> element into strings, and position ties
 * the bar to its announcement list.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 首页布局中的公告栏 <announcementBar position="3" bottomMargin="10"/>。
 */
@XStreamAlias("announcementBar")
public class AnnouncementBar {

    // 组件 id，请求公告列表时作 componentId
    @XStreamAsAttribute
    private String position;
    /**
     * Space below the bar as text, such as "10"; it is null when the attribute is absent.
     */
    @XStreamAsAttribute
    private String bottomMargin;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
