/*
 * Passes ActionGuard status changes on to the session proxy; a cancel is reported as status 0.
 */
package app.chat.input;

import app.lannelio.data.ActionGuard;

public final class RecordProgressListener implements ActionGuard.ActionCallback {
    public final ChatInputController owner;

    public RecordProgressListener(ChatInputController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        owner.sessionContext.proxy.setStatus(0);
    }

    @Override
    public final void onStatusChanged(int status) {
        owner.sessionContext.proxy.setStatus(status);
    }
}
