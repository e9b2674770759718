/*
 * Inserts the emoji a user taps on one picker page into the chat input field. The page adapter
 * leads to the picker and its listener, which is cast to ChatInputController to reach the
 * EditText. The item adapter turns the tapped position into a code point, which is converted to
 * text and written over the current selection.
 */
package com.lannelio.woochat.chat.views;

import android.text.Editable;
import android.view.KeyEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import chat.ChatContext;
import app.chat.input.ChatInputController;

public final class EmojiClickHandler implements com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * Gives access to the owning picker, whose listener must be a ChatInputController or the cast
     * in onItemClick throws.
     */
    public final EmojiUnicodePickerView.PageAdapter pageAdapter;

    public final EmojiUnicodePickerView.EmojiItemAdapter itemAdapter;

    public EmojiClickHandler(EmojiUnicodePickerView.PageAdapter pageAdapter,
                             EmojiUnicodePickerView.EmojiItemAdapter itemAdapter) {
        this.pageAdapter = pageAdapter;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int i) {
        // 把选中的单个表情显示在输入框
        ChatContext listener = pageAdapter.getPicker().listener;
        int code = itemAdapter.getItem(i);
        // Code points in the picker's range lie above U+FFFF, so toChars returns a surrogate pair:
        // 0x1F601 becomes a two-char string.
        String emoji = new String(Character.toChars(code));
        ChatInputController controller = (ChatInputController) listener;
        Editable editable = controller.inputBinding.bar.inputBar.inputEditText.getText();
        String key = emoji;

        // 根据需要：判断是否为删除按钮
        if (key.equals("/DEL")) {
            // 删除emoji时，模拟事件出发删除一个emoji相同的操作

            controller.inputBinding.bar.inputBar.inputEditText
                    .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {

            int start = controller.inputBinding.bar.inputBar.inputEditText.getSelectionStart();
            int end = controller.inputBinding.bar.inputBar.inputEditText.getSelectionEnd();
            // getSelectionStart returns -1 when the field has no selection, so it is raised to 0.
            // Min and max then order a backward selection, so 7..3 replaces 3..7, and an empty
            // selection 4..4 just inserts at the cursor.
            start = (0 < start ? start : 0);
            // 把表情字符插入输入框
            editable.replace(Math.min(start, end), Math.max(start, end), emoji);
        }
    }
}
