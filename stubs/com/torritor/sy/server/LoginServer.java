// Stand-in for the host's login-check server.
package com.torritor.sy.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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

    private void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> req = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class);
        String key = String.valueOf(req.get("appkey"));
        Map<String, Object> resp = new HashMap<>(Map.of("code", 200, "msg", "ok"));
        if (Objects.toString(req.get("channel_token"), "").isEmpty() || Objects.toString(req.get("user_id"), "").isEmpty()) {
            resp.put("msg", "no token or user id");
        } else {
            resp.put("content", this.appKey.equals(key) ? Map.of("code", "200", "msg", "verified")
                    : Map.of("code", "4003", "msg", "unknown appkey " + key));
        }
        byte[] body = new Gson().toJson(resp).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
