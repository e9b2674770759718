/*
 * Handles one record-button touch once the permission request answers. With permission granted, a
 * press starts recording, a lift or cancel stops it, and a move toggles the cancel tip; without
 * permission, the event is ignored. The recorder is created on the first press and kept on the
 * controller for later presses.
 */
package app.chat.input;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;

import app.ui.binding.AppConfig;
import io.reactivex.functions.Consumer;
import session.RecordConfig;

public final class RecordTouchConsumer implements Consumer {
    public final RecordTouchListener touchListener;
    public final MotionEvent event;
    public final View view;

    public RecordTouchConsumer(RecordTouchListener touchListener, MotionEvent event, View view) {
        this.touchListener = touchListener;
        this.event = event;
        this.view = view;
    }

    @Override
    public final void accept(Object object) {
        RecordTouchListener listener = this.touchListener;
        MotionEvent event = this.event;
        View view = this.view;
        Boolean granted = (Boolean) object;

        // 录制功能
        if (granted) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // isTouchHeld tells onRecordStart whether to switch the UI into recording mode.
                listener.chatInput.isTouchHeld = true;
                // Created on the first press, with record type and maximum length from
                // AppConfig.recordConfig and the controller as callback.
                if (listener.chatInput.recorder == null) {
                    RecordConfig recordConfig = AppConfig.recordConfig;
                    listener.chatInput.recorder = new AudioRecorder(listener.chatInput.sessionContext.activity, recordConfig.recordType,
                            recordConfig.maxDuration, listener.chatInput);
                }

                // The screen stays on until stopVoiceRecording clears the same flag.
                listener.chatInput.sessionContext.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                listener.chatInput.recorder.startRecord();
                // Each new take starts as not cancelled.
                listener.chatInput.isCancelled = false;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                listener.chatInput.isTouchHeld = false;
                // isTouchInside is true when the finger has left the sides or risen more than 40
                // px above the button, so releasing there cancels, while releasing over it
                // completes the take.
                boolean isInside = ChatInputController.isTouchInside(view, event);
                listener.chatInput.stopVoiceRecording(isInside);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                listener.chatInput.isTouchHeld = true;
                boolean isInside = ChatInputController.isTouchInside(view, event);
                // 要更新录音取消状态
                if (listener.chatInput.isRecording && listener.chatInput.isCancelled != isInside) {
                    listener.chatInput.isCancelled = isInside;
                    listener.chatInput.updateRecordTip(isInside);
                }
            }
        }
    }
}
