// Stand-in for the app's company REST server (which can't be had): a plain HTTP server on
// 127.0.0.1 that answers the app's REST calls from an in-memory record store seeded at start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * The core: server, routing by method + path pattern ({name} matches one segment), bearer-token
 * check, request log. Endpoints live in one file per area: every class {@code backend.*Routes}
 * that implements {@link Routes} is found on the class path and registered at start, so an area
 * is added by adding its file, nothing else.
 *
 * <pre>
 * ShopperBackend backend = ShopperBackend.start(seedJson);   // any free port
 * String host = backend.url();                               // "http://127.0.0.1:PORT"
 * backend.received("PUT", "/shopper_api/v100/shopper/me/update_info");
 * backend.stop();
 * </pre>
 */
public final class ShopperBackend {

    /** One area's endpoints; implementations need a public no-argument constructor. */
    public interface Routes {
        void register(ShopperBackend backend);
    }

    public interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String pattern, boolean needsToken, Handler handler) {
            this.method = method;
            this.segments = split(normalize(pattern));
            this.needsToken = needsToken;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }

        int literals() {
            int count = 0;
            for (String segment : segments) {
                if (!segment.startsWith("{")) {
                    count++;
                }
            }
            return count;
        }
    }

    private final Store store;
    private Live live;
    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    /** Successful replies by the Idempotency-Key they answered. */
    private final Map<String, Reply> idempotentReplies = new LinkedHashMap<>();
    private HttpServer server;
    private boolean verbose;

    private ShopperBackend(JsonObject seed) {
        this.store = new Store(seed);
    }

    public static ShopperBackend start(String seedJson) {
        return start(seedJson, 0);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from the JSON text. */
    public static ShopperBackend start(String seedJson, int port) {
        ShopperBackend backend = new ShopperBackend(Json.parse(seedJson).getAsJsonObject());
        backend.live = new Live(backend);
        backend.registerAreas();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public static ShopperBackend start(Path seedFile, int port) throws IOException {
        return start(Files.readString(seedFile), port);
    }

    public void stop() {
        server.stop(0);
        live.close();
    }

    /** The channel service stand-in started with this backend (the app's live order updates). */
    public Live live() {
        return live;
    }

    /** Base URL without a trailing slash, the value for the app's API host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Every request received so far, oldest first (unmatched ones too). */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Requests with this method and path (path without query; trailing slash ignored). */
    public List<Received> received(String method, String path) {
        String wanted = normalize(path);
        List<Received> found = new ArrayList<>();
        for (Received request : received()) {
            if (request.method.equals(method) && request.path.equals(wanted)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Registers an endpoint that needs a valid access token; the caller is in Call.shopperId. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Registers an endpoint that is called without a session (token, password reset). */
    public void openRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /**
     * Issues an access + refresh token for the shopper and keeps it in the "tokens" collection
     * (what the bearer check looks up); returns the record, whose ApiToken fields are
     * access_token, token_type, refresh_token and expires_in. The lifetime is the seed's
     * token_lifetime_seconds (default 3600); an expired token answers 403, as the app expects.
     */
    public JsonObject issueToken(long shopperId) {
        JsonElement lifetimeSetting = store.setting("token_lifetime_seconds");
        long lifetime = lifetimeSetting == null ? 3600 : lifetimeSetting.getAsLong();
        JsonObject token = Json.obj(
                "access_token", UUID.randomUUID().toString().replace("-", ""),
                "token_type", "Bearer",
                "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "expires_in", lifetime,
                "shopper_id", shopperId,
                "expires_at", System.currentTimeMillis() + lifetime * 1000);
        return store.add("tokens", token);
    }

    private void registerAreas() {
        List<String> names = new ArrayList<>();
        URL self = ShopperBackend.class.getClassLoader().getResource("backend/ShopperBackend.class");
        try {
            if ("jar".equals(self.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) self.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    jar.stream().map(JarEntry::getName)
                            .filter(name -> name.startsWith("backend/") && name.indexOf('/', 8) < 0)
                            .forEach(name -> names.add(name.substring(8)));
                }
            } else {
                try (Stream<Path> files = Files.list(Paths.get(self.toURI()).getParent())) {
                    files.forEach(file -> names.add(file.getFileName().toString()));
                }
            }
            Collections.sort(names);
            for (String name : names) {
                if (name.endsWith("Routes.class") && !name.contains("$")) {
                    Class<?> area = Class.forName("backend." + name.substring(0, name.length() - ".class".length()));
                    if (Routes.class.isAssignableFrom(area) && !area.isInterface()) {
                        ((Routes) area.getDeclaredConstructor().newInstance()).register(this);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the backend's routes", e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try (InputStream in = exchange.getRequestBody()) {
            URI uri = exchange.getRequestURI();
            // A path starting with "//" (host + "/" + path) is read by URI as an authority.
            String path = normalize(uri.getRawAuthority() != null && uri.getScheme() == null
                    ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            call = new Call(exchange.getRequestMethod(), path, uri.getRawQuery(), headers, in.readAllBytes());
            synchronized (store) {
                reply = dispatchOnce(call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        if (call != null) {
            received.add(new Received(call, reply.status));
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        byte[] bytes = reply.body == null ? null : Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        if (bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply.status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * A request carrying an Idempotency-Key that was already answered with success gets that same
     * answer again without being handled a second time (a retry whose first answer was lost).
     */
    private Reply dispatchOnce(Call call) {
        String key = call.header("idempotency-key");
        Reply earlier = key == null ? null : idempotentReplies.get(call.method + " " + call.path + " " + key);
        if (earlier != null) {
            return earlier;
        }
        Reply reply = dispatch(call);
        if (key != null && reply.status >= 200 && reply.status < 300) {
            idempotentReplies.put(call.method + " " + call.path + " " + key, reply);
        }
        return reply;
    }

    /** The matching route with the most literal segments wins ("orders/search" over "orders/{id}"). */
    private Reply dispatch(Call call) {
        String[] path = split(call.path);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            Map<String, String> params = route.method.equals(call.method) ? route.match(path) : null;
            if (params != null && (best == null || route.literals() > best.literals())) {
                best = route;
                bestParams = params;
            }
        }
        if (best == null) {
            System.err.println("ShopperBackend: no route for " + call.method + " " + call.path);
            return Reply.error(404, "NOT_FOUND", "No endpoint " + call.method + " " + call.path);
        }
        call.params.putAll(bestParams);
        if (best.needsToken) {
            Reply refused = authenticate(call);
            if (refused != null) {
                return refused;
            }
        }
        return best.handler.handle(call);
    }

    /** Missing/unknown token: 401 with the app's "User Unauthorized" code; expired: 403. */
    private Reply authenticate(Call call) {
        String header = call.header("authorization");
        String accessToken = header == null ? null : header.substring(header.indexOf(' ') + 1).trim();
        JsonObject token = accessToken == null ? null : store.find("tokens", "access_token", accessToken);
        if (token == null) {
            return Reply.error(401, "User Unauthorized", "Your session is not valid, please log in again.");
        }
        if (Json.num(token, "expires_at", 0) <= System.currentTimeMillis()) {
            return Reply.error(403, "TOKEN_EXPIRED", "Your session has expired.");
        }
        call.shopperId = Json.num(token, "shopper_id", 0);
        return null;
    }

    static String normalize(String path) {
        String collapsed = path.replaceAll("/{2,}", "/");
        return collapsed.length() > 1 && collapsed.endsWith("/") ? collapsed.substring(0, collapsed.length() - 1) : collapsed;
    }

    private static String[] split(String path) {
        String[] raw = path.equals("/") ? new String[0] : path.substring(1).split("/");
        for (int i = 0; i < raw.length; i++) {
            raw[i] = decode(raw[i].replace("+", "%2B"));
        }
        return raw;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;
        /** The body as received (multipart uploads carry binary parts). */
        public final byte[] bytes;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> query;
        /** The shopper the access token belongs to (routes registered with route()). */
        public long shopperId;

        Call(String method, String path, String rawQuery, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = parseForm(rawQuery);
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A {name} of the route's pattern. */
        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        public JsonElement json() {
            return Json.parse(body);
        }

        public JsonObject jsonObject() {
            JsonElement json = json();
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A field of a form-encoded body, else of a JSON body. */
        public String field(String name) {
            String type = header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                List<String> values = parseForm(body).get(name);
                return values == null ? null : values.get(0);
            }
            return Json.str(jsonObject(), name);
        }
    }

    /** What the server answers: a status and a JSON body (null = no body). */
    public static final class Reply {
        public final int status;
        public final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /** The app's SimpleResponse: {"result": text}. */
        public static Reply result(String text) {
            return ok(Json.obj("result", text));
        }

        public static Reply noContent() {
            return new Reply(204, null);
        }

        /** The app's APIErrorResponse: "error" is the code it compares, "user_error_msg" is shown. */
        public static Reply error(int status, String code, String message) {
            return new Reply(status, Json.obj("error", code, "user_error_msg", message));
        }
    }

    /** A request as logged for tests: what the app sent and the status it got. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, String> headers;
        public final String body;
        public final int status;

        Received(Call call, int status) {
            this.method = call.method;
            this.path = call.path;
            this.query = call.query;
            this.headers = call.headers;
            this.body = call.body;
            this.status = status;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JsonElement json() {
            return Json.parse(body);
        }

        @Override
        public String toString() {
            return method + " " + path + " -> " + status + " " + body;
        }
    }

    /** Command line: --seed &lt;file&gt; [--port N]; prints the URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        String seed = null;
        int port = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--seed")) {
                seed = args[i + 1];
            } else if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        if (seed == null) {
            System.err.println("usage: java backend.ShopperBackend --seed <file.json> [--port N]");
            System.exit(2);
        }
        ShopperBackend backend = start(Paths.get(seed), port);
        backend.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.url());
        System.out.println(backend.live().url());
    }
}
