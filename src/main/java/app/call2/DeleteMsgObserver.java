/*
 * Observer whose action is chosen by kind. Kind 0 reads the event as a custom notification whose
 * JSON content has an id and a data object and passes them to NotificationHandler. Any other kind
 * deletes the event's message through the MessageListPanelEx held as target.
 */
package app.call2;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import org.json.JSONObject;

import app.chat.input.MessageListPanelEx;

public final class DeleteMsgObserver implements Observer, Serializable {
    public final int kind;
    public final Object target;

    public DeleteMsgObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEvent(Object obj) {
        switch (kind) {
            case 0:
                CustomNotification notification = (CustomNotification) obj;
                String content = notification.getContent();
                // Content such as {"id":1003,"data":{...}} reaches the handler; content that is
                // not such JSON, or a handler error, is dropped without notice.
                try {
                    JSONObject json = new JSONObject(content);
                    NotificationHandler.handleHintNotification(json.getInt("id"), json.getJSONObject("data"));
                } catch (Exception e) {

                }
                break;
            default:
                ((MessageListPanelEx) target).deleteMessage((IMMessage) obj, false);
                break;
        }
    }
}
