/*
 * Delivers one IM message to every listener registered on a MessageDispatcher, in registration
 * order, on whichever thread runs the task.
 */
package app.call2;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Iterator;

public final class MessageDispatchTask implements Runnable {

    public final MessageDispatcher dispatcher;
    public final IMMessage message;

    public MessageDispatchTask(MessageDispatcher dispatcher, IMMessage message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        MessageDispatcher dis = dispatcher;
        IMMessage msg = message;
        // This walks the live list, so a listener must not add or remove listeners inside
        // onMessage, or ArrayList's iterator throws ConcurrentModificationException.
        Iterator<MessageDispatcher.MessageListener> iterator = dis.listeners.iterator();
        while (iterator.hasNext()) {
            MessageDispatcher.MessageListener listener = iterator.next();
            listener.onMessage(msg);
        }
    }
}
