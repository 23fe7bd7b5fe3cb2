/*
 * Serves a cart read once from stubs/cart.json over a local HTTP server: each POST body becomes
 * URL-decoded form fields, the last path segment picks the call, and answer returns one JSON
 * object whose Code is 1 or 0. A UID mismatch refuses every call; getCart returns a copy, three
 * calls set a shop flag from chk, and deleteOrderTemp removes a product, then its shop once empty.
 */
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the web service https://api.example/webservice1.asmx: holds the signed-in user's cart,
 * read at start from stubs/cart.json, and answers each form POST with one JSON object.
 */
public class WebService {
    public final JsonObject cart;
    public final HttpServer server;

    public WebService(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/cart.json"))) {
            cart = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webservice1.asmx/", exchange -> {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
            }
            String path = exchange.getRequestURI().getPath();
            byte[] answer = answer(path.substring(path.lastIndexOf('/') + 1), params).toString().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    private synchronized JsonObject answer(String method, Map<String, String> params) {
        if (!cart.get("UID").getAsString().equals(params.get("UID"))) {
            return message(0, "Please sign in");
        }
        if (method.equals("getCart")) {
            JsonObject answer = cart.deepCopy();
            answer.addProperty("Code", 1);
            return answer;
        }
        JsonArray shops = cart.getAsJsonArray("ListProduct");
        JsonObject shop = find(shops, "OrderShopID", params);
        if (shop == null) {
            return message(0, "No shop " + params.get("OrderShopID") + " in the cart");
        }
        String flag = method.equals("UpdateFeeCheck") ? "IsCheckProduct" : method.equals("UpdateFeePacked") ? "IsCheckPacked"
                : method.equals("UpdateFastDelivery") ? "IsCheckFastDelivery" : null;
        if (flag != null) {
            shop.addProperty(flag, Boolean.parseBoolean(params.get("chk")));
            return message(1, "Saved");
        }
        if (!method.equals("deleteOrderTemp")) {
            return message(0, "Unknown call " + method);
        }
        JsonArray products = shop.getAsJsonArray("ListProduct");
        JsonObject product = find(products, "OrderTempID", params);
        if (product == null) {
            return message(0, "No product " + params.get("OrderTempID") + " in the shop");
        }
        products.remove(product);
        if (products.size() == 0) {
            shops.remove(shop);
        }
        return message(1, "Deleted");
    }

    private static JsonObject find(JsonArray list, String id, Map<String, String> params) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(id).getAsString().equals(params.get(id))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject message(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new WebService(port);
        System.out.println("Web service stand-in on http://127.0.0.1:" + port);
    }
}
