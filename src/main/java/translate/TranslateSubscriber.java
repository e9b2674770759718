package translate;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.call2.Translator;
import app.lannelio.data.ProductQuery;
import app.util.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import u7.ChatMessageSender;

/**
 * Sends the greeting once its translation ends: in the recipient's language when the translation
 * came back, else as written.
 */
public final class TranslateSubscriber implements Observer<String> {
    public final Translator.TranslateRequest request;

    public TranslateSubscriber(Translator.TranslateRequest request) {
        this.request = request;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String translated) {
        if (!TextUtils.isEmpty(translated)) {
            request.query.message.setContent(translated);
        }
        send();
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("sendHiMessage", "translate failed: " + e.getMessage());
        send();
    }

    @Override
    public void onComplete() {
    }

    private void send() {
        ProductQuery query = request.query;
        Logger.log("sendHiMessage", "end-" + (System.currentTimeMillis() - query.start));
        IMMessage message = query.message;
        ChatMessageSender.sendSayHi(message, false, query.callback);
    }
}
