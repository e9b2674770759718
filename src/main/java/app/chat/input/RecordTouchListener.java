/*
 * Touch listener for the hold-to-record button. During a call it shows a toast and stops;
 * otherwise each touch event requests microphone and storage permissions and hands the event to
 * RecordTouchConsumer when the answer arrives.
 */
package app.chat.input;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.spark.chat.R;

import io.reactivex.internal.functions.Functions;
import app.call2.AppStateHolder;
import app.util.ToastUtil;

public final class RecordTouchListener implements View.OnTouchListener {
    public final ChatInputController chatInput;

    /**
     * 录制音频按钮
     */

    public RecordTouchListener(ChatInputController chatInput) {
        this.chatInput = chatInput;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (AppStateHolder.AppState.instance.calling) {
            ToastUtil.show(R.string.answer_ing, 0);
            return false;
        }
        // 检查是否缺少录音和存储权限
        this.chatInput.permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new RecordTouchConsumer(this, event, view), Functions.ON_ERROR_MISSING);
        return false;
    }
}
