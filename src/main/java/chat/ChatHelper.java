package chat;

import android.content.Context;

/**
 * The chat helper kept by AppConfig.getBranchHelper(), bound to the application context.
 */
public class ChatHelper {
    public final Context context;

    public ChatHelper(Context context) {
        this.context = context;
    }
}
