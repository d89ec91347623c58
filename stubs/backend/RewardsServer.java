/*
 * A small working replacement of the app's rewards backend, for local runs and tests.
 *
 * It keeps all state in memory, reads its catalogue (wheel, spin limit, daily amount, web and
 * video tasks, apps to install, redeem items) from backend/catalogue.json, and answers the
 * app's /api/v1/ calls from what the app sends. App-level answers are HTTP 200 with a JSON
 * object; missing or unknown authorization gets HTTP 401, an unknown path 404, a known path
 * asked with the wrong method 405, and a request that fails inside the server 500.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RewardsServer {

    private static final Logger LOG = Logger.getLogger("backend");
    private static final String PREFIX = "/api/v1/";
    private static final String CATALOGUE_RESOURCE = "backend/catalogue.json";
    private static final String CATALOGUE_FILE = "stubs/backend/catalogue.json";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TOKEN_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int HISTORY_PAGE = 10;

    // ---------------------------------------------------------------- state

    private static final class User {
        final String custId;
        final String name;
        final String email;
        final String phone;
        String password;
        final String ownCode;
        final String referredBy;
        final String deviceToken;
        long balance;
        LocalDate lastDaily;
        LocalDate spinDay;
        int spinsUsed;
        final Set<String> done = new HashSet<>(); // "web:<id>", "video:<id>", "app:<id>"

        User(String custId, String name, String email, String phone, String password,
             String ownCode, String referredBy, String deviceToken) {
            this.custId = custId;
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.password = password;
            this.ownCode = ownCode;
            this.referredBy = referredBy;
            this.deviceToken = deviceToken;
        }
    }

    private record CoinEntry(long id, String custId, long amount, String remarks, String insertedAt,
                             String tranType, String type) { }

    private record RewardRequest(String custId, String amount, String remarks, String date, String type) { }

    private static final class ResetState {
        final String code;
        boolean verified;

        ResetState(String code) {
            this.code = code;
        }
    }

    private record Catalogue(int daily, int spinLimit, List<Integer> sliceValues, List<String> sliceColours,
                             List<Map<String, String>> web, List<Map<String, String>> video,
                             List<Map<String, String>> apps, List<Map<String, String>> rewards) { }

    private final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();   // key: lower-cased email
    private final Map<String, User> usersByToken = new HashMap<>();   // access token -> user
    private final Map<String, ResetState> resets = new HashMap<>();   // key: lower-cased email
    private final List<CoinEntry> coinHistory = new ArrayList<>();    // oldest first
    private final List<RewardRequest> rewardHistory = new ArrayList<>(); // oldest first
    private long nextCustId = 1001;
    private long nextEntryId = 1;

    private final HttpServer server;
    private final ExecutorService executor;

    // ---------------------------------------------------------------- lifecycle

    private RewardsServer(HttpServer server, ExecutorService executor, Catalogue catalogue) {
        this.server = server;
        this.executor = executor;
        this.catalogue = catalogue;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free one). */
    public static RewardsServer start(int port) {
        Catalogue catalogue;
        HttpServer http;
        try {
            catalogue = loadCatalogue();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "rewards-backend");
            t.setDaemon(true);
            return t;
        });
        RewardsServer rs = new RewardsServer(http, executor, catalogue);
        http.createContext("/", rs::handle);
        http.setExecutor(executor);
        http.start();
        LOG.info("rewards backend listening on http://127.0.0.1:" + rs.port() + "/");
        return rs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        RewardsServer rs = start(port);
        System.out.println("http://127.0.0.1:" + rs.port() + "/");
        System.out.flush();
        Thread.currentThread().join(); // keep running until the process is ended
    }

    // ---------------------------------------------------------------- catalogue

    private static Catalogue loadCatalogue() throws IOException {
        String text;
        InputStream in = RewardsServer.class.getClassLoader() == null ? null
                : RewardsServer.class.getClassLoader().getResourceAsStream(CATALOGUE_RESOURCE);
        if (in != null) {
            try (in) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            text = Files.readString(Path.of(CATALOGUE_FILE), StandardCharsets.UTF_8);
        }
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        int daily = root.get("daily").getAsInt();
        JsonObject spin = root.getAsJsonObject("spin");
        int limit = spin.get("limit").getAsInt();
        JsonArray slices = spin.getAsJsonArray("slices");
        List<Integer> values = new ArrayList<>();
        List<String> colours = new ArrayList<>();
        for (JsonElement e : slices) {
            JsonObject s = e.getAsJsonObject();
            values.add(Integer.parseInt(s.get("value").getAsString().trim()));
            colours.add(s.get("colour").getAsString().trim());
        }
        return new Catalogue(daily, limit, List.copyOf(values), List.copyOf(colours),
                items(root, "web"), items(root, "video"), items(root, "apps"), items(root, "rewards"));
    }

    /** Reads an array of flat objects with every value turned into a string. */
    private static List<Map<String, String>> items(JsonObject root, String key) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                m.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            out.add(Collections.unmodifiableMap(m));
        }
        return List.copyOf(out);
    }

    private static Map<String, String> byField(List<Map<String, String>> list, String field, String value) {
        for (Map<String, String> m : list) {
            if (value != null && value.equals(m.get(field))) {
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    private static Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "Unauthorized");
        return new Reply(401, o);
    }

    private static Reply notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "Not found");
        return new Reply(404, o);
    }

    private static Reply methodNotAllowed() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "Method not allowed");
        return new Reply(405, o);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Number n) {
                o.addProperty(k, n);
            } else if (v instanceof JsonElement je) {
                o.add(k, je);
            } else {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "request failed: " + ex.getRequestMethod() + " " + ex.getRequestURI(), e);
            reply = new Reply(500, obj("message", "Internal error"));
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = requestPath(ex.getRequestURI());
        if (!path.startsWith(PREFIX)) {
            drain(ex);
            return notFound();
        }
        String rest = path.substring(PREFIX.length());
        while (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        String[] seg = rest.isEmpty() ? new String[0] : rest.split("/");
        if (seg.length == 0) {
            drain(ex);
            return notFound();
        }
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String name = seg[0];
        boolean post = method.equals("POST");
        boolean get = method.equals("GET");

        // POST endpoints
        switch (name) {
            case "signup", "login", "reset-password", "verify-otp", "update_password", "check", "reward-request" -> {
                if (seg.length != 1) {
                    drain(ex);
                    return notFound();
                }
                if (!post) {
                    drain(ex);
                    return methodNotAllowed();
                }
                Map<String, String> body = readBody(ex);
                synchronized (this) {
                    return switch (name) {
                        case "signup" -> signup(body);
                        case "login" -> login(body);
                        case "reset-password" -> resetPassword(body);
                        case "verify-otp" -> verifyOtp(body);
                        case "update_password" -> updatePassword(body);
                        case "check" -> check(ex);
                        default -> rewardRequest(body);
                    };
                }
            }
            default -> { }
        }

        // GET endpoints: name -> number of path segments after the name
        Integer wanted = switch (name) {
            case "spin" -> 0;
            case "rewards" -> seg.length == 1 ? 0 : 1; // rewards = catalogue, rewards/<uid> = requests
            case "user_coin", "checkspin", "cr_daily", "web", "video", "apps" -> 1;
            case "cr_spin", "cr_web", "cr_video", "cr_app", "history" -> 2;
            default -> null;
        };
        drain(ex);
        if (wanted == null || seg.length != wanted + 1) {
            return notFound();
        }
        if (!get) {
            return methodNotAllowed();
        }
        synchronized (this) {
            User user = authUser(ex);
            if (user == null) {
                return unauthorized();
            }
            if (wanted >= 1 && !user.custId.equals(seg[1])) {
                return unauthorized();
            }
            return switch (name) {
                case "spin" -> spin();
                case "rewards" -> wanted == 0 ? rewardsCatalogue() : rewardsHistory(user);
                case "user_coin" -> ok(obj("message", String.valueOf(user.balance)));
                case "checkspin" -> checkSpin(user);
                case "cr_spin" -> creditSpin(user, seg[2]);
                case "cr_daily" -> creditDaily(user);
                case "web" -> openTasks(user, "web", catalogue.web(), List.of("id", "title", "url", "point", "timer"));
                case "video" -> openTasks(user, "video", catalogue.video(),
                        List.of("id", "title", "video_id", "point", "timer"));
                case "apps" -> openTasks(user, "app", catalogue.apps(),
                        List.of("id", "title", "name", "package", "link", "description", "image", "point"));
                case "cr_web" -> creditTask(user, "web", catalogue.web(), seg[2]);
                case "cr_video" -> creditTask(user, "video", catalogue.video(), seg[2]);
                case "cr_app" -> creditTask(user, "app", catalogue.apps(), seg[2]);
                case "history" -> history(user, seg[2]);
                default -> notFound();
            };
        }
    }

    /**
     * The request's path with runs of '/' collapsed. A path starting with "//" would be parsed
     * as an authority, so the raw text is taken before the URI's own split.
     */
    private static String requestPath(URI uri) {
        String raw = uri.getScheme() == null ? uri.getRawSchemeSpecificPart() : uri.getRawPath();
        if (raw == null || raw.isEmpty()) {
            return "/";
        }
        int q = raw.indexOf('?');
        if (q >= 0) {
            raw = raw.substring(0, q);
        }
        raw = ("/" + raw).replaceAll("/{2,}", "/");
        try {
            return new URI(raw).getPath();
        } catch (URISyntaxException e) {
            return raw;
        }
    }

    private static void drain(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
        }
    }

    /** The app posts a JSON object of strings. */
    private static Map<String, String> readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        Map<String, String> out = new HashMap<>();
        if (text.isEmpty()) {
            return out;
        }
        if (text.startsWith("{")) {
            try {
                JsonElement el = JsonParser.parseString(text);
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        out.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException e) {
                LOG.fine("unreadable JSON body: " + e.getMessage());
            }
        }
        return out;
    }

    private static String field(Map<String, String> body, String key) {
        String v = body.get(key);
        return v == null ? "" : v.trim();
    }

    /** The user of the request's "Authorization: Bearer <access token>", or null. */
    private User authUser(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) {
            return null;
        }
        h = h.trim();
        if (h.length() < 7 || !h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = h.substring(7).trim();
        return token.isEmpty() ? null : usersByToken.get(token);
    }

    // ---------------------------------------------------------------- helpers

    private String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private LocalDate today() {
        return LocalDate.now();
    }

    private String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private String newReferralCode() {
        Set<String> taken = new HashSet<>();
        for (User u : usersById.values()) {
            taken.add(u.ownCode);
        }
        String code;
        do {
            code = randomString(CODE_CHARS, 7);
        } while (taken.contains(code));
        return code;
    }

    /**
     * A fresh access token that stays intact when the app strips the device token out of
     * "access token + device token": no character of it is the device token's first
     * character, so the device token cannot occur inside it or across the join.
     */
    private String newAccessToken(String deviceToken) {
        String alphabet = TOKEN_CHARS;
        if (!deviceToken.isEmpty()) {
            alphabet = alphabet.replace(String.valueOf(deviceToken.charAt(0)), "");
        }
        String token;
        do {
            token = randomString(alphabet, 40);
        } while (usersByToken.containsKey(token));
        return token;
    }

    private void addEntry(User u, long amount, String remarks, String tranType, String type) {
        coinHistory.add(new CoinEntry(nextEntryId++, u.custId, amount, remarks, now(), tranType, type));
    }

    private void credit(User u, long amount, String remarks, String type) {
        u.balance += amount;
        addEntry(u, amount, remarks, "credit", type);
    }

    // ---------------------------------------------------------------- accounts

    private Reply signup(Map<String, String> b) {
        String name = field(b, "name");
        String email = field(b, "email");
        String phone = field(b, "phone");
        String password = field(b, "password");
        String referral = field(b, "refferal_id");
        String device = field(b, "token");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return ok(obj("response", 404, "message", "Name, email and password are required"));
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (usersByEmail.containsKey(key)) {
            return ok(obj("response", 404, "message", "Email already registered"));
        }
        String referredBy = "";
        if (!referral.isEmpty()) {
            for (User u : usersById.values()) {
                if (u.ownCode.equalsIgnoreCase(referral)) {
                    referredBy = u.custId;
                    break;
                }
            }
        }
        User u = new User(String.valueOf(nextCustId++), name, email, phone, password, newReferralCode(),
                referredBy, device);
        usersById.put(u.custId, u);
        usersByEmail.put(key, u);
        LOG.fine("signed up " + email + " as " + u.custId);
        return ok(obj("response", 201, "message", "Registration successful, please log in"));
    }

    private Reply login(Map<String, String> b) {
        String email = field(b, "email");
        String password = field(b, "password");
        User u = usersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null || password.isEmpty() || !u.password.equals(password)) {
            return ok(obj("response", 404, "message", "Invalid email or password"));
        }
        String access = newAccessToken(u.deviceToken);
        usersByToken.put(access, u);
        JsonObject user = obj("cust_id", u.custId, "email", u.email, "phone", u.phone, "name", u.name,
                "refferal_id", u.ownCode, "token", u.deviceToken);
        Base64.Encoder enc = Base64.getEncoder();
        String once = enc.encodeToString((access + u.deviceToken).getBytes(StandardCharsets.UTF_8));
        String twice = enc.encodeToString(once.getBytes(StandardCharsets.UTF_8));
        return ok(obj("response", 201, "message", "Login successful", "user", user.toString(),
                "WkdWMmFXTmxYMmxr", twice));
    }

    private Reply resetPassword(Map<String, String> b) {
        String email = field(b, "email");
        User u = usersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null) {
            return ok(obj("status", 404, "message", "Email not registered"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        resets.put(email.toLowerCase(Locale.ROOT), new ResetState(code));
        LOG.info("reset code for " + email + ": " + code);
        return ok(obj("status", 201, "message", "A reset code was sent to " + email));
    }

    private Reply verifyOtp(Map<String, String> b) {
        String key = field(b, "email").toLowerCase(Locale.ROOT);
        String otp = field(b, "otp");
        ResetState r = resets.get(key);
        if (r == null || otp.isEmpty() || !r.code.equals(otp)) {
            return ok(obj("status", 404, "message", "Invalid OTP"));
        }
        r.verified = true;
        return ok(obj("status", 201, "message", "Code verified"));
    }

    private Reply updatePassword(Map<String, String> b) {
        String key = field(b, "email").toLowerCase(Locale.ROOT);
        String password = field(b, "password");
        ResetState r = resets.get(key);
        User u = usersByEmail.get(key);
        if (r == null || !r.verified || u == null) {
            return ok(obj("status", 404, "message", "Verify the code first"));
        }
        if (password.isEmpty()) {
            return ok(obj("status", 404, "message", "The new password must not be empty"));
        }
        u.password = password;
        resets.remove(key);
        return ok(obj("status", 201, "message", "Password updated"));
    }

    private Reply check(HttpExchange ex) {
        User u = authUser(ex);
        if (u == null) {
            return unauthorized();
        }
        return ok(obj("success", 1));
    }

    // ---------------------------------------------------------------- earning

    private Reply spin() {
        JsonObject row = new JsonObject();
        for (int i = 0; i < 8; i++) {
            row.addProperty("position_" + (i + 1), String.valueOf(catalogue.sliceValues().get(i)));
        }
        for (int i = 0; i < 8; i++) {
            row.addProperty("pc_" + (i + 1), catalogue.sliceColours().get(i));
        }
        JsonArray data = new JsonArray();
        data.add(row);
        return ok(obj("success", 1, "data", data));
    }

    private int spinsToday(User u) {
        return today().equals(u.spinDay) ? u.spinsUsed : 0;
    }

    private Reply checkSpin(User u) {
        return ok(obj("spinlimit", catalogue.spinLimit(), "count", spinsToday(u)));
    }

    private Reply creditSpin(User u, String valueText) {
        int used = spinsToday(u);
        if (used >= catalogue.spinLimit()) {
            return ok(obj("success", 0, "data",
                    "No spins left today, you used all " + catalogue.spinLimit() + ". Come back tomorrow"));
        }
        int value;
        try {
            value = Integer.parseInt(valueText.trim());
        } catch (NumberFormatException e) {
            return ok(obj("success", 0, "data", "'" + valueText + "' is not a value of the wheel"));
        }
        if (!catalogue.sliceValues().contains(value)) {
            return ok(obj("success", 0, "data", "'" + valueText + "' is not a value of the wheel"));
        }
        u.spinDay = today();
        u.spinsUsed = used + 1;
        credit(u, value, "Spin wheel win", "spin");
        return ok(obj("success", 1, "data", "Congratulations! You won " + value + " coins"));
    }

    private Reply creditDaily(User u) {
        LocalDate day = today();
        if (day.equals(u.lastDaily)) {
            return ok(obj("success", 0, "data", "Already claimed today, come back tomorrow"));
        }
        u.lastDaily = day;
        credit(u, catalogue.daily(), "Daily check-in", "daily");
        return ok(obj("success", 1, "data", "You got " + catalogue.daily() + " coins for today's check-in"));
    }

    private Reply openTasks(User u, String kind, List<Map<String, String>> tasks, List<String> fields) {
        JsonArray data = new JsonArray();
        for (Map<String, String> t : tasks) {
            if (u.done.contains(kind + ":" + t.get("id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : fields) {
                o.addProperty(f, t.getOrDefault(f, ""));
            }
            data.add(o);
        }
        return ok(obj("success", 1, "data", data));
    }

    private Reply creditTask(User u, String kind, List<Map<String, String>> tasks, String id) {
        Map<String, String> t = byField(tasks, "id", id);
        String what = switch (kind) {
            case "web" -> "web task";
            case "video" -> "video";
            default -> "app offer";
        };
        if (t == null) {
            return ok(obj("success", 0, "data", "There is no " + what + " with id " + id));
        }
        if (!u.done.add(kind + ":" + id)) {
            return ok(obj("success", 0, "data", "You already earned the coins of this " + what));
        }
        int points = Integer.parseInt(t.get("point"));
        String remarks = switch (kind) {
            case "web" -> "Visited " + t.get("title");
            case "video" -> "Watched " + t.get("title");
            default -> "Installed " + t.getOrDefault("name", t.get("title"));
        };
        credit(u, points, remarks, kind);
        return ok(obj("success", 1, "data", "You earned " + points + " coins"));
    }

    // ---------------------------------------------------------------- history

    private Reply history(User u, String lastIdText) {
        long lastId;
        try {
            lastId = Long.parseLong(lastIdText.trim());
        } catch (NumberFormatException e) {
            lastId = 0;
        }
        JsonArray data = new JsonArray();
        for (int i = coinHistory.size() - 1; i >= 0 && data.size() < HISTORY_PAGE; i--) {
            CoinEntry e = coinHistory.get(i);
            if (!e.custId().equals(u.custId) || (lastId > 0 && e.id() >= lastId)) {
                continue;
            }
            data.add(obj("id", String.valueOf(e.id()), "amount", String.valueOf(e.amount()),
                    "remarks", e.remarks(), "inserted_at", e.insertedAt(), "tran_type", e.tranType(),
                    "type", e.type()));
        }
        return ok(obj("success", 1, "data", data));
    }

    // ---------------------------------------------------------------- redeeming

    private Reply rewardsCatalogue() {
        JsonArray data = new JsonArray();
        for (Map<String, String> r : catalogue.rewards()) {
            JsonObject o = new JsonObject();
            for (String f : List.of("id", "title", "image", "description", "points", "pointvalue")) {
                o.addProperty(f, r.getOrDefault(f, ""));
            }
            data.add(o);
        }
        return ok(obj("success", 1, "data", data));
    }

    private Reply rewardsHistory(User u) {
        JsonArray data = new JsonArray();
        for (int i = rewardHistory.size() - 1; i >= 0; i--) {
            RewardRequest r = rewardHistory.get(i);
            if (r.custId().equals(u.custId)) {
                data.add(obj("amount", r.amount(), "remarks", r.remarks(), "date", r.date(), "type", r.type()));
            }
        }
        return ok(obj("success", 1, "data", data));
    }

    private Reply rewardRequest(Map<String, String> b) {
        User u = usersById.get(field(b, "user_id"));
        if (u == null) {
            return ok(obj("success", 0, "data", "Unknown user, please log in again"));
        }
        String type = field(b, "type");
        Map<String, String> item = byField(catalogue.rewards(), "title", type);
        if (item == null) {
            return ok(obj("success", 0, "data", "There is no reward called '" + type + "'"));
        }
        String mobile = field(b, "mobile");
        if (mobile.isEmpty()) {
            return ok(obj("success", 0, "data", "Enter the number or account to send " + type + " to"));
        }
        long cost = Long.parseLong(item.get("points"));
        if (u.balance < cost) {
            return ok(obj("success", 0, "data",
                    "Not enough coins: you have " + u.balance + ", " + type + " needs " + cost));
        }
        u.balance -= cost;
        String remarks = "Redeemed " + type + " (" + item.getOrDefault("pointvalue", "") + ") to " + mobile;
        addEntry(u, cost, remarks, "debit", "redeem");
        rewardHistory.add(new RewardRequest(u.custId, String.valueOf(cost), remarks, now(), type));
        return ok(obj("success", 1, "data", "Your request for " + type + " is submitted"));
    }
}
