package app.chat.input;

/**
 * Runnable wrapper so message reload can be posted or delayed.
 */
public final class ReloadTask implements Runnable {
    public final MessageListPanelEx host;

    public ReloadTask(MessageListPanelEx host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.reloadMessages();
    }
}
