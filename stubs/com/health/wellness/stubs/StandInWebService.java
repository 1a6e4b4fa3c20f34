/*
 * Stand-in for the app's web service, which can't be had here; it is not that service. A small
 * HTTP server on a free loopback port: it answers the four POST endpoints that Constant names by
 * looking the posted JSON up in stubs/catalogue.json, and serves GET /media/ files from
 * stubs/media/. Tests start it in-process and point Constant.WS_URL at url().
 */
package com.health.wellness.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInWebService {
    private final HttpServer server;
    private final JsonArray categories;
    /** The raw paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StandInWebService() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/catalogue.json"), StandardCharsets.UTF_8)) {
            categories = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("categories");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().getRawPath());
        byte[] reply = null;
        if (path.startsWith("/media/")) {
            File file = new File("stubs", path);
            if (file.isFile()) {
                reply = Files.readAllBytes(file.toPath());
            }
        } else {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray data = answer(path.substring(1), request);
            if (data != null) {
                JsonObject response = new JsonObject();
                response.addProperty("status_code", data.size() > 0 ? "200" : "404");
                response.add("data", data);
                reply = response.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    /** The data that an endpoint answers, or null for an unknown endpoint. */
    private JsonArray answer(String endpoint, JsonObject request) {
        JsonObject category = find(categories, string(request, "cateid"));
        switch (endpoint) {
            case "GetSubCategoryById":
                JsonArray subcategories = new JsonArray();
                for (JsonElement sub : list(category, "subcategories")) {
                    JsonObject entry = new JsonObject();
                    entry.add("id", sub.getAsJsonObject().get("id"));
                    entry.add("cateid", category.get("id"));
                    entry.add("subcategoryname", sub.getAsJsonObject().get("subcategoryname"));
                    subcategories.add(entry);
                }
                return subcategories;
            case "GetNextSubCategoryById":
                return videos(list(find(list(category, "subcategories"), string(request, "subcateid")), "videos"));
            case "GetVideolistByCateId":
                if (category == null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("message", "Not exits in maincategory");
                    JsonArray data = new JsonArray();
                    data.add(entry);
                    return data;
                }
                return videos(list(category, "videos"));
            case "GetSingleVideoById":
                JsonArray all = new JsonArray();
                for (JsonElement main : categories) {
                    all.addAll(list(main.getAsJsonObject(), "videos"));
                    for (JsonElement sub : list(main.getAsJsonObject(), "subcategories")) {
                        all.addAll(list(sub.getAsJsonObject(), "videos"));
                    }
                }
                JsonObject video = find(all, string(request, "id"));
                JsonArray found = new JsonArray();
                if (video != null) {
                    found.add(video);
                }
                return videos(found);
            default:
                return null;
        }
    }

    /** Copies of the videos, with a message and with media/ paths made absolute. */
    private JsonArray videos(JsonArray videos) {
        JsonArray data = new JsonArray();
        for (JsonElement video : videos) {
            JsonObject entry = video.getAsJsonObject().deepCopy();
            entry.addProperty("message", "success");
            for (String key : new String[]{"thumbs", "videourl"}) {
                if (entry.get(key).getAsString().startsWith("media/")) {
                    entry.addProperty(key, url() + entry.get(key).getAsString());
                }
            }
            data.add(entry);
        }
        return data;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject item, String key) {
        return item != null && item.has(key) ? item.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject request, String key) {
        return request.has(key) ? request.get(key).getAsString() : null;
    }
}
