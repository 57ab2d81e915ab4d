// Stand-in for the app's real backend (not available): the customer accounts (log in, register,
// image and SMS codes, find password, log out), with a plain stand-in SMS gateway.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * customer/login, randomCode, getRegSMS, regist, getFindPassSMS, findPassword and loginOut over
 * the collection "customers". Passwords are kept as the MD5 hex the app sends.
 * <p>
 * randomCode draws a 4-digit code into a PNG and remembers it per device ("udid") in
 * "captchas"; the SMS methods check that code, and the stand-in SMS gateway keeps the 6-digit
 * code it "sends" in "smsCodes" ({mobile, purpose, code}) and prints it on the server's output.
 * regist and findPassword check both codes again and use them up.
 */
public final class AccountModule implements Module {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Segments a..g (bits 0..6) of the digits 0-9, drawn like a seven-segment display. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Color[] INKS = {new Color(0xB03A2E), new Color(0x1F618D), new Color(0x117A65), new Color(0x6C3483)};

    @Override
    public void register(final StandInServer server) {
        server.handle("customer/login", p -> login(server.store(), p));
        server.handle("customer/randomCode", p -> randomCode(server, p));
        server.handle("customer/getRegSMS", p -> sendSms(server, p, "regist"));
        server.handle("customer/getFindPassSMS", p -> sendSms(server, p, "findPass"));
        server.handle("customer/regist", p -> regist(server.store(), p));
        server.handle("customer/findPassword", p -> findPassword(server.store(), p));
        server.handle("customer/loginOut", p -> {
            JsonObject c = byToken(server.store(), p.get("token"));
            if (c != null) {
                c.remove("token");
            }
            return Reply.ok("退出登录成功");
        });
    }

    /** The logged-in customer of a token, or null. */
    static JsonObject byToken(Store store, String token) {
        return token == null || token.isEmpty() ? null : store.find("customers", "token", token);
    }

    private static Reply login(Store store, Map<String, String> p) {
        String username = p.get("username");
        JsonObject c;
        if (p.get("loginType") == null || "0".equals(p.get("loginType"))) {
            c = username == null ? null : store.find("customers", "mobile", username);
            if (c == null && username != null) {
                c = store.find("customers", "customerName", username);
            }
            if (c == null) {
                return Reply.error("201", "用户不存在");
            }
            if (!String.valueOf(Store.text(c, "password")).equalsIgnoreCase(p.get("password"))) {
                return Reply.error("202", "密码错误");
            }
        } else {
            // third-party login: a customer bound to that account's token
            String thirdToken = p.get("thirdToken");
            c = thirdToken == null || thirdToken.isEmpty() ? null : store.find("customers", "thirdToken", thirdToken);
            if (c == null) {
                return Reply.error("201", "该第三方账号未绑定");
            }
        }
        if (Store.text(c, "token") == null) {
            c.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject body = c.deepCopy();
        body.remove("password");
        body.remove("thirdToken");
        return Reply.body(body).msg("登录成功");
    }

    private static Reply randomCode(StandInServer server, Map<String, String> p) throws IOException {
        String udid = p.get("udid");
        if (udid == null || udid.isEmpty()) {
            return Reply.notFound("udid missing");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(RANDOM.nextInt(10));
        }
        Store store = server.store();
        store.remove("captchas", o -> udid.equals(Store.text(o, "udid")));
        JsonObject captcha = new JsonObject();
        captcha.addProperty("udid", udid);
        captcha.addProperty("code", code.toString());
        store.add("captchas", captcha);
        server.log("image code for device " + udid + ": " + code);
        return Reply.bytes("image/png", drawCode(code.toString()));
    }

    /** SMS code request: checks the mobile and the image code, then "sends" a code. */
    private static Reply sendSms(StandInServer server, Map<String, String> p, String purpose) {
        Store store = server.store();
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1[0-9]{10}")) {
            return Reply.error("200", "手机号码格式不对");
        }
        Reply wrong = checkCaptcha(store, p.get("udid"), p.get("randomCode"), "204");
        if (wrong != null) {
            return wrong;
        }
        boolean registered = store.find("customers", "mobile", mobile) != null;
        if ("regist".equals(purpose) && registered) {
            return Reply.error("200", "该手机号已注册");
        }
        if ("findPass".equals(purpose) && !registered) {
            return Reply.error("200", "该手机号未注册");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        store.remove("smsCodes", o -> mobile.equals(Store.text(o, "mobile")) && purpose.equals(Store.text(o, "purpose")));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("purpose", purpose);
        sms.addProperty("code", code);
        store.add("smsCodes", sms);
        server.log("SMS to " + mobile + ": 您的验证码是 " + code);
        return Reply.ok("验证码已发送");
    }

    /**
     * null when code is the device's image code; else the error: 11012 when the device has none,
     * wrongRet when it differs.
     */
    private static Reply checkCaptcha(Store store, String udid, String code, String wrongRet) {
        JsonObject captcha = udid == null ? null : store.find("captchas", "udid", udid);
        if (captcha == null) {
            return Reply.error("11012", "随机码已失效，请重新获取");
        }
        if (code == null || !code.trim().equalsIgnoreCase(Store.text(captcha, "code"))) {
            return Reply.error(wrongRet, "随机码错误");
        }
        return null;
    }

    /** null when both codes hold; else the error to answer. */
    private static Reply checkCodes(Store store, Map<String, String> p, String purpose) {
        Reply wrong = checkCaptcha(store, p.get("udid"), p.get("random"), "11012");
        if (wrong != null) {
            return wrong;
        }
        String mobile = p.get("mobile");
        JsonObject sms = store.select("smsCodes", o -> String.valueOf(mobile).equals(Store.text(o, "mobile"))
                && purpose.equals(Store.text(o, "purpose"))).stream().findFirst().orElse(null);
        if (sms == null || !Store.text(sms, "code").equals(p.get("smsCode"))) {
            return Reply.error("203", "短信验证码错误");
        }
        if (p.get("password") == null || p.get("password").isEmpty()) {
            return Reply.error("205", "请输入密码");
        }
        return null;
    }

    private static void useCodes(Store store, Map<String, String> p, String purpose) {
        store.remove("captchas", o -> String.valueOf(p.get("udid")).equals(Store.text(o, "udid")));
        store.remove("smsCodes", o -> String.valueOf(p.get("mobile")).equals(Store.text(o, "mobile"))
                && purpose.equals(Store.text(o, "purpose")));
    }

    private static Reply regist(Store store, Map<String, String> p) {
        Reply wrong = checkCodes(store, p, "regist");
        if (wrong != null) {
            return wrong;
        }
        String mobile = p.get("mobile");
        if (store.find("customers", "mobile", mobile) != null) {
            return Reply.error("200", "该手机号已注册");
        }
        String id = store.nextId();
        while (store.find("customers", "customerId", id) != null) {
            id = store.nextId();
        }
        JsonObject c = new JsonObject();
        c.addProperty("customerId", id);
        c.addProperty("customerName", mobile);
        c.addProperty("password", p.get("password"));
        c.addProperty("mobile", mobile);
        c.addProperty("customerImg", "");
        c.addProperty("realName", "");
        c.addProperty("birthday", "");
        c.addProperty("gender", 0);
        c.addProperty("address", "");
        c.addProperty("qqNum", "");
        c.addProperty("email", "");
        store.add("customers", c);
        useCodes(store, p, "regist");
        return Reply.ok("注册成功");
    }

    private static Reply findPassword(Store store, Map<String, String> p) {
        Reply wrong = checkCodes(store, p, "findPass");
        if (wrong != null) {
            return wrong;
        }
        JsonObject c = store.find("customers", "mobile", p.get("mobile"));
        if (c == null) {
            return Reply.error("200", "该手机号未注册");
        }
        c.addProperty("password", p.get("password"));
        useCodes(store, p, "findPass");
        return Reply.ok("找回密码成功");
    }

    /** A 100x40 PNG of the digits of code, drawn as segments (no fonts needed). */
    static byte[] drawCode(String code) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4EFD9));
        g.fillRect(0, 0, 100, 40);
        int w = 14;
        int h = 14;
        int t = 3;
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 12 + i * 22;
            int y = 6;
            g.setColor(INKS[i % INKS.length]);
            int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h}, {x + w - t, y + h, t, h},
                    {x, y + 2 * h - t, w, t}, {x, y + h, t, h}, {x, y, t, h}, {x, y + h - 1, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
