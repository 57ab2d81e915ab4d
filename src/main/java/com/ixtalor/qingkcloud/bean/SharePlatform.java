/*
 * Pairs two Android resource ids for one share target. As plain ints they only have meaning
 * against the resource table of the same build, they are matched by integer equality, and each
 * stays 0 when its setter is never called.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 分享面板中的一个分享平台：标题与图标都是资源 id，点击时按标题的字符串资源 id 区分平台。
 */
public class SharePlatform {

    // 标题的字符串资源 id（R.string.share_pop_xxxTitle）
    private int platformName;
    // 图标资源 id
    private int platformDrawable;

    public int getPlatformName() {
        return platformName;
    }

    public void setPlatformName(int platformName) {
        this.platformName = platformName;
    }

    public int getPlatformDrawable() {
        return platformDrawable;
    }

    public void setPlatformDrawable(int platformDrawable) {
        this.platformDrawable = platformDrawable;
    }
}
