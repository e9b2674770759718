package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Chat screen's handlers: the gift panel's gift list, the gift a sent gift names, the
 * can-send check, the free chats (FREE_CHATS a user, then CHAT_PRICE diamonds a message; members
 * chat free; the anchor binding is BackendServer's BIND_ANCHOR), the private-photo config
 * and the purchase of a private photo (photos by id: owner's imId and url, for tests to seed).
 */
public final class ChatRoutes {
    /** Made up: no file names the gift list's path. */
    static final String GIFT_LIST = "/gift/list";
    static final String CAN_SEND = "/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U2SnhfWDY0jGwwscf-16ww4=";
    /** Made up: no file names the free-chat path. */
    static final String FREE_CHAT = "/chat/delFreeChatNumber";
    static final String PHOTO_CONFIG = "/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT";
    static final String BUY_PHOTO = "/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=";
    public static final int FREE_CHATS = 3;
    public static final long CHAT_PRICE = 10;
    public static final int PHOTO_PRICE = 50;
    public static final Map<Long, JsonObject> privatePhotos = new HashMap<>();
    public static final Map<BackendServer.Account, Integer> freeChatsUsed = new HashMap<>();
    static final Set<String> bought = new HashSet<>();

    static JsonObject route(String path, JsonObject body, BackendServer.Account me) {
        if (GIFT_LIST.equals(path)) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> e : new TreeMap<>(BackendServer.giftPrices).entrySet()) {
                JsonObject gift = new JsonObject();
                gift.addProperty("id", e.getKey());
                gift.addProperty("name", "gift" + e.getKey());
                gift.addProperty("image", "");
                gift.addProperty("price", e.getValue());
                list.add(gift);
            }
            return BackendServer.ok(list);
        }
        boolean member = BackendServer.isVip(me);
        int used = freeChatsUsed.getOrDefault(me, 0);
        JsonObject data = new JsonObject();
        switch (path) {
            case CAN_SEND:
                data.addProperty("isSendMsg", member || used < FREE_CHATS || me.diamonds >= CHAT_PRICE);
                return BackendServer.ok(data);
            case FREE_CHAT: {
                // custom messages (gifts, purchases) are not counted
                boolean counted = body.get("msgType").getAsInt() != 100 && !member;
                boolean free = !counted || used < FREE_CHATS;
                boolean send = free || me.diamonds >= CHAT_PRICE;
                if (counted && free) {
                    freeChatsUsed.put(me, ++used);
                } else if (counted && send) {
                    me.diamonds -= CHAT_PRICE;
                }
                data.addProperty("isSend", send ? "1" : "0");
                data.addProperty("talkNumber", Math.max(0, FREE_CHATS - used));
                data.addProperty("deductDiamondNumber", counted && !free && send ? CHAT_PRICE : 0);
                return BackendServer.ok(data);
            }
            case PHOTO_CONFIG:
                data.addProperty("alwaysPrompt", false);
                data.addProperty("promptMsg", "Unlock this private photo for <b>" + PHOTO_PRICE + "</b> diamonds?");
                data.addProperty("stone", PHOTO_PRICE);
                data.addProperty("score", PHOTO_PRICE);
                return BackendServer.ok(data);
            case BUY_PHOTO: {
                JsonObject photo = privatePhotos.get(body.get("privatePhotoId").getAsLong());
                if (photo == null || !photo.get("imId").getAsString().equals(body.get("targetImId").getAsString())) {
                    return BackendServer.fail(BackendServer.NOT_FOUND, "no such photo");
                }
                String key = me.user.get("userStringId").getAsString() + "|" + body.get("privatePhotoId").getAsLong();
                boolean paid = bought.contains(key);
                if (!paid && me.diamonds < PHOTO_PRICE) {
                    return BackendServer.fail(BackendServer.DIAMONDS_NOT_ENOUGH, "diamonds not enough");
                }
                if (!paid) {
                    me.diamonds -= PHOTO_PRICE;
                    bought.add(key);
                }
                data.add("privatePhotoUrl", photo.get("url"));
                data.addProperty("consumedStone", paid ? 0 : PHOTO_PRICE);
                data.addProperty("increasedScore", paid ? 0 : PHOTO_PRICE);
                return BackendServer.ok(data);
            }
            default:
                return null;
        }
    }

    /** The answer to a sent gift: the gift as both sides see it, its price in diamonds. */
    static JsonObject sentGift(long giftId, long price) {
        JsonObject data = new JsonObject();
        data.addProperty("giftId", giftId);
        data.addProperty("diamond", price);
        data.addProperty("iconUrl", "");
        data.addProperty("userGiftName", "gift" + giftId);
        data.addProperty("anchorGiftName", "gift" + giftId);
        data.addProperty("integral", price);
        return data;
    }
}
