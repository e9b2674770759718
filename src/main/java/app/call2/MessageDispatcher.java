/*
 * Holds the shared list of message listeners and a Handler bound to the main looper, so anything
 * posted to that handler runs on the main thread.
 */
package app.call2;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public final class MessageDispatcher {
    public interface MessageListener {
        void onMessage(IMMessage message);
    }

    public ArrayList<MessageListener> listeners = new ArrayList<>();
    public Handler handler;

    public MessageDispatcher() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static final class InstanceHolder {
        public static final MessageDispatcher instance = new MessageDispatcher();
    }
}
