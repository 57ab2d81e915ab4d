// Stand-in for the app's real backend (not available): the personal center's server methods.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The logged-in customer's profile (customer/detail, customer/update, customer/updatePassword),
 * feedback (feedback/list, feedback/submit) and visit history (customerVisit/list,
 * customerVisit/add, customerVisit/clean). The customer is the one of the collection
 * "customers" whose token equals the request's "token"; feedback is kept in "feedbacks"
 * ({id, customerId, content, mobile, createTime, reply}), visits in "visits" (shaped like the
 * app's bean.CustomerVisit, plus customerId; those with a platformUrl were made in another
 * platform app, see ListsModule).
 */
public final class PersonalModule implements Module {

    /** The fields of a customer that customer/update may change. */
    private static final String[] PROFILE_FIELDS = {
            "customerImg", "customerName", "realName", "birthday", "address", "mobile", "qqNum", "email"};
    /** The longest feedback the app lets a user write. */
    private static final int FEEDBACK_MAX = 200;

    @Override
    public void register(final StandInServer server) {
        server.handle("customer/detail", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            JsonObject body = customer.deepCopy();
            body.remove("password");
            body.remove("thirdToken");
            return Reply.body(body);
        });

        server.handle("customer/update", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            String name = p.get("customerName");
            if (name != null) {
                name = name.trim();
                if (name.isEmpty()) {
                    return Reply.error("400", "请输入您的昵称");
                }
            }
            // nickname and mobile both log in, so neither may be another customer's
            String mobile = p.get("mobile");
            for (JsonObject other : server.store().list("customers")) {
                if (other != customer && name != null && name.equals(Store.text(other, "customerName"))) {
                    return Reply.error("400", "该昵称已被使用");
                }
                if (other != customer && mobile != null && mobile.equals(Store.text(other, "mobile"))) {
                    return Reply.error("400", "该手机号码已被使用");
                }
            }
            for (String field : PROFILE_FIELDS) {
                String value = p.get(field);
                if (value != null) {
                    customer.addProperty(field, "customerName".equals(field) ? name : value);
                }
            }
            String gender = p.get("gender");
            if ("1".equals(gender) || "2".equals(gender)) {
                customer.addProperty("gender", Integer.parseInt(gender));
            }
            return Reply.ok("修改信息成功");
        });

        server.handle("customer/updatePassword", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            String oldPassword = p.get("oldPassword");
            String newPassword = p.get("newPassword");
            if (oldPassword == null || oldPassword.isEmpty() || newPassword == null || newPassword.isEmpty()) {
                return Reply.error("400", "请输入原密码和新密码");
            }
            if (!oldPassword.equalsIgnoreCase(Store.text(customer, "password"))) {
                return Reply.error("400", "原密码错误");
            }
            customer.addProperty("password", newPassword);
            return Reply.ok("修改密码成功");
        });

        server.handle("feedback/list", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            List<JsonObject> mine = ofCustomer(server, "feedbacks", customer);
            mine.sort(newestFirst("createTime"));
            return Reply.list(mine, p);
        });

        server.handle("feedback/submit", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            String content = p.get("content") == null ? "" : p.get("content").trim();
            if (content.isEmpty()) {
                return Reply.error("400", "请输入您的意见或建议");
            }
            if (content.length() > FEEDBACK_MAX) {
                return Reply.error("400", "意见或建议不得超过" + FEEDBACK_MAX + "字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", server.store().nextId());
            feedback.addProperty("customerId", Store.text(customer, "customerId"));
            feedback.addProperty("content", content);
            feedback.addProperty("mobile", p.get("mobile"));
            feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            feedback.addProperty("reply", "");
            server.store().add("feedbacks", feedback);
            return Reply.ok("感谢您的反馈");
        });

        server.handle("customerVisit/list", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            // as ListsModule's lists: fromApp=other lists the visits kept by another platform app
            // (those with a platformUrl), without it this app's own
            final boolean other = "other".equals(p.get("fromApp"));
            List<JsonObject> mine = ofCustomer(server, "visits", customer);
            mine.removeIf(v -> other == (Store.text(v, "platformUrl") == null || Store.text(v, "platformUrl").isEmpty()));
            mine.sort(newestFirst("visitiTime"));
            return Reply.list(mine, p);
        });

        // A detail screen records a visit of the logged-in customer in this app: one entry per
        // program, the newest visit time kept; name and image are taken from the program as kept.
        server.handle("customerVisit/add", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            String programId = p.get("programId");
            String programType = p.get("programType");
            if (programId == null || programId.isEmpty() || programType == null || programType.isEmpty()) {
                return Reply.error("400", "缺少参数 programId 或 programType");
            }
            String customerId = Store.text(customer, "customerId");
            JsonObject visit = null;
            for (JsonObject v : server.store().list("visits")) {
                if (customerId.equals(Store.text(v, "customerId")) && programId.equals(Store.text(v, "programId"))
                        && programType.equals(Store.text(v, "programType"))) {
                    visit = v;
                }
            }
            if (visit == null) {
                visit = new JsonObject();
                visit.addProperty("id", server.store().nextId());
                visit.addProperty("customerId", customerId);
                visit.addProperty("programId", programId);
                visit.addProperty("programType", programType);
                JsonObject program = findProgram(server.store(), programType, programId);
                if (program != null) {
                    visit.addProperty("programName", first(program, "programName", programType + "Name", programType + "Title"));
                    visit.addProperty("programImg", first(program, "programImg", programType + "Img", "icon"));
                }
                server.store().add("visits", visit);
            }
            visit.addProperty("visitiTime", String.valueOf(System.currentTimeMillis()));
            return Reply.ok();
        });

        // With programId and programType the one visit is removed, without them all the
        // customer's visits.
        server.handle("customerVisit/clean", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return notLoggedIn();
            }
            final String customerId = Store.text(customer, "customerId");
            final String programId = p.get("programId");
            final String programType = p.get("programType");
            final boolean one = programId != null && !programId.isEmpty();
            int n = server.store().remove("visits", v -> customerId.equals(Store.text(v, "customerId"))
                    && (!one || (programId.equals(Store.text(v, "programId"))
                    && (programType == null || programType.equals(Store.text(v, "programType"))))));
            return Reply.ok("已删除" + n + "条浏览记录");
        });
    }

    /** The customer whose token the request carries, or null. */
    private static JsonObject customer(StandInServer server, Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        return server.store().find("customers", "token", token);
    }

    private static Reply notLoggedIn() {
        return Reply.error("401", "请先登录");
    }

    private static List<JsonObject> ofCustomer(StandInServer server, String collection, JsonObject customer) {
        final String customerId = Store.text(customer, "customerId");
        return new ArrayList<>(server.store().select(collection, o -> customerId != null
                && customerId.equals(Store.text(o, "customerId"))));
    }

    /** Newest first by a time field (same-form texts), then by the later-added id. */
    private static Comparator<JsonObject> newestFirst(final String timeField) {
        return (a, b) -> {
            String ta = Store.text(a, timeField);
            String tb = Store.text(b, timeField);
            int c = (tb == null ? "" : tb).compareTo(ta == null ? "" : ta);
            if (c != 0) {
                return c;
            }
            return Long.compare(number(Store.text(b, "id")), number(Store.text(a, "id")));
        };
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A kept program of the type, looked up in the collections named by the type ("news",
     * "video", "videos", ...): an object with "&lt;type&gt;Id" equal to id (newsId, videoId,
     * audioId, liveVideoId, ...), or with programId equal to id and programType equal to type.
     */
    private static JsonObject findProgram(Store store, String type, String id) {
        for (String collection : new String[]{type, type + "s", type + "List"}) {
            for (JsonObject o : store.list(collection)) {
                if (id.equals(Store.text(o, type + "Id"))
                        || (id.equals(Store.text(o, "programId")) && type.equals(Store.text(o, "programType")))) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The first of the fields that holds a text, or null. */
    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            JsonElement e = o.get(f);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return null;
    }
}
