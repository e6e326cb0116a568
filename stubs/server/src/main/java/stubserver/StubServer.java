// Stand-in for the app's REST server (not the real one): HTTP server, router and bearer-token checks.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's REST server (base path /mw/) for local runs and tests. It binds
 * 127.0.0.1 only, answers from its own data file (stubserver/data.json) and keeps what the app
 * sends in memory. Every endpoint except users/authenticate and users/refresh requires
 * "Authorization: Bearer &lt;access token&gt;" and answers HTTP 401 without a valid one.
 */
public final class StubServer {
    static final String BASE_PATH = "/mw/";

    /** One request as the handlers see it. Query values are URL-decoded; body is {} when absent. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        JsonObject user;
        /** Import date (yyyy-MM-dd) of what this call stores; only seeds set it, else today. */
        String date;

        Call(String method, String path, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** Query parameter, "" when absent. */
        String q(String key) {
            return query.getOrDefault(key, "");
        }

        /** Body field as a string, "" when absent. */
        String b(String key) {
            return Json.s(body, key);
        }

        /** The caller's locale from whichever key the endpoint uses. */
        String locale() {
            for (String k : new String[]{"locale", "idioma", "langu", "Langu"}) {
                String v = query.containsKey(k) ? query.get(k) : Json.s(body, k);
                if (!v.isBlank()) return v;
            }
            return "ES";
        }

        /** A call made by the server itself on behalf of a user (body is copied). */
        static Call internal(JsonObject user, JsonObject body) {
            Call c = new Call("POST", "internal", Map.of(), Json.copy(body));
            c.user = user;
            return c;
        }

        /** A seed entry from data.json replayed as a call of its user; "daysAgo" sets the import date. */
        static Call seed(Data d, JsonObject body, String user) {
            Call c = internal(d.user(user), body);
            if (c.body.has("daysAgo")) c.date = Data.isoDaysAgo(Json.integer(c.body, "daysAgo", 0));
            c.body.remove("daysAgo");
            return c;
        }

        String date() {
            return date != null ? date : Data.isoToday();
        }

        /** Login name of the token's owner. */
        String userName() {
            return Json.s(user, "user");
        }
    }

    /** A non-200 status or a raw body; handlers may also return a plain JsonElement (200). */
    record Reply(int status, JsonElement body) {
    }

    @FunctionalInterface
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private record Route(Handler handler, boolean open) {
    }

    private record Access(String user, long expiresAt) {
    }

    private final int requestedPort;
    private final Data data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Access> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long accessTokenTtlMillis = 60 * 60 * 1000L;
    private boolean verbose;
    private HttpServer http;
    private ExecutorService executor;

    /** @param port TCP port on 127.0.0.1; 0 picks any free port. */
    public StubServer(int port) {
        this.requestedPort = port;
        this.data = Data.load();
        new ShellApi(this, data).register();
        new InventoriesApi(this, data).register();
        new RequestsApi(this, data).register();
        new MerchandiseApi(this, data).register();
        new LossesApi(this, data).register();
        new TransfersApi(this, data).register();
    }

    /** Binds 127.0.0.1 and starts serving; returns the bound port. */
    public synchronized int start() {
        if (http != null) return port();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return port();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** "http://127.0.0.1:PORT/mw/" (the app's Retrofit base URL shape). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /** Invalidates every issued access token: the next call with one gets HTTP 401. Refresh tokens stay valid. */
    public void expireTokens() {
        accessTokens.clear();
    }

    /** Invalidates every refresh token, so users/refresh answers HTTP 401 too. */
    public void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    /** Lifetime of new access tokens (default one hour). */
    public void setAccessTokenTtlSeconds(long seconds) {
        accessTokenTtlMillis = seconds * 1000L;
    }

    /** Logs one line per request to stderr when on (main turns it on). */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- routing and tokens

    /** Registers an endpoint that requires a bearer token. Path without the /mw/ prefix. */
    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, false));
    }

    /** Registers an endpoint reachable without a token (login and refresh). */
    void open(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, true));
    }

    /** New access + refresh token pair for a user: {access_token, refresh_token}. */
    String[] issueTokens(String user) {
        String access = token();
        String refresh = token();
        accessTokens.put(access, new Access(user, System.currentTimeMillis() + accessTokenTtlMillis));
        refreshTokens.put(refresh, user);
        return new String[]{access, refresh};
    }

    /** A new access token for a known refresh token, or null when it is unknown or revoked. */
    String refresh(String refreshToken) {
        String user = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (user == null) return null;
        String access = token();
        accessTokens.put(access, new Access(user, System.currentTimeMillis() + accessTokenTtlMillis));
        return access;
    }

    /** Login name owning a refresh token, or null. */
    String refreshOwner(String refreshToken) {
        return refreshToken == null ? null : refreshTokens.get(refreshToken);
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The user owning a valid access token among the Authorization headers, or null. */
    private JsonObject authenticate(List<String> authorization) {
        if (authorization == null) return null;
        for (String header : authorization) {
            String h = header.trim();
            if (!h.regionMatches(true, 0, "Bearer ", 0, 7)) continue;
            Access a = accessTokens.get(h.substring(7).trim());
            if (a == null) continue;
            if (a.expiresAt() < System.currentTimeMillis()) {
                accessTokens.remove(h.substring(7).trim());
                continue;
            }
            JsonObject user = data.user(a.user());
            if (user != null && "active".equals(Json.s(user, "status"))) return user;
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        JsonElement out;
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        try {
            Reply reply = dispatch(ex, method, rawPath);
            status = reply.status();
            out = reply.body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error(500, "Internal error: " + e);
        }
        byte[] bytes = Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        if (verbose) System.err.println(method + " " + ex.getRequestURI() + " -> " + status);
    }

    private Reply dispatch(HttpExchange ex, String method, String rawPath) throws Exception {
        if (!rawPath.startsWith(BASE_PATH)) return new Reply(404, error(404, "Not found: " + rawPath));
        String path = URLDecoder.decode(rawPath.substring(BASE_PATH.length()), StandardCharsets.UTF_8);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Route route = routes.get(method + " " + path);
        if (route == null) {
            String p = path;
            boolean other = routes.keySet().stream().anyMatch(k -> k.substring(k.indexOf(' ') + 1).equals(p));
            return other ? new Reply(405, error(405, "Method not allowed: " + method + " " + path))
                    : new Reply(404, error(404, "Not found: " + path));
        }
        JsonObject user = null;
        if (!route.open()) {
            user = authenticate(ex.getRequestHeaders().get("Authorization"));
            if (user == null) return new Reply(401, error(401, "Unauthorized: missing, unknown or expired access token"));
        }
        JsonObject body;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (!parsed.isJsonObject()) return new Reply(400, error(400, "Body must be a JSON object"));
            body = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return new Reply(400, error(400, "Malformed JSON body: " + e.getMessage()));
        }
        Call call = new Call(method, path, query(ex.getRequestURI().getRawQuery()), body);
        call.user = user;
        Object result;
        synchronized (data) {
            result = route.handler().handle(call);
        }
        return result instanceof Reply r ? r : new Reply(200, Json.el(result));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(k, v);
        }
        return map;
    }

    static JsonObject error(int code, String message) {
        return Json.obj("code", code, "message", message);
    }

    /** Starts on port args[0] (default 8089), prints the base URL and keeps running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = new StubServer(port);
        server.setVerbose(true);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
    }
}
