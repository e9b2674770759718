package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Call screens' handlers: the hang-up of a call's RTC channel; the profile's diamond check
 * before a call (path made up, no file names it): enough when the balance pays a minute; the
 * strategy call's check (path made up too): a member may watch.
 */
public final class CallRoutes {
    static final String HANGUP = "/WGmq9Vu1s_lCuLgGgjWEEw==/pjdsBkLQoDbuFMQLSaQ7nQ==";
    static final String DIAMOND_ENOUGH = "/gift/diamondEnough";
    static final String STRATEGY_CHECK = "/user/videoStrategyCheck";
    /** "channel:userStringId" of each hang-up. */
    public static final List<String> hangups = new ArrayList<>();

    static JsonObject route(String path, JsonObject body, BackendServer.Account me) {
        if (HANGUP.equals(path)) {
            synchronized (hangups) {
                hangups.add(body.get("channelName").getAsString() + ":" + me.user.get("userStringId").getAsString());
            }
            return BackendServer.ok(null);
        }
        if (DIAMOND_ENOUGH.equals(path)) {
            JsonObject data = new JsonObject();
            data.addProperty("enough", me.diamonds >= BackendServer.CALL_PRICE);
            return BackendServer.ok(data);
        }
        if (STRATEGY_CHECK.equals(path)) {
            JsonObject data = new JsonObject();
            data.addProperty("flag", BackendServer.isVip(me));
            return BackendServer.ok(data);
        }
        return null;
    }
}
