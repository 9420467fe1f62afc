// Stands in for the app's API server for local runs and tests: serves stubs/data/api.json on loopback.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public record Received(String path, Map<String, String> headers, String body) {
    }

    private static final String[] HEADERS = {"C-Platform", "C-Uuid", "C-Channel", "C-Version"};
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject data;
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/data/api.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), route = x.getRequestMethod() + " " + path;
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (route.startsWith("GET /images/") && path.matches("/images/[\\w-]+\\.png")) {
                Path file = Path.of("stubs/data" + path);
                if (Files.isRegularFile(file)) {
                    send(x, "image/png", 200, Files.readAllBytes(file));
                } else {
                    send(x, "text/plain", 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (route.equals("GET /app/info") || route.equals("POST /nav/products") || route.equals("POST /event/report")) {
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h : HEADERS) {
                    String v = x.getRequestHeaders().getFirst(h);
                    if (v != null) headers.put(h, v);
                }
                received.add(new Received(path, headers, body));
            }
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            JsonElement out = JsonNull.INSTANCE;
            String error = null;
            try {
                switch (route) {
                    case "GET /app/info" -> out = data.get("app_info");
                    case "POST /nav/products" -> {
                        JsonElement id = JsonParser.parseString(body).getAsJsonObject().get("nav_id");
                        out = data.getAsJsonObject("navs").get(String.valueOf((long) id.getAsDouble()));
                        if (out == null) error = "nav not found: " + id;
                    }
                    case "GET /product/detail" -> {
                        String id = null, q = x.getRequestURI().getQuery();
                        for (String p : q == null ? new String[0] : q.split("&")) {
                            if (p.startsWith("id=")) id = p.substring(3);
                        }
                        out = id == null ? null : data.getAsJsonObject("products").get(id);
                        if (out == null) error = "product not found: " + id;
                    }
                    case "POST /event/report" -> {
                        JsonObject event = JsonParser.parseString(body).getAsJsonObject();
                        JsonElement crash = event.get("crash_report");
                        System.out.println(crash == null ? "event: " + body
                                : "crash report: " + (crash.isJsonNull() ? "null" : crash.getAsString().split("\\R", 2)[0]));
                    }
                    default -> error = "not found: " + route;
                }
            } catch (RuntimeException e) {
                error = "bad request: " + e;
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", error == null ? 200 : 404);
            env.addProperty("msg", error == null ? "success" : error);
            env.add("data", error == null ? expand(out, base) : JsonNull.INSTANCE);
            send(x, "application/json; charset=utf-8", 200, env.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    /** A deep copy with product id lists replaced by the products and "{base}" by the server's URL. */
    private JsonElement expand(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) a.add(expand(c, base));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (en.getKey().equals("products") && v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement id : v.getAsJsonArray()) {
                    JsonElement p = id.isJsonPrimitive() ? data.getAsJsonObject("products").get(id.getAsString()) : id;
                    a.add(p == null ? JsonNull.INSTANCE : p);
                }
                v = a;
            }
            o.add(en.getKey(), expand(v, base));
        }
        return o;
    }

    private static void send(HttpExchange x, String type, int status, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }
}
