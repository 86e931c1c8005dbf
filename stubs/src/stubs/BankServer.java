package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the bank's server: a small HTTP server on this machine (loopback only) whose state lives in memory,
 * seeded from stubs/data.json, and which computes each answer from that state. Each part of the app adds the
 * endpoints its jobs call with {@link #route}. Start it with {@link #start}; the app is pointed at {@link #url()}
 * through the "bank.server.url" system property, which app.config.AppConfig reads.
 */
public final class BankServer implements AutoCloseable {

    /** Answers one request from the server's state. */
    public interface Handler {
        Object handle(BankServer server, Request request) throws IOException;
    }

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers;
        /** Headers the handler adds to its answer (e.g. Set-Cookie). */
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** The query's and the form body's fields (application/x-www-form-urlencoded; the body's win, a name alone is ""). */
        public Map<String, String> fields() {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String source : new String[]{query, body}) {
                if (source == null || source.isEmpty() || source.trim().startsWith("{")) {
                    continue; // none, or a JSON body
                }
                for (String pair : source.split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return fields;
        }
    }

    /** An answer with a status other than 200. */
    public static final class Status {
        public final int code;
        public final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public final JsonObject state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public BankServer(JsonObject state) {
        this.state = state;
    }

    /** A text field of the data, "" where it or its object is missing or null. */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** An amount of the data, 0 where it is missing. */
    static BigDecimal money(JsonObject o, String key) {
        return o.has(key) ? new BigDecimal(o.get(key).getAsString()) : BigDecimal.ZERO;
    }

    /** The bank's money object: an amount and its currency. */
    static JsonObject money(BigDecimal amount, String currency) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount.toPlainString());
        money.addProperty("currencyCode", currency);
        return money;
    }

    /**
     * The server seeded from the data file (the system property bank.stub.data, else stubs/data.json), with every
     * part's endpoints.
     */
    public static BankServer fromDataFile() throws IOException {
        String file = System.getProperty("bank.stub.data", "stubs/data.json");
        String text = new String(Files.readAllBytes(Path.of(file)), StandardCharsets.UTF_8);
        BankServer server = new BankServer(JsonParser.parseString(text).getAsJsonObject());
        Endpoints.registerAll(server);
        return server;
    }

    /** Adds an endpoint: method and path, e.g. "GET /app/xml/accounts.htm"; a trailing "*" matches any rest of the path. */
    public BankServer route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
        return this;
    }

    public BankServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("bank.server.url", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = exchange.getRequestMethod() + " " + path;
        Handler handler = routes.get(key);
        // A route ending in "*" answers every path that starts with the rest (paths that carry data).
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String prefix = route.getKey().substring(0, route.getKey().length() - 1);
            if (handler == null && route.getKey().endsWith("*") && key.startsWith(prefix)) {
                handler = route.getValue();
            }
        }
        int code = 404;
        Object answer = Map.of("error", "no such endpoint: " + path);
        if (handler != null) {
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    body, headers);
            synchronized (this) {
                answer = handler.handle(this, request);
            }
            request.responseHeaders.forEach(exchange.getResponseHeaders()::add);
            code = 200;
            if (answer instanceof Status) {
                code = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : (answer instanceof String ? (String) answer : gson.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer instanceof byte[] ? "image/png" // images are PNG
                : !(answer instanceof String) ? "application/json; charset=utf-8"
                        : ((String) answer).startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        if (http != null) {
            http.stop(0);
        }
    }
}
