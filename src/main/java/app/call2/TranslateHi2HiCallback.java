/*
 * Handles the server's reply in the second translation round. On success it starts a fresh
 * Translator on the server's text with hi2hiSkipped set, so that text goes through web translation
 * once more and cannot loop back to the server.
 */
package app.call2;

import com.lannelio.woodata.entities.response.TranslateResponse;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class TranslateHi2HiCallback extends HttpResponeListenerImpl {

    public final TranslateHttpCallback owner;

    public TranslateHi2HiCallback(TranslateHttpCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String action, Object model) {
        TranslateResponse translateResponse = (TranslateResponse) model;
        new Translator(owner.translator.message, translateResponse.translatedText, true, owner.translator.listener);
    }

    @Override
    public void onFailure(String action, int error, Throwable throwable) {
        // An error code of 500, for example, reaches the listener as getTranslateHi2Hi code:500.
        Translator translator = owner.translator;
        Translator.Listener listener = translator.listener;
        if (listener != null) {
            listener.onFail(translator.message, "getTranslateHi2Hi code:" + error);
        }
    }
}
