package app.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each incoming IM message to the screens that listen for it: the hub observes the IM
 * receive stream while at least one observer is registered.
 */
public final class MessageHub {

    public interface MessageObserver {
        void onMessage(IMMessage message);
    }

    public static final List<MessageObserver> observers = new CopyOnWriteArrayList<>();

    public static final Observer<List<IMMessage>> receiver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                for (MessageObserver observer : observers) {
                    observer.onMessage(message);
                }
            }
        }
    };

    public static void observe(MessageObserver observer, boolean register) {
        if (register) {
            if (observers.isEmpty()) {
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
            }
            observers.add(observer);
        } else if (observers.remove(observer) && observers.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        }
    }
}
