package u7;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plays a voice message once its file has been downloaded.
 */
public final class DownloadCallback implements RequestCallback<Void> {
    public final AudioControlManager controller;
    public final IMMessage message;
    public final AudioController.AudioPlayListener listener;
    public final int streamType;

    public DownloadCallback(AudioControlManager controller, IMMessage message, AudioController.AudioPlayListener listener, int streamType) {
        this.controller = controller;
        this.message = message;
        this.listener = listener;
        this.streamType = streamType;
    }

    @Override
    public void onSuccess(Void result) {
        controller.startPlay(message, listener, streamType, true, 0L);
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
