/*
 * Handles the outcome of an ActionGuard check for the chat input. Status 1 closes the keyboard and
 * actions panel, switches back to text input, schedules the gift hint task 200 ms later and shows
 * the gift panel; any other status, and a cancel, call openVip instead.
 */
package app.chat.input;

import app.lannelio.data.ActionGuard;

public final class ChatPanelCallback implements ActionGuard.ActionCallback {
    public final ChatInputController controller;

    public ChatPanelCallback(ChatInputController chatInputController) {
        this.controller = chatInputController;
    }

    @Override // app.lannelio.data.ActionGuard.ActionCallback
    public final void onCancel() {
        this.controller.openVip();
    }

    @Override // app.lannelio.data.ActionGuard.ActionCallback
    public final void onStatusChanged(int status) {
        // Only exactly 1 takes the gift path; 0, negative or any other code falls through to
        // openVip.
        if (status == 1) {
            this.controller.hideKeyboard();
            this.controller.hideActionsPanel();
            ChatInputController.switchToTextInput(this.controller);
            ChatInputController chatInputController = this.controller;
            chatInputController.handler.postDelayed(chatInputController.showGiftHintTask, 200L);
            this.controller.giftPanel.show();
            return;
        }
        this.controller.openVip();
    }
}
