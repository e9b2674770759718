/*
 * On every focus change of the chat text field, gained or lost, clears the field's hint and asks
 * the controller to refresh the send button from the field's current content.
 */
package app.chat.input;

import android.view.View;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final ChatInputController controller;

    public InputFocusListener(ChatInputController chatInputController) {
        this.controller = chatInputController;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        this.controller.inputBinding.bar.inputBar.inputEditText.setHint("");
        this.controller.updateSendButton(this.controller.inputBinding.bar.inputBar.inputEditText);
    }
}
