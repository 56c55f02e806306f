package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the paths of http/GlobalApiService in the envelope BaseResponse reads
 * ({"code":1,"msg":...,"data":...}), from state kept in memory (Db), seeded from seed.json. What a
 * POST changes, a later GET shows. It also stands in for the SMS gateway (codes go to the log),
 * WeChat's OAuth server (/sns/...), the pay server (/pay/...) and the file storage (/upload, in CircleApi).
 *
 * Run alone: java apistandin.ApiServer [port] (default 8080), see README.
 */
public class ApiServer {

    /** One path's answer to a request. */
    public interface Route {
        Object handle(Req req);
    }

    /** A request's parameters: the query and the form body together. */
    public static class Req {
        public final String path;
        public final Map<String, String> params;

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int defaultValue) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /** An answer that is sent as it is, outside the envelope (WeChat's and the pay server's). */
    public static class Raw {
        final JsonElement body;

        public Raw(JsonElement body) {
            this.body = body;
        }
    }

    /** An answer sent as an HTML page (the pages the app's web tabs show). */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** The envelope: code 1 and data. */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "成功");
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    /** The envelope of a refusal: code 0 and the message. */
    public static JsonObject fail(String msg) {
        return fail(0, msg);
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    public final Db db;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = new Db();
        LoginApi.register(this);
        NewsApi.register(this);
        SearchApi.register(this);
        CircleApi.register(this);
        MineApi.register(this);
        FeedApi.register(this);
        PayApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** Adds a path (matched without regard to case, as the app writes some paths both ways). */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** Hands every request under path to a handler of its own (the file storage: multipart in, bytes out). */
    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        Object answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = fail("no such path: " + path);
        } else {
            synchronized (db) {
                answer = route.handle(new Req(path, params));
            }
        }
        byte[] bytes;
        if (answer instanceof Html) {
            bytes = ((Html) answer).text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            JsonElement body = answer instanceof Raw ? ((Raw) answer).body : GSON.toJsonTree(answer);
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on " + server.url());
    }
}
