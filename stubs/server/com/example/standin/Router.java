package com.example.standin;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the one router behind both hosts (portal.example on
 * http and service.example on https share one store). Paths match without regard to case, doubled
 * or trailing slashes ("Api/Order/addresslist/" = "/api/order/addresslist"). When no route matches
 * the whole path, the longest matching prefix wins and the remaining segments are read as
 * key/value pairs (the "Api/Order/cityList/appId/74/city/0/level/1" style). Requests to a host
 * claimed with {@link #onHost} (Qiniu's) go to that host's handler. Every answer is HTTP 200.
 */
final class Router implements HttpHandler {
    interface Handler {
        /** A JsonElement (sent as JSON) or a {@link Raw} body. */
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (a stored file, an image). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        /** For the outside services whose clients read the status (Qiniu); the app's backend always answers 200. */
        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Predicate<String>, Handler> hosts = new LinkedHashMap<>();
    static volatile boolean log = Boolean.getBoolean("standin.log");

    Router(Store store) {
        this.store = store;
    }

    void on(String path, Handler h) {
        routes.put(key(Req.segments(path)), h);
    }

    void onHost(Predicate<String> host, Handler h) {
        hosts.put(host, h);
    }

    private static String key(List<String> segs) {
        return String.join("/", segs).toLowerCase(Locale.ROOT);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object out;
        Req r = null;
        try {
            r = new Req(store, ex);
            Handler h = route(r);
            if (h == null) {
                System.err.println("stand-in: no endpoint for " + r.method + " " + r.host + r.rawPath);
                out = Json.fail("没有这个接口: " + r.rawPath);
            } else {
                synchronized (store) {
                    out = h.handle(r);
                }
            }
        } catch (Throwable t) {
            System.err.println("stand-in: error in " + ex.getRequestMethod() + " " + ex.getRequestURI());
            t.printStackTrace();
            out = Json.fail("服务器错误: " + t);
        }
        byte[] bytes;
        String type;
        int status = 200;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).contentType;
            status = ((Raw) out).status;
            for (Map.Entry<String, String> h : ((Raw) out).headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        } else {
            bytes = Json.GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (log) {
            System.out.println("stand-in: " + (r == null ? ex.getRequestURI() : r.method + " " + r.host + r.rawPath + " " + r.params)
                    + " -> " + (out instanceof Raw ? type + " " + bytes.length + " bytes" : new String(bytes, StandardCharsets.UTF_8)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Handler route(Req r) {
        for (Map.Entry<Predicate<String>, Handler> e : hosts.entrySet()) {
            if (e.getKey().test(r.host)) return e.getValue();
        }
        List<String> segs = Req.segments(r.rawPath);
        for (int n = segs.size(); n > 0; n--) {
            Handler h = routes.get(key(segs.subList(0, n)));
            if (h != null) {
                r.rest = new ArrayList<>(segs.subList(n, segs.size()));
                for (int i = 0; i + 1 < r.rest.size(); i += 2) r.params.putIfAbsent(r.rest.get(i), r.rest.get(i + 1));
                return h;
            }
        }
        return null;
    }
}
