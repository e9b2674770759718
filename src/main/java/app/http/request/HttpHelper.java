/*
 * Builds RxHttp POST requests to baseUrl(), each carrying the stored login token, and wires them
 * into RxJava pipelines that report to an HttpResponeListener. buildJsonRequest turns a model into
 * JSON body parameters, and buildPostRequest makes form requests. postJsonWithLifecycle and
 * postJsonListWithLifecycle parse the reply, move delivery to the main thread, add onStart and
 * onFinished hooks, and can bind the subscription to a lifecycle. The other post methods are
 * shortcuts that pass no lifecycle owner. uploadFile sends a multipart form and reports progress
 * on the main thread.
 */
package app.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.OnTokenErrorListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;
import com.lannelio.woodata.http.parser.BaseReParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lannelio.woodata.local.KeyValueData;
import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxConverter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.util.Logger;

import okhttp3.MultipartBody;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

public final class HttpHelper {
    /**
     * Set by ApiRequests' constructor under a lock on HttpHelper.class. It is volatile so other
     * threads see the finished object.
     */
    public static volatile HttpHelper instance;
    /** The backend's answer code for a request whose login token it does not know. */
    public static final int NOT_LOGGED_IN = 401;
    /** Told when the backend answers NOT_LOGGED_IN (the application registers it). */
    public static OnTokenErrorListener tokenErrorListener;

    /** The backend every path goes to: the api.base system property, else the service's host. */
    public static String baseUrl() {
        // The property is read each time a request is built, so changing it affects only requests
        // built afterwards.
        return System.getProperty("api.base", "https://api.service.example");
    }

    public HttpHelper() {
        new Gson();
    }

    /**
     * Serializes the model to JSON, converts it to a map through JsonParams.toMap and sets it as the
     * request's parameters.
     */
    public static RxHttpJsonParam buildJsonRequest(Object model, String url) {
        JsonParam http = new JsonParam(url, Method.POST);
        RxHttpJsonParam req = new RxHttpJsonParam(http);

        // The request goes to the backend baseUrl() names, with the login token.
        String urlAppend = RxHttp.addDomainIfAbsent(req.param.getUrl(), baseUrl());
        req.param.setUrl(urlAppend);
        // The token is read from KeyValueData at build time, so a request carries whatever token
        // was stored when it was built.
        req.param.addHeader("token", KeyValueData.getInstance().getLoginToken());

        String gson = new Gson().toJson(model);
        Logger.log("rxhttp-initPostEncryptJsonParams=", "" + gson);
        JsonParam param = req.param;
        // getAsJsonObject needs the model to serialize to a JSON object. A null model serializes
        // to JSON null, and an array or primitive also fails; in each case it throws before any
        // request is sent.
        JsonObject convertedNode = JsonParser.parseString(gson).getAsJsonObject();
        LinkedHashMap encryptMap = JsonParams.toMap(convertedNode);
        // The parameter map is created only if absent, so addAll() has a map to add to.
        if (param.bodyParam == null) {
            param.bodyParam = new LinkedHashMap<>();
        }
        param.addAll(encryptMap);
        return req;
    }

    public static RxHttpFormParam buildPostRequest(String url, HashMap params) {
        // Handles the url and token the same way as buildJsonRequest, but builds a form. A null
        // params map leaves the form empty; uploadFile relies on this before it attaches its file.
        RxHttpFormParam req = new RxHttpFormParam(new FormParam(url, Method.POST));

        String urlAppend = RxHttp.addDomainIfAbsent(req.param.getUrl(), baseUrl());
        req.param.setUrl(urlAppend);
        req.param.addHeader("token", KeyValueData.getInstance().getLoginToken());

        if (params != null) {
            req.param.addAll(params);
        }
        return req;
    }

    /**
     * Parses into tClass, switches delivery to the main thread, signals start, then finish after
     * completion. Success goes to onSuccess and errors to onFailure with a parsed code.
     */
    public static <T> Disposable postJsonWithLifecycle(String url, Object model, Class<T> tClass, LifecycleOwner lifecycleOwner, HttpResponeListener listener) {
        Observable observable = buildJsonRequest(model, url)
                .asParser(new BaseReParser<T>(tClass))
                .observeOn(AndroidSchedulers.mainThread());
        // Kind 1 makes StartConsumer call onStart. The same class with kind 0 is the error handler
        // below, which calls onFailure.
        StartConsumer startConsumer = new StartConsumer(listener, url, 1);
        Observable withStart = observable.doOnSubscribe(startConsumer);
        // doFinally comes after observeOn, so onFinished follows the onSuccess or onFailure
        // delivered on the main thread. It also runs if the subscription is disposed.
        FinishRunnable finishAction = new FinishRunnable(listener, 0);
        Observable http = withStart.doFinally(finishAction);
        // With an owner, the subscription is disposed at ON_DESTROY. In both cases the returned
        // Disposable lets the caller cancel earlier.
        if (lifecycleOwner != null) {
            ObservableLife life = (ObservableLife) http.as(new RxConverter<>(new LifecycleScope(lifecycleOwner.getLifecycle(), Lifecycle.Event.ON_DESTROY)));
            return life.subscribe(new ResultConsumer(listener, url, 0), new StartConsumer(listener, url, 0));
        }
        return http.subscribe(new ResultConsumer(listener, url, 0), new StartConsumer(listener, url, 0));
    }

    /**
     * Same as postJsonWithLifecycle with no owner, so the call runs until it ends or the returned
     * Disposable is disposed.
     */
    public static <T> Disposable postJson(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJsonWithLifecycle(url, model, tClass, null, listener);
    }

    /**
     * Works like postJsonWithLifecycle but parses the data as a list of tClass. ListResultConsumer
     * kind 0 casts the result to List before onSuccess, and ResultConsumer kind 1 reports errors.
     */
    public static <T> LambdaObserver postJsonListWithLifecycle(String url, Object model, Class<T> tClass, FragmentActivity lifecycleOwner, HttpResponeListener listener) {
        Observable observable = buildJsonRequest(model, url)
                .asParser(new BaseReListParser<T>(tClass))
                .observeOn(AndroidSchedulers.mainThread());
        StartConsumer startConsumer = new StartConsumer(listener, url, 1);
        Observable withStart = observable.doOnSubscribe(startConsumer);
        FinishRunnable finishRunnable = new FinishRunnable(listener, 0);
        Observable http = withStart.doFinally(finishRunnable);
        if (lifecycleOwner != null) {
            ObservableLife life = (ObservableLife) http.as(new RxConverter<>(new LifecycleScope(lifecycleOwner.getLifecycle(), Lifecycle.Event.ON_DESTROY)));
            return (LambdaObserver) life.subscribe(new ListResultConsumer(listener, url, 0), new ResultConsumer(listener, url, 1));
        }
        return (LambdaObserver) http.subscribe(new ListResultConsumer(listener, url, 0), new ResultConsumer(listener, url, 1));
    }

    public static <T> LambdaObserver postJsonList(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJsonListWithLifecycle(url, model, tClass, null, listener);
    }

    /**
     * Same as postJson; request below does the same.
     */
    public static <T> Disposable post(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJson(url, model, tClass, listener);
    }

    public static <T> Disposable request(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJson(url, model, tClass, listener);
    }

    /**
     * Same as postJsonList.
     */
    public static <T> LambdaObserver postForList(String url, Object model, Class<T> tClass, HttpResponeListener listener) {
        return postJsonList(url, model, tClass, listener);
    }

    /**
     * Posts file in a form request with the login token. Only progress is moved to the main
     * thread. The result handlers get no observeOn, no onStart or onFinished, and no lifecycle
     * binding.
     */
    public static <T> LambdaObserver uploadFile(String url, String filePath, File file, Class<T> tClass, UpFileListener listner) {
        RxHttpFormParam http = buildPostRequest(url, null);
        http.addFile(filePath, file);
        FormParam param = http.param;
        // Sends the upload as a multipart form once the file is attached.
        param.multiType = MultipartBody.FORM;
        io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
        http.progressCallback = listner::onProgressUpdate;
        http.progressScheduler = scheduler;
        return (LambdaObserver) http.asParser(new BaseReParser<T>(tClass))
                .subscribe(new UploadResultConsumer(listner, url, 0), new UploadResultConsumer(listner, url, 1));
    }
}
