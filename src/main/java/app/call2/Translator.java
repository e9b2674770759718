/*
 * Translates an IM message's text with the public Google Translate web endpoint and reports to a
 * Listener. The constructor stores the state and also starts the request, and a
 * TranslateHttpCallback built on this instance handles the reply.
 */
package app.call2;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.lannelio.data.ProductQuery;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Translator {

    public boolean hi2hiSkipped;
    public String text;
    public IMMessage message;
    public Translator.Listener listener;

    /** The shared instance the chat greeting translation uses. */
    public static Translator instance;

    /** Country code to the language spoken there, from the locales the device knows. */
    public final Map<String, String> languageMap = new HashMap<>();

    public interface Listener {
        void onSuc(IMMessage message, String translateText);

        void onFail(IMMessage message, String errorMsg);
    }

    public Translator(IMMessage message, String text, boolean hi2hiSkipped, Listener listener) {
        this.message = message;
        this.text = text;
        this.hi2hiSkipped = hi2hiSkipped;
        this.listener = listener;

        Request.Builder builder = new Request.Builder();
        builder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.2 Safari/605.1.15");
        // The service detects the source language. The target is the device locale's language, or
        // en when that is empty.
        String sl = "auto";
        String tl = "en";
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            tl = Locale.getDefault().getLanguage();
        }
        String url = webUrl(sl, tl, this.text);
        builder.url(url);
        builder.method("GET", null);
        Request request = builder.build();
        new OkHttpClient().newCall(request).enqueue(new TranslateHttpCallback(this));
    }

    public Translator() {
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!TextUtils.isEmpty(locale.getCountry()) && !languageMap.containsKey(locale.getCountry())) {
                languageMap.put(locale.getCountry(), locale.getLanguage());
            }
        }
    }

    static String webUrl(String sl, String tl, String q) {
        StringBuilder sb = new StringBuilder();
        // The translate.base system property points the requests elsewhere (the backend stand-in), as api.base does the backend's.
        sb.append(System.getProperty("translate.base", "https://translate.google.com/"));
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
        return sb.toString();
    }

    /** Translates params' q from sl to tl; the reply is the first string of each entry of the first array, joined. */
    public interface TranslateApi {
        Observable<String> translate(Map<String, String> params);
    }

    /** One text to translate from sl to tl, for the message and callback that query carries. */
    public static final class TranslateRequest {
        public final Map<String, String> params = new HashMap<>();
        public final ProductQuery query;
        public final TranslateApi api = new TranslateApi() {
            @Override
            public Observable<String> translate(Map<String, String> p) {
                return Observable.fromCallable(() -> {
                    Request request = new Request.Builder().url(webUrl(p.get("sl"), p.get("tl"), p.get("q"))).build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        org.json.JSONArray data = new org.json.JSONArray(response.body().string()).getJSONArray(0);
                        StringBuilder text = new StringBuilder();
                        for (int index = 0; index < data.length(); index++) {
                            text.append(data.getJSONArray(index).getString(0));
                        }
                        return text.toString();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };

        public TranslateRequest(String sl, String tl, String q, ProductQuery query) {
            params.put("sl", sl);
            params.put("tl", tl);
            params.put("q", q);
            this.query = query;
        }
    }
}
