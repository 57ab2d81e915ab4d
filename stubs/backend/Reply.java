// Stand-in for the app's real backend (not available): the answer of a server method.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The answer of a stand-in server method. JSON answers have the shape the app parses:
 * {"results":{"ret":100,"msg":"...","list":[...],"totalCount":"N","body":{...}},"msg":"..."}
 * ("list"/"totalCount" only for list answers, "body" only for single objects).
 * Raw answers (an image, a file, a redirect) carry bytes and a content type instead.
 */
public final class Reply {
    /** ret of a successful answer. */
    public static final String OK = "100";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private String ret = OK;
    private String msg = "操作成功";
    private JsonArray list;
    private int totalCount;
    private JsonElement body;
    // raw answers
    private int status = 200;
    private String contentType;
    private byte[] bytes;
    private String location;

    private Reply() {
    }

    /** Success with no data. */
    public static Reply ok() {
        return new Reply();
    }

    /** Success with no data and the given message. */
    public static Reply ok(String msg) {
        return new Reply().msg(msg);
    }

    /** Success with a single object (a JsonObject, a Map or a bean) as "body". */
    public static Reply body(Object obj) {
        Reply r = new Reply();
        r.body = obj == null ? JsonNull.INSTANCE : GSON.toJsonTree(obj);
        return r;
    }

    /**
     * Success with one page of allItems as "list" and allItems.size() as "totalCount".
     * The page is taken from params "pageNo" (1-based, default 1) and "pageSize" (default 20).
     */
    public static Reply list(List<?> allItems, Map<String, String> params) {
        int pageNo = intParam(params, "pageNo", 1);
        int pageSize = intParam(params, "pageSize", 20);
        Reply r = new Reply();
        r.totalCount = allItems.size();
        r.list = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < Math.min(from + pageSize, allItems.size()); i++) {
            r.list.add(GSON.toJsonTree(allItems.get((int) i)));
        }
        return r;
    }

    /** An error: ret is the code (e.g. "500"), msg its message. */
    public static Reply error(String code, String msg) {
        Reply r = new Reply();
        r.ret = code;
        r.msg = msg;
        return r;
    }

    /** Raw bytes with a content type (an image, a file download). */
    public static Reply bytes(String contentType, byte[] data) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.bytes = data;
        return r;
    }

    /** An HTTP 302 redirect to url (characters outside ASCII are percent-encoded as UTF-8). */
    public static Reply redirect(String url) {
        StringBuilder ascii = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b > 0x20 && b < 0x7f) {
                ascii.append((char) b);
            } else {
                ascii.append(String.format("%%%02X", b & 0xff));
            }
        }
        Reply r = bytes("text/plain; charset=UTF-8", ascii.toString().getBytes(StandardCharsets.UTF_8));
        r.status = 302;
        r.location = ascii.toString();
        return r;
    }

    /** An HTTP 404 answer with a plain-text message (for the raw paths such as /files/). */
    public static Reply notFound(String msg) {
        return bytes("text/plain; charset=UTF-8", msg.getBytes(StandardCharsets.UTF_8)).status(404);
    }

    /** Sets the message (results.msg and msg). */
    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    /** An int parameter, or def when it is missing, not a number or below 1. */
    public static int intParam(Map<String, String> params, String name, int def) {
        try {
            int v = Integer.parseInt(params.get(name).trim());
            return v < 1 ? def : v;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String ret() {
        return ret;
    }

    public String message() {
        return msg;
    }

    boolean isRaw() {
        return bytes != null;
    }

    int status() {
        return status;
    }

    Reply status(int status) {
        this.status = status;
        return this;
    }

    String contentType() {
        return isRaw() ? contentType : "application/json; charset=UTF-8";
    }

    String location() {
        return location;
    }

    /** The bytes sent: the raw data, or the JSON answer in UTF-8. */
    byte[] toBytes() {
        if (isRaw()) {
            return bytes;
        }
        JsonObject results = new JsonObject();
        results.addProperty("ret", Integer.valueOf(ret));
        results.addProperty("msg", msg);
        if (list != null) {
            results.add("list", list);
            results.addProperty("totalCount", String.valueOf(totalCount));
        }
        if (body != null) {
            results.add("body", body);
        }
        JsonObject root = new JsonObject();
        root.add("results", results);
        root.addProperty("msg", msg);
        return GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
    }
}
