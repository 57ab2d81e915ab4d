/*
 * XStream binds the themeBar element and its two attributes to these String fields, which stay
 * null when an attribute is missing.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * 首页布局中的主题栏 <themeBar themeColor="#d6262f" appId="..."/>。
 */
@XStreamAlias("themeBar")
public class ThemeBar {

    // 主题色，Color.parseColor 可解析的颜色值
    @XStreamAsAttribute
    private String themeColor;
    @XStreamAsAttribute
    private String appId;

    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot read, so
     * callers must handle a malformed theme value.
     */
    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
