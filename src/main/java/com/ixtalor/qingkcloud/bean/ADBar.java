/*
 * Holds the attributes of one banner element from the home layout XML. XStream fills the five
 * string fields from attributes, and the home page then marks the object as a single ad or a
 * carousel through setSingleAd. Every attribute value stays as text, so numbers such as time and
 * bottomMargin must be parsed by whoever reads them.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 首页布局中的广告条：轮播图 <adBar> 与单张广告 <singleAdBar> 共用。
 * 例：<adBar position="1" style="1" time="5" widthheight="720*333" bottomMargin="10"/>
 */
@XStreamAlias("adBar")
public class ADBar {

    // 组件 id，请求广告列表时作 componentId
    @XStreamAsAttribute
    private String position;
    // 1 标题加圆点，2 标题加页码，3 只有居中的圆点
    @XStreamAsAttribute
    private String style;
    // 自动切换间隔（秒），为空时 5 秒
    @XStreamAsAttribute
    private String time;
    /**
     * Size as two numbers joined by '*', as in "720*333" from the class example; it is kept
     * unparsed.
     */
    @XStreamAsAttribute
    private String widthheight;
    /**
     * Space below the bar as attribute text, such as "10"; it is null when the attribute is
     * absent.
     */
    @XStreamAsAttribute
    private String bottomMargin;
    // 是否单张广告，由首页按元素名设置，不来自 XML
    private boolean singleAd;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWidthheight() {
        return widthheight;
    }

    public void setWidthheight(String widthheight) {
        this.widthheight = widthheight;
    }

    public String getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Reads false unless setSingleAd(true) was called, because the XML never carries this value.
     */
    public boolean getSingleAd() {
        return singleAd;
    }

    public void setSingleAd(boolean singleAd) {
        this.singleAd = singleAd;
    }
}
