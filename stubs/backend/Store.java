// Stand-in for the app's real backend (not available): the data the stand-in server keeps.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The data the stand-in server keeps while it runs, in named collections of JSON objects.
 * Loaded at start from every *.json file of the seed folder; each file is a JSON object whose
 * keys are collection names and values arrays of objects, e.g. {"news":[{"id":"1",...}]}.
 * Several files may add to the same collection; keys whose value is not an array (such as
 * "_comment") are skipped. What users create is added here and kept in
 * memory until the server stops.
 * <p>
 * The seed folder is the system property "backend.seed", else "stubs/backend/seed" under the
 * working directory, else the class path folder "/backend/seed".
 * <p>
 * Thread-safe: every method locks the store, and the server runs each handler while holding
 * the same lock, so handlers may use and change the live lists and objects directly.
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long lastId = 1000;

    /** Loads the seed folder (see the class comment). */
    public static Store load() {
        Store store = new Store();
        File dir = seedDir();
        if (dir == null) {
            System.out.println("[backend] no seed folder found; starting empty");
            return store;
        }
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                store.addSeed(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
            }
        }
        return store;
    }

    private static File seedDir() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && new File(prop).isDirectory()) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir"), "stubs/backend/seed");
        if (dir.isDirectory()) {
            return dir;
        }
        URL url = Store.class.getResource("/backend/seed");
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI());
            } catch (Exception ignored) {
                // not a usable folder
            }
        }
        return null;
    }

    /** Adds the collections of one seed file's text. */
    public synchronized void addSeed(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue; // e.g. "_comment"
            }
            List<JsonObject> list = list(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                list.add(o);
                noteId(o.get("id"));
            }
        }
    }

    private void noteId(JsonElement id) {
        try {
            lastId = Math.max(lastId, Long.parseLong(id.getAsString()));
        } catch (RuntimeException ignored) {
            // no id, or not a number
        }
    }

    /** The live list of a collection (created empty when missing). */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    /** The items of a collection that match, in order (a new list of the live objects). */
    public synchronized List<JsonObject> select(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first item whose idField equals id (compared as text), or null. The live object. */
    public synchronized JsonObject find(String collection, String idField, Object id) {
        String want = String.valueOf(id);
        for (JsonObject o : list(collection)) {
            if (want.equals(text(o, idField))) {
                return o;
            }
        }
        return null;
    }

    /** Adds obj (a JsonObject, a Map or a bean) at the end of a collection; returns the stored object. */
    public synchronized JsonObject add(String collection, Object obj) {
        JsonObject o = obj instanceof JsonObject ? (JsonObject) obj : Reply.GSON.toJsonTree(obj).getAsJsonObject();
        list(collection).add(o);
        noteId(o.get("id"));
        return o;
    }

    /** Removes the items that match; returns how many were removed. */
    public synchronized int remove(String collection, Predicate<JsonObject> filter) {
        int n = 0;
        for (Iterator<JsonObject> it = list(collection).iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A new id, above every numeric "id" of the seed and of added objects. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** A field of an object as text (null when missing or JSON null). */
    public static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
