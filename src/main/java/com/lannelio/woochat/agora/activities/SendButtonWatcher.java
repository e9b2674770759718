/*
 * Keeps the send button in step with the message box. After every edit, the button is selected,
 * enabled and clickable only while the trimmed text is non-empty.
 */
package com.lannelio.woochat.agora.activities;

import android.text.Editable;
import android.text.TextWatcher;

public final class SendButtonWatcher implements TextWatcher {

    public final RtcVideoCallActivity activity;

    public SendButtonWatcher(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from etMessage rather than from s, and trimming means input made only
        // of spaces still disables the button.
        if (activity.binding.etMessage.getText().toString().trim().length() > 0) {
            activity.binding.btnSend.setSelected(true);
            activity.binding.btnSend.setEnabled(true);
            activity.binding.btnSend.setClickable(true);
        } else {
            activity.binding.btnSend.setSelected(false);
            activity.binding.btnSend.setEnabled(false);
            activity.binding.btnSend.setClickable(false);
        }
    }
}
