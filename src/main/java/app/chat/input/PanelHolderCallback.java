/*
 * Gives the emoji pager's action callback access to a ChatInputController and declares no methods
 * of its own.
 */
package app.chat.input;

public final class PanelHolderCallback implements EmojiPagerAdapter.ActionCallback {
    public final ChatInputController controller;

    public PanelHolderCallback(ChatInputController chatInputController) {
        this.controller = chatInputController;
    }
}
