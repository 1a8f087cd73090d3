/*
 * Answers the app's API from a JDK HttpServer bound to loopback, running every request's endpoint
 * under one lock against a ShopData that each start rebuilds from its seed, so all accounts, carts
 * and orders made while it runs are gone after a restart, unlike a hosted shop API.
 */
package com.cyrevan.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.cyrevan.stubserver.ShopData.Account;
import com.cyrevan.stubserver.ShopData.Address;
import com.cyrevan.stubserver.ShopData.Branch;
import com.cyrevan.stubserver.ShopData.CartLine;
import com.cyrevan.stubserver.ShopData.Category;
import com.cyrevan.stubserver.ShopData.Order;
import com.cyrevan.stubserver.ShopData.Product;
import com.cyrevan.stubserver.ShopData.Promo;
import com.cyrevan.stubserver.ShopData.TimeSection;
import com.cyrevan.stubserver.ShopData.Topping;

/**
 * Stands in for the shop's REST API, which can't be had: a small HTTP server on loopback
 * answering every endpoint the app calls (data/remote/ApiInterface through ApiRepository) at the
 * stand-in paths the app builds ("/s74" is the home, see StringDecoder), with the JSON shapes of
 * data/model. It keeps real in-memory state seeded at start (ShopData): accounts with passwords
 * and tokens, catalogue, carts, favourites, addresses, promo codes and orders. The caller is
 * identified by the auth token the app's HeaderInterceptor appends as query parameter s110.
 * Errors are an HTTP code with a JSON "message", which the app's ApiError reads.
 */
public class ShopServer {

    /** Thrown by an endpoint to answer with this code and {"message": ...}. */
    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer: HTML page, redirect or image. */
    private static class Raw {
        int code = 200;
        String contentType;
        byte[] body = new byte[0];
        String location;
    }

    /** One request as the endpoints see it. */
    private static class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;

        JsonObject object() {
            if (!body.isJsonObject()) throw new ApiException(400, "Expected a JSON object.");
            return body.getAsJsonObject();
        }
    }

    private interface Endpoint {
        Object handle(Request request, String rest);
    }

    private static final String TOKEN_PARAM = "s110";
    private static final Object OK = new JsonObject();

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> exact = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefixed = new LinkedHashMap<>();
    private final Map<String, Object[]> payments = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private ShopData shop;
    private String baseUrl;

    public ShopServer() {
        routes();
    }

    /** Starts on loopback (port 0 = a free port), with freshly seeded data; returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + bound + "/";
        shop = new ShopData(baseUrl + "img/");
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL the app should use (system property shop.api.url). */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The last password-reset mail sent to this address, or null. */
    public synchronized String sentMail(String email) {
        return outbox.get(email.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        ShopServer shopServer = new ShopServer();
        int port = shopServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stub server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object result;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    request.query.put(decode(key), decode(value));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) request.body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new ApiException(400, "Malformed JSON body.");
            }
            synchronized (this) {
                result = dispatch(request);
            }
        } catch (ApiException e) {
            code = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            result = error;
        } catch (RuntimeException e) {
            code = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Server error: " + e);
            result = error;
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            if (raw.location != null) exchange.getResponseHeaders().set("Location", raw.location);
            if (raw.contentType != null) exchange.getResponseHeaders().set("Content-Type", raw.contentType);
            send(exchange, raw.code, raw.body);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, code, gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Object dispatch(Request request) {
        Endpoint endpoint = exact.get(request.method + " " + request.path);
        if (endpoint != null) return endpoint.handle(request, "");
        for (Map.Entry<String, Endpoint> e : prefixed.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (key[0].equals(request.method) && request.path.startsWith(key[1])) {
                return e.getValue().handle(request, request.path.substring(key[1].length()));
            }
        }
        boolean pathKnown = false;
        for (String key : exact.keySet()) pathKnown |= key.endsWith(" " + request.path);
        if (pathKnown) throw new ApiException(405, "Method not allowed.");
        throw new ApiException(404, "Not found: /" + request.path);
    }

    private void on(String method, String path, Endpoint endpoint) {
        exact.put(method + " " + path, endpoint);
    }

    /** The path is this prefix followed by an id or text (the app appends it unseparated). */
    private void onPrefix(String method, String prefix, Endpoint endpoint) {
        prefixed.put(method + " " + prefix, endpoint);
    }

    // ---- endpoints, by the app's hidden path ids (notes/jobs.md §7) ----

    private void routes() {
        // Session and account
        on("GET", "s81", (r, x) -> guestUser(r));
        on("POST", "s44", (r, x) -> signUp(r));
        on("POST", "s43", (r, x) -> login(r));
        on("POST", "s92", (r, x) -> facebookLogin(r));
        on("GET", "s67", (r, x) -> userJson(account(r, true)));
        on("PUT", "s68", (r, x) -> updateProfile(r));
        on("PATCH", "s68", (r, x) -> updateProfile(r));
        on("POST", "s55", (r, x) -> changePassword(r));
        on("POST", "s56", (r, x) -> resetPassword(r));
        on("POST", "s64", (r, x) -> deviceToken(r));
        // Catalogue
        on("GET", "s87", (r, x) -> shop.config);
        on("GET", "s73", (r, x) -> shop.districts);
        on("GET", "s74", (r, x) -> home(r));
        on("GET", "s75", (r, x) -> shop.popup);
        on("GET", "s46", (r, x) -> shop.categories);
        on("GET", "s48", (r, x) -> productsOfCategory(r));
        on("GET", "s49", (r, x) -> collection(r));
        on("GET", "s47", (r, x) -> productDetails(r));
        on("GET", "s76", (r, x) -> search(r));
        onPrefix("GET", "s78", (r, text) -> suggestions(text));
        on("GET", "s85", (r, x) -> shop.stores);
        on("GET", "s86", (r, x) -> Collections.singletonMap("data", shop.warehouses));
        on("GET", "s94", (r, x) -> shop.timeSections);
        // Favourites
        on("GET", "s50", (r, x) -> favourites(r));
        on("POST", "s51", (r, x) -> addFavourite(r));
        on("DELETE", "s54", (r, x) -> removeFavourite(r));
        // Cart, promo codes and totals
        on("GET", "s58", (r, x) -> cartItems(account(r, false)));
        on("GET", "s59", (r, x) -> cartProducts(account(r, false)));
        on("POST", "s60", (r, x) -> updateCart(r));
        on("POST", "s79", (r, x) -> promo(stringOf(r.object(), "s80")));
        on("POST", "s88", (r, x) -> calculation(r));
        // Addresses
        on("GET", "s70", (r, x) -> account(r, false).addresses);
        on("POST", "s69", (r, x) -> addAddress(r));
        onPrefix("PUT", "s71", this::updateAddress);
        onPrefix("PATCH", "s71", this::updateAddress);
        onPrefix("DELETE", "s72", this::deleteAddress);
        // Checkout, online payment and orders
        on("POST", "s62", (r, x) -> checkout(r));
        on("POST", "s63", (r, x) -> onlineCheckout(r));
        onPrefix("GET", "pay/", this::paymentPage);
        on("GET", "s400", (r, x) -> html(200, "<h1>Payment finished</h1>"));
        on("GET", "s82", (r, x) -> orders(r));
        onPrefix("GET", "s84", this::orderDetails);
        // Pictures for the image URLs the catalogue hands out
        onPrefix("GET", "img/", (r, name) -> image(name));
    }

    // ---- session and account ----

    /** The caller's account from the auth token; registered = a signed-up user is required. */
    private Account account(Request r, boolean registered) {
        String token = r.query.get(TOKEN_PARAM);
        Account account = token == null ? null : shop.accountByToken.get(token);
        if (account == null) throw new ApiException(401, "Your session has expired, please sign in again.");
        if (registered && account.guest) throw new ApiException(401, "Please sign in first.");
        return account;
    }

    private Account optionalAccount(Request r) {
        String token = r.query.get(TOKEN_PARAM);
        return token == null ? null : shop.accountByToken.get(token);
    }

    private JsonObject userJson(Account a) {
        JsonObject user = new JsonObject();
        user.addProperty("name", a.name);
        user.addProperty("email", a.email);
        user.addProperty("active", true);
        user.add("array_phone", gson.toJsonTree(a.phones));
        user.add("addresses", gson.toJsonTree(a.addresses));
        user.addProperty("auth_token", a.token);
        return user;
    }

    private Object guestUser(Request r) {
        Account guest = shop.account(true, null, null, null, "guest-" + UUID.randomUUID(), null);
        return userJson(guest);
    }

    private Object signUp(Request r) {
        JsonObject body = r.object();
        String email = required(body, "email", "Please enter your email.").trim();
        String password = required(body, "password", "Please enter a password.");
        String name = stringOf(body, "name") == null ? "" : stringOf(body, "name").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(422, "Please enter a valid email.");
        if (password.length() < 6) throw new ApiException(422, "The password must have at least 6 characters.");
        if (shop.accountByEmail.containsKey(email.toLowerCase())) {
            throw new ApiException(409, "An account with this email already exists.");
        }
        Account account = shop.account(false, name, email, password, "token-" + UUID.randomUUID(), null);
        account.phones.addAll(phones(body));
        adoptGuestCart(r, account);
        return userJson(account);
    }

    private Object login(Request r) {
        JsonObject body = r.object();
        String email = stringOf(body, "email");
        String password = stringOf(body, "password");
        Account account = email == null ? null : shop.accountByEmail.get(email.trim().toLowerCase());
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw new ApiException(401, "Wrong email or password.");
        }
        adoptGuestCart(r, account);
        return userJson(account);
    }

    /**
     * A login succeeds only when the sent token equals the fixed facebookToken stored on a seeded
     * account; the token is never checked with the identity provider, as a live social login would
     * check it.
     */
    private Object facebookLogin(Request r) {
        String token = stringOf(r.object(), "s93");
        for (Account account : shop.accountByToken.values()) {
            if (token != null && token.equals(account.facebookToken)) {
                adoptGuestCart(r, account);
                return userJson(account);
            }
        }
        throw new ApiException(401, "Facebook login failed.");
    }

    /** A guest who signs in keeps what they put in the cart as a guest. */
    private void adoptGuestCart(Request r, Account account) {
        Account guest = optionalAccount(r);
        if (guest == null || !guest.guest || guest == account) return;
        account.cart.addAll(guest.cart);
        guest.cart.clear();
    }

    private Object updateProfile(Request r) {
        Account account = account(r, true);
        JsonObject body = r.object();
        String name = stringOf(body, "name");
        String email = stringOf(body, "email");
        if (name != null) {
            if (name.trim().isEmpty()) throw new ApiException(422, "Please enter your name.");
            account.name = name.trim();
        }
        if (email != null && !email.trim().equalsIgnoreCase(String.valueOf(account.email))) {
            email = email.trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(422, "Please enter a valid email.");
            if (shop.accountByEmail.containsKey(email.toLowerCase())) {
                throw new ApiException(409, "An account with this email already exists.");
            }
            if (account.email != null) shop.accountByEmail.remove(account.email.toLowerCase());
            account.email = email;
            shop.accountByEmail.put(email.toLowerCase(), account);
        }
        if (body.has("array_phone")) {
            account.phones.clear();
            account.phones.addAll(phones(body));
        }
        return userJson(account);
    }

    private Object changePassword(Request r) {
        Account account = account(r, true);
        JsonObject body = r.object();
        String old = stringOf(body, "old_password");
        String fresh = stringOf(body, "new_password");
        if (account.password == null || !account.password.equals(old)) {
            throw new ApiException(400, "The current password is incorrect.");
        }
        if (fresh == null || fresh.length() < 6) {
            throw new ApiException(422, "The new password must have at least 6 characters.");
        }
        account.password = fresh;
        return OK;
    }

    /** Sets a temporary password and "mails" it (see sentMail). */
    private Object resetPassword(Request r) {
        String email = stringOf(r.object(), "s57");
        Account account = email == null ? null : shop.accountByEmail.get(email.trim().toLowerCase());
        if (account == null) throw new ApiException(404, "No account is registered with this email.");
        account.password = "reset-" + UUID.randomUUID().toString().substring(0, 8);
        // No mail leaves the process: the message is only kept in outbox for sentMail to read, and
        // a later reset for the same address replaces it.
        outbox.put(account.email.toLowerCase(), "Your temporary password is " + account.password);
        return OK;
    }

    private Object deviceToken(Request r) {
        JsonObject body = r.object();
        String device = stringOf(body, "s65");
        String token = stringOf(body, "s66");
        if (device == null) throw new ApiException(422, "Missing device id.");
        shop.deviceTokens.put(device, token);
        return OK;
    }

    // ---- catalogue ----

    private Object home(Request r) {
        Account account = optionalAccount(r);
        JsonArray collections = new JsonArray();
        for (ShopData.Collection c : shop.collections) collections.add(collectionJson(c, account));
        JsonObject home = new JsonObject();
        home.add("categories", gson.toJsonTree(shop.categories));
        home.add("collection", collections);
        home.add("slider", gson.toJsonTree(shop.sliders));
        return home;
    }

    private JsonObject collectionJson(ShopData.Collection c, Account account) {
        JsonObject json = gson.toJsonTree(c).getAsJsonObject();
        JsonArray products = new JsonArray();
        for (int id : c.productIds) products.add(productJson(shop.productById.get(id), account));
        json.add("products", products);
        return json;
    }

    private JsonObject productJson(Product p, Account account) {
        JsonObject json = gson.toJsonTree(p).getAsJsonObject();
        json.addProperty("favourite", account != null && account.favourites.contains(p.id));
        if (p.category != null) {
            JsonObject category = new JsonObject();
            category.addProperty("id", p.category.id);
            category.addProperty("name", p.category.name);
            category.addProperty("code", p.category.code);
            json.add("main_cat", category);
        }
        return json;
    }

    private JsonArray productList(Iterable<Product> products, Account account) {
        JsonArray list = new JsonArray();
        for (Product p : products) list.add(productJson(p, account));
        return list;
    }

    private Object productsOfCategory(Request r) {
        Category category = shop.categoryById.get(r.query.get("id"));
        if (category == null) throw new ApiException(404, "Category not found.");
        List<Product> found = new ArrayList<>();
        for (Product p : shop.products) {
            for (Category c = p.category; c != null; c = c.parent) {
                if (c == category) {
                    found.add(p);
                    break;
                }
            }
        }
        return productList(found, optionalAccount(r));
    }

    private Object collection(Request r) {
        for (ShopData.Collection c : shop.collections) {
            if (c.id.equals(r.query.get("id"))) return collectionJson(c, optionalAccount(r));
        }
        throw new ApiException(404, "Collection not found.");
    }

    private Object productDetails(Request r) {
        Product p = topProduct(r.query.get("id"));
        return productJson(p, optionalAccount(r));
    }

    private Product topProduct(String id) {
        Product p = null;
        try {
            p = id == null ? null : shop.productById.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (p == null || p.parent != null) throw new ApiException(404, "Product not found.");
        return p;
    }

    private Object search(Request r) {
        String query = r.query.getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        List<Product> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Product p : shop.products) {
                if (p.name.toLowerCase(Locale.ROOT).contains(query)) found.add(p);
            }
        }
        return productList(found, optionalAccount(r));
    }

    private Object suggestions(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (Product p : shop.products) {
            if (!query.isEmpty() && p.name.toLowerCase(Locale.ROOT).contains(query) && list.size() < 10) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("id", p.id);
                suggestion.addProperty("name", p.name);
                list.add(suggestion);
            }
        }
        return list;
    }

    // ---- favourites ----

    private Object favourites(Request r) {
        Account account = account(r, false);
        List<Product> list = new ArrayList<>();
        for (int id : account.favourites) list.add(shop.productById.get(id));
        return productList(list, account);
    }

    private Object addFavourite(Request r) {
        Account account = account(r, false);
        Product p = topProduct(stringOf(r.object(), "s52"));
        account.favourites.add(p.id);
        return OK;
    }

    private Object removeFavourite(Request r) {
        Account account = account(r, false);
        Product p = topProduct(r.query.get("product_id"));
        if (!account.favourites.remove(p.id)) throw new ApiException(404, "This product is not in your favourites.");
        return OK;
    }

    // ---- cart ----

    private Object cartItems(Account account) {
        JsonArray list = new JsonArray();
        for (CartLine line : account.cart) {
            JsonObject item = new JsonObject();
            item.addProperty("id", line.product.id);
            item.addProperty("cart_item_id", line.cartItemId);
            item.addProperty("qty", line.qty);
            item.addProperty("standard_rate", line.product.standard_rate);
            if (line.instructions != null) item.addProperty("instructions", line.instructions);
            if (!line.toppings.isEmpty()) item.add("toppings", gson.toJsonTree(line.toppings));
            list.add(item);
        }
        return list;
    }

    private Object cartProducts(Account account) {
        JsonArray list = new JsonArray();
        for (CartLine line : account.cart) list.add(cartProductJson(line));
        return list;
    }

    private JsonObject cartProductJson(CartLine line) {
        Product p = line.product;
        JsonObject json = new JsonObject();
        json.addProperty("id", p.id);
        json.addProperty("name", p.name);
        json.add("images", gson.toJsonTree(p.images));
        json.addProperty("description", p.description);
        json.addProperty("stock_qty", p.stock_qty);
        json.addProperty("item_code", p.item_code);
        json.addProperty("standard_rate", p.standard_rate);
        json.add("toppings", gson.toJsonTree(line.toppings));
        json.addProperty("cart_item_id", line.cartItemId);
        json.addProperty("qty", line.qty);
        json.addProperty("total_price", money(line.unitPrice() * line.qty));
        if (line.instructions != null) json.addProperty("instructions", line.instructions);
        return json;
    }

    /**
     * Body: a list of cart items. With a cart_item_id the line's quantity is set (0 removes it);
     * without one the product is added (to an identical line if there is one). Answers the cart.
     */
    private Object updateCart(Request r) {
        Account account = account(r, false);
        if (!r.body.isJsonArray()) throw new ApiException(400, "Expected a list of cart items.");
        for (JsonElement element : r.body.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            int qty = intOf(item, "qty", 0);
            if (qty < 0) throw new ApiException(422, "The quantity can't be negative.");
            Integer itemId = item.has("cart_item_id") && !item.get("cart_item_id").isJsonNull()
                    ? item.get("cart_item_id").getAsInt() : null;
            if (itemId != null) {
                CartLine line = null;
                for (CartLine l : account.cart) if (l.cartItemId == itemId) line = l;
                if (line == null) throw new ApiException(404, "This item is no longer in your cart.");
                if (qty == 0) {
                    account.cart.remove(line);
                } else {
                    checkStock(account, line.product, qty - line.qty);
                    line.qty = qty;
                }
                continue;
            }
            Product p = shop.productById.get(intOf(item, "id", -1));
            if (p == null) throw new ApiException(404, "Product not found.");
            if (qty == 0) {
                account.cart.removeIf(l -> l.product == p);
                continue;
            }
            if (Boolean.TRUE.equals(p.has_variants)) throw new ApiException(422, "Please choose the options of " + p.name + ".");
            CartLine line = new CartLine();
            line.product = p;
            line.qty = qty;
            line.instructions = stringOf(item, "instructions");
            if (line.instructions != null && line.instructions.trim().isEmpty()) line.instructions = null;
            if (item.has("toppings") && item.get("toppings").isJsonArray()) {
                List<Topping> offered = p.toppings != null ? p.toppings : p.parent != null ? p.parent.toppings : null;
                for (JsonElement t : item.getAsJsonArray("toppings")) {
                    int toppingId = intOf(t.getAsJsonObject(), "id", -1);
                    Topping topping = null;
                    if (offered != null) for (Topping o : offered) if (o.id == toppingId) topping = o;
                    if (topping == null) throw new ApiException(422, "This topping is not available for " + p.name + ".");
                    if (!line.toppings.contains(topping)) line.toppings.add(topping);
                }
            }
            checkStock(account, p, qty);
            CartLine same = null;
            for (CartLine l : account.cart) {
                if (l.product == p && java.util.Objects.equals(l.instructions, line.instructions)
                        && l.toppings.containsAll(line.toppings) && line.toppings.containsAll(l.toppings)) same = l;
            }
            if (same != null) {
                same.qty += qty;
            } else {
                line.cartItemId = shop.nextCartItemId++;
                account.cart.add(line);
            }
        }
        return cartProducts(account);
    }

    /** Refuses to put more of a product in the cart than the shop has. */
    private void checkStock(Account account, Product p, int added) {
        int inCart = 0;
        for (CartLine l : account.cart) if (l.product == p) inCart += l.qty;
        if (added > 0 && inCart + added > p.stock_qty) {
            throw new ApiException(422, p.stock_qty <= 0 ? p.name + " is out of stock."
                    : "Only " + p.stock_qty + " of " + p.name + " left in stock.");
        }
    }

    private Promo promo(String code) {
        Promo promo = code == null ? null : shop.promos.get(code.trim().toUpperCase(Locale.ROOT));
        if (promo == null) throw new ApiException(404, "This promo code is not valid.");
        return promo;
    }

    /** Totals of the caller's cart: subtotal, discount, VAT, shipping and the final price. */
    private static class Totals {
        double subtotal, discount, vat, shipping, total;
    }

    private Totals totals(Account account, Promo promo, Address address) {
        Totals t = new Totals();
        for (CartLine line : account.cart) t.subtotal += line.unitPrice() * line.qty;
        if (promo != null) {
            t.discount = ShopData.PERCENTAGE.equals(promo.discount_type) ? t.subtotal * promo.discount_rate / 100
                    : Math.min(promo.discount_rate, t.subtotal);
        }
        boolean freeShipping = (promo != null && promo.has_free_shipping) || t.subtotal >= ShopData.FREE_SHIPPING_FROM;
        t.shipping = address == null || freeShipping ? 0 : address.shipping_rate;
        t.vat = money((t.subtotal - t.discount) * ShopData.VAT_RATE);
        t.subtotal = money(t.subtotal);
        t.discount = money(t.discount);
        t.total = money(t.subtotal - t.discount + t.vat + t.shipping);
        return t;
    }

    /** Body (as the app sends it): s89 pickup warehouse id, s90 promo code, s91 address id. */
    private Object calculation(Request r) {
        Account account = account(r, false);
        JsonObject body = r.object();
        String code = stringOf(body, "s90");
        Promo promo = code == null || code.isEmpty() ? null : promo(code);
        String addressId = stringOf(body, "s91");
        String warehouseId = stringOf(body, "s89");
        Address address = null;
        if (warehouseId != null && !warehouseId.isEmpty()) {
            if (shop.warehouse(parseId(warehouseId)) == null) throw new ApiException(404, "Pickup branch not found.");
        } else if (addressId != null && !addressId.isEmpty()) {
            address = address(account, parseId(addressId));
        }
        Totals t = totals(account, promo, address);
        JsonObject json = new JsonObject();
        json.addProperty("total_price", t.subtotal);
        json.addProperty("discount", t.discount);
        json.addProperty("vat", t.vat);
        json.addProperty("shipping_rate", t.shipping);
        json.addProperty("shipping_rule", ShopData.FREE_SHIPPING_FROM);
        json.addProperty("final_total_price", t.total);
        return json;
    }

    // ---- addresses ----

    private Address address(Account account, int id) {
        for (Address a : account.addresses) if (a.address_id == id) return a;
        throw new ApiException(404, "Address not found.");
    }

    private Address addressFromBody(Request r) {
        Address address = gson.fromJson(r.object(), Address.class);
        if (address.street == null || address.street.trim().isEmpty()) throw new ApiException(422, "Please enter the street.");
        return address;
    }

    private Object addAddress(Request r) {
        Account account = account(r, false);
        shop.addAddress(account, addressFromBody(r));
        return account.addresses;
    }

    private Object updateAddress(Request r, String id) {
        Account account = account(r, false);
        Address old = address(account, parseId(id));
        Address address = addressFromBody(r);
        address.address_id = old.address_id;
        shop.fillAddress(address);
        account.addresses.set(account.addresses.indexOf(old), address);
        return account.addresses;
    }

    private Object deleteAddress(Request r, String id) {
        Account account = account(r, false);
        account.addresses.remove(address(account, parseId(id)));
        return OK;
    }

    // ---- checkout, payment and orders ----

    /**
     * Checks a checkout body against the caller's cart and builds its order, not yet placed:
     * delivery (address_id, time_section_id) or pickup (is_pickup, pickup_branch_id, pickup_date).
     */
    private Order prepareOrder(Account account, JsonObject checkout) {
        if (account.cart.isEmpty()) throw new ApiException(422, "Your cart is empty.");
        String code = stringOf(checkout, "promocode");
        Promo promo = code == null || code.isEmpty() ? null : promo(code);
        boolean pickup = checkout.has("is_pickup") && !checkout.get("is_pickup").isJsonNull()
                && checkout.get("is_pickup").getAsBoolean();
        Order order = new Order();
        Address address = null;
        if (pickup) {
            Branch branch = shop.warehouse(intOf(checkout, "pickup_branch_id", -1));
            if (branch == null) throw new ApiException(422, "Please choose a pickup branch.");
            String date = stringOf(checkout, "pickup_date");
            if (date == null || date.isEmpty()) throw new ApiException(422, "Please choose a pickup date.");
            order.pickup_branch = branch;
            order.pickup_date = date.length() == 10 ? date + " 00:00:00" : date;
            order.delivery_date = order.pickup_date;
        } else {
            address = address(account, intOf(checkout, "address_id", -1));
            int sectionId = intOf(checkout, "time_section_id", 0);
            TimeSection section = sectionId == 0 ? shop.timeSections.get(0) : shop.timeSection(sectionId);
            if (section == null) throw new ApiException(422, "Please choose a delivery time.");
            Date tomorrow = new Date(System.currentTimeMillis() + 24L * 3600 * 1000);
            order.delivery_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow)
                    + String.format(" %02d:00:00", section.startHour);
        }
        Totals t = totals(account, promo, address);
        if (t.subtotal < shop.config.min_amount) {
            throw new ApiException(422, "The minimum order is " + shop.config.min_amount + ".");
        }
        if (t.subtotal > shop.config.max_amount) {
            throw new ApiException(422, "The maximum order is " + shop.config.max_amount + ".");
        }
        for (CartLine line : account.cart) {
            if (line.qty > line.product.stock_qty) {
                throw new ApiException(422, line.product.stock_qty <= 0 ? line.product.name + " is out of stock."
                        : "Only " + line.product.stock_qty + " of " + line.product.name + " left in stock.");
            }
        }
        order.is_pickup = pickup;
        order.address = address;
        order.note = stringOf(checkout, "note");
        order.payment_method = stringOf(checkout, "payment_method");
        order.promoCode = promo == null ? null : promo.code;
        order.promocodeDetails = promo;
        order.total_price = t.subtotal;
        order.vat = t.vat;
        order.shipping_rate = t.shipping;
        order.final_total_price = t.total;
        order.name = stringOf(checkout, "name");
        order.email = stringOf(checkout, "email");
        order.phone = stringOf(checkout, "phone");
        return order;
    }

    /** Places a prepared order: takes the cart's goods from stock and empties the cart. */
    private Order placeOrder(Account account, Order order, String status) {
        order.order_id = shop.nextOrderId++;
        order.status = status;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        order.date = utc.format(new Date());
        order.products = new ArrayList<>();
        for (CartLine line : account.cart) {
            order.products.add(cartProductJson(line));
            line.product.stock_qty -= line.qty;
            if (line.product.parent != null) line.product.parent.stock_qty -= line.qty;
        }
        account.cart.clear();
        account.orders.add(0, order);
        return order;
    }

    private Object checkout(Request r) {
        Account account = account(r, false);
        Order order = placeOrder(account, prepareOrder(account, r.object()), "Placed");
        return Collections.singletonMap("order_id", order.order_id);
    }

    /** Checks the checkout now and answers the URL of a payment page on this server. */
    private Object onlineCheckout(Request r) {
        Account account = account(r, false);
        JsonObject checkout = r.object();
        Order order = prepareOrder(account, checkout);
        String ref = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        payments.put(ref, new Object[] {account, checkout, order.final_total_price});
        return baseUrl + "pay/" + ref;
    }

    /**
     * GET pay/REF shows the page; pay/REF/confirm places the order and redirects to the success
     * result URL (s400 with s401, s402 and s403, which OnlinePaymentViewModel checks for);
     * pay/REF/cancel redirects to the failure result URL with the message under s404.
     */
    private Object paymentPage(Request r, String rest) {
        String[] parts = rest.split("/");
        Object[] payment = payments.get(parts[0]);
        if (payment == null) return html(404, "<h1>Unknown payment</h1>");
        String ref = parts[0];
        if (parts.length == 1) {
            return html(200, "<h1>Payment</h1><p>Amount due: " + payment[2] + "</p>"
                    + "<p><a id=\"pay\" href=\"/pay/" + ref + "/confirm\">Pay now</a></p>"
                    + "<p><a id=\"cancel\" href=\"/pay/" + ref + "/cancel\">Cancel</a></p>");
        }
        payments.remove(ref);
        String location;
        // Following the confirm link alone places the order as Paid; no card details are asked for
        // or charged, as a real payment page would require.
        if ("confirm".equals(parts[1])) {
            try {
                Account account = (Account) payment[0];
                Order order = placeOrder(account, prepareOrder(account, (JsonObject) payment[1]), "Paid");
                location = baseUrl + "s400?s401=" + order.order_id + "&s402=" + ref + "&s403=paid";
            } catch (ApiException e) {
                location = failure(e.getMessage());
            }
        } else {
            location = failure("The payment was cancelled.");
        }
        Raw redirect = new Raw();
        redirect.code = 302;
        redirect.location = location;
        return redirect;
    }

    private String failure(String message) {
        return baseUrl + "s400?s404=" + URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private Object orders(Request r) {
        return account(r, false).orders;
    }

    private Object orderDetails(Request r, String id) {
        Account account = account(r, false);
        int orderId = parseId(id);
        for (Order order : account.orders) if (order.order_id == orderId) return order;
        throw new ApiException(404, "Order not found.");
    }

    // ---- pages and pictures ----

    private static Raw html(int code, String body) {
        Raw raw = new Raw();
        raw.code = code;
        raw.contentType = "text/html; charset=utf-8";
        raw.body = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return raw;
    }

    /** A plain picture, coloured after its name, for every image URL the shop hands out. */
    private static Raw image(String name) {
        // Any name after img/ gets a freshly drawn 96 by 96 PNG, even one the catalogue never
        // handed out, so an image path here never answers 404 the way a real file server would for
        // a missing picture.
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new ApiException(500, "Image failed.");
        }
        Raw raw = new Raw();
        raw.contentType = "image/png";
        raw.body = out.toByteArray();
        return raw;
    }

    // ---- JSON helpers ----

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key, String message) {
        String value = stringOf(o, key);
        if (value == null || value.trim().isEmpty()) throw new ApiException(422, message);
        return value;
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        String value = stringOf(o, key);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Invalid " + key + ".");
        }
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(404, "Not found.");
        }
    }

    private static List<String> phones(JsonObject body) {
        List<String> phones = new ArrayList<>();
        JsonElement e = body.get("array_phone");
        if (e != null && e.isJsonArray()) {
            for (Iterator<JsonElement> it = e.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement phone = it.next();
                if (!phone.isJsonNull() && !phone.getAsString().trim().isEmpty()) phones.add(phone.getAsString().trim());
            }
        }
        return phones;
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
