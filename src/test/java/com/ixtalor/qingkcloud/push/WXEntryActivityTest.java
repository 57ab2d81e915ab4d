/*
 * Opens the WeChat callback activity by its component name, as an outside app would, and checks
 * that the manifest exports it and that it finishes as soon as it is set up.
 */
package com.ixtalor.qingkcloud.push;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The share service's WeChat callback screen, as WeChat opens it: by name, from outside. */
public class WXEntryActivityTest extends ServerTestBase {

    @Test
    public void weChatOpensCallbackScreenByNameAndItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class name is the package name plus .wxapi.WXEntryActivity, which is the name an
        // outside app uses to reach it.
        ComponentName name = new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        assertTrue(app.getPackageManager().getActivityInfo(name, 0).exported);
        Intent callback = new Intent().setComponent(name);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
