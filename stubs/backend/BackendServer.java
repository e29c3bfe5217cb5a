/*
 * Serves JSON on loopback once the constructor returns: /configs echoes the given website,
 * /expert-configuration sends fixed values except servertime, and /user-devices keeps each POSTed
 * object under its Authorization token (a repeat token replaces, so the count stays) and replies
 * with the count under deviceCount's lock; a missing or empty token gives 401 before the method
 * check gives 405.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's REST backend, which cannot be had here: a small HTTP server on 127.0.0.1
 * that serves the endpoints the API interfaces name from its own data. The configs' website is the
 * system property backend.website; added devices are kept per token and counted.
 * Run: java backend.BackendServer [port]
 */
public final class BackendServer {

    private final HttpServer server;
    private final String website;
    final Map<String, JsonObject> devices = new LinkedHashMap<>();

    public BackendServer(int port, String website) throws IOException {
        this.website = website;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/configs", exchange -> {
            JsonObject configs = new JsonObject();
            configs.addProperty("website", this.website);
            answer(exchange, 200, configs);
        });
        server.createContext("/user-devices", this::addUserDevice);
        server.createContext("/expert-configuration", this::expertConfiguration);
        server.start();
    }

    /** The base URL to give the app (its privevia.baseUrl property). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int deviceCount() {
        return devices.size();
    }

    public void stop() {
        server.stop(0);
    }

    private void addUserDevice(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod()) || token == null || token.isEmpty()) {
            answer(exchange, token == null || token.isEmpty() ? 401 : 405, new JsonObject());
            return;
        }
        JsonObject device = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject result = new JsonObject();
        synchronized (this) {
            devices.put(token, device);
            result.addProperty("devices", devices.size());
        }
        answer(exchange, 200, result);
    }

    private void expertConfiguration(HttpExchange exchange) throws IOException {
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "OK");
        JsonObject result = new JsonObject();
        result.add("responseStatus", status);
        result.addProperty("servertime", System.currentTimeMillis());
        result.addProperty("responseStatusCode", "200");
        result.add("lstLocationId", new Gson().toJsonTree(new int[]{1, 2}));
        result.add("lstSrvCategoryId", new Gson().toJsonTree(new String[]{"web"}));
        result.addProperty("expertTopic", "experts");
        result.addProperty("endUserTopic", "end-users");
        result.addProperty("userid", 1);
        answer(exchange, 200, result);
    }

    private static void answer(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                System.getProperty("backend.website", "https://www.webapp.example/"));
        System.out.println("backend on " + server.baseUrl());
    }
}
