package app.chat.input;

/**
 * Runnable wrapper so message reload can be posted or delayed.
 */
public final class ReloadTask implements Runnable {
    public final MessageListFragment host;

    public ReloadTask(MessageListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.reloadMessages();
    }
}
