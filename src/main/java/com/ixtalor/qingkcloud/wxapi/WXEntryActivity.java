/*
 * Entry activity for WeChat callbacks, inheriting all its handling from Umeng's
 * WXCallbackActivity.
 */
package com.ixtalor.qingkcloud.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
