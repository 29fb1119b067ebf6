// Stands in for the app's own server, which can't be had: a small local HTTP server that answers the
// endpoints the app calls (the path after /api3|api5|api9/Home/) with the JSON its response beans read,
// computed from in-memory state seeded from seed.json, and serves the pages, images and files it names.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start it with {@code new LocalServer().start(0)} (a free port) and point the app's setting at the
 * base URL it returns. Each area class (AccountApi, HomeApi, ClubApi, ...) registers the paths it
 * answers in its constructor; the constructor here creates the areas.
 */
public class LocalServer {

    /** A group of endpoints: answers every path it registered with {@link #route}. */
    public interface Area {
        Reply handle(Req req);
    }

    private static final Pattern API_PATH = Pattern.compile("^/(api\\d+)/Home/(.+?)/?$");
    /** A 1x1 PNG served for any seeded picture name (clubs, cities, ads) that has no stored file. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final State state;
    private final Map<String, Area> routes = new HashMap<>();
    private HttpServer http;
    private String baseUrl;

    public LocalServer() {
        state = State.load(LocalServer.class.getResourceAsStream("seed.json"));
        new AccountApi(this);
        new HomeApi(this);
        new ClubApi(this);
        new ProfileApi(this);
        new CoinApi(this);
        new OldApi(this);
        new MerchantApi(this);
        new WalletApi(this);
        new OrderApi(this);
        new OldOrderApi(this);
        new BabyApi(this);
    }

    /** Registers the paths (after /Home/, e.g. "Member/login") that an area answers. */
    public void route(Area area, String... paths) {
        for (String path : paths) {
            if (routes.containsKey(path)) {
                throw new IllegalStateException("path registered twice: " + path);
            }
            routes.put(path, area);
        }
    }

    public State state() {
        return state;
    }

    /** The area of the class (for its static of(server), which tests and other areas use). */
    <T extends Area> T area(Class<T> type) {
        for (Area area : routes.values()) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL "http://127.0.0.1:PORT". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("[server] listening on " + baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            System.out.println("[server] stopped");
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- for tests

    /** The SMS code last made for the phone (and not yet used), as the real server would have texted it. */
    public String lastCode(String telephone) {
        synchronized (state) {
            return state.lastCode(telephone);
        }
    }

    /** Sets the version Member/androidvar reports as the newest; its apk is served under /download/. */
    public void setAppVersion(int code, String name, String describe) {
        synchronized (state) {
            state.versionCode = code;
            state.versionName = name;
            state.versionDescribe = describe;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] body;
        int status;
        String type;
        if (reply == null) {
            status = 500;
            type = "text/plain; charset=utf-8";
            body = "server error".getBytes("UTF-8");
        } else {
            status = reply.status;
            type = reply.contentType;
            body = reply.body;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        String method = exchange.getRequestMethod();
        if (path.startsWith("/files/")) {
            return file(path.substring("/files/".length()));
        }
        if (path.startsWith("/download/")) {
            return download(path.substring("/download/".length()));
        }
        Matcher m = API_PATH.matcher(path);
        if (!m.matches()) {
            return Reply.notFound(path);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        Req req = new Req(m.group(1), m.group(2), method, host == null ? baseUrl.substring("http://".length()) : host);
        req.parseQuery(exchange.getRequestURI().getRawQuery());
        req.parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
        Area area = routes.get(req.route);
        System.out.println("[server] " + method + " " + req.api + " " + req.route + " " + req.params.keySet());
        if (area == null) {
            System.out.println("[server] no endpoint for " + req.route);
            return Reply.notFound(req.route);
        }
        synchronized (state) {
            return area.handle(req);
        }
    }

    private Reply file(String name) {
        synchronized (state) {
            State.StoredFile f = state.files.get(name);
            if (f != null) {
                return Reply.bytes(f.contentType, f.data);
            }
        }
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return Reply.bytes("image/png", PLACEHOLDER_PNG);
        }
        return Reply.notFound(name);
    }

    /** The newest version's apk, "goplay-CODE.apk" (its content is a placeholder). */
    private Reply download(String name) throws IOException {
        synchronized (state) {
            if (name.equals(apkName(state))) {
                return Reply.bytes("application/vnd.android.package-archive",
                        ("GoPlay " + state.versionName + " (" + state.versionCode + ")").getBytes("UTF-8"));
            }
        }
        return Reply.notFound(name);
    }

    static String apkName(State state) {
        return "goplay-" + state.versionCode + ".apk";
    }

    /** Runs the server on the port given (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new LocalServer().start(port);
    }
}
