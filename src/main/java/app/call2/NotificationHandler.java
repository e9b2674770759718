/*
 * Applies a server hint to a stored IM message. Only notification id 1003 is acted on: its data
 * names a message by uuid and carries hintStr. The hint is saved in the message's local extension,
 * or posted with the uuid when no local message is found.
 */
package app.call2;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.event.LocationUpdateEvent;

import app.chat.message.GenericMessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHandler {
    public NotificationHandler(){
    }

    /**
     * Kind 0 observer that points back to this handler; kind 0 never reads its target.
     */
    public final DeleteMsgObserver notificationObserver = new DeleteMsgObserver(this, 0);

    public static void handleHintNotification(int notificationId, JSONObject data) throws JSONException {
        if (notificationId == 1003) {
            String realMsgUuid;
            // realMsgUuid is used when present and non-empty; otherwise targetMsgId is required,
            // and getString throws JSONException if that is missing too.
            if (!TextUtils.isEmpty(data.optString("realMsgUuid"))) {
                realMsgUuid = data.getString("realMsgUuid");
            } else {
                realMsgUuid = data.getString("targetMsgId");
            }

            String hintStr = data.getString("hintStr");
            ArrayList<String> param = new ArrayList<>();
            param.add(realMsgUuid);
            List<IMMessage> msgList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(param);
            if (msgList.size() > 0) {
                IMMessage msg = msgList.get(0);
                // Existing local extension entries are kept. Only warnHintStr is added or
                // overwritten before the message is updated in the store and posted in two events.
                Map<String,Object> map = msg.getLocalExtension();
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put("warnHintStr", data.getString("hintStr"));
                msg.setLocalExtension(map);
                NIMClient.getService(MsgService.class).updateIMMessage(msg);
                EventBus.getDefault().post(new LocationUpdateEvent<>(msg));
                EventBus.getDefault().post(new GenericMessageHolder<>(msg));
            } else {
                EventBus.getDefault().post(new GenericMessageHolder<>(realMsgUuid , hintStr));
            }
        }

    }


    public static final class InstanceHolder {
        public static NotificationHandler instance = new NotificationHandler();
    }
}
