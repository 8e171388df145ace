/*
 * Stands in for the app maker's server, which can't be had here: accounts and verification codes,
 * user info, weather, the watch-face store with its orders and downloads, firmware config, member
 * points and the Strava binding. A JDK HttpServer on 127.0.0.1; answers from the files in its data
 * folder (default stubs/data, or the system property "maker.data") and from what was posted to it.
 * For the Strava binding it plays the app maker's side of Strava's OAuth against the Strava
 * address of the system property "strava.server" (default http://127.0.0.1:8091/): the sign-in
 * page returns to strava/callback here with a code, which the app then has the server exchange.
 * Every answer is {"code": "success" or an error code, "msg": ..., "data": ...}; each request must
 * carry the sign the app computes (utils.SignUtils' rule). Payments always stay unpaid and no dial
 * is owned unless test code says so.
 */
package standin.maker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class MakerServer {

    static final String SECRET = "this is secret string";
    static final String WEATHER_KEY = "YOUR_WEATHER_SIGN_KEY";
    static final String COOR_WEATHER_KEY = "WEATHER_SIGN_KEY_PLACEHOLDER";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final File dataDir;
    private final JsonArray places;
    private final JsonObject store;
    private final JsonObject firmware;
    private final Random random = new Random();

    private static class Account {
        String uid, email, password;
        JsonObject info = new JsonObject();
    }

    private final Map<String, Account> accounts = new HashMap<>();      // by e-mail
    private final Map<String, String> sessions = new HashMap<>();       // authcode -> e-mail
    private final Map<String, String[]> codes = new HashMap<>();        // e-mail -> {code, client id}
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<Long, Long> owned = new LinkedHashMap<>();        // ownership id -> dial id
    private final Map<String, Long> orders = new HashMap<>();           // order id -> dial id
    private final Map<Long, Integer> downloads = new HashMap<>();
    private boolean paymentsPaid;
    private int nextId = 1000;
    private String stravaCode;
    private JsonObject stravaBinding;

    public MakerServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        places = read("weather.json").getAsJsonArray();
        store = read("dials.json").getAsJsonObject();
        firmware = read("firmware.json").getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on port (0: any free one) with the data of stubs/data or "maker.data". */
    public static MakerServer start(int port) throws IOException {
        MakerServer server = new MakerServer(port, new File(System.getProperty("maker.data", "stubs/data")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MakerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[maker] serving " + server.url());
    }

    /** The base URL, e.g. http://127.0.0.1:8090/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for test code ----

    /** The verification code last mailed to email, or null. */
    public synchronized String lastCode(String email) {
        String[] code = codes.get(email);
        return code == null ? null : code[0];
    }

    /** Makes an account, as registering would. */
    public synchronized void addAccount(String email, String password) {
        newAccount(email, md5(password));
    }

    public synchronized boolean hasAccount(String email) {
        return accounts.containsKey(email);
    }

    /** The profile the server keeps for email (null without such an account). */
    public synchronized Map<String, Object> userInfo(String email) {
        Account account = accounts.get(email);
        return account == null ? null : GSON.fromJson(account.info, Map.class);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** From now on orders are paid (true) or stay unpaid (false, the default). */
    public synchronized void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    /** Makes the dial owned. */
    public synchronized void grantDial(long dialId) {
        owned.put((long) nextId++, dialId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                File file = new File(dataDir, path);
                if (!file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.equals("strava/callback")) {
                // Strava's sign-in page sends the browser back here with the code.
                synchronized (this) {
                    stravaCode = params.get("code");
                }
                send(exchange, 200, "text/html", "<p>Strava is linked, go back to the app</p>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            if (!signOk(path, params)) {
                answer = fail("sign_error", "Signature check failed");
            } else {
                synchronized (this) {
                    answer = answer(exchange.getRequestMethod() + " " + path, params);
                }
            }
            send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "GET api/user/verify_code": return verifyCode(p);
            case "POST api/user/register_email": return register(p);
            case "POST api/user/login_email": return login(p);
            case "GET api/user/info": return withAccount(p, a -> ok(a.info));
            case "POST api/user/update_info": return withAccount(p, a -> updateInfo(a, p));
            case "POST api/user/delete": return withAccount(p, this::delete);
            case "POST api/user/feedback": feedback.add(p); return ok(new JsonObject());
            case "GET api/member/cash": return ok(GSON.fromJson("{\"cash\":\"0.00\",\"points\":0}", JsonObject.class));
            case "GET api/firmware/config": return firmware.has(p.get("name"))
                    ? ok(firmware.get(p.get("name"))) : fail("error", "No firmware for this model");
            case "GET api/weather/seven_day":
            case "GET api/weather/by_coor": return ok(place(p));
            case "GET api/weather/current": return currentWeather(p);
            case "GET api/dial/list": return page(dials(p, "add_time".equals(p.get("sort")) ? "add_time" : "id"), p);
            case "GET api/dial/order_ranking": return page(dials(p, "sales"), p);
            case "GET api/dial/detail": return dialDetail(p);
            case "GET api/dial/local_list": return localList(p);
            case "GET api/dial/preview": return ok(store.get("preview"));
            case "GET api/dial/owner_list": return page(ownedDials(), p);
            case "GET api/dial/owner_detail": return ownerDetail(p);
            case "GET api/dial/owner_delete": owned.remove(Long.parseLong(p.get("od_id"))); return ok(new JsonObject());
            case "POST api/dial/down": downloads.merge(Long.parseLong(p.get("dial_id")), 1, Integer::sum); return ok(new JsonObject());
            case "POST api/order/create": return createOrder(p);
            case "POST api/order/pay": return payOrder(p);
            case "GET api/strava/app_id": return ok(json("uri", stravaUrl() + "oauth/authorize?client_id=" + STRAVA_CLIENT_ID
                    + "&response_type=code&approval_prompt=auto&scope=" + URLEncoder.encode("activity:write,read", StandardCharsets.UTF_8)
                    + "&redirect_uri=" + URLEncoder.encode(url() + "strava/callback", StandardCharsets.UTF_8)));
            case "GET api/strava/code_cache": return stravaCode == null ? fail("error", "Strava is not authorized yet") : ok(stravaCode);
            case "POST api/strava/bind": return bindStrava(p);
            case "GET api/strava/bind": return stravaBinding == null ? fail("error", "Strava is not bound") : ok(stravaBinding);
            case "POST api/strava/unbind": stravaBinding = null; return ok(new JsonObject());
            case "POST api/strava/refresh": return refreshStrava(p);
            default: return fail("error", "Unknown request " + endpoint);
        }
    }

    // ---- accounts ----

    private Object verifyCode(Map<String, String> p) {
        String email = p.get("email");
        if ("0".equals(p.get("type")) && accounts.containsKey(email)) {
            return fail("error", "This e-mail is already registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String clientId = hex(8);
        codes.put(email, new String[]{code, clientId});
        System.out.println("[maker] mail to " + email + ": Your verification code is " + code);
        return ok(json("client_id", clientId));
    }

    private Object register(Map<String, String> p) {
        String email = p.get("email");
        String[] code = codes.get(email);
        if (code == null || !code[0].equals(p.get("code")) || !code[1].equals(p.get("client_id"))) {
            return fail("code_error", "Wrong verification code");
        }
        if (!p.get("password").equals(p.get("checkpass"))) {
            return fail("error", "The passwords differ");
        }
        if (accounts.containsKey(email)) {
            return fail("error", "This e-mail is already registered");
        }
        codes.remove(email);
        return session(newAccount(email, p.get("password")));
    }

    private Account newAccount(String email, String passwordMd5) {
        Account account = new Account();
        account.uid = String.valueOf(nextId++);
        account.email = email;
        account.password = passwordMd5;
        accounts.put(email, account);
        return account;
    }

    private Object login(Map<String, String> p) {
        Account account = accounts.get(p.get("email"));
        if (account == null || !account.password.equals(p.get("password"))) {
            return fail("error", "Wrong e-mail or password");
        }
        return session(account);
    }

    private Object session(Account account) {
        String authcode = hex(16);
        sessions.put(authcode, account.email);
        JsonObject login = json("authcode", authcode);
        login.addProperty("expires_in", 7 * 24 * 3600);
        login.addProperty("account", account.email);
        login.addProperty("uid", account.uid);
        return ok(login);
    }

    private interface AccountAnswer {
        Object answer(Account account);
    }

    private Object withAccount(Map<String, String> p, AccountAnswer answer) {
        String email = sessions.get(p.get("authcode"));
        Account account = email == null ? null : accounts.get(email);
        return account == null ? fail("auth_error", "Please log in again") : answer.answer(account);
    }

    private Object updateInfo(Account account, Map<String, String> p) {
        for (String key : new String[]{"nickname", "birthday"}) {
            if (p.containsKey(key)) account.info.addProperty(key, p.get(key));
        }
        for (String key : new String[]{"sex", "stature", "weight", "institution"}) {
            if (p.containsKey(key)) account.info.addProperty(key, Integer.parseInt(p.get(key)));
        }
        return ok(account.info);
    }

    private Object delete(Account account) {
        accounts.remove(account.email);
        sessions.values().removeIf(account.email::equals);
        return ok(new JsonObject());
    }

    // ---- weather ----

    /** The place of the data file named by "city", else the one nearest to lat/lon. */
    private JsonObject place(Map<String, String> p) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("city_name").getAsString().equalsIgnoreCase(p.get("city"))) return place;
            double dLat = place.get("lat").getAsDouble() - number(p.get("lat"));
            double dLon = place.get("lon").getAsDouble() - number(p.get("lon"));
            if (dLat * dLat + dLon * dLon < bestDistance) {
                bestDistance = dLat * dLat + dLon * dLon;
                best = place;
            }
        }
        return best;
    }

    private Object currentWeather(Map<String, String> p) {
        JsonObject place = place(p);
        JsonObject current = json("icon", place.get("icon").getAsString());
        current.add("tempMin", place.get("temp_min"));
        current.add("tempMax", place.get("temp_max"));
        current.add("cityName", place.get("city_name"));
        return ok(current);
    }

    // ---- watch-face store ----

    private List<JsonObject> dials(Map<String, String> p, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray("dials")) {
            JsonObject dial = element.getAsJsonObject();
            if (p.containsKey("rid") && !p.get("rid").equals(dial.get("rid").getAsString())) continue;
            if (p.containsKey("shape") && !p.get("shape").equals(dial.get("shape").getAsString())) continue;
            list.add(withUrls(dial));
        }
        list.sort((a, b) -> Double.compare(b.get(order).getAsDouble(), a.get(order).getAsDouble()));
        return list;
    }

    private List<JsonObject> ownedDials() {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : owned.entrySet()) {
            JsonObject dial = dial(entry.getValue());
            if (dial == null) continue;
            dial.addProperty("dial_id", entry.getValue());
            dial.addProperty("id", entry.getKey());
            list.add(dial);
        }
        return list;
    }

    private Object page(List<JsonObject> list, Map<String, String> p) {
        int limit = Math.max(1, (int) number(p.getOrDefault("limit", "10")));
        int page = Math.max(1, (int) number(p.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            data.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("last_page", Math.max(1, (list.size() + limit - 1) / limit));
        answer.add("data", data);
        return ok(answer);
    }

    /** A copy of the dial with id (null if none), its picture addresses made absolute. */
    private JsonObject dial(long id) {
        for (JsonElement element : store.getAsJsonArray("dials")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return withUrls(element.getAsJsonObject());
        }
        return null;
    }

    private JsonObject withUrls(JsonObject dial) {
        JsonObject copy = dial.deepCopy();
        for (String key : new String[]{"thumb", "preview"}) {
            if (copy.has(key)) copy.addProperty(key, url() + copy.get(key).getAsString());
        }
        copy.addProperty("bin_size", new File(dataDir, copy.get("file").getAsString()).length());
        copy.addProperty("is_onwer", owned.containsValue(copy.get("id").getAsLong()) ? 1 : 0);
        copy.remove("file");
        return copy;
    }

    private Object dialDetail(Map<String, String> p) {
        for (JsonElement element : store.getAsJsonArray("dials")) {
            JsonObject dial = element.getAsJsonObject();
            if (dial.get("id").getAsString().equals(p.get("id")) || dial.get("title").getAsString().equalsIgnoreCase(p.get("title"))) {
                return ok(withUrls(dial));
            }
        }
        return fail("error", "No such dial");
    }

    private Object localList(Map<String, String> p) {
        List<String> wanted = new ArrayList<>();
        for (String code : p.getOrDefault("local_code", "").split(",")) wanted.add(code.trim().toLowerCase());
        JsonArray data = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("local")) {
            JsonObject local = element.getAsJsonObject().deepCopy();
            if (wanted.contains(local.get("local_code").getAsString().toLowerCase())) {
                local.addProperty("thumb", url() + local.get("thumb").getAsString());
                data.add(local);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** The dial with its file's address, for its owner. */
    private Object ownerDetail(Map<String, String> p) {
        long dialId = (long) number(p.getOrDefault("dial_id", p.get("dail_id")));
        if (!owned.containsValue(dialId)) return fail("error", "This dial is not yours");
        return ok(withFile(dialId));
    }

    private JsonObject withFile(long dialId) {
        JsonObject dial = dial(dialId);
        for (JsonElement element : store.getAsJsonArray("dials")) {
            if (element.getAsJsonObject().get("id").getAsLong() == dialId) {
                dial.addProperty("bin_file", url() + element.getAsJsonObject().get("file").getAsString());
            }
        }
        return dial;
    }

    private Object createOrder(Map<String, String> p) {
        long dialId = (long) number(p.get("dial_id"));
        if (dial(dialId) == null) return fail("error_dial", "No such dial");
        if (owned.containsValue(dialId)) return fail("error", "You already own this dial");
        String orderId = "O" + nextId++;
        orders.put(orderId, dialId);
        return ok(json("order_id", orderId));
    }

    private Object payOrder(Map<String, String> p) {
        Long dialId = orders.get(p.get("order_id"));
        if (dialId == null) return fail("error", "No such order");
        if (!paymentsPaid) {
            JsonObject unpaid = fail("unpaid", "The order is not paid");
            unpaid.add("data", new JsonArray());
            return unpaid;
        }
        owned.put((long) nextId++, dialId);
        orders.remove(p.get("order_id"));
        JsonArray data = new JsonArray();
        data.add(withFile(dialId));
        return ok(data);
    }

    // ---- Strava binding ----

    static final String STRAVA_CLIENT_ID = "10001";
    static final String STRAVA_CLIENT_SECRET = "strava-client-secret";

    private static String stravaUrl() {
        return System.getProperty("strava.server", "http://127.0.0.1:8091/");
    }

    /** Exchanges the code the sign-in page returned for Strava's tokens and keeps the binding. */
    private Object bindStrava(Map<String, String> p) {
        if (stravaCode == null || !stravaCode.equals(p.get("code"))) return fail("error", "Unknown authorization code");
        stravaCode = null;
        JsonObject tokens = stravaToken("authorization_code", "code", p.get("code"));
        if (tokens == null) return fail("error", "Strava refused the authorization code");
        stravaBinding = json("username", tokens.getAsJsonObject("athlete").get("username").getAsString());
        keepTokens(tokens);
        JsonObject answer = new JsonObject();
        answer.add("strava", stravaBinding);
        return ok(answer);
    }

    private Object refreshStrava(Map<String, String> p) {
        if (stravaBinding == null || !stravaBinding.get("refresh_token").getAsString().equals(p.get("refresh_token"))) {
            return fail("error", "Unknown refresh token");
        }
        JsonObject tokens = stravaToken("refresh_token", "refresh_token", p.get("refresh_token"));
        if (tokens == null) return fail("error", "Strava refused the refresh token");
        keepTokens(tokens);
        return ok(stravaBinding);
    }

    private void keepTokens(JsonObject tokens) {
        for (String key : new String[]{"access_token", "refresh_token", "expires_in", "expires_at"}) {
            stravaBinding.add(key, tokens.get(key));
        }
    }

    /** POST oauth/token to Strava; its answer, or null when Strava refuses. */
    private static JsonObject stravaToken(String grantType, String name, String value) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(stravaUrl() + "oauth/token").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "client_id=" + STRAVA_CLIENT_ID + "&client_secret=" + STRAVA_CLIENT_SECRET
                    + "&grant_type=" + grantType + "&" + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            return null;
        }
    }

    // ---- signing (the app's rule: sorted "&name=value", "&key=" secret, MD5) ----

    private boolean signOk(String path, Map<String, String> p) {
        boolean encode = true;
        String key = SECRET;
        if (path.equals("api/user/register_email") || path.equals("api/user/login_email")) {
            encode = false;
        } else if (path.equals("api/weather/seven_day")) {
            encode = false;
            key = WEATHER_KEY;
        } else if (path.equals("api/weather/by_coor")) {
            encode = false;
            key = COOR_WEATHER_KEY;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(p).entrySet()) {
            if (entry.getKey().equals("sign")) continue;
            String value = entry.getValue();
            if (encode) value = URLEncoder.encode(value, StandardCharsets.UTF_8);
            sb.append('&').append(entry.getKey()).append('=').append(value);
        }
        sb.append("&key=").append(key);
        return md5(sb.toString()).equals(p.get("sign"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static double number(String number) {
        try {
            return Double.parseDouble(number);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static JsonObject json(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject ok(Object data) {
        JsonObject answer = json("code", "success");
        answer.addProperty("msg", "");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = json("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
