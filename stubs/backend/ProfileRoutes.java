package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in handlers of the profile, report, rate and settings screens: another
 * user's info, photos, videos, score and call prices; ratings; reports with a screenshot; system
 * messages (listing them reads them) and the unread count; my info with my recent visitors, its
 * edit, the block list, third-party link states, links made and undone; setting and changing the
 * password. Paths the code does not name are made up (/user/...), like the login ones.
 */
public final class ProfileRoutes {
    public static final String OTHER_INFO = "/user/otherInfo";
    public static final String OTHER_PHOTOS = "/user/otherPhotos";
    public static final String OTHER_VIDEOS = "/user/otherVideos";
    public static final String USER_SCORE = "/user/score";
    public static final String CALL_PRICE = "/user/callPrice";
    public static final String RATE_TAGS = "/user/rateTags";
    public static final String RATE = "/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==";
    /** Whether I rated a user (body: chatId, the user's userStringId). */
    public static final String HAS_RATE = "/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==";
    public static final String REPORT = "/user/report";
    public static final String SYSTEM_MSG = "/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=";
    public static final String SYSTEM_MSG_UNREAD = "/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==";
    public static final String EDIT_INFO = "/ZWxq5y2wpxJ9o-oFs-kiwg==/xZMLj0mfNWYvPrm6A0Pea9CbayFE1QqWBKC_F2Zbplk=";
    public static final String USER_INFO = "/user/info";
    public static final String BLOCK_LIST = "/user/blockList";
    public static final String BIND_STATUS = "/user/bindStatus";
    public static final String BIND_GOOGLE = "/user/bindGoogle";
    public static final String BIND_FACEBOOK = "/user/bindFacebook";
    public static final String UNBIND = "/user/unbind";
    public static final String SET_PASSWORD = "/user/setPassword";
    public static final String CHANGE_PASSWORD = "/user/changePassword";
    public static final int WRONG_PASSWORD = 1003;
    public static final String[] TAGS = {"Kind", "Funny", "Beautiful", "Patient", "Shy"};

    /** Photos ({imageUrl, thumbUrl}) and videos ({videoUrl, coverUrl}) of a user, by userStringId. */
    public static final Map<String, JsonArray> photos = new HashMap<>();
    public static final Map<String, JsonArray> videos = new HashMap<>();
    /** Ratings a user received: {from, score, tagIds}. */
    public static final Map<String, List<JsonObject>> ratings = new HashMap<>();
    /** Reports: {from, userStringId, reason, image (the /files/ address or absent)}. */
    public static final List<JsonObject> reports = new ArrayList<>();
    /** System messages (html contents) of a user, newest last. */
    public static final Map<String, List<String>> systemMessages = new HashMap<>();
    /** How many of its system messages a user has listed. */
    static final Map<String, Integer> systemMessagesRead = new HashMap<>();

    static JsonObject route(String path, JsonObject body, BackendServer.Account me) {
        String myId = me.user.get("userStringId").getAsString();
        switch (path) {
            case OTHER_INFO: {
                BackendServer.Account other = other(body);
                if (other == null) {
                    return BackendServer.fail(BackendServer.NOT_FOUND, "no such user");
                }
                JsonObject u = other.user.deepCopy();
                String id = u.get("userStringId").getAsString();
                // Opening a profile is a visit: the visitor comes last (newest) in its recent visitors.
                if (other != me) {
                    List<String> visitors = BillingRoutes.visits.computeIfAbsent(id, k -> new ArrayList<>());
                    visitors.remove(myId);
                    visitors.add(myId);
                }
                u.addProperty("followed", me.follows.contains(id));
                u.addProperty("hi", BackendServer.greeted.containsKey(myId) && BackendServer.greeted.get(myId).contains(id));
                return BackendServer.ok(u);
            }
            case OTHER_PHOTOS:
            case OTHER_VIDEOS: {
                BackendServer.Account other = other(body);
                if (other == null) {
                    return BackendServer.fail(BackendServer.NOT_FOUND, "no such user");
                }
                JsonArray list = (OTHER_PHOTOS.equals(path) ? photos : videos).get(other.user.get("userStringId").getAsString());
                return BackendServer.ok(list == null ? new JsonArray() : list);
            }
            case USER_SCORE: {
                List<JsonObject> got = ratings.getOrDefault(body.get("userStringId").getAsString(), new ArrayList<>());
                Map<Integer, Integer> counts = new LinkedHashMap<>();
                float sum = 0;
                for (JsonObject r : got) {
                    sum += r.get("score").getAsInt();
                    for (JsonElement tag : r.getAsJsonArray("tagIds")) {
                        counts.merge(tag.getAsInt(), 1, Integer::sum);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("floatScore", got.isEmpty() ? 0 : sum / got.size());
                JsonArray tags = new JsonArray();
                for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("name", TAGS[e.getKey()]);
                    t.addProperty("num", e.getValue());
                    tags.add(t);
                }
                data.add("tags", tags);
                return BackendServer.ok(data);
            }
            case CALL_PRICE: {
                JsonArray list = new JsonArray();
                for (String type : new String[]{"voiceChat", "videoChat"}) {
                    JsonObject p = new JsonObject();
                    p.addProperty("type", type);
                    p.addProperty("cost", BackendServer.CALL_PRICE);
                    list.add(p);
                }
                return BackendServer.ok(list);
            }
            case RATE_TAGS: {
                JsonArray list = new JsonArray();
                for (int i = 0; i < TAGS.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i);
                    t.addProperty("name", TAGS[i]);
                    list.add(t);
                }
                return BackendServer.ok(list);
            }
            case RATE: {
                int score = body.get("score").getAsInt();
                BackendServer.Account other = other(body);
                if (other == null || score < 1 || score > 5) {
                    return BackendServer.fail(BackendServer.BAD_REQUEST, "no such user or score");
                }
                JsonObject r = new JsonObject();
                r.addProperty("from", myId);
                r.addProperty("score", score);
                r.add("tagIds", body.has("tagIds") ? body.getAsJsonArray("tagIds") : new JsonArray());
                ratings.computeIfAbsent(other.user.get("userStringId").getAsString(), k -> new ArrayList<>()).add(r);
                return BackendServer.ok(null);
            }
            case SYSTEM_MSG: {
                JsonArray list = new JsonArray();
                for (String content : systemMessages.getOrDefault(myId, new ArrayList<>())) {
                    JsonObject m = new JsonObject();
                    m.addProperty("content", content);
                    list.add(m);
                }
                systemMessagesRead.put(myId, list.size());
                JsonObject data = new JsonObject();
                data.add("data", list);
                return BackendServer.ok(data);
            }
            case SYSTEM_MSG_UNREAD:
                return BackendServer.ok(Math.max(0, systemMessages.getOrDefault(myId, new ArrayList<>()).size()
                        - systemMessagesRead.getOrDefault(myId, 0)));
            case EDIT_INFO:
                for (String field : new String[]{"nickname", "icon", "sign"}) {
                    if (body.has(field) && !body.get(field).isJsonNull()) {
                        me.user.addProperty(field, body.get(field).getAsString());
                    }
                }
                return BackendServer.ok(me.user);
            case USER_INFO: {
                // My recent visitors: how many, and their pictures, newest first.
                JsonObject u = me.user.deepCopy();
                JsonArray avatars = new JsonArray();
                List<String> visitors = new ArrayList<>(BillingRoutes.visits.getOrDefault(myId, new ArrayList<>()));
                java.util.Collections.reverse(visitors);
                for (String id : visitors) {
                    avatars.add(BackendServer.byStringId.get(id).user.get("smallIcon"));
                }
                u.addProperty("recentVisitorSize", visitors.size());
                u.add("recentVisitorAvatarUrls", avatars);
                return BackendServer.ok(u);
            }
            case BLOCK_LIST: {
                JsonArray list = new JsonArray();
                for (String id : me.blocks) {
                    JsonObject u = BackendServer.byStringId.get(id).user;
                    JsonObject b = new JsonObject();
                    b.addProperty("userStringId", id);
                    b.addProperty("nickname", u.get("nickname").getAsString());
                    b.add("smallIcon", u.get("icon"));
                    list.add(b);
                }
                return BackendServer.ok(list);
            }
            case BIND_STATUS: {
                JsonArray list = new JsonArray();
                for (String provider : new String[]{signin.SignInService.FACEBOOK, signin.SignInService.GOOGLE}) {
                    boolean bound = false;
                    for (Map.Entry<String, BackendServer.Account> e : BackendServer.byThirdPartyId.entrySet()) {
                        bound |= e.getValue() == me && e.getKey().startsWith(provider + ":");
                    }
                    JsonObject b = new JsonObject();
                    b.addProperty("name", provider);
                    b.addProperty("bind", bound);
                    list.add(b);
                }
                return BackendServer.ok(list);
            }
            case HAS_RATE: {
                boolean rated = false;
                for (JsonObject r : ratings.getOrDefault(body.get("chatId").getAsString(), new ArrayList<>())) {
                    rated |= myId.equals(r.get("from").getAsString());
                }
                return BackendServer.ok(rated);
            }
            case BIND_GOOGLE:
            case BIND_FACEBOOK: {
                // the service account the user signed in to, as the login checks it; one app account each
                boolean google = BIND_GOOGLE.equals(path);
                String provider = google ? signin.SignInService.GOOGLE : signin.SignInService.FACEBOOK;
                String userId = signin.SignInService.verify(provider, body.get(google ? "idToken" : "accessToken").getAsString());
                if (userId == null || !google && !userId.equals(body.get("facebookId").getAsString())) {
                    return BackendServer.fail(BackendServer.BAD_REQUEST, provider + " sign-in refused");
                }
                if (BackendServer.byThirdPartyId.containsKey(provider + ":" + userId)) {
                    return BackendServer.fail(BackendServer.BAD_REQUEST, "linked to an account already");
                }
                BackendServer.byThirdPartyId.put(provider + ":" + userId, me);
                return BackendServer.ok(null);
            }
            case UNBIND: {
                String provider = body.get("name").getAsString() + ":";
                BackendServer.byThirdPartyId.entrySet().removeIf(e -> e.getValue() == me && e.getKey().startsWith(provider));
                return BackendServer.ok(null);
            }
            case SET_PASSWORD:
            case CHANGE_PASSWORD: {
                String password = body.has("password") ? body.get("password").getAsString() : "";
                if (password.isEmpty()) {
                    return BackendServer.fail(BackendServer.BAD_REQUEST, "empty password");
                }
                if (SET_PASSWORD.equals(path) && me.password != null) {
                    return BackendServer.fail(BackendServer.BAD_REQUEST, "password already set");
                }
                if (CHANGE_PASSWORD.equals(path) && (me.password == null
                        || !me.password.equals(body.has("oldPassword") ? body.get("oldPassword").getAsString() : null))) {
                    return BackendServer.fail(WRONG_PASSWORD, "wrong old password");
                }
                me.password = password;
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    /** A report (multipart form: userStringId, reason, optional image); the image is kept under /files/. */
    static JsonObject report(byte[] body, String contentType, BackendServer.Account me, String base) {
        if (me == null) {
            return BackendServer.fail(BackendServer.NOT_LOGGED_IN, "not logged in");
        }
        String boundary = contentType == null || !contentType.contains("boundary=") ? null : contentType.substring(contentType.indexOf("boundary=") + 9);
        byte[] id = boundary == null ? null : BackendServer.formPart(body, boundary, "userStringId");
        byte[] reason = boundary == null ? null : BackendServer.formPart(body, boundary, "reason");
        if (id == null || reason == null || !BackendServer.byStringId.containsKey(new String(id, StandardCharsets.UTF_8))) {
            return BackendServer.fail(BackendServer.BAD_REQUEST, "no such user or reason");
        }
        JsonObject r = new JsonObject();
        r.addProperty("from", me.user.get("userStringId").getAsString());
        r.addProperty("userStringId", new String(id, StandardCharsets.UTF_8));
        r.addProperty("reason", new String(reason, StandardCharsets.UTF_8));
        byte[] image = BackendServer.formPart(body, boundary, "image");
        if (image != null) {
            String name = "/files/" + UUID.randomUUID() + ".jpg";
            BackendServer.files.put(name, image);
            r.addProperty("image", base + name);
        }
        reports.add(r);
        return BackendServer.ok(null);
    }

    private static BackendServer.Account other(JsonObject body) {
        return body.has("userStringId") ? BackendServer.byStringId.get(body.get("userStringId").getAsString()) : null;
    }
}
