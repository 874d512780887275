// Stand-in for the app's real server (the STS/MDM web services that the app reaches through
// src/main/java/com/briromex/stsmdm/RetrofitUrl/Api/APIInterface.java). The real server is not
// reachable here, so this small server does its work on this machine: it binds to 127.0.0.1 only,
// holds its state in memory, seeded from stubs/server/data.json, and computes every answer from
// that state. Only the endpoints the app's jobs call are served.
//
// Run:   java -cp <gson-2.10.1.jar>:<classes> stubserver.StubServer [port] [data.json]
//        (port defaults to 8085, the app's FixLabels.Server "http://127.0.0.1:8085/")
// Tests: StubServer.start(8085) (same instance for the same port within one JVM), reset(), stop().
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 8085;
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    /** One request: normalised path (no trailing slash), query parameters, raw body. */
    static final class Req {
        final String path;
        final Map<String, String> query;
        final String body;
        private JsonObject json;

        Req(String path, Map<String, String> query, String body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The body as a JSON object ({} when empty); malformed JSON answers 400. */
        JsonObject json() {
            if (json == null) {
                if (body == null || body.isBlank()) {
                    json = new JsonObject();
                } else {
                    JsonElement e = JsonParser.parseString(body);
                    if (!e.isJsonObject()) throw new JsonParseException("a JSON object was expected");
                    json = e.getAsJsonObject();
                }
            }
            return json;
        }

        /** A body field (or, failing that, a query parameter) as trimmed text; null when absent, blank or "null". */
        String s(String key) {
            String v = Store.clean(Store.str(json(), key));
            return v != null ? v : Store.clean(query.get(key));
        }
    }

    /** One answer. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", Store.GSON.toJson(e));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s);
        }

        static Reply error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", code);
            o.addProperty("message", message);
            return new Reply(code, "application/json; charset=utf-8", Store.GSON.toJson(o));
        }
    }

    interface Route {
        Reply handle(Req req);
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private volatile boolean log;

    private StubServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        new CoreApi(store).register(routes);
        new CchApi(store).register(routes);
        new FoodApi(store).register(routes);
        new PhotoApi(store).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stub-server-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running on that port in this JVM. */
    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            StubServer s = new StubServer(port, dataFile(null));
            RUNNING.put(s.port(), s);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. "http://127.0.0.1:8085/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Puts the state back to the seed in data.json (uploads, saves and deletes are forgotten). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The live state (the seed's JSON tree, as changed by requests): tests may read or adjust it. */
    public JsonObject state() {
        return store.data;
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.values().remove(this);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = new StubServer(port, dataFile(args.length > 1 ? args[1] : null));
        synchronized (StubServer.class) {
            RUNNING.put(s.port(), s);
        }
        s.log = true;
        System.out.println("Stand-in server on " + s.url() + " (data " + s.store.seedFile + ")");
    }

    /** data.json: the argument, else -Dstubserver.data, else stubs/server/data.json or data.json from the working directory. */
    static Path dataFile(String given) {
        String p = given != null ? given : System.getProperty("stubserver.data");
        if (p != null) return Paths.get(p);
        for (String c : new String[]{"stubs/server/data.json", "data.json", "../data.json", "../../stubs/server/data.json"}) {
            if (Files.isRegularFile(Paths.get(c))) return Paths.get(c);
        }
        throw new IllegalStateException("data.json not found: run from the project root or set -Dstubserver.data");
    }

    private void exchange(HttpExchange ex) {
        Reply reply;
        String path = "?";
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            path = normalise(ex.getRequestURI().getRawPath());
            Req req = new Req(path, query(ex.getRequestURI().getRawQuery()), new String(in, StandardCharsets.UTF_8));
            Route route = routes.get(path);
            if (route == null && path.startsWith(CoreApi.STANDARDS + "/")) route = routes.get(CoreApi.STANDARDS);
            if (route == null) {
                reply = Reply.error(404, "No such service: " + path);
            } else {
                synchronized (store) {
                    // a path that the state lists under "unavailable" answers as a failing service
                    reply = store.list("unavailable").contains(new JsonPrimitive(path))
                            ? Reply.error(503, "Service unavailable: " + path) : route.handle(req);
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            reply = Reply.error(400, "Malformed request body: " + e.getMessage());
        } catch (IOException e) {
            reply = Reply.error(400, "Request could not be read");
        } catch (RuntimeException e) {
            reply = Reply.error(500, "Server error: " + e);
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.code);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) out.write(reply.body);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    /** "/MDMWS//services/X/" -> "/MDMWS/services/X". */
    static String normalise(String rawPath) {
        String p = URLDecoder.decode(rawPath == null ? "/" : rawPath, StandardCharsets.UTF_8).replaceAll("/+", "/");
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.startsWith("/") ? p : "/" + p;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }
}
