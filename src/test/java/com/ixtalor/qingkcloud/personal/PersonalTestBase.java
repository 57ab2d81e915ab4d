package com.ixtalor.qingkcloud.personal;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The personal-center tests: the seed's demo customer (accounts.json, customerId 1) logged in,
 * as LoginCallback leaves the app's preferences after a log-in with mobile and password.
 */
abstract class PersonalTestBase extends ServerTestBase {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "123456";

    Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        JsonObject customer = customer();
        SharedPreUtils.setStringToPre(app, "user_token", customer.get("token").getAsString());
        SharedPreUtils.setStringToPre(app, "user_customerId", customer.get("customerId").getAsString());
        SharedPreUtils.setStringToPre(app, "user_customerName", customer.get("customerName").getAsString());
        SharedPreUtils.setStringToPre(app, "userName", MOBILE);
        SharedPreUtils.setStringToPre(app, "userPass", MD5.GetMD5Code(PASSWORD));
        SharedPreUtils.setIntToPre(app, "loginType", 0);
    }

    /** The demo customer as the server keeps it. */
    JsonObject customer() {
        return server.store().find("customers", "mobile", MOBILE);
    }

    /** The list's own adapter (without the pull-to-refresh header and footer). */
    static Adapter items(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Clicks the view of the dialog (or view tree) that shows exactly this text. */
    static void clickText(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
