/*
 * Mutable holder for one frequently used website: a name, an image and two separate URL fields,
 * all nullable Strings.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 常用网站。列表页反射读取 webSiteName、webSiteImg。
 */
public class WebSite {

    private String webSiteName;
    private String webSiteImg;
    /**
     * webSiteUrl and webUrl are two independent fields; neither getter falls back to the other
     * when its own value is null.
     */
    private String webSiteUrl;
    private String webUrl;

    public String getWebSiteName() {
        return webSiteName;
    }

    public void setWebSiteName(String webSiteName) {
        this.webSiteName = webSiteName;
    }

    public String getWebSiteImg() {
        return webSiteImg;
    }

    public void setWebSiteImg(String webSiteImg) {
        this.webSiteImg = webSiteImg;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
