/*
 * Runnable that makes the input bar's actions view visible; hideActionsView removes it from the
 * handler before hiding.
 */
package app.chat.input;

import android.view.View;

public final class ShowActionsTask implements Runnable {
    public final ChatInputController controller;

    public ShowActionsTask(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.inputBinding.bar.actionsView.setVisibility(View.VISIBLE);
    }
}
