// Stand-in for the host's login-verification server, on a free loopback port.
package com.torritor.sy.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LoginServer {
    private final HttpServer server;
    private final String appKey;

    public LoginServer(String appKey) throws IOException {
        this.appKey = appKey;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/third-service/thirdlogin/43", this::handle);
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    public void stop() {
        this.server.stop(0);
    }

    /**
     * No content without a token and user id; content code "200" for its own app key, "4003" for another.
     */
    private void handle(HttpExchange exchange) throws IOException {
        JsonObject req = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String token = text(req, "channel_token");
        String userId = text(req, "user_id");
        String key = text(req, "appkey");
        Object resp;
        if (token.isEmpty() || userId.isEmpty()) {
            resp = Map.of("code", 200, "msg", "channel_token and user_id are required");
        } else if (this.appKey.equals(key)) {
            resp = Map.of("code", 200, "msg", "ok", "content", Map.of("code", "200", "msg", "user " + userId + " verified"));
        } else {
            resp = Map.of("code", 200, "msg", "ok", "content", Map.of("code", "4003", "msg", "unknown appkey " + key));
        }
        byte[] body = new Gson().toJson(resp).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String text(JsonObject req, String name) {
        return req != null && req.has(name) && !req.get(name).isJsonNull() ? req.get(name).getAsString() : "";
    }
}
