package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/** Chat screen's handlers (issue 6): the gift panel's gift list, and the gift a sent gift names. */
public final class ChatRoutes {
    /** Made up: no file names the gift list's path. */
    static final String GIFT_LIST = "/gift/list";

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
        return null;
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
