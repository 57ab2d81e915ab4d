// Stand-in for the app's real backend (not available): a small HTTP server on the loopback
// address that answers the app's requests (AppConfig.REQUEST_URL) from the data in Store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend server. The app calls GET or POST (form) to
 * {@link #baseUrl()} + model + "/" + method; the server hands the parameters to the handler
 * registered for "model/method" and answers its {@link Reply}. An unknown method answers
 * ret "404", a handler exception ret "500" with the exception's message.
 * <p>
 * Methods are added by {@link Module}s, listed in {@link #modules()}, one line each.
 */
public final class StandInServer {
    /** The context path of the API; baseUrl() ends with it. */
    public static final String CONTEXT = "/jkplatform/v1/";
    /** Parameter that holds the rest of the path for the handlers of {@link #handlePath}. */
    public static final String PATH = "_path";

    /** The modules whose methods the server answers: add one line per module. */
    private static Module[] modules() {
        return new Module[]{
                new CommonModule(),
                new HomeModule(),
                new ListsModule(),
                new PersonalModule(),
                new AccountModule(),
                new DetailsModule(),
                new MediaModule(),
                new LiveModule(),
                new SearchModule(),
                new CollectionsModule(),
        };
    }

    private final Map<String, ApiHandler> methods = new ConcurrentHashMap<>();
    private final Map<String, ApiHandler> paths = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private volatile Store store;
    private volatile int port;

    public StandInServer() {
        for (Module m : modules()) {
            m.register(this);
        }
    }

    /** Registers the handler of an API method, modelMethod being "model/method". */
    public void handle(String modelMethod, ApiHandler handler) {
        if (methods.put(modelMethod, handler) != null) {
            throw new IllegalStateException(modelMethod + " is registered twice");
        }
    }

    /**
     * Registers the handler of a plain path outside the API, e.g. "/files/"; it gets the
     * request parameters plus {@link #PATH}, the (decoded) rest of the path after the prefix.
     */
    public void handlePath(String prefix, ApiHandler handler) {
        paths.put(prefix, handler);
    }

    /**
     * Loads the seed data and starts on 127.0.0.1 at port (0: any free port).
     * Returns the port.
     */
    public synchronized int start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT" */
    public String origin() {
        return "http://127.0.0.1:" + port;
    }

    /** The REQUEST_URL form: "http://127.0.0.1:PORT/jkplatform/v1/". */
    public String baseUrl() {
        return origin() + CONTEXT;
    }

    public Store store() {
        return store;
    }

    /** Prints a line to the server's output (System.out), for a user to read. */
    public void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = params(ex);
            String path = ex.getRequestURI().getPath();
            Store s = store;
            Reply reply;
            byte[] out;
            synchronized (s) {
                reply = dispatch(path, params);
                out = reply.toBytes();
            }
            if (reply.isRaw() ? reply.status() >= 400 : !Reply.OK.equals(reply.ret())) {
                log(ex.getRequestMethod() + " " + path + " -> "
                        + (reply.isRaw() ? "HTTP " + reply.status() : reply.ret() + " " + reply.message()));
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            if (reply.location() != null) {
                ex.getResponseHeaders().set("Location", reply.location());
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status(), head || out.length == 0 ? -1 : out.length);
            if (!head) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String path, Map<String, String> params) {
        ApiHandler handler;
        String name;
        if (path.startsWith(CONTEXT)) {
            name = path.substring(CONTEXT.length());
            while (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            if (name.isEmpty()) {
                name = params.get("model") + "/" + params.get("method");
            }
            handler = methods.get(name);
            if (handler == null) {
                return Reply.error("404", "接口不存在: " + name);
            }
        } else {
            name = null;
            for (String prefix : paths.keySet()) {
                if (path.startsWith(prefix) && (name == null || prefix.length() > name.length())) {
                    name = prefix;
                }
            }
            if (name == null) {
                return Reply.notFound("not found: " + path);
            }
            handler = paths.get(name);
            params.put(PATH, path.substring(name.length()));
        }
        try {
            Object result = handler.handle(params);
            if (result == null) {
                return Reply.ok();
            }
            return result instanceof Reply ? (Reply) result : Reply.body(result);
        } catch (Exception e) {
            log(name + " failed: " + e);
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            return Reply.error("500", msg);
        }
    }

    /** The query and form parameters, URL-decoded as UTF-8 (a repeated name keeps the last). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    /** URL-decodes s as UTF-8; malformed text is kept as it is. */
    static String decode(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given as the first argument (default 8080) and waits. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend: " + server.baseUrl());
        new CountDownLatch(1).await();
    }
}
