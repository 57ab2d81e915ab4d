/*
 * Exercises login, auto-login and logout against the test server, checking the session in the
 * preferences that pref reads through SharedPreUtils. Screens are either opened by route, where
 * openRoute and started pick up the intent the app's navigation fires, or built directly with
 * Robolectric. The auto-login tests first store a mobile number and a password hash with
 * storedLogin. They then put the home layout in the cache with startHome, so HomePageActivity
 * starts from the cached layout.
 */
package com.ixtalor.qingkcloud.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.callback.CacheHelper;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.personal.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, auto-login at start, log out. */
public class LoginTest extends ServerTestBase {
    /**
     * Public to the package, since RegistTest reuses it and these static helpers.
     */
    static final String MOBILE = "13800138000"; // the seed's demo customer, password 123456

    /** Opens a screen by its route, as the app's screens do, and starts it. */
    static <T extends Activity> T openRoute(String route, Class<T> cls) {
        // The route is launched from a bare started Activity, and started then reads the intent it
        // fired.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.buildRouteUrl(from, route, null, true);
        return started(from, cls);
    }

    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the route led to another screen. The same intent builds the target, so its
        // extras reach onCreate.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String pref(String key) {
        // An unset key reads as "", which the logged-out checks rely on.
        return SharedPreUtils.getPreStringInfo(RuntimeEnvironment.getApplication(), key);
    }

    static void waitForToast(String text) {
        // waitUntil keeps polling until the latest toast equals text exactly.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInStoresTheSession() {
        LoginActivity a = openRoute("loginPage", LoginActivity.class);
        type(a, R.id.login_nameText, MOBILE);
        type(a, R.id.login_passText, "123456");
        assertTrue(a.findViewById(R.id.login_submit).isClickable());
        a.findViewById(R.id.login_submit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("demo-token-1", pref("user_token"));
        assertEquals("1", pref("user_customerId"));
        assertEquals("演示用户", pref("user_customerName"));
        assertEquals(MOBILE, pref("userName"));
        // The password is stored as its MD5 hash, not as typed.
        assertEquals(MD5.GetMD5Code("123456"), pref("userPass"));
        assertTrue(SharedPreUtils.getPreBooleanInfo(a, "changeLoginState"));
    }

    @Test
    public void wrongPasswordAndUnknownNameShowTheServersMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_nameText, MOBILE);
        type(a, R.id.login_passText, "654321");
        a.findViewById(R.id.login_submit).performClick();
        waitForToast("密码错误");
        // After a refused login the button stays clickable, so the next attempt can be made on the
        // same screen.
        assertTrue(a.findViewById(R.id.login_submit).isClickable());

        type(a, R.id.login_nameText, "13900000001");
        type(a, R.id.login_passText, "123456");
        a.findViewById(R.id.login_submit).performClick();
        waitForToast("用户不存在");
        assertFalse(a.isFinishing());
        // Neither refused attempt stores any session.
        assertEquals("", pref("user_token"));
        assertEquals("", pref("userName"));
    }

    @Test
    public void emptyOrShortPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_nameText, MOBILE);
        // With no password the button reports not clickable, yet performClick still runs its
        // handler. The handler refuses locally, so no wait is needed.
        assertFalse(a.findViewById(R.id.login_submit).isClickable());
        a.findViewById(R.id.login_submit).performClick();
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.login_passText, "123");
        assertTrue(a.findViewById(R.id.login_submit).isClickable());
        a.findViewById(R.id.login_submit).performClick();
        // Three characters fall below the six to sixteen allowed.
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("", pref("userName"));
    }

    /** A login as a previous run leaves it stored, with the password typed then. */
    private static void storedLogin(String password) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreUtils.setStringToPre(app, "userName", MOBILE);
        SharedPreUtils.setStringToPre(app, "userPass", MD5.GetMD5Code(password));
        SharedPreUtils.setIntToPre(app, "loginType", 0);
    }

    /** Starts the app's home page behind a passed layout check: the layout is in the cache. */
    private ActivityController<HomePageActivity> startHome() throws Exception {
        // The path is relative to the test's working directory. {origin} is replaced with the
        // server's base URL so that links in the layout reach the test server.
        String xml = new String(Files.readAllBytes(Paths.get("stubs/backend/seed/home-layout.xml")),
                StandardCharsets.UTF_8).replace("{origin}", server.origin());
        CacheHelper.saveString(RuntimeEnvironment.getApplication(), "indexXmlDetail", xml);
        return Robolectric.buildActivity(HomePageActivity.class).setup();
    }

    private static String menuName(Activity home) {
        return ((TextView) home.findViewById(R.id.rightMenu_customerName)).getText().toString();
    }

    @Test
    public void autoLoginAtStartShowsTheCustomerInTheMenu() throws Exception {
        storedLogin("123456");
        HomePageActivity home = startHome().get();
        // The auto-login runs as home starts, and the menu shows the customer's name only once the
        // server has answered.
        waitUntil(() -> "演示用户".equals(menuName(home)));
        assertEquals("点击头像修改资料", ((TextView) home.findViewById(R.id.rightMenu_prompt)).getText().toString());
        assertEquals("demo-token-1", pref("user_token"));
    }

    @Test
    public void autoLoginWithAChangedPasswordEndsLoggedOut() throws Exception {
        storedLogin("oldpass1");
        HomePageActivity home = startHome().get();
        // The stored hash of another password is refused, and the stored user name is cleared too.
        waitForToast("自动登录失败密码错误");
        assertEquals("未登录", menuName(home));
        assertEquals("", pref("userName"));
    }

    @Test
    public void logOutInSettingsClearsTheSessionAndTheMenu() throws Exception {
        storedLogin("123456");
        ActivityController<HomePageActivity> home = startHome();
        waitUntil(() -> "演示用户".equals(menuName(home.get())));
        home.get().findViewById(R.id.rightMenu_settingPart).performClick();
        // home is paused before settings starts, so the later resume runs home's return path,
        // which refreshes the menu.
        home.pause();
        SettingActivity settings = started(home.get(), SettingActivity.class);
        assertTrue(settings.findViewById(R.id.setting_loginOut).isShown());
        settings.findViewById(R.id.setting_loginOut).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", pref("userName"));
        assertEquals("", pref("user_token"));
        // Idling the main looper two seconds ahead lets the delayed request posted by settings run
        // before home resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the delayed customer/loginOut

        home.resume();
        assertEquals("未登录", menuName(home.get()));
    }
}
