package com.ixtalor.qingkcloud.helper;

import java.util.Map;

/**
 * 路由配置读取工具类（配置来自 assets/PageRoute.xml，见 CommonUtils.getConfig）
 */
public class ConfigHelpers {

    /**
     * 取出路由名 key 对应的 Activity 完整类名；没有配置时返回 null
     */
    public static String GetValue(String key, Map<String, Object> config) {
        if (key == null || config == null) {
            return null;
        }
        Object value = config.get(key);
        return value == null ? null : value.toString().trim();
    }
}
