/*
 * Watches the chat text field. After each edit it refreshes the send button and deletes characters
 * just before the cursor until a weighted length is at most 5000. When the field still has text,
 * it sends an online-only custom notification to the current session, at most once every 2000 ms.
 */
package app.chat.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.AppConfig;

public final class InputTextWatcher implements TextWatcher {
    public final ChatInputController controller;

    public InputTextWatcher(ChatInputController chatInputController) {
        this.controller = chatInputController;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        this.controller.updateSendButton(this.controller.inputBinding.bar.inputBar.inputEditText);
        int selectionEnd = this.controller.inputBinding.bar.inputBar.inputEditText.getSelectionEnd();
        // Detached while trimming, because each s.delete below would otherwise call
        // afterTextChanged again and recurse; it is re-attached once the cursor has been restored.
        this.controller.inputBinding.bar.inputBar.inputEditText.removeTextChangedListener(this);
        while (true) {
            String obj = s.toString();
            int i = 0;
            if (!TextUtils.isEmpty(obj)) {
                // Weighted length: characters with codes 1 to 126 count 1, and every other
                // character, including non-ASCII ones such as CJK, counts 2; for example "ab中"
                // weighs 4.
                for (int i2 = 0; i2 < obj.length(); i2++) {
                    char charAt = obj.charAt(i2);
                    if (charAt <= 0 || charAt >= 127) {
                        i += 2;
                    } else {
                        i++;
                    }
                }
            }
            AppConfig.config.getClass();
            // Each pass removes the character just before the cursor, so text after the cursor
            // survives. For example, a weight of 5002 made by pasting ASCII text ends the loop
            // after two deletions. The loop also stops once no characters remain before the
            // cursor, even if the weight is still above 5000.
            if (i <= 5000 || selectionEnd <= 0) {
                break;
            }
            s.delete(selectionEnd - 1, selectionEnd);
            selectionEnd--;
        }
        this.controller.inputBinding.bar.inputBar.inputEditText.setSelection(selectionEnd);
        this.controller.inputBinding.bar.inputBar.inputEditText.addTextChangedListener(this);
        // Only text that is still non-empty after trimming triggers a notification.
        if (this.controller.inputBinding.bar.inputBar.inputEditText.getText().toString().length() > 0) {
            ChatInputController chatInputController = this.controller;
            chatInputController.getClass();
            // timestamp holds the time of the last send; edits within 2000 ms of it send nothing,
            // and timestamp is updated only when a notification is actually sent.
            if (System.currentTimeMillis() - chatInputController.timestamp > 2000) {
                chatInputController.timestamp = System.currentTimeMillis();
                // The notification goes only to online users, with push and unread counting turned
                // off. Its content is the JSON string built below.
                CustomNotification customNotification = new CustomNotification();
                customNotification.setSessionId(chatInputController.sessionContext.sessionId);
                customNotification.setSessionType(chatInputController.sessionContext.sessionType);
                CustomNotificationConfig customNotificationConfig = new CustomNotificationConfig();
                customNotificationConfig.enablePush = false;
                customNotificationConfig.enableUnreadCount = false;
                customNotification.setConfig(customNotificationConfig);
                customNotification.setSendToOnlineUserOnly(true);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("id", "1001");
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("showTime", 3);
                    jSONObject.put("data", jSONObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                customNotification.setContent(jSONObject.toString());
                NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
            }
        }
    }
}
