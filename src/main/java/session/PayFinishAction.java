package session;

import app.chat.input.ChatInputController;
import app.lannelio.data.ActionGuard;

/** After a payment: the VIP state the guard answers goes to the open chat (its rows and bar). */
public final class PayFinishAction implements ActionGuard.ActionCallback {
    public final ChatInputController controller;

    public PayFinishAction(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int state) {
        controller.sessionContext.proxy.setStatus(state);
    }
}
