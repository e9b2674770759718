// Stand-in for the app's HTTP backend (not available here): a small HTTP server on loopback with
// in-memory state (users and tokens, VIP state, diamonds, gifts, heartbeats, analytics events).
// Each handler answers one path the app calls, in the envelope the app parses:
// Login, register and VIP state: /user/login, /user/register and /vip/state. No file in the tree
// names their real paths (the login and VIP screens that would call them are missing), so these
// three are made up here; every other path is the one the calling code writes.
// {"code": 0 | error, "msg": text, "data": payload}. start() points the app at it through the
// api.base system property, and the web translation at its TRANSLATE handler through translate.base.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final String REGISTER = "/user/register";
    public static final String LOGIN = "/user/login";
    public static final String VIP_STATE = "/vip/state";
    public static final String USERS_BY_IM_IDS = "/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=";
    public static final String SEND_GIFT = "/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==";
    public static final String HEARTBEAT = "/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==";
    public static final String EVENTS = "/Gix6S7ZQep1MZ5D1LaJ6Lg==/xyIK3F5zAJRIp1QthWhBgw==";
    public static final String ALLOW_CALL = "/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=";
    public static final String MATCH = "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==";
    public static final String CONSUME_DIAMOND = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
    /** Follow and unfollow (body: userStringId); the follow list (page, size, type). */
    public static final String FOLLOW = "/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==";
    public static final String UNFOLLOW = "/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==";
    public static final String FOLLOW_LIST = "/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==";
    /** Block a user (from the video report panel) and unblock (from the block list); body: userStringId. */
    public static final String BLOCK = "/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==";
    public static final String UNBLOCK = "/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==";

    public static final int NOT_LOGGED_IN = 401;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    /** Too few diamonds for a gift or a private photo (the code the app's send and purchase callbacks read). */
    public static final int DIAMONDS_NOT_ENOUGH = 9;
    /** Too few diamonds for a call's minute (the code the call screen reads). */
    public static final int CALL_DIAMONDS_NOT_ENOUGH = 1001;
    public static final int NO_MATCH = 1002;

    /** Diamonds one minute of a call costs. */
    public static final long CALL_PRICE = 60;

    /** A user as the server keeps one. */
    public static final class Account {
        public final JsonObject user = new JsonObject();
        public String token;
        public String imToken;
        public String password;
        public long diamonds;
        public long vipEndTime;
        public long lastHeartbeat;
        public final List<JsonObject> giftsReceived = new ArrayList<>();
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> blocks = new HashSet<>();
    }

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static long nextUserId = 10000;

    public static final Map<String, Account> byToken = new HashMap<>();
    /** The home tabs' videos (TabsRoutes), for tests to seed. */
    public static List<JsonObject> tabsVideos() {
        return TabsRoutes.videos;
    }
    public static final Map<String, Account> byStringId = new LinkedHashMap<>();
    public static final Map<String, Account> byImId = new HashMap<>();
    /** Gift id to price in diamonds. */
    public static final Map<Long, Long> giftPrices = new HashMap<>();
    public static final List<JsonObject> events = new ArrayList<>();

    static {
        giftPrices.put(1L, 10L);
        giftPrices.put(2L, 99L);
        giftPrices.put(3L, 520L);
    }

    /** Starts the server once and points the app's requests at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("api.base", base);
        System.setProperty("translate.base", base + "/");
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (handleFiles(exchange)) {
            return;
        }
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (BackendServer.class) {
                answer = route(exchange.getRequestURI().getPath(), body,
                        exchange.getRequestHeaders().getFirst("token"));
            }
        } catch (RuntimeException e) {
            answer = fail(BAD_REQUEST, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject route(String path, JsonObject body, String token) {
        if (REGISTER.equals(path)) {
            return register(body);
        }
        if (LOGIN.equals(path)) {
            return login(body);
        }
        JsonObject thirdParty = thirdPartyLogin(path, body);
        if (thirdParty != null) {
            return thirdParty;
        }
        Account me = token == null ? null : byToken.get(token);
        if (me == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        switch (path) {
            case VIP_STATE: {
                JsonObject data = new JsonObject();
                data.addProperty("vip", isVip(me) ? 1 : 0);
                data.addProperty("vipEndTime", me.vipEndTime);
                return ok(data);
            }
            case USERS_BY_IM_IDS: {
                JsonArray list = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("imIds")) {
                    Account a = byImId.containsKey(id.getAsString()) ? byImId.get(id.getAsString()) : byStringId.get(id.getAsString());
                    if (a != null) {
                        list.add(a.user);
                    }
                }
                return ok(list);
            }
            case SEND_GIFT: {
                Account to = byStringId.get(body.get("userStringId").getAsString());
                Long price = giftPrices.get(body.get("giftId").getAsLong());
                if (to == null || price == null) {
                    return fail(NOT_FOUND, "no such user or gift");
                }
                if (me.diamonds < price) {
                    return fail(DIAMONDS_NOT_ENOUGH, "diamonds not enough");
                }
                me.diamonds -= price;
                JsonObject gift = new JsonObject();
                gift.addProperty("from", me.user.get("userStringId").getAsString());
                gift.addProperty("giftId", body.get("giftId").getAsLong());
                to.giftsReceived.add(gift);
                return ok(ChatRoutes.sentGift(body.get("giftId").getAsLong(), price));
            }
            case HEARTBEAT:
                me.lastHeartbeat = System.currentTimeMillis();
                me.user.addProperty("online", true);
                return ok(null);
            case EVENTS:
                for (JsonElement e : body.getAsJsonArray("events")) {
                    events.add(e.getAsJsonObject());
                }
                return ok(null);
            case ALLOW_CALL: {
                Account to = body.has("targetImId") ? byImId.get(body.get("targetImId").getAsString()) : null;
                if (to == null) {
                    return fail(NOT_FOUND, "no such user");
                }
                JsonObject data = new JsonObject();
                boolean enough = me.diamonds >= CALL_PRICE;
                data.addProperty("member", isVip(me));
                data.addProperty("enough", enough);
                data.addProperty("allowCall", enough && !to.user.get("busy").getAsBoolean());
                data.addProperty("anchorAccid", to.user.get("imId").getAsString());
                data.addProperty("anchorId", to.user.get("userId").getAsLong());
                return ok(data);
            }
            case MATCH: {
                for (Account a : byStringId.values()) {
                    if (a != me && a.user.get("online").getAsBoolean() && !a.user.get("busy").getAsBoolean()
                            && !me.blocks.contains(a.user.get("userStringId").getAsString())) {
                        // the matched user's own fields, as the app reads them
                        return ok(a.user);
                    }
                }
                return fail(NO_MATCH, "no one to match");
            }
            case CONSUME_DIAMOND:
                if (me.diamonds < CALL_PRICE) {
                    return fail(CALL_DIAMONDS_NOT_ENOUGH, "diamonds not enough");
                }
                me.diamonds -= CALL_PRICE;
                return ok(me.diamonds);
            case FOLLOW:
            case UNFOLLOW:
            case BLOCK:
            case UNBLOCK: {
                String id = body.get("userStringId").getAsString();
                if (!byStringId.containsKey(id)) {
                    return fail(NOT_FOUND, "no such user");
                }
                Set<String> set = FOLLOW.equals(path) || UNFOLLOW.equals(path) ? me.follows : me.blocks;
                if (FOLLOW.equals(path) || BLOCK.equals(path)) {
                    set.add(id);
                } else {
                    set.remove(id);
                }
                return ok(null);
            }
            case FOLLOW_LIST:
                return ok(followList(me, body.get("type").getAsString(),
                        body.get("page").getAsInt(), body.get("size").getAsInt()));
            default: {
                JsonObject home = homeRoute(path, body, me);
                if (home == null) {
                    home = rankRoute(path, body);
                }
                if (home == null) {
                    home = callRoute(path, body, me);
                }
                if (home == null) {
                    home = completeInfoRoute(path, body, me);
                }
                if (home == null) home = TabsRoutes.route(path, body, me);
                if (home == null) home = BillingRoutes.route(path, body, me);
                if (home == null) home = ProfileRoutes.route(path, body, me);
                if (home == null) home = CallRoutes.route(path, body, me);
                if (home == null) home = ChatRoutes.route(path, body, me);
                return home != null ? home : fail(NOT_FOUND, "no handler for " + path);
            }
        }
    }

    /**
     * "fans": users following me; "friends": users following me whom I follow; any other type:
     * users I follow. Users I blocked are left out; each entry says whether I follow it.
     */
    private static JsonArray followList(Account me, String type, int page, int size) {
        String myId = me.user.get("userStringId").getAsString();
        List<JsonObject> users = new ArrayList<>();
        for (Account a : byStringId.values()) {
            String id = a.user.get("userStringId").getAsString();
            boolean fan = a.follows.contains(myId);
            boolean listed = "fans".equals(type) ? fan
                    : "friends".equals(type) ? fan && me.follows.contains(id) : me.follows.contains(id);
            if (a != me && listed && !me.blocks.contains(id)) {
                JsonObject u = a.user.deepCopy();
                u.addProperty("followed", me.follows.contains(id));
                users.add(u);
            }
        }
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < users.size() && i < from + size; i++) {
            list.add(users.get((int) i));
        }
        return list;
    }

    /** One-tap registration: a new user with its own login token and IM account. */
    private static JsonObject register(JsonObject body) {
        Account a = new Account();
        long id = nextUserId++;
        a.user.addProperty("userId", id);
        a.user.addProperty("userStringId", "u" + id);
        a.user.addProperty("imId", "im" + id);
        a.user.addProperty("nickname", "User" + id);
        a.user.addProperty("age", body.has("age") ? body.get("age").getAsInt() : 0);
        a.user.addProperty("gender", body.has("gender") ? body.get("gender").getAsString() : "");
        a.user.addProperty("online", false);
        a.user.addProperty("busy", false);
        a.imToken = UUID.randomUUID().toString();
        byStringId.put("u" + id, a);
        byImId.put("im" + id, a);
        NimStore.registerAccount("im" + id, a.imToken);
        NimStore.setUserInfo("im" + id, "User" + id);
        return ok(session(a));
    }

    /** Login by account (the userId the app shows) and password; a user without a password logs in with none. */
    private static JsonObject login(JsonObject body) {
        Account a = null;
        for (Account b : byStringId.values()) {
            if (body.has("account") && b.user.get("userId").getAsString().equals(body.get("account").getAsString())) {
                a = b;
            }
        }
        String password = body.has("password") ? body.get("password").getAsString() : "";
        if (a == null || !password.equals(a.password == null ? "" : a.password)) {
            return fail(NOT_LOGGED_IN, "wrong account or password");
        }
        return ok(session(a));
    }

    /** A fresh login token for the account, answered as the app's LoginRe. */
    private static JsonObject session(Account a) {
        if (a.token != null) {
            byToken.remove(a.token);
        }
        a.token = UUID.randomUUID().toString();
        byToken.put(a.token, a);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", a.token);
        data.addProperty("imAccessToken", a.imToken);
        data.addProperty("hasPw", a.password != null);
        data.addProperty("dataComplete", a.user.get("gender").getAsString().length() > 0);
        data.add("user", a.user);
        return data;
    }

    static boolean isVip(Account a) {
        return a.vipEndTime > System.currentTimeMillis();
    }

    // ---- Main screen and home tabs ----
    public static final String POPULAR_LIST = "/WGmq9Vu1s_lCuLgGgjWEEw==/popular";
    public static final String BANNER_USERS = "/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=";
    public static final String SAY_HI = "/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==";
    public static final String BATCH_SAY_HI = "/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=";
    /** Before a greeting is sent: is the account it goes to bound to an anchor (body: imId). */
    public static final String BIND_ANCHOR = "/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==";
    public static final int ALREADY_GREETED = 27;
    /** Who each user has greeted (userStringId to greeted ids); day of the last batch greeting. */
    public static final Map<String, java.util.Set<String>> greeted = new HashMap<>();
    public static final Map<String, Long> batchDay = new HashMap<>();

    /** Handlers of the home tabs; null when the path is not one of them. */
    static JsonObject homeRoute(String path, JsonObject body, Account me) {
        String myId = me.user.get("userStringId").getAsString();
        java.util.Set<String> mine = greeted.computeIfAbsent(myId, k -> new java.util.HashSet<>());
        switch (path) {
            case POPULAR_LIST: {
                String country = body.has("country") ? body.get("country").getAsString() : "";
                int page = body.has("page") ? body.get("page").getAsInt() : 1;
                int size = body.has("size") ? body.get("size").getAsInt() : 20;
                List<JsonObject> all = new ArrayList<>();
                for (Account a : byStringId.values()) {
                    JsonElement c = a.user.get("country");
                    if (a != me && !me.blocks.contains(a.user.get("userStringId").getAsString())
                            && (country.isEmpty() || (c != null && country.equals(c.getAsString())))) {
                        JsonObject u = a.user.deepCopy();
                        u.addProperty("hi", mine.contains(a.user.get("userStringId").getAsString()));
                        all.add(u);
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    list.add(all.get(i));
                }
                return ok(list);
            }
            case BANNER_USERS: {
                JsonArray users = new JsonArray();
                for (Account a : byStringId.values()) {
                    if (a != me && a.user.get("online").getAsBoolean() && users.size() < 5) {
                        users.add(a.user);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("allowBatchHi", !Long.valueOf(today()).equals(batchDay.get(myId)));
                data.add("users", users);
                return ok(data);
            }
            case SAY_HI: {
                String to = body.get("userStringId").getAsString();
                if (!byStringId.containsKey(to)) {
                    return fail(NOT_FOUND, "no such user");
                }
                if (!mine.add(to)) {
                    return fail(ALREADY_GREETED, "already greeted");
                }
                return ok(new JsonObject());
            }
            case BIND_ANCHOR:
                // An account is bound to an anchor when its fields name one ("anchorAccid"); else the message goes to it.
                Account bound = byImId.get(body.has("imId") ? body.get("imId").getAsString() : "");
                if (bound == null) {
                    return fail(NOT_FOUND, "no such user");
                }
                JsonObject bind = new JsonObject();
                JsonElement anchor = bound.user.get("anchorAccid");
                bind.addProperty("isAnchorBind", anchor != null);
                if (anchor != null) {
                    bind.add("anchorAccid", anchor);
                }
                return ok(bind);
            case BATCH_SAY_HI: {
                if (Long.valueOf(today()).equals(batchDay.get(myId))) {
                    return fail(ALREADY_GREETED, "once a day");
                }
                batchDay.put(myId, today());
                for (JsonElement id : body.getAsJsonArray("userStringIdList")) {
                    mine.add(id.getAsString());
                }
                return ok(null);
            }
            default:
                return mainRoute(path, body, me);
        }
    }

    // ---- Main screen: nearby list, start-up popups, trade reminder ----
    public static final String NEARBY = "/WGmq9Vu1s_lCuLgGgjWEEw==/UHs0YTaDwQcbkn-dFzRi4ovFX2v0QQRAWxlgQZGJdSg=";
    public static final String COUNTRIES = "/ZWxq5y2wpxJ9o-oFs-kiwg==/Tj7FEJbnMMu8LHITUU25fVgUYpv9WK_9qf-u0LA-zag=";
    public static final String REGISTER_GUIDE = "/ZWxq5y2wpxJ9o-oFs-kiwg==/tbxrPVID4rh9ZFC61-SP0buu2OWMJzgDOeiMPa5CVGw=";
    public static final String RETENTION = "/ZWxq5y2wpxJ9o-oFs-kiwg==/4qSTVzUF-RQQBH1gAToEPwiWBIuaSvTigjFWEyPRo6k=";
    public static final String TRADE_REMINDER = "/x3L6n_NEc4iuPsPGQilT1g==/7VhBjTjuYTGda5TJa2UW1ClDoesHWM0FduQzJFGvxvE=";
    public static final String FREE_VERIFY = "/ZWxq5y2wpxJ9o-oFs-kiwg==/fBeNL_CK7n0UyEL9QwvYAm4qmxquj6k_QUjmkP7Z0Po=";
    /** Accounts that have seen the register guide (it shows once). */
    public static final Set<String> guided = new HashSet<>();

    static JsonObject mainRoute(String path, JsonObject body, Account me) {
        String myId = me.user.get("userStringId").getAsString();
        switch (path) {
            case NEARBY: {
                // Users of my country first, then the rest, up to size; blocked users left out.
                int size = body.has("size") ? body.get("size").getAsInt() : 50;
                String mine = me.user.has("country") ? me.user.get("country").getAsString() : "";
                List<JsonObject> near = new ArrayList<>();
                List<JsonObject> far = new ArrayList<>();
                for (Account a : byStringId.values()) {
                    String id = a.user.get("userStringId").getAsString();
                    if (a != me && !me.blocks.contains(id)) {
                        JsonObject u = a.user.deepCopy();
                        u.addProperty("hi", greeted.getOrDefault(myId, new HashSet<>()).contains(id));
                        boolean same = a.user.has("country") && mine.equals(a.user.get("country").getAsString());
                        u.addProperty("distance", same ? "< 10 km" : "> 100 km");
                        (same ? near : far).add(u);
                    }
                }
                // the newest of the others first, so a page of 50 keeps the latest sign-ups whatever came before
                java.util.Collections.reverse(far);
                near.addAll(far);
                JsonArray list = new JsonArray();
                for (int i = 0; i < Math.min(size, near.size()); i++) {
                    list.add(near.get(i));
                }
                return ok(list);
            }
            case COUNTRIES: {
                Set<String> codes = new java.util.TreeSet<>();
                for (Account a : byStringId.values()) {
                    if (a.user.has("country")) {
                        codes.add(a.user.get("country").getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (String code : codes) {
                    JsonObject c = new JsonObject();
                    c.addProperty("value", code);
                    c.addProperty("label", new java.util.Locale("", code).getDisplayCountry());
                    list.add(c);
                }
                return ok(list);
            }
            case REGISTER_GUIDE: {
                if (!guided.add(myId)) {
                    return ok(null);
                }
                JsonArray users = new JsonArray();
                for (Account a : byStringId.values()) {
                    if (a != me && a.user.get("online").getAsBoolean() && users.size() < 6) {
                        users.add(a.user);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("title", "Welcome");
                data.addProperty("content", "Say hi to the people online now");
                data.add("users", users);
                return ok(data);
            }
            case RETENTION: {
                for (Account a : byStringId.values()) {
                    if (a != me && a.user.get("online").getAsBoolean()
                            && !me.blocks.contains(a.user.get("userStringId").getAsString())) {
                        JsonObject data = new JsonObject();
                        data.addProperty("retentionText", a.user.get("nickname").getAsString() + " is online and wants to chat");
                        data.add("userDetail", a.user);
                        return ok(data);
                    }
                }
                return fail(NOT_FOUND, "no one online");
            }
            case TRADE_REMINDER: {
                JsonObject data = new JsonObject();
                data.addProperty("showFlag", true);
                data.addProperty("tradeWarningWords", "Never send money to people you meet here");
                data.addProperty("showTime", 5000L);
                return ok(data);
            }
            case FREE_VERIFY:
                return ok(isVip(me));
            default:
                return null;
        }
    }
    // ---- end of the main screen's handlers ----

    private static long today() {
        return System.currentTimeMillis() / 86400000L;
    }
    // ---- end of the home tabs' handlers ----

    // ---- rank lists (goddess: diamonds worth of gifts received; male: diamonds spent on gifts) ----
    public static final String GODDESS_RANK = "/x3L6n_NEc4iuPsPGQilT1g==/J3VVVEf_9RAe0SeC4GHmNwZYuSrjYxOcnYepCOcSx7o=";
    public static final String MALE_RANK = "/x3L6n_NEc4iuPsPGQilT1g==/DsBGM-ZX3f683evh_VbLSw==";

    static JsonObject rankRoute(String path, JsonObject body) {
        boolean goddess = GODDESS_RANK.equals(path);
        if (!goddess && !MALE_RANK.equals(path)) {
            return null;
        }
        Map<String, Long> measure = new HashMap<>();
        for (Account a : byStringId.values()) {
            for (JsonObject gift : a.giftsReceived) {
                long price = giftPrices.getOrDefault(gift.get("giftId").getAsLong(), 0L);
                String who = goddess ? a.user.get("userStringId").getAsString() : gift.get("from").getAsString();
                measure.merge(who, price, Long::sum);
            }
        }
        List<String> ids = new ArrayList<>(measure.keySet());
        ids.sort((x, y) -> Long.compare(measure.get(y), measure.get(x)));
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int size = body.has("size") ? body.get("size").getAsInt() : 50;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject u = byStringId.get(ids.get(i)).user;
            JsonObject row = new JsonObject();
            row.add("userStringId", u.get("userStringId"));
            row.add("name", u.get("nickname"));
            row.addProperty(goddess ? "score" : "consume", measure.get(ids.get(i)));
            row.add("country", u.get("country"));
            row.add("nationalFlagUrl", u.get("nationalFlagUrl"));
            row.add("smallImage", u.get("smallIcon"));
            list.add(row);
        }
        return ok(list);
    }

    // ---- complete info (a new third-party account's gender and age; a gender makes the account complete) ----
    public static final String COMPLETE_INFO = "/user/completeInfo";

    static JsonObject completeInfoRoute(String path, JsonObject body, Account me) {
        if (!COMPLETE_INFO.equals(path)) {
            return null;
        }
        String gender = body.has("gender") ? body.get("gender").getAsString() : "";
        int age = body.has("age") ? body.get("age").getAsInt() : 0;
        if (gender.isEmpty() || age < 18) {
            return fail(BAD_REQUEST, "gender and age (18 or more) needed");
        }
        me.user.addProperty("gender", gender);
        me.user.addProperty("age", age);
        return ok(me.user);
    }
    // ---- end of complete info ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // Third-party sign-in (Facebook, Google): the token the sign-in service stand-in issued names
    // the user; the first sign-in of a user makes a new account, without gender (data incomplete).
    public static final String FACEBOOK_LOGIN = "/user/facebookLogin";
    public static final String GOOGLE_LOGIN = "/user/googleLogin";
    public static final String SHOW_THIRD_LOGIN = "/user/showThirdLogin";
    /** "provider:user id" to the account it signs in. */
    public static final Map<String, Account> byThirdPartyId = new HashMap<>();
    /** The sign-in ways the login screen offers. */
    public static boolean offerFacebook = true;
    public static boolean offerGoogle = true;

    private static JsonObject thirdPartyLogin(String path, JsonObject body) {
        String provider;
        String userId;
        switch (path) {
            case SHOW_THIRD_LOGIN: {
                JsonObject data = new JsonObject();
                data.addProperty("facebook", offerFacebook);
                data.addProperty("google", offerGoogle);
                return ok(data);
            }
            case FACEBOOK_LOGIN:
                provider = signin.SignInService.FACEBOOK;
                userId = signin.SignInService.verify(provider, body.get("accessToken").getAsString());
                if (userId == null || !userId.equals(body.get("facebookId").getAsString())) {
                    return fail(NOT_LOGGED_IN, "facebook sign-in refused");
                }
                break;
            case GOOGLE_LOGIN:
                provider = signin.SignInService.GOOGLE;
                userId = signin.SignInService.verify(provider, body.get("idToken").getAsString());
                if (userId == null) {
                    return fail(NOT_LOGGED_IN, "google sign-in refused");
                }
                break;
            default:
                return null;
        }
        Account a = byThirdPartyId.get(provider + ":" + userId);
        if (a == null) {
            JsonObject created = register(new JsonObject());
            a = byImId.get(created.getAsJsonObject("data").getAsJsonObject("user").get("imId").getAsString());
            byThirdPartyId.put(provider + ":" + userId, a);
            return created;
        }
        return ok(session(a));
    }

    // Icon upload (the avatar screen): a multipart form whose "icon" part is the picture; it is kept
    // under /files/, served back on GET, and becomes the signed-in user's icon and small icon.
    public static final String UPLOAD_ICON = "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=";
    public static final Map<String, byte[]> files = new HashMap<>();

    private static boolean handleFiles(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        if (path.startsWith("/files/") && files.containsKey(path)) {
            bytes = files.get(path);
        } else if (TRANSLATE.equals(path)) {
            bytes = translate(exchange.getRequestURI().getRawQuery());
        } else if (path.startsWith(BillingRoutes.PAY_PAGE)) {
            synchronized (BackendServer.class) {
                bytes = BillingRoutes.payPage(path);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (UPLOAD_ICON.equals(path)) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] icon = type == null || !type.contains("boundary=") ? null
                    : formPart(body, type.substring(type.indexOf("boundary=") + 9), "icon");
            JsonObject answer;
            synchronized (BackendServer.class) {
                String token = exchange.getRequestHeaders().getFirst("token");
                Account me = token == null ? null : byToken.get(token);
                if (me == null) {
                    answer = fail(NOT_LOGGED_IN, "not logged in");
                } else if (icon == null) {
                    answer = fail(BAD_REQUEST, "no icon");
                } else {
                    String name = "/files/" + UUID.randomUUID() + ".jpg";
                    files.put(name, icon);
                    String url = "http://127.0.0.1:" + server.getAddress().getPort() + name;
                    me.user.addProperty("icon", url);
                    me.user.addProperty("smallIcon", url);
                    JsonObject data = new JsonObject();
                    data.addProperty("icon", url);
                    answer = ok(data);
                }
            }
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (ProfileRoutes.REPORT.equals(path)) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            synchronized (BackendServer.class) {
                String token = exchange.getRequestHeaders().getFirst("token");
                bytes = ProfileRoutes.report(body, exchange.getRequestHeaders().getFirst("Content-Type"),
                        token == null ? null : byToken.get(token), "http://127.0.0.1:" + server.getAddress().getPort())
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            return false;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    // Web translation (app.call2.Translator, pointed here by the translate.base system property): no
    // translation service here, so the text q comes back untranslated, as one segment [[[q, q]]].
    public static final String TRANSLATE = "/translate_a/single";

    private static byte[] translate(String query) {
        String q = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                q = java.net.URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        JsonArray segment = new JsonArray();
        segment.add(q);
        segment.add(q);
        JsonArray segments = new JsonArray();
        segments.add(segment);
        JsonArray answer = new JsonArray();
        answer.add(segments);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The content of the multipart form's part of that name, or null. */
    static byte[] formPart(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    // Calls: the RTC token of a channel, made for the signed-in user.
    public static final String SW_TOKEN = "/ZWxq5y2wpxJ9o-oFs-kiwg==/uIMe6K5ckGjlpHy5L8Yd8vX7UJhK_q8uCnMQvk_MU60=";
    /** Tokens handed out: token to "channel:userStringId". */
    public static final Map<String, String> rtcTokens = new HashMap<>();

    /** Handlers of the call paths; null when the path is not one of them. */
    static JsonObject callRoute(String path, JsonObject body, Account me) {
        if (SW_TOKEN.equals(path)) {
            if (!body.has("channelName") || body.get("channelName").getAsString().isEmpty()) {
                return fail(NOT_FOUND, "no channel");
            }
            String token = java.util.UUID.randomUUID().toString();
            rtcTokens.put(token, body.get("channelName").getAsString() + ":" + me.user.get("userStringId").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("agoraAuthToken", token);
            return ok(data);
        }
        return null;
    }
}
