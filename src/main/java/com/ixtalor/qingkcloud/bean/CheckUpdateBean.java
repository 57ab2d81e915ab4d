/*
 * Carries the checkUpdate reply: the latest version string, its description, a download URL,
 * whether the update is forced, and the home layout XML in Base64. The layout must be
 * Base64-decoded before XStream can parse it into BaseBean.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * checkUpdate 接口返回的版本信息；layout 为 Base64 编码的首页布局 XML。
 */
public class CheckUpdateBean {

    private String version;
    private String descript;
    private String url;
    private String layout;
    /**
     * Keeps Java's default of false if nothing sets it.
     */
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
