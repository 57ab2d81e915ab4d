/*
 * Mutable holder for one banner ad: id, name, image, link target and positions, all nullable
 * Strings with no logic beyond getters and setters.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 首页广告条中的一条广告（ad 接口）。
 */
public class TopAdItem {

    private String advertisementId;
    private String advName;
    private String advImg;
    private String advUrl;
    /**
     * positions is kept as raw text; this class neither splits it nor converts it to a number, so
     * interpreting it is up to the caller.
     */
    private String positions;

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvImg() {
        return advImg;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getPositions() {
        return positions;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }
}
