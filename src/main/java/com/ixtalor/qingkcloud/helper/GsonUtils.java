/*
 * Reads single members out of a JSON object string with Gson's JsonParser. parseObject is the
 * shared entry point and turns blank, malformed or non-object input into null. After that, each
 * public method looks up one member by name.
 */
package com.ixtalor.qingkcloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具类
 */
public class GsonUtils {

    /**
     * 取出 json 对象中 note 节点的 JSON 文本：对象和数组原样返回，数字返回其数字（"100"），
     * 字符串带着引号返回（调用者用 CommonUtils.removeQuotes 去掉）。
     * json 为空、不是对象、无此节点或节点为 null 时返回 null。
     */
    public static String getNoteJsonString(String json, String note) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(note);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Every other kind, including booleans, also comes back as its JSON text, e.g. true as
        // "true".
        return element.toString();
    }

    /**
     * 把 json 对象中 note 节点下的数组解析为 clazz 的列表；无此数组时返回 null
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, String note, Class<T> clazz) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(note);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        // A new Gson is made for each call and each element is mapped on its own; an empty array
        // gives an empty list rather than null.
        Gson gson = new Gson();
        JsonArray array = element.getAsJsonArray();
        List<T> list = new ArrayList<T>();
        for (JsonElement item : array) {
            list.add(gson.fromJson(item, clazz));
        }
        return list;
    }

    private static JsonObject parseObject(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Parse errors are logged and swallowed, so callers get null just as for a missing
            // member.
            JsonElement root = JsonParser.parseString(json);
            return root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            PrintLog.printError("GsonUtils", "json 解析失败：" + e.getMessage());
            return null;
        }
    }
}
