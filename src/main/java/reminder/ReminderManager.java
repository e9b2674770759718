package reminder;

import android.util.SparseArray;

import com.spark.chat.nim.main.reminder.ReminderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread reminders of the main screen's tabs, by tab id (0: the message box), and the listeners
 * told when one changes (the main screen's badge).
 */
public final class ReminderManager {
    private static ReminderManager instance;

    public final SparseArray<ReminderItem> items = new SparseArray<>();
    public final List<ReminderListener> listeners = new ArrayList<>();

    private ReminderManager() {
        items.put(0, new ReminderItem(0));
    }

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public interface ReminderListener {
        void onUnreadCountChange(ReminderItem item);
    }
}
