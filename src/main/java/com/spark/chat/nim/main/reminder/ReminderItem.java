package com.spark.chat.nim.main.reminder;

/**
 * The unread state of one tab (id 0: the message box): its unread count and whether a dot shows.
 */
public final class ReminderItem {
    public final int id;
    public int unread;
    public boolean indicator;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }
}
