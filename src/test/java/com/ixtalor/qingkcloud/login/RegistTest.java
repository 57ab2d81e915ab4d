/*
 * Walks through registration and password recovery against the test server, reading the image and
 * SMS codes it issued from its store rather than from the screens. register is shared: it waits
 * for the captcha issued for this device's uid, requests the SMS code, then submits and waits for
 * the screen to finish. The news-page test chains news, login and registration screens. It then
 * checks that the news page reloads with the new customer's token in its cookie. The screen
 * helpers and pref come statically from LoginTest.
 */
package com.ixtalor.qingkcloud.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.mvc.login.FindPasswordActivity;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.login.RegistActivity;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

import static com.ixtalor.qingkcloud.login.LoginTest.openRoute;
import static com.ixtalor.qingkcloud.login.LoginTest.pref;
import static com.ixtalor.qingkcloud.login.LoginTest.started;
import static com.ixtalor.qingkcloud.login.LoginTest.type;
import static com.ixtalor.qingkcloud.login.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register (also from a news page's login link), find password; image and SMS codes read from the stand-in server. */
public class RegistTest extends ServerTestBase {
    /**
     * The registration tests create this customer, and the refusal test asserts that it is never
     * created.
     */
    private static final String NEW_MOBILE = "13900139000";

    /** The code the stand-in handed out (captchas by udid, smsCodes by mobile), or null. */
    private String code(String collection, String field, String value) {
        // find gives null when no record matches, and so does this method.
        JsonObject o = server.store().find(collection, field, value);
        return o == null ? null : Store.text(o, "code");
    }

    /** Waits for the screen's image code to reach the server, then returns it. */
    private String captcha() {
        // Captchas are stored by the device uid the app sends, so this finds the code fetched for
        // the screen just opened.
        String udid = AppContext.uid();
        waitUntil(() -> code("captchas", "udid", udid) != null);
        return code("captchas", "udid", udid);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the screen's two-second guard against repeated code requests (wall clock) pass. */
    private static void afterClickGuard() throws InterruptedException {
        // 2100 ms clears the two-second guard with a margin. The guard runs on real time, so
        // idling the looper would not pass it.
        Thread.sleep(2100);
    }

    @Test
    public void registerWithImageAndSmsCodeThenLoggedIn() {
        register(openRoute("registPage", RegistActivity.class));
        JsonObject customer = server.store().find("customers", "mobile", NEW_MOBILE);
        // The server keeps the MD5 hash of the password, and the app stores the token and customer
        // ID it returns.
        assertEquals(MD5.GetMD5Code("abc12345"), Store.text(customer, "password"));
        assertEquals(Store.text(customer, "token"), pref("user_token"));
        assertEquals(Store.text(customer, "customerId"), pref("user_customerId"));
        assertEquals(NEW_MOBILE, pref("userName"));
    }

    @Test
    public void registeringFromANewsPagesLoginLinkReloadsThePageWithTheSession() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("newsID", "4002");
        RouteNavigator.buildRouteUrl(from, "newsDetail", params, true);
        ActivityController<NewsBlogDetailActivity> news =
                Robolectric.buildActivity(NewsBlogDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        WebView web = news.get().findViewById(R.id.newsblog_content);
        // The page first loaded is the one that must be reloaded at the end.
        String page = loadedUrl(web);

        // Calls the client's URL override directly with a login page address, as a tap on the
        // page's login link would. The screen must then start LoginActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.example.com/login.html");
        LoginActivity login = started(news.get(), LoginActivity.class);
        // Pausing and stopping news lets the later restart run its return path, which reloads the
        // page.
        news.pause().stop();
        login.findViewById(R.id.login_registButton).performClick();
        register(started(login, RegistActivity.class));
        // Finishing registration also finishes the login screen under it.
        assertTrue(login.isFinishing());

        news.restart().start().resume();
        String token = Store.text(server.store().find("customers", "mobile", NEW_MOBILE), "token");
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The cookie for the page's own URL must hold the new customer's token.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("customer_token=" + token));
        // This boolean preference must be false once the page has reloaded.
        assertFalse(SharedPreUtils.getPreBooleanInfo(news.get(), "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist"));
    }

    /** Registers NEW_MOBILE with the codes the stand-in handed out; the screen finishes. */
    private void register(RegistActivity a) {
        String captcha = captcha();
        type(a, R.id.regist_nameText, NEW_MOBILE);
        type(a, R.id.regist_randomText, captcha);
        // This view requests the SMS code. Its label turning into the "重新发送(" countdown shows that
        // the request went through.
        a.findViewById(R.id.regist_yanzhengImg).performClick();
        waitUntil(() -> code("smsCodes", "mobile", NEW_MOBILE) != null);
        waitUntil(() -> text(a, R.id.regist_yanzhengImg).startsWith("重新发送("));
        // Once a code is sent, the image-code field is locked.
        assertFalse(a.findViewById(R.id.regist_randomText).isFocusable());

        type(a, R.id.regist_yanzhengText, code("smsCodes", "mobile", NEW_MOBILE));
        type(a, R.id.regist_passText, "abc12345");
        // Submit is enabled only once mobile, SMS code and password are filled in.
        assertTrue(a.findViewById(R.id.regist_submitButton).isEnabled());
        a.findViewById(R.id.regist_submitButton).performClick();
        waitUntil(a::isFinishing);
    }

    @Test
    public void wrongCodesAndARegisteredMobileAreRefused() throws Exception {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String captcha = captcha();
        // Adding one modulo 10000 and padding to four digits always gives a different code: 0041
        // becomes 0042, and 9999 wraps to 0000.
        String wrong = String.format("%04d", (Integer.parseInt(captcha) + 1) % 10000);
        type(a, R.id.regist_nameText, NEW_MOBILE);
        type(a, R.id.regist_randomText, wrong);
        a.findViewById(R.id.regist_yanzhengImg).performClick();
        waitForToast("随机码错误");
        // A wrong image code clears the field.
        assertEquals("", text(a, R.id.regist_randomText));

        afterClickGuard();
        type(a, R.id.regist_nameText, LoginTest.MOBILE);
        type(a, R.id.regist_randomText, captcha);
        a.findViewById(R.id.regist_yanzhengImg).performClick();
        waitForToast("该手机号已注册");
        // A registered mobile is refused before any countdown starts, so the label keeps its first
        // text.
        assertEquals("获取验证码", text(a, R.id.regist_yanzhengImg));

        afterClickGuard();
        type(a, R.id.regist_nameText, NEW_MOBILE);
        // The correct captcha typed before is still in the field and is reused.
        a.findViewById(R.id.regist_yanzhengImg).performClick();
        waitUntil(() -> code("smsCodes", "mobile", NEW_MOBILE) != null);
        String sms = code("smsCodes", "mobile", NEW_MOBILE);
        // Any six-digit code other than the real one works as a wrong code.
        type(a, R.id.regist_yanzhengText, sms.equals("123456") ? "654321" : "123456");
        type(a, R.id.regist_passText, "abc12345");
        a.findViewById(R.id.regist_submitButton).performClick();
        waitForToast("短信验证码错误");
        assertEquals("", text(a, R.id.regist_yanzhengText));
        // No customer is created when the SMS code is wrong.
        assertEquals(null, server.store().find("customers", "mobile", NEW_MOBILE));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        a.findViewById(R.id.regist_zhuCeXieYi).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertNotNull(page);
        // Each link starts a page whose web_page_style extra names the document to show.
        assertEquals("registXieYi", page.getStringExtra("web_page_style"));
        a.findViewById(R.id.regist_yinSiTiaoKuan).performClick();
        assertEquals("registPrivacy", shadowOf(a).getNextStartedActivity().getStringExtra("web_page_style"));
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        FindPasswordActivity a = openRoute("findPassPage", FindPasswordActivity.class);
        type(a, R.id.findPass_nameText, LoginTest.MOBILE);
        type(a, R.id.findPass_randomText, captcha());
        a.findViewById(R.id.findPass_yanzhengImg).performClick();
        waitUntil(() -> code("smsCodes", "mobile", LoginTest.MOBILE) != null);
        waitUntil(() -> text(a, R.id.findPass_yanzhengImg).startsWith("重新发送("));

        String sms = code("smsCodes", "mobile", LoginTest.MOBILE);
        // First a wrong SMS code, which must be refused and cleared. Then the real one, on the
        // same screen.
        type(a, R.id.findPass_yanzhengText, sms.equals("123456") ? "654321" : "123456");
        type(a, R.id.findPass_passText, "newpass1");
        a.findViewById(R.id.findPass_submitButton).performClick();
        waitForToast("短信验证码错误");
        assertEquals("", text(a, R.id.findPass_yanzhengText));

        type(a, R.id.findPass_yanzhengText, sms);
        assertTrue(a.findViewById(R.id.findPass_submitButton).isEnabled());
        a.findViewById(R.id.findPass_submitButton).performClick();
        waitUntil(a::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        // The new password's hash replaces the old one on the server.
        assertEquals(MD5.GetMD5Code("newpass1"),
                Store.text(server.store().find("customers", "mobile", LoginTest.MOBILE), "password"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_nameText, LoginTest.MOBILE);
        type(login, R.id.login_passText, "newpass1");
        login.findViewById(R.id.login_submit).performClick();
        waitUntil(login::isFinishing);
        // The seed customer keeps its token after recovery.
        assertEquals("demo-token-1", pref("user_token"));
    }
}
