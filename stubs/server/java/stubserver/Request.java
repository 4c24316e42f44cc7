// Stand-in for the monitoring server, for runs and tests: one parsed HTTP request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Method, path, headers and parameters of one request. Parameters merge the query string and an
 * application/x-www-form-urlencoded body; a body field wins over a query field of the same name.
 */
final class Request {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /** Filled in by the server once the API key has been checked. */
    String user;

    private Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Request from(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Request request = new Request(exchange.getRequestMethod().toUpperCase(Locale.ROOT), normalizePath(rawPath));
        parseInto(exchange.getRequestURI().getRawQuery(), request.params);
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                request.headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
            }
        }
        String contentType = request.header("content-type");
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0 && (contentType == null || contentType.toLowerCase(Locale.ROOT).contains("form-urlencoded")
                || contentType.toLowerCase(Locale.ROOT).startsWith("utf-8"))) {
            parseInto(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    /** Decodes once, collapses repeated slashes and drops a trailing slash. */
    static String normalizePath(String rawPath) {
        String path = rawPath == null ? "/" : decode(rawPath);
        path = path.replaceAll("/{2,}", "/");
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    static void parseInto(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(key, value);
        }
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException badEscape) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The parameter, or null when absent. Names are matched exactly first, then ignoring case. */
    String param(String name) {
        String value = params.get(name);
        if (value != null) {
            return value;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The first present, non-empty parameter among names, or def. */
    String param(String def, String... names) {
        for (String name : names) {
            String value = param(name);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                return value;
            }
        }
        return def;
    }

    int intParam(int def, String... names) {
        String value = param(null, names);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException notANumber) {
            return def;
        }
    }
}
