/*
 * Touch listener for the text field: a press switches the controller to text-input mode, and the
 * event is never consumed.
 */
package app.chat.input;

import android.view.MotionEvent;
import android.view.View;

public final class ActionsTouchListener implements View.OnTouchListener {
    public final ChatInputController owner;

    public ActionsTouchListener(ChatInputController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ChatInputController.switchToTextInput(owner);
        }

        // Returning false lets the EditText run its own touch handling after the mode switch.
        return false;
    }
}
