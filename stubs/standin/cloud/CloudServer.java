/*
 * Stand-in for the app's cloud, which cannot be had: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * serving the main API (/api/v1, /health/api/v1, /store/api/v1), weather (/v2/daily), the OTA release service
 * (/api/v1/release) and the files they link to. All state lives in memory: accounts, SMS/e-mail codes, tokens,
 * attributes, relations, health records, messages, the FAQ, the launch ad (none until a run sets one), dials and releases. Errors come back as a non-2xx status with
 * {code, message}: 1000 invalid input or token, 1003 wrong login, 1004 access denied, 1008 expired token, 1010 wrong
 * old password, 400 bad request, 2001 phone not registered, 2002 account exists, 2050/2099 wrong reset token/code,
 * 2097 too many SMS. Start: java -cp ... standin.cloud.CloudServer [port] (default 8480); the app reads the address
 * from the system property cloud.url (see com.cyrolor.net.HttpManager).
 * The privacy policy and user agreement are at version 1.0 until a run raises them (setPolicyVersions); a new user
 * carries the versions current at its registration and keeps those it agrees to (PATCH /api/v1/users/{id}).
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    public static final int DEFAULT_PORT = 8480;
    /** The guest token HttpUtils sends while nobody is logged in: accepted on public endpoints, denied (1004) elsewhere. */
    public static final String GUEST_TOKEN = "YOUR_GUEST_ACCESS_TOKEN";

    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String token;
        String[] args;
        User user;

        JsonObject obj() {
            if (!body.isJsonObject()) throw new ApiError(400, 400, "JSON object body expected");
            return body.getAsJsonObject();
        }

        String str(String key) {
            JsonElement e = obj().get(key);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new ApiError(400, 400, key + " is required");
            return v;
        }
    }

    static class User {
        String id, email, phone, nickname, picture, password, regApp, privacyPolicyVersion, userAgreementVersion;
        long createdAt;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("email", email);
            o.addProperty("phone", phone);
            o.addProperty("nickname", nickname);
            o.addProperty("picture", picture);
            o.addProperty("createdAt", createdAt);
            o.addProperty("privacyPolicyVersion", privacyPolicyVersion);
            o.addProperty("userAgreementVersion", userAgreementVersion);
            return o;
        }
    }

    static class Token {
        final String userId;
        final long expiresAt;
        final String pair;

        Token(String userId, long expiresAt, String pair) {
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.pair = pair;
        }
    }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Set<String> WEATHER_LANGUAGES = Set.of("en", "zh-Hans", "de", "fr", "es", "it", "pt", "ru",
            "ja", "ko", "ar", "tr", "nl", "pl", "th", "vi", "he", "id");
    private static final String[] WEATHER_TEXT = {"Sunny", "Clear", "Cloudy", "Overcast", "Shower", "Rain", "Snow"};
    private static final int[] WEATHER_CODE = {0, 1, 4, 9, 10, 13, 22};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final long accessTtl;
    private final long refreshTtl;
    private long clockOffset;
    private HttpServer server;
    private int nextId = 10001;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSentAt = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, String> oneKeyTokens = new HashMap<>();
    private final Map<String, JsonObject> attributes = new HashMap<>();
    private final Map<String, JsonObject> relations = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> health = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final List<JsonObject> faqTypes = new ArrayList<>();
    private JsonElement launchAd = JsonNull.INSTANCE;
    private String privacyPolicyVersion = "1.0";
    private String userAgreementVersion = "1.0";
    private final Map<String, JsonObject> collections = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> variantFiles = new HashMap<>();
    private final List<JsonObject> deviceModels = new ArrayList<>();
    private final Map<String, String[]> devices = new HashMap<>(); // by serial: MAC and model
    private final List<JsonObject> releases = new ArrayList<>();
    private final List<JsonObject> releaseReports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public CloudServer() {
        this(2 * 60 * 60 * 1000L, 30L * 24 * 60 * 60 * 1000L);
    }

    /** @param accessTtl lifetime of an access token in ms; @param refreshTtl lifetime of a refresh token in ms */
    public CloudServer(long accessTtl, long refreshTtl) {
        this.accessTtl = accessTtl;
        this.refreshTtl = refreshTtl;
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CloudServer s = new CloudServer();
        s.start(port);
        System.out.println("Stand-in cloud on " + s.baseUrl());
    }

    public synchronized CloudServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-cloud");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        if (products.isEmpty()) seedStore();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Moves the server's clock forward, so tokens expire as they would after that much time. */
    public synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    /** The last code "sent" by SMS or e-mail to this phone or address (the stand-in's outbox). */
    public synchronized String lastCode(String phoneOrEmail) {
        return smsCodes.containsKey(phoneOrEmail) ? smsCodes.get(phoneOrEmail) : resetTokens.get(phoneOrEmail);
    }

    /** Plays the carrier's part in one-key login: the token resolves to this phone number. */
    public synchronized String issueOneKeyToken(String phone) {
        String token = UUID.randomUUID().toString();
        oneKeyTokens.put(token, phone);
        return token;
    }

    /** Serves bytes under /files/{name} and returns the absolute URL. */
    public synchronized String publishFile(String name, byte[] data) {
        files.put("/files/" + name, data);
        return baseUrl() + "/files/" + name;
    }

    /** Publishes a firmware or app release for firmware id {@code firmwareId}. */
    public synchronized JsonObject addRelease(String firmwareId, String version, byte[] data, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("firmware_id", firmwareId);
        r.addProperty("firmware_version", version);
        r.addProperty("link", publishFile("ota/" + firmwareId + "-" + version + ".bin", data));
        r.addProperty("md5", md5(data));
        r.addProperty("size", data.length);
        r.addProperty("description", description);
        r.addProperty("release_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(now())));
        releases.add(r);
        return r;
    }

    public synchronized List<JsonObject> releaseReports() {
        return new ArrayList<>(releaseReports);
    }

    /** Puts a message in a user's inbox (GET /api/v1/messages). */
    public synchronized void addMessage(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        List<JsonObject> box = messages.computeIfAbsent(userId, k -> new ArrayList<>());
        m.addProperty("id", box.size() + 1);
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("startTime", now());
        box.add(m);
    }

    /**
     * Puts a question with its answer in the FAQ of this type (0 the app's, 1 a device product's; productCode null for
     * every product), under the category typeName; a hot one is also among the FAQ's first questions.
     */
    public synchronized void addFaq(int type, String productCode, String typeName, String question, String answer, boolean hot) {
        JsonObject category = null;
        for (JsonObject t : faqTypes) {
            if (t.get("type").getAsInt() == type && t.get("typeName").getAsString().equals(typeName)
                    && String.valueOf(productCode).equals(t.get("productCode").getAsString())) category = t;
        }
        if (category == null) {
            category = new JsonObject();
            category.addProperty("typeId", faqTypes.size() + 1);
            category.addProperty("typeName", typeName);
            category.addProperty("type", type);
            category.addProperty("productCode", String.valueOf(productCode));
            category.add("questions", new JsonArray());
            faqTypes.add(category);
        }
        JsonObject q = new JsonObject();
        q.addProperty("question", question);
        q.addProperty("answer", answer);
        q.addProperty("hot", hot);
        category.getAsJsonArray("questions").add(q);
    }

    /** From now on the launch screen is given this ad (GET /api/v1/ads/launch): a picture of one colour, shown until endTime. */
    public synchronized void setLaunchAd(String title, String targetUrl, int rgb, long endTime) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", title);
        ad.addProperty("picUrl", publishFile("ads/" + UUID.randomUUID() + ".png", image(360, 540, rgb)));
        ad.addProperty("targetUrl", targetUrl);
        ad.addProperty("btnAlpha", 255);
        ad.addProperty("btnRed", 0x33);
        ad.addProperty("btnGreen", 0x33);
        ad.addProperty("btnBlue", 0x33);
        ad.addProperty("endTime", endTime);
        launchAd = ad;
    }

    /** From now on these are the current versions (GET /api/v1/policies/versions); users who agreed to older ones are asked again. */
    public synchronized void setPolicyVersions(String privacyPolicy, String userAgreement) {
        privacyPolicyVersion = privacyPolicy;
        userAgreementVersion = userAgreement;
    }

    /** The FAQ categories of the request's type and product (a category of no product counts for all). */
    private List<JsonObject> faqTypes(Req r) {
        String type = r.query.getOrDefault("type", "0");
        String product = r.query.getOrDefault("productCode", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : faqTypes) {
            String own = t.get("productCode").getAsString();
            if (t.get("type").getAsString().equals(type) && ("null".equals(own) || own.equals(product))) out.add(t);
        }
        return out;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    private static JsonObject faq(JsonElement q) {
        JsonObject o = new JsonObject();
        o.add("question", q.getAsJsonObject().get("question"));
        o.add("answer", q.getAsJsonObject().get("answer"));
        return o;
    }

    /** Fills the dial store and the device catalogue: collections, products with their files and images; and the known devices. */
    private void seedStore() {
        String[][] cols = {{"c1", "Classic", "经典"}, {"c2", "Sport", "运动"}};
        for (String[] c : cols) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c[0]);
            o.addProperty("status", "ACTIVE");
            JsonArray d = new JsonArray();
            d.add(description("en", c[1]));
            d.add(description("zh", c[2]));
            o.add("descriptions", d);
            collections.put(c[0], o);
        }
        // a product's id is the dial's id on a watch (16 bytes, in hex)
        addDial("a1c3e5f7092b4d6f8a0c2e4f6a8b0d21", "c1", "Analog", 1);
        addDial("b2d4f6a8193c5e7f9b1d3f5a7c9e1f32", "c1", "Roman", 1);
        addDial("d4f6b8c03b5e7a9b1d3f5c7e9a1b3d54", "c1", "Digital", 1);
        addDial("c3e5a7b92a4d6f8a0c2e4b6d8f0a2c43", "c2", "Runner", 1);
        // the stand-in watch's own dials: the store knows them by id (name, picture), though no collection offers them
        addDial("6f1c2a9e4b7d4e0a9c3b2d1e0f4a5b6c", "c0", "Pulse", 1);
        addDial("0a1b2c3d4e5f60718293a4b5c6d7e8f9", "c0", "Orbit", 1);
        addDial("c0ffee00112233445566778899aabbcc", "c0", "Minimal", 1);
        JsonObject cat = new JsonObject();
        cat.addProperty("id", 1);
        cat.addProperty("name", "Watch");
        cat.addProperty("position", 1);
        JsonArray devs = new JsonArray();
        JsonObject dev = new JsonObject();
        dev.addProperty("categoryId", 1);
        dev.addProperty("manufacturer", "Stand-in");
        dev.addProperty("deviceDisplayName", "Stand-in Watch");
        // the stand-in watch: it advertises "SJW01-..." and reports model SJW01
        dev.addProperty("bluetoothPrefix", "SJW");
        dev.addProperty("deviceModel", "SJW01");
        dev.addProperty("frontViewImageUrl", publishFile("images/sw01-front.png", image(0x3366cc)));
        dev.addProperty("sideViewImageUrl", publishFile("images/sw01-side.png", image(0x224488)));
        dev.addProperty("position", 1);
        dev.addProperty("storeId", "METAWATCH_APP");
        devs.add(dev);
        cat.add("devices", devs);
        deviceModels.add(cat);
        // the stand-in watch itself, by the serial a bind sends as toId
        devices.put("SJW01C47F0E118A2F", new String[]{"C4:7F:0E:11:8A:2F", "SJW01"});
    }

    private void addDial(String id, String collection, String name, int majorVersion) {
        byte[] data = new byte[4096 + products.size() * 1024];
        new Random(id.hashCode()).nextBytes(data);
        // a dial file carries its thumbnail, a JPEG, which the app sends to the watch as the dial's cover
        byte[] thumbnail = image(1, 1, name.hashCode() & 0xffffff, "jpg");
        System.arraycopy(thumbnail, 0, data, 0, thumbnail.length);
        String variantId = "v-" + id;
        JsonObject file = new JsonObject();
        file.addProperty("id", "f-" + id);
        file.addProperty("url", publishFile("dials/" + variantId + ".bin", data));
        file.addProperty("size", data.length);
        file.addProperty("md5", md5(data));
        file.addProperty("originalFilename", name + ".bin");
        file.addProperty("mimeType", "application/octet-stream");
        file.addProperty("createdAt", now());
        variantFiles.put(variantId, file);
        JsonObject variant = new JsonObject();
        variant.addProperty("id", variantId);
        variant.addProperty("productId", id);
        variant.addProperty("status", "ACTIVE");
        variant.addProperty("version", majorVersion + ".0");
        variant.add("file", file);
        JsonObject image = new JsonObject();
        image.addProperty("id", "i-" + id);
        image.addProperty("url", publishFile("images/" + id + ".png", image(name.hashCode() & 0xffffff)));
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("sort", products.size() + 1);
        p.addProperty("status", "ACTIVE");
        p.addProperty("version", majorVersion + ".0");
        p.addProperty("createdAt", now());
        p.addProperty("updatedAt", now());
        p.addProperty("collection", collection);
        p.addProperty("majorVersion", String.valueOf(majorVersion));
        JsonArray variants = new JsonArray();
        variants.add(variant);
        p.add("variants", variants);
        JsonArray descriptions = new JsonArray();
        descriptions.add(description("en", name));
        p.add("descriptions", descriptions);
        p.add("image", image);
        JsonObject info = new JsonObject();
        info.addProperty("download", 0);
        p.add("additionalInfo", info);
        products.put(id, p);
    }

    private static JsonObject description(String language, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("language", language);
        o.addProperty("name", name);
        return o;
    }

    /** A 1x1 PNG of the given colour. */
    private static byte[] image(int rgb) {
        return image(1, 1, rgb);
    }

    /** A PNG of this size in the given colour. */
    private static byte[] image(int width, int height, int rgb) {
        return image(width, height, rgb, "png");
    }

    /** A picture of this size in the given colour, in this format ("png", "jpg"). */
    private static byte[] image(int width, int height, int rgb, String format) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- plumbing

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] file;
            synchronized (this) {
                file = "GET".equals(ex.getRequestMethod()) ? files.get(path) : null;
            }
            if (file != null) {
                status = 200;
                out = file;
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                Object result = dispatch(ex, path);
                status = 200;
                out = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("message", String.valueOf(e));
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (!body.trim().isEmpty()) {
            try {
                r.body = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "malformed JSON");
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.args = new String[m.groupCount()];
            for (int i = 0; i < r.args.length; i++) r.args[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
            synchronized (this) {
                if (route.auth) r.user = authenticate(r.token);
                return route.handler.handle(r);
            }
        }
        throw pathKnown ? new ApiError(405, 405, "method not allowed") : new ApiError(404, 404, "not found: " + path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private User authenticate(String token) {
        if (token == null || token.isEmpty() || GUEST_TOKEN.equals(token)) {
            throw new ApiError(403, 1004, "access denied");
        }
        Token t = accessTokens.get(token);
        if (t == null) throw new ApiError(401, 1000, "invalid token");
        if (t.expiresAt <= now()) throw new ApiError(401, 1008, "token expired");
        User u = users.get(t.userId);
        if (u == null) throw new ApiError(401, 1000, "invalid token");
        return u;
    }

    private static void own(Req r, String userId) {
        if (!r.user.id.equals(userId)) throw new ApiError(403, 1004, "access denied");
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        return o;
    }

    private String newCode() {
        return String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String email, String phone, String password, String nickname, String regApp) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.email = email;
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        u.regApp = regApp;
        u.createdAt = now();
        u.privacyPolicyVersion = privacyPolicyVersion;
        u.userAgreementVersion = userAgreementVersion;
        users.put(u.id, u);
        return u;
    }

    private JsonObject issueTokens(String userId) {
        String pair = UUID.randomUUID().toString();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(userId, now() + accessTtl, pair));
        refreshTokens.put(refresh, new Token(userId, now() + refreshTtl, pair));
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        return o;
    }

    private void revokePair(String pair) {
        accessTokens.values().removeIf(t -> t.pair.equals(pair));
        refreshTokens.values().removeIf(t -> t.pair.equals(pair));
    }

    /** A code sent to phone: a wrong or missing one gives 2099; a used one is gone. */
    private void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(400, 2099, "wrong verification code");
        smsCodes.remove(phone);
    }

    private void sendCode(String to, Map<String, String> box) {
        Long last = smsSentAt.get(to);
        if (last != null && now() - last < 60_000) throw new ApiError(429, 2097, "too many requests");
        smsSentAt.put(to, now());
        String code = newCode();
        box.put(to, code);
        // Codes are not delivered anywhere: they are printed to standard output and kept for
        // lastCode, where a real SMS or e-mail service would send them to the phone or address.
        System.out.println("[standin-cloud] code for " + to + ": " + code);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // auth
        routes.add(new Route("POST", "/api/v1/auth/register", false, r -> {
            String email = r.need("email");
            if (!EMAIL.matcher(email).matches()) throw new ApiError(400, 1000, "invalid email");
            String password = r.need("password");
            if (byEmail(email) != null) throw new ApiError(400, 2002, "account already registered");
            return newUser(email, null, password, r.str("nickname"), r.str("regApp")).json();
        }));
        routes.add(new Route("POST", "/api/v1/auth/register/sms", false, r -> {
            String phone = r.need("phone");
            String password = r.need("password");
            if (byPhone(phone) != null) throw new ApiError(400, 2002, "account already registered");
            checkCode(phone, r.str("code"));
            return newUser(null, phone, password, r.str("nickname"), r.str("regApp")).json();
        }));
        routes.add(new Route("POST", "/api/v1/auth/login", false, r -> {
            String name = r.need("username");
            User u = EMAIL.matcher(name).matches() ? byEmail(name) : byPhone(name);
            if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
                throw new ApiError(401, 1003, "wrong username or password");
            }
            return issueTokens(u.id);
        }));
        routes.add(new Route("POST", "/api/v1/auth/login/sms", false, r -> {
            String phone = r.need("phone");
            User u = byPhone(phone);
            if (u == null) throw new ApiError(400, 2001, "phone not registered");
            checkCode(phone, r.str("code"));
            return issueTokens(u.id);
        }));
        routes.add(new Route("POST", "/api/v1/auth/login/one", false, r -> {
            String phone = oneKeyTokens.remove(r.need("loginToken"));
            if (phone == null) throw new ApiError(401, 1000, "invalid login token");
            User u = byPhone(phone);
            if (u == null) u = newUser(null, phone, null, null, r.str("authApp"));
            return issueTokens(u.id);
        }));
        routes.add(new Route("POST", "/api/v1/auth/token", false, r -> {
            Token t = refreshTokens.get(r.str("refreshToken"));
            if (t == null || !users.containsKey(t.userId)) throw new ApiError(401, 1000, "invalid refresh token");
            if (t.expiresAt <= now()) {
                revokePair(t.pair);
                throw new ApiError(401, 1008, "refresh token expired");
            }
            revokePair(t.pair);
            return issueTokens(t.userId);
        }));
        routes.add(new Route("POST", "/api/v1/auth/logout", false, r -> {
            Token t = refreshTokens.get(r.str("token"));
            if (t == null) throw new ApiError(401, 1000, "invalid token");
            revokePair(t.pair);
            return ok();
        }));
        // users
        routes.add(new Route("POST", "/api/v1/users/sms", false, r -> {
            String phone = r.need("phone");
            String action = r.str("action");
            if ("REGISTER".equals(action) && byPhone(phone) != null) throw new ApiError(400, 2002, "account already registered");
            if ("LOGIN".equals(action) && byPhone(phone) == null) throw new ApiError(400, 2001, "phone not registered");
            sendCode(phone, smsCodes);
            return ok();
        }));
        routes.add(new Route("POST", "/api/v1/users/password/sms", false, r -> {
            String phone = r.need("phone");
            if (byPhone(phone) == null) throw new ApiError(400, 2001, "phone not registered");
            sendCode(phone, resetTokens);
            return ok();
        }));
        routes.add(new Route("POST", "/api/v1/users/password/email", false, r -> {
            String email = r.need("email");
            if (!EMAIL.matcher(email).matches()) throw new ApiError(400, 1000, "invalid email");
            if (byEmail(email) == null) throw new ApiError(400, 2001, "email not registered");
            sendCode(email, resetTokens);
            return ok();
        }));
        routes.add(new Route("POST", "/api/v1/users/password/reset", false, r -> {
            String phone = r.str("phone");
            String key = phone != null ? phone : r.need("email");
            User u = phone != null ? byPhone(phone) : byEmail(key);
            if (u == null) throw new ApiError(400, 2001, "account not registered");
            String sent = resetTokens.get(key);
            if (sent == null || !sent.equals(r.str("token"))) {
                throw new ApiError(400, phone != null ? 2099 : 2050, "wrong reset token");
            }
            resetTokens.remove(key);
            u.password = r.need("password");
            return ok();
        }));
        routes.add(new Route("POST", "/api/v1/users/password/change", true, r -> {
            if (r.user.password == null || !r.user.password.equals(r.str("oldPassword"))) {
                throw new ApiError(400, 1010, "old password does not match");
            }
            r.user.password = r.need("newPassword");
            return ok();
        }));
        routes.add(new Route("GET", "/api/v1/users/current", true, r -> r.user.json()));
        // the agreed policy versions; the e-mail sent with them must be the user's own
        routes.add(new Route("PATCH", "/api/v1/users/{}", true, r -> {
            own(r, r.args[0]);
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                String value = e.getValue().isJsonNull() ? null : e.getValue().getAsString();
                switch (e.getKey()) {
                    case "email":
                        if (value != null && !value.equalsIgnoreCase(r.user.email)) throw new ApiError(400, 1000, "email cannot be changed here");
                        break;
                    case "privacyPolicyVersion":
                        r.user.privacyPolicyVersion = value;
                        break;
                    case "userAgreementVersion":
                        r.user.userAgreementVersion = value;
                        break;
                    default:
                        throw new ApiError(400, 400, e.getKey() + " cannot be changed");
                }
            }
            return r.user.json();
        }));
        routes.add(new Route("POST", "/api/v1/users/{}/picture", true, r -> {
            own(r, r.args[0]);
            byte[] data;
            try {
                String att = r.need("attachment");
                data = Base64.getMimeDecoder().decode(att.substring(att.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, 400, "attachment is not base64");
            }
            r.user.picture = publishFile("pictures/" + r.user.id + "-" + UUID.randomUUID() + ".jpg", data);
            return r.user.json();
        }));
        routes.add(new Route("GET", "/api/v1/messages", true, r -> {
            JsonObject o = new JsonObject();
            o.add("data", gson.toJsonTree(messages.getOrDefault(r.user.id, new ArrayList<>())));
            return o;
        }));
        routes.add(new Route("GET", "/api/v1/ads/launch", false, r -> launchAd));
        routes.add(new Route("GET", "/api/v1/policies/versions", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("privacyPolicyVersion", privacyPolicyVersion);
            o.addProperty("userAgreementVersion", userAgreementVersion);
            return o;
        }));
        routes.add(new Route("GET", "/api/v1/faqs/hot", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : faqTypes(r)) {
                for (JsonElement q : t.getAsJsonArray("questions")) if (q.getAsJsonObject().get("hot").getAsBoolean()) list.add(faq(q));
            }
            return data(list);
        }));
        routes.add(new Route("GET", "/api/v1/faqs/types", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : faqTypes(r)) {
                JsonObject o = new JsonObject();
                o.add("typeId", t.get("typeId"));
                o.add("typeName", t.get("typeName"));
                list.add(o);
            }
            return data(list);
        }));
        routes.add(new Route("GET", "/api/v1/faqs/types/{}", false, r -> {
            for (JsonObject t : faqTypes(r)) {
                if (!t.get("typeId").getAsString().equals(r.args[0])) continue;
                JsonArray list = new JsonArray();
                for (JsonElement q : t.getAsJsonArray("questions")) list.add(faq(q));
                return data(list);
            }
            throw new ApiError(404, 404, "no such FAQ category");
        }));
        // attributes: /api/v1/attributes/user/{userId}, and any other {a}/{b} pair as it is sent
        routes.add(new Route("GET", "/api/v1/attributes/{}/{}", true, r -> {
            if ("user".equals(r.args[0])) own(r, r.args[1]);
            JsonObject a = attributes.get(r.args[0] + "/" + r.args[1]);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("gender", -1);
            }
            return a;
        }));
        routes.add(new Route("POST", "/api/v1/attributes/{}/{}", true, r -> {
            if ("user".equals(r.args[0])) own(r, r.args[1]);
            JsonObject a = attributes.computeIfAbsent(r.args[0] + "/" + r.args[1], k -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) a.add(e.getKey(), e.getValue());
            return ok();
        }));
        // relations
        routes.add(new Route("POST", "/api/v1/relations", true, r -> {
            String from = r.need("fromId");
            own(r, from);
            String to = r.need("toId");
            String app = r.str("createdByApp");
            for (JsonObject rel : relations.values()) {
                if (from.equals(rel.get("fromId").getAsString()) && to.equals(rel.get("toId").getAsString())) {
                    rel.addProperty("name", r.str("name"));
                    return rel;
                }
            }
            JsonObject rel = new JsonObject();
            rel.addProperty("id", "r" + (nextId++));
            rel.addProperty("name", r.str("name"));
            rel.addProperty("createdAt", now());
            rel.addProperty("fromId", from);
            rel.addProperty("toId", to);
            rel.addProperty("status", "ACTIVE");
            rel.addProperty("type", "USER_DEVICE");
            rel.addProperty("createdByApp", app);
            String[] known = devices.getOrDefault(to, new String[]{to, r.str("name")});
            JsonObject dev = new JsonObject();
            dev.addProperty("id", to);
            dev.addProperty("mac", known[0]);
            dev.addProperty("name", r.str("name"));
            dev.addProperty("deviceType", known[1]);
            dev.addProperty("createdAt", now());
            dev.addProperty("status", "ACTIVE");
            rel.add("to", dev);
            relations.put(rel.get("id").getAsString(), rel);
            return rel;
        }));
        routes.add(new Route("GET", "/api/v1/relations/search/fromId/{}", true, r -> {
            own(r, r.args[0]);
            String app = r.query.get("createdByApp");
            JsonArray list = new JsonArray();
            for (JsonObject rel : relations.values()) {
                if (!r.args[0].equals(rel.get("fromId").getAsString())) continue;
                JsonElement a = rel.get("createdByApp");
                if (app != null && (a == null || a.isJsonNull() || !app.equals(a.getAsString()))) continue;
                list.add(rel);
            }
            return list;
        }));
        routes.add(new Route("DELETE", "/api/v1/relations/{}", true, r -> {
            JsonObject rel = relations.get(r.args[0]);
            if (rel == null) throw new ApiError(404, 404, "relation not found");
            own(r, rel.get("fromId").getAsString());
            relations.remove(r.args[0]);
            return ok();
        }));
        // device catalogue
        routes.add(new Route("GET", "/health/api/v1/spark/devices/app/{}/android/{}", false,
                r -> gson.toJsonTree(deviceModels)));
        // health
        for (String type : new String[]{"daily-heart-rates", "daily-blood-oxygen", "daily-activities", "daily-sleeps", "sport-data"}) {
            routes.add(new Route("POST", "/health/api/v1/" + type, true, r -> uploadHealth(r, type)));
        }
        for (String type : new String[]{"daily-heart-rates", "daily-blood-oxygen", "daily-activities", "daily-sleeps"}) {
            routes.add(new Route("POST", "/health/api/v1/" + type + "/list", true, r -> listHealth(r, type)));
        }
        routes.add(new Route("POST", "/health/api/v1/sport-data/list-by-date", true, r -> listHealth(r, "sport-data")));
        routes.add(new Route("POST", "/health/api/v1/sport-data/list", true, this::sportPage));
        routes.add(new Route("POST", "/health/api/v1/sport-data/summary", true, this::sportSummary));
        routes.add(new Route("POST", "/health/api/v1/sport-data/total-distance", true, this::sportTotalDistance));
        routes.add(new Route("POST", "/health/api/v1/daily-blood-oxygen/latest", true, r -> {
            JsonObject latest = new JsonObject();
            for (JsonObject o : records(r.user.id, "daily-blood-oxygen")) {
                if (latest.size() == 0 || timestamp(o) > timestamp(latest)) latest = o;
            }
            return latest;
        }));
        // clearing cloud data: the user's health and sport records go; account, profile and relations stay
        routes.add(new Route("DELETE", "/health/api/v1/user-data", true, r -> {
            health.keySet().removeIf(k -> k.startsWith(r.user.id + "/"));
            return ok();
        }));
        // weather
        routes.add(new Route("GET", "/v2/daily", false, this::weather));
        // releases
        routes.add(new Route("POST", "/api/v1/release/last", false, this::lastRelease));
        routes.add(new Route("POST", "/api/v1/release/report", false, r -> {
            if (r.query.get("app_id") == null) throw new ApiError(400, 400, "app_id is required");
            JsonObject rep = r.obj().deepCopy();
            rep.addProperty("app_id", r.query.get("app_id"));
            releaseReports.add(rep);
            return ok();
        }));
        // dial store
        routes.add(new Route("GET", "/store/api/v1/stores/{}/collections", false, r -> {
            JsonObject o = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonObject c : collections.values()) {
                String status = r.query.get("status");
                if (status == null || status.equals(c.get("status").getAsString())) data.add(c);
            }
            o.add("data", data);
            return o;
        }));
        routes.add(new Route("POST", "/store/api/v1/stores/{}/products", false, this::products));
        routes.add(new Route("POST", "/store/api/v1/variants/{}/download", false, r -> {
            JsonObject file = variantFiles.get(r.args[0]);
            if (file == null) throw new ApiError(404, 404, "variant not found");
            JsonObject info = products.get(r.args[0].substring(2)).getAsJsonObject("additionalInfo");
            info.addProperty("download", info.get("download").getAsInt() + 1);
            return file;
        }));
    }

    private List<JsonObject> records(String userId, String type) {
        return health.computeIfAbsent(userId + "/" + type, k -> new ArrayList<>());
    }

    private long timestamp(JsonObject o) {
        JsonElement t = o.get("timestamp");
        if (t == null || t.isJsonNull()) t = o.get("startTimestamp");
        return t == null || t.isJsonNull() ? 0 : t.getAsLong();
    }

    private String date(JsonObject o) {
        JsonElement d = o.get("date");
        if (d != null && !d.isJsonNull()) return d.getAsString();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timestamp(o)));
    }

    /** One record per device and day for the daily types (a later upload replaces it), one per start time for sports. */
    private Object uploadHealth(Req r, String type) {
        JsonElement data = r.obj().get("data");
        if (data == null || !data.isJsonArray()) throw new ApiError(400, 400, "data must be an array");
        List<JsonObject> list = records(r.user.id, type);
        for (JsonElement e : data.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new ApiError(400, 400, "data items must be objects");
            JsonObject item = e.getAsJsonObject();
            String key = "sport-data".equals(type) ? String.valueOf(timestamp(item)) : date(item);
            String mac = item.has("deviceMac") && !item.get("deviceMac").isJsonNull() ? item.get("deviceMac").getAsString() : "";
            list.removeIf(o -> {
                String oKey = "sport-data".equals(type) ? String.valueOf(timestamp(o)) : date(o);
                String oMac = o.has("deviceMac") && !o.get("deviceMac").isJsonNull() ? o.get("deviceMac").getAsString() : "";
                return oKey.equals(key) && oMac.equals(mac);
            });
            list.add(item);
        }
        return ok();
    }

    private Object listHealth(Req r, String type) {
        String start = r.need("startDay");
        String end = r.need("endDay");
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<>(records(r.user.id, type));
        list.sort((a, b) -> Long.compare(timestamp(a), timestamp(b)));
        for (JsonObject o : list) {
            String d = date(o);
            if (d.compareTo(start) >= 0 && d.compareTo(end) <= 0) out.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("data", out);
        return res;
    }

    private Object sportPage(Req r) {
        JsonObject q = r.obj();
        int page = q.has("pageNum") ? q.get("pageNum").getAsInt() : 1;
        int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 20;
        if (size <= 0) throw new ApiError(400, 400, "pageSize must be positive");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : records(r.user.id, "sport-data")) {
            if (!q.has("sportGroup") || q.get("sportGroup").getAsInt() == -1 || !o.has("sportGroup") || o.get("sportGroup").getAsInt() == q.get("sportGroup").getAsInt()) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(timestamp(b), timestamp(a)));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) out.add(list.get(i));
        JsonObject res = new JsonObject();
        res.add("data", out);
        return res;
    }

    /** Totals over all groups (-1) and per sport group 0-12, zeros where none; dailyTop is the longest day's summed duration, in seconds. */
    private Object sportSummary(Req r) {
        Map<Integer, int[]> groups = new LinkedHashMap<>();
        Map<String, Integer> perDay = new HashMap<>();
        for (int group = -1; group <= 12; group++) groups.put(group, new int[4]);
        for (JsonObject o : records(r.user.id, "sport-data")) {
            int duration = o.has("totalDuration") ? o.get("totalDuration").getAsInt() : 0;
            for (int group : new int[]{-1, o.has("sportGroup") ? o.get("sportGroup").getAsInt() : 0}) {
                int[] g = groups.computeIfAbsent(group, k -> new int[4]);
                g[0] += duration;
                g[1] += o.has("totalCalorie") ? o.get("totalCalorie").getAsInt() : 0;
                g[2]++;
                g[3] = Math.max(g[3], perDay.merge(group + "/" + date(o), duration, Integer::sum));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, int[]> e : groups.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("sportGroup", e.getKey());
            s.addProperty("totalDuration", e.getValue()[0]);
            s.addProperty("totalCalorie", e.getValue()[1]);
            s.addProperty("totalTimes", e.getValue()[2]);
            s.addProperty("dailyTop", e.getValue()[3]);
            data.add(s);
        }
        JsonObject res = new JsonObject();
        res.add("data", data);
        return res;
    }

    /** The distances of the user's phone-recorded sports (dataFrom 1): outdoor run (type 1), cycle (6) and walk (2). */
    private Object sportTotalDistance(Req r) {
        int[] total = new int[3];
        for (JsonObject o : records(r.user.id, "sport-data")) {
            if (!o.has("dataFrom") || o.get("dataFrom").getAsInt() != 1 || !o.has("sportType")) continue;
            int slot = Arrays.asList(1, 6, 2).indexOf(o.get("sportType").getAsInt());
            if (slot >= 0) total[slot] += o.has("totalDistance") ? o.get("totalDistance").getAsInt() : 0;
        }
        JsonObject res = new JsonObject();
        res.addProperty("outdoorRunTotalDistance", total[0]);
        res.addProperty("outdoorCycleTotalDistance", total[1]);
        res.addProperty("outdoorWalkTotalDistance", total[2]);
        return res;
    }

    /** Forecasts are worked out from the location and the date, so the same place and day give the same weather. */
    private Object weather(Req r) {
        String lang = r.query.get("language");
        if (lang == null || !WEATHER_LANGUAGES.contains(lang)) throw new ApiError(400, 1000, "unsupported language");
        int days;
        try {
            days = Integer.parseInt(r.query.getOrDefault("days", "3"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, "days must be a number");
        }
        String location = r.query.getOrDefault("location", "0:0");
        double lat = 0;
        try {
            lat = Double.parseDouble(location.split(":")[0]);
        } catch (RuntimeException e) {
            throw new ApiError(400, 1000, "bad location");
        }
        JsonArray daily = new JsonArray();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < Math.min(days, 15); i++) {
            String day = fmt.format(new Date(now() + i * 86_400_000L));
            Random rnd = new Random((location + day).hashCode());
            int base = (int) Math.round(28 - Math.abs(lat) * 0.4);
            int kind = rnd.nextInt(WEATHER_TEXT.length);
            JsonObject d = new JsonObject();
            d.addProperty("date", day);
            d.addProperty("text_day", WEATHER_TEXT[kind]);
            d.addProperty("code_day", WEATHER_CODE[kind]);
            d.addProperty("code_night", WEATHER_CODE[rnd.nextInt(WEATHER_CODE.length)]);
            d.addProperty("high", base + rnd.nextInt(6));
            d.addProperty("low", base - 8 + rnd.nextInt(5));
            d.addProperty("humidity", String.valueOf(40 + rnd.nextInt(50)));
            d.addProperty("wind_scale", String.valueOf(1 + rnd.nextInt(5)));
            daily.add(d);
        }
        JsonObject loc = new JsonObject();
        loc.addProperty("name", location);
        JsonObject result = new JsonObject();
        result.add("location", loc);
        result.add("daily", daily);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject o = new JsonObject();
        o.add("results", results);
        return o;
    }

    private Object lastRelease(Req r) {
        String id = r.query.get("firmware_id");
        String current = r.query.get("firmware_version");
        if (r.query.get("app_id") == null || id == null || current == null) {
            throw new ApiError(400, 400, "app_id, firmware_id and firmware_version are required");
        }
        JsonObject latest = null;
        for (JsonObject rel : releases) {
            if (rel.get("firmware_id").getAsString().equals(id)
                    && (latest == null || compareVersions(rel.get("firmware_version").getAsString(),
                    latest.get("firmware_version").getAsString()) > 0)) {
                latest = rel;
            }
        }
        JsonObject o = latest == null ? new JsonObject() : latest.deepCopy();
        boolean newer = latest != null && compareVersions(latest.get("firmware_version").getAsString(), current) > 0;
        o.addProperty("newVersion", newer);
        if (!newer) o.addProperty("firmware_version", current);
        JsonObject params = new JsonObject();
        params.addProperty("is_confirm_before_ota", false);
        o.add("customerParams", params);
        return o;
    }

    static int compareVersions(String a, String b) {
        Function<String, String[]> parts = s -> s.replaceAll("[^0-9.]", "").split("\\.");
        String[] x = parts.apply(a), y = parts.apply(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Object products(Req r) {
        JsonObject q = r.obj();
        int page = q.has("page") ? q.get("page").getAsInt() : 1;
        int size = q.has("size") ? q.get("size").getAsInt() : 20;
        if (size <= 0) throw new ApiError(400, 400, "size must be positive");
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!contains(q.get("productId"), p.get("id").getAsString())) continue;
            if (!contains(q.get("collection"), p.get("collection").getAsString())) continue;
            if (!contains(q.get("majorVersion"), p.get("majorVersion").getAsString())) continue;
            match.add(p);
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(match.size(), page * size); i++) data.add(match.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", match.size());
        o.add("data", data);
        return o;
    }

    /** A filter that is absent or empty lets everything through. */
    private static boolean contains(JsonElement filter, String value) {
        if (filter == null || filter.isJsonNull()) return true;
        if (!filter.isJsonArray()) return filter.getAsString().equals(value);
        if (filter.getAsJsonArray().isEmpty()) return true;
        for (JsonElement e : filter.getAsJsonArray()) if (!e.isJsonNull() && e.getAsString().equals(value)) return true;
        return false;
    }
}
