/*
 * Holds one third-party convenience service: its component id, display name, target URL and an
 * enabled flag kept as text.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 便民服务（第三方服务）。
 */
public class ConvenServiceBean {

    private String componentId;
    private String thirdPartyName;
    private String url;
    /**
     * Text rather than boolean, so compare it with the exact string the server sends.
     */
    private String enabled;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }
}
