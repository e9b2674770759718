/*
 * Issues three backend calls through the shared HttpHelper and HttpClientHolder. allowCall goes
 * through postJsonWithLifecycle. matchClient builds its own RxHttp pipeline with its own timeouts.
 * consumeDiamond builds an OkHttp request directly and enqueues it with a ResponseCallback. On
 * each path the listener hears onStart, then onSuccess or onFailure, then onFinished, and results
 * are delivered on the main thread. The two Rx calls can be tied to a LifecycleOwner and disposed
 * at ON_DESTROY; consumeDiamond has no such binding.
 */
package app.http.request;

import android.os.Looper;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.http.parser.BaseReParser;
import com.lannelio.woodata.local.KeyValueData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxConverter;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import rxhttp.wrapper.param.RxHttpJsonParam;

public final class ApiRequests {
    /**
     * Holds the one HttpHelper set up by the constructor. The methods reached through it are
     * static, so calling them through this field needs no per-instance state.
     */
    public final HttpHelper api;

    /**
     * Holds a shared ApiRequests, created when Instance is first initialized. The public
     * constructor still allows other instances, and they all share the one HttpHelper.
     */
    public static final class Instance {
        public static final ApiRequests instance = new ApiRequests();
    }

    /**
     * Uses double-checked locking on HttpHelper.class, so HttpHelper.instance is created only
     * once, even when two ApiRequests are built at the same time. The field is volatile, so a
     * thread that reads it as non-null sees a fully constructed object.
     */
    public ApiRequests() {
        if (HttpHelper.instance == null) {
            synchronized (HttpHelper.class) {
                if (HttpHelper.instance == null) {
                    HttpHelper.instance = new HttpHelper();
                }
            }
        }
        api = HttpHelper.instance;
    }

    /**
     * Posts the request as JSON, parses the answer into AllowCallRe and reports to listener. The
     * returned Disposable is not kept, so only a non-null lifecycleOwner can end the call before
     * it completes.
     */
    public final void allowCall(final AllowCallReq request, final LifecycleOwner lifecycleOwner, final HttpResponeListenerImpl listener) {
        api.postJsonWithLifecycle("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", request, AllowCallRe.class, lifecycleOwner, listener);
    }

    public final LambdaObserver matchClient(final ClientMatchReq request, final LifecycleOwner lifecycleOwner, final HttpResponeListenerImpl listener) {
        final RxHttpJsonParam task = api.buildJsonRequest(request, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==");
        // The read timeout of 65000 ms lets the server take up to 65 s to answer, while connecting
        // and sending must each finish within 3000 ms.
        task.connectTimeout(3000);
        task.readTimeout(65000);
        task.writeTimeout(3000);
        Observable observable = task.asParser(new BaseReParser<>(ClientMatchRe.class)).observeOn(AndroidSchedulers.mainThread());
        // Kind 2 makes StartConsumer call onStart at subscription. Kind 1 makes FinishRunnable
        // call onFinished after success, error or disposal.
        StartConsumer startConsumer = new StartConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 2);
        Observable withStart = observable.doOnSubscribe(startConsumer);
        FinishRunnable finishRunnable = new FinishRunnable(listener, 1);
        Observable http = withStart.doFinally(finishRunnable);
        // With an owner, the subscription is bound to the owner's lifecycle and disposed on destroy.
        if (lifecycleOwner != null) {
            return (LambdaObserver) ((ObservableLife) http.as(new RxConverter<>(new LifecycleScope(lifecycleOwner.getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                    .subscribe(new ListResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 1),
                            new ResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 2));
        }
        // Without an owner, the subscription lasts until the call ends or the returned observer is
        // disposed. ListResultConsumer kind 1 passes the result to onSuccess without a cast, and
        // ResultConsumer kind 2 reports errors with a code from ErrorCodeParser.
        return (LambdaObserver) http.subscribe(new ListResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 1),
                new ResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 2));
    }

    /**
     * Skips RxHttp and sends the request on the shared OkHttp client. The outcome comes back
     * through ResponseCallback, which parses it and posts it to the main thread.
     */
    public final void consumeDiamond(ConsumeDiamondReq entity, final HttpResponeListener listener) {
        HttpClientHolder instance = HttpClientHolder.Instance.instance;
        ListenerDelegate listenerDelegate = new ListenerDelegate(listener);

        String path = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
        String url = HttpHelper.baseUrl() + path;
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The body is the Gson JSON of entity, sent as a POST with the login token header, like
        // the RxHttp requests that HttpHelper builds.
        String json = new Gson().toJson(entity);
        builder.method("POST", RequestBody.create(json, mediaType));
        // The tag can be read back from the request as request.tag(Object.class).
        builder.tag(Object.class, this);
        builder.header("token", KeyValueData.getInstance().getLoginToken());
        Request request = builder.build();
        // onStart always runs on the main thread: directly when already there, otherwise posted to
        // the main handler. ResponseCallback posts to the same handler later, so onStart still
        // reaches the listener first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            listenerDelegate.onStart(path);
        } else {
            instance.mainHandler.post(() -> listenerDelegate.onStart(path));
        }
        // enqueue runs the call on OkHttp's own threads. ResponseCallback gets the holder so it
        // can post results back through the same main handler.
        instance.httpClient.newCall(request).enqueue(new ResponseCallback(instance, listenerDelegate));
    }
}
