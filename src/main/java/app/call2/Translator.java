/*
 * Translates an IM message's text with the public Google Translate web endpoint and reports to a
 * Listener. The constructor stores the state and also starts the request, and a
 * TranslateHttpCallback built on this instance handles the reply.
 */
package app.call2;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.net.URLEncoder;
import java.util.Locale;

import ya.v_2;
import ya.w_2;

public final class Translator {

    public boolean hi2hiSkipped;
    public String text;
    public IMMessage message;
    public Translator.Listener listener;

    public interface Listener {
        void onSuc(IMMessage message, String translateText);

        void onFail(IMMessage message, String errorMsg);
    }

    public Translator(IMMessage message, String text, boolean hi2hiSkipped, Listener listener) {
        this.message = message;
        this.text = text;
        this.hi2hiSkipped = hi2hiSkipped;
        this.listener = listener;

        w_2.a_2 builder = new w_2.a_2();
        builder.a("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.2 Safari/605.1.15");
        // The service detects the source language. The target is the device locale's language, or
        // en when that is empty.
        String sl = "auto";
        String tl = "en";
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            tl = Locale.getDefault().getLanguage();
        }
        String q = this.text;
        StringBuilder sb = new StringBuilder();
        sb.append("https://translate.google.com/");
        sb.append("translate_a/single?client=gtx");
        sb.append("&sl=");
        sb.append(sl);
        sb.append("&tl=");
        sb.append(tl);
        sb.append("&dt=");
        sb.append("t");
        sb.append("&q=");
        // The text is URL-encoded as UTF-8, so hello world is sent as hello+world; if encoding
        // throws, the raw text is appended.
        try {
            sb.append(URLEncoder.encode(q, "UTF-8"));
        } catch (Exception e) {
            sb.append(q);
        }
        String url = sb.toString();
        builder.f(url);
        builder.d("GET", null);
        w_2 request = builder.b();
        new v_2().b(request).e(new TranslateHttpCallback(this));
    }
}
