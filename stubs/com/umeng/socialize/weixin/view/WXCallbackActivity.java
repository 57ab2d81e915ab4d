// Plain stand-in for the share service's (Umeng) SDK, which no registry serves.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share service's (Umeng) WeChat callback screen. WeChat would hand its answer
 * to this screen; the stand-in has none to read, so the screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
