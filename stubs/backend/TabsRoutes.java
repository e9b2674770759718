package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in handlers of the home tabs: the video feed by page and the dislike of a video.
 * Videos are kept here (videoId, videoUrl, coverUrl, userStringId); the feed leaves out my own,
 * those I disliked and those of users I blocked, and carries each poster's user.
 */
final class TabsRoutes {
    static final String VIDEO_FEED = "/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=";
    static final String DISLIKE_VIDEO = "/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==";

    public static final List<JsonObject> videos = new ArrayList<>();
    static final Map<BackendServer.Account, Set<Integer>> disliked = new HashMap<>();

    private TabsRoutes() {
    }

    static JsonObject route(String path, JsonObject body, BackendServer.Account me) {
        switch (path) {
            case VIDEO_FEED: {
                int page = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
                int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 15;
                Set<Integer> mine = disliked.getOrDefault(me, new HashSet<>());
                List<JsonObject> feed = new ArrayList<>();
                for (JsonObject v : videos) {
                    String owner = v.get("userStringId").getAsString();
                    BackendServer.Account poster = BackendServer.byStringId.get(owner);
                    if (poster == null || poster == me || me.blocks.contains(owner)
                            || mine.contains(v.get("videoId").getAsInt())) {
                        continue;
                    }
                    JsonObject item = v.deepCopy();
                    item.add("user", poster.user);
                    feed.add(item);
                }
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(feed.size(), page * size); i++) {
                    data.add(feed.get(i));
                }
                return BackendServer.ok(data);
            }
            case DISLIKE_VIDEO:
                disliked.computeIfAbsent(me, k -> new HashSet<>()).add(body.get("videoId").getAsInt());
                return BackendServer.ok(null);
            default:
                return null;
        }
    }
}
