/*
 * Shared constants: broadcast action names, home-page bar identifiers and a cache path rooted at
 * external storage.
 */
package com.ixtalor.qingkcloud.helper;

import android.os.Environment;

public class Constants {
	/**
	 * Computed once at class load through getSDPath; it gives the same path as
	 * AppConfig.OKHTTPCACHEPATH.
	 */
	public static final String OKHTTPCACHEPATH =getSDPath()+"/androidProject/okhttpCache";
	public static final String INTENT_ACTION_USER_CHANGE = "net.oschina.action.USER_CHANGE";
	public static final String INTENT_ACTION_COMMENT_CHANGED = "net.oschina.action.COMMENT_CHANGED";
	public static final String INTENT_ACTION_NOTICE = "net.oschina.action.APPWIDGET_UPDATE";
	public static final String INTENT_ACTION_LOGOUT = "net.oschina.action.LOGOUT";
	/**
	 * Same values as AppConfig's INDEX_RECOMMEND_BAR, INDEX_TITLE_BAR and INDEX_AD_BAR.
	 */
	public static final String INDEX_RECOMMEND_BRA="recommendcontent";
	public static final String INDEX_TITLE_BRA="titleBar";
	public static final String INDEX_AD_BRA="adBar";
	//取得sd卡根目录路径
	public static String getSDPath(){
		return Environment.getExternalStorageDirectory().toString();
	}
}
