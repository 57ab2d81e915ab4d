// Plain stand-in for the share service's (Umeng) SDK, which no registry serves.
package com.umeng.socialize.bean;

/**
 * Stand-in for the share service's (Umeng) platform list: the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
