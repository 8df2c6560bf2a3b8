package com.obtelin.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 with the config
 * (payment needed; no feature is ever granted), the scenic-spot search over spots.json, the spots'
 * pages and posters, login and account cancel. Tests and the launcher start it in-process.
 */
public class Backend {
    public static final Set<String> users = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        JsonArray spots = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("spots.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        for (int i = 0; i < spots.size(); i++) {
            JsonObject spot = spots.get(i).getAsJsonObject();
            spot.addProperty("poster", spot.get("tag").getAsString() + ".png");
            spot.addProperty("url", baseUrl + "spot/" + i);
        }
        JsonObject config = new JsonObject();
        config.addProperty("need_pay", "1");
        config.addProperty("mapvr_image_url_prefix", baseUrl + "poster/");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/config", exchange -> reply(exchange, config));
        server.createContext("/scenicspot/search", exchange -> reply(exchange, search(spots, body(exchange))));
        server.createContext("/user/login", exchange -> {
            JsonObject user = body(exchange);
            users.add(user.get("userName").getAsString());
            user.add("features", new JsonObject());
            reply(exchange, user);
        });
        server.createContext("/user/cancel", exchange ->
                reply(exchange, new JsonPrimitive(users.remove(body(exchange).get("userName").getAsString()))));
        server.createContext("/spot/", exchange -> send(exchange, spots.get(Integer.parseInt(
                exchange.getRequestURI().getPath().substring(6))).getAsJsonObject().get("title").getAsString()
                .getBytes(StandardCharsets.UTF_8)));
        server.createContext("/poster/", exchange -> {
            try (InputStream poster = Backend.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1))) {
                send(exchange, poster.readAllBytes());
            }
        });
        server.start();
    }

    // The page of spots matching tag, international, userUpload and keyword; an absent filter matches all.
    private static JsonObject search(JsonArray spots, JsonObject query) {
        JsonArray content = new JsonArray();
        int pageSize = query.get("pageSize").getAsInt();
        int skip = query.get("pageIndex").getAsInt() * pageSize;
        for (JsonElement element : spots) {
            JsonObject spot = element.getAsJsonObject();
            boolean matches = !query.has("keyword")
                    || spot.get("title").getAsString().contains(query.get("keyword").getAsString());
            for (String key : new String[]{"tag", "international", "userUpload"}) {
                matches &= !query.has(key) || query.get(key).equals(spot.has(key) ? spot.get(key) : new JsonPrimitive(false));
            }
            if (matches && skip-- <= 0 && content.size() < pageSize) {
                content.add(spot);
            }
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }

    private static JsonObject body(HttpExchange exchange) {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void reply(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.add("data", data);
        send(exchange, response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
