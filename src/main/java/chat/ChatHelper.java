package chat;

import android.content.Context;

/**
 * The chat helper kept by AppConfig.getBranchHelper(), bound to the application context.
 */
public class ChatHelper {
    public final Context context;

    public final java.util.List<app.chat.input.SessionChangeObserver> observers = new java.util.ArrayList<>();

    public ChatHelper(Context context) {
        this.context = context;
    }

    /** Adds (true) or removes (false) an observer of changed chat sessions. */
    public void observe(app.chat.input.SessionChangeObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
