package app.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;
import com.lannelio.woodata.http.parser.BaseReParser;

import io.reactivex.internal.observers.LambdaObserver;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.callback.CallbackAction;
import app.callback.CallbackConsumer;

import app.ui.binding.AppConfig;

import app.util.Logger;

import param.Request;

import rxhttp.wrapper.param.Method;

import ya.u_2;

import yb.m_2;
import yb.o_2;
import yb.q_2;

public final class HttpHelper {
    public static volatile HttpHelper instance;

    public HttpHelper() {
        new Gson();
    }

    /**
     * Serializes the model to JSON, converts it to a map through e4.e_2.Z and sets it as the
     * request's parameters.
     */
    public static q_2 buildJsonRequest(Object model, String url) {
        // value unused; the read initializes m_2
        int ignored = m_2.j;
        Request http = new Request(url);
        q_2 req = new q_2(http);

        // In test mode the request host is replaced with the test server.
        if (AppConfig.testMode) {
            String urlAppend = m_2.a(req.a.c(), "https://test-api.service.example");
            req.a.d(urlAppend);
        }

        String gson = new Gson().toJson(model);
        // The plain JSON body is written to the log before conversion.
        Logger.log("rxhttp-initPostEncryptJsonParams=", "" + gson);
        yb.g_2 param = req.a;
        JsonObject convertedNode = JsonParser.parseString(gson).getAsJsonObject();
        LinkedHashMap encryptMap = e4.e_2.Z(convertedNode);
        // The parameter map is created only if absent, so m() has a map to add to.
        if (param.i == null) {
            param.i = new LinkedHashMap<>();
        }
        param.m(encryptMap);
        return req;
    }

    public static o_2 buildPostRequest(String url, HashMap params) {
        // value unused; the read initializes m_2
        int ignored = m_2.j;
        o_2 req = new o_2(new yb.d(url, Method.POST));

        if (AppConfig.testMode) {
            String urlAppend = m_2.a(req.a.c(), "https://test-api.service.example");
            req.a.d(urlAppend);
        }

        // A null map simply sends the request with no parameters.
        if (params != null) {
            req.a.m(params);
        }
        return req;
    }

    /**
     * Parses into tClass, switches delivery to the y8 scheduler, signals start, then finish after
     * completion. Success goes to onSuccess and errors to onFailure with a parsed code.
     */
    public static <T> z8.b_2 postJsonWithLifecycle(String url, Object model, Class<T> tClass, androidx.lifecycle.i_2 lifecycleOwner, HttpResponeListener listener) {
        x8.e_2 observable = buildJsonRequest(model, url)
                .d(new BaseReParser<T>(tClass))
                .d(y8.a_2.a());
        CallbackConsumer startConsumer = new CallbackConsumer(2, listener, url);
        i9.e_2 withStart = new i9.e_2<>(observable, startConsumer);
        CallbackAction finishAction = new CallbackAction(listener, 12);
        x8.e_2 http = new i9.d<>(withStart, finishAction);
        if (lifecycleOwner != null) {
            a5.b_2.a(lifecycleOwner);
        }
        return http.e(new ResultConsumer(listener, url, 0), new StartConsumer(listener, url, 0));
    }

    public static <T> z8.b_2 postJson(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJsonWithLifecycle(url, model, tClass, null, listener);
    }

    public static <T> LambdaObserver postJsonListWithLifecycle(String url, Object model, Class<T> tClass, androidx.fragment.app.e_2 lifecycleOwner, HttpResponeListener listener) {
        x8.e_2 observable = buildJsonRequest(model, url)
                .d(new BaseReListParser<T>(tClass))
                .d(y8.a_2.a());
        StartConsumer startConsumer = new StartConsumer(listener, url, 1);
        i9.e_2 withStart = new i9.e_2<>(observable, startConsumer);
        FinishRunnable finishRunnable = new FinishRunnable(listener, 0);
        x8.e_2 http = new i9.d<>(withStart, finishRunnable);
        if (lifecycleOwner != null) {
            a5.b_2.a(lifecycleOwner);
        }
        return http.e(new ListResultConsumer(listener, url, 0), new ResultConsumer(listener, url, 1));
    }

    public static <T> LambdaObserver postJsonList(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJsonListWithLifecycle(url, model, tClass, null, listener);
    }

    public static <T> LambdaObserver uploadFile(String url, String filePath, File file, Class<T> tClass, UpFileListener listner) {
        o_2 http = buildPostRequest(url, null);
        http.e(file, filePath);
        yb.d param = http.a;
        // Replaces the parameter field with a fixed value from u_2 after the file is attached.
        param.i = u_2.g;
        y8.c_2 scheduler = y8.a_2.a();
        // Progress callback and the scheduler it runs on are set before subscription, so both
        // apply to this upload.
        http.l = new androidx.camera.view.l_2(listner, 15);
        http.k = scheduler;
        return http.d(new BaseReParser<T>(tClass))
                .e(new CallbackConsumer(3, listner, url), new UploadResultConsumer(listner, url, 1));
    }
}
