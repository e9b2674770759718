/*
 * Hides the soft keyboard when the video screen is touched while the chat input has focus, and
 * clears that focus.
 */
package com.lannelio.woochat.agora.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class RtcVideoTouchListener implements View.OnTouchListener {
    public final RtcVideoCallActivity activity;

    public RtcVideoTouchListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Hide the keyboard and consume the touch while the input has focus
        if (activity.inputFocused) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.binding.inputView.getWindowToken(), 0);
            activity.binding.inputView.clearFocus();
            return true;
        }
        // Returning false while the input is unfocused lets the touch go on to normal handling, so
        // taps on the video still work.
        return false;
    }
}
