package events;

import com.lannelio.woodata.entities.response.GetIsSendMsgRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

import app.util.helper.ListenerRegistry;

/** Hands the can-send answer to the listener registered under tag and key, then drops it. */
public final class SendCheckCallback extends HttpResponeListenerImpl<GetIsSendMsgRsp> {
    public final ListenerRegistry registry;
    public final String tag;
    public final Object key;

    public SendCheckCallback(ListenerRegistry registry, String tag, Object key) {
        this.registry = registry;
        this.tag = tag;
        this.key = key;
    }

    private ListenerRegistry.Listener take() {
        HashMap<Object, ListenerRegistry.Listener> tagListeners = registry.listeners.get(tag);
        return tagListeners == null ? null : tagListeners.remove(key);
    }

    @Override
    public void onSuccess(String url, GetIsSendMsgRsp result) {
        ListenerRegistry.Listener listener = take();
        if (listener != null) {
            listener.onCanSendChanged(result != null && result.isSendMsg);
        }
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        ListenerRegistry.Listener listener = take();
        if (listener != null) {
            listener.onCanSendError();
        }
    }
}
