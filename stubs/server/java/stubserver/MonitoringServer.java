// Stand-in for the monitoring server, for runs and tests. It listens on 127.0.0.1 only and sends
// nothing onto the network; every answer is computed from the request and stubserver/data.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server that answers the paths the app calls. Each instance keeps its own state
 * (API keys, acknowledged/cleared/deleted alarms, notes), so a change shows on the next request.
 *
 * <p>API key: every path but the login form and the domain list needs a key issued by a good
 * login, sent as the header {@code apiKey} or as the query or form field {@code apiKey}. A
 * request without a valid key is answered (HTTP 200, as the app reads error bodies only from 200
 * answers) with {@link #keyExpiredError()}. An unknown path gets HTTP 404 with an error JSON.
 */
public final class MonitoringServer {

    /** The message the app compares (ignoring case) to decide that its key has expired. */
    static final String INVALID_API_KEY = "API key received is not associated to any user. Authentication failed.";

    /** One route: computes the answer of a request. */
    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An answer with a status other than 200. */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> openRoutes = new HashMap<>();

    private MonitoringServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
        this.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-monitoring-server");
            thread.setDaemon(true);
            return thread;
        });
        new LoginHandlers(data).register(this);
        new AlarmHandlers(data).register(this);
        new InventoryHandlers(data).register(this);
        new ReportHandlers(data).register(this);
        new DashboardHandlers(data).register(this);
        new ToolsHandlers(data).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static MonitoringServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MonitoringServer server = new MonitoringServer(http, Data.load());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        MonitoringServer server = start(port);
        System.out.println(server.port());
        System.out.flush();
    }

    /** Registers a path that needs a valid API key. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a path that answers without an API key (it may check one itself). */
    void openRoute(String path, Handler handler) {
        openRoutes.put(path, handler);
    }

    static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", new JSONObject().put("code", code).put("message", message));
        } catch (org.json.JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
        return error;
    }

    /**
     * The answer to a missing or unknown key: the nfa/nfa_core code compares error.message (and
     * the older screens the top-level message) with {@link #INVALID_API_KEY}.
     */
    static JSONObject keyExpiredError() {
        JSONObject error = error(401, INVALID_API_KEY);
        try {
            error.put("message", INVALID_API_KEY);
        } catch (org.json.JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
        return error;
    }

    /** The user of the request's key, or null. */
    String userForKey(Request request) {
        String key = request.header("apiKey");
        if (key == null || key.isEmpty()) {
            key = request.param("apiKey");
        }
        if (key == null) {
            return null;
        }
        synchronized (data) {
            return data.apiKeys.get(key);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object body;
        int status = 200;
        try {
            Request request = Request.from(exchange);
            Handler open = openRoutes.get(request.path);
            Handler keyed = routes.get(request.path);
            if (open == null && keyed == null) {
                status = 404;
                body = error(404, "No such API: " + request.path);
            } else {
                request.user = userForKey(request);
                if (open == null && request.user == null) {
                    body = keyExpiredError();
                } else {
                    synchronized (data) {
                        body = (open != null ? open : keyed).handle(request);
                    }
                }
            }
        } catch (Exception failure) {
            status = 500;
            body = error(500, "Internal error: " + failure);
        }
        if (body instanceof Reply) {
            status = ((Reply) body).status;
            body = ((Reply) body).body;
        }
        String text = body instanceof JSONObject || body instanceof JSONArray ? body.toString() : String.valueOf(body);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
