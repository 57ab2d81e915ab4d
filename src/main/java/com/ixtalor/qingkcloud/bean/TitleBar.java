/*
 * XStream binds the titleBar element to this class, with style, title and logo as Strings and
 * showSearch converted from its attribute text to a boolean.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 首页布局中的标题栏 <titleBar style="picText" title="..." logo="..." showSearch="true"/>。
 * style 为 pic（只显示 logo）、text（只显示标题）或其他（两者都显示）。
 */
@XStreamAlias("titleBar")
public class TitleBar {

    /**
     * Any value other than the two named styles, including a misspelling, falls into the case that
     * shows both logo and title.
     */
    @XStreamAsAttribute
    private String style;
    @XStreamAsAttribute
    private String title;
    // logo 图片地址
    @XStreamAsAttribute
    private String logo;
    // 是否显示右上角搜索按钮
    @XStreamAsAttribute
    private boolean showSearch;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Defaults to false when the attribute is absent, so the search button is hidden unless the
     * layout turns it on.
     */
    public boolean getShowSearch() {
        return showSearch;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }
}
