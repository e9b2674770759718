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

import io.reactivex.internal.observers.LambdaObserver;

import app.callback.DelayedRunnable;

import app.ui.binding.AppConfig;

import ya.a0_2;
import ya.t_2;
import ya.w_2;

import yb.q_2;

public final class ApiRequests {
    public final HttpHelper api;

    public static final class Instance {
        public static final ApiRequests impl = new ApiRequests();
    }

    /**
     * Double-checked creation: the volatile instance field and the lock ensure only one HttpHelper
     * is built even when threads race.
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

    public final void allowCall(final AllowCallReq request, final androidx.lifecycle.i_2 lifecycleOwner, final HttpResponeListenerImpl listener) {
        api.postJsonWithLifecycle("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", request, AllowCallRe.class, lifecycleOwner, listener);
    }

    public final LambdaObserver matchClient(final ClientMatchReq request, final androidx.lifecycle.i_2 lifecycleOwner, final HttpResponeListenerImpl listener) {
        final q_2 task = api.buildJsonRequest(request, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==");
        // Per-request timeouts for the match call only; the middle value is far longer than the
        // other two, so a slow match is allowed to take up to 65000.
        task.b = 3000;
        task.c = 65000;
        task.d_3 = 3000;
        x8.e_2 observable = task.d(new BaseReParser<>(ClientMatchRe.class)).d(y8.a_2.a());
        StartConsumer startConsumer = new StartConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 2);
        i9.e_2 withStart = new i9.e_2<>(observable, startConsumer);
        FinishRunnable finishRunnable = new FinishRunnable(listener, 1);
        x8.e_2 http = new i9.d<>(withStart, finishRunnable);
        // The result is not used; the subscription is not bound to the owner's lifecycle here.
        if (lifecycleOwner != null) {
            a5.b_2.a(lifecycleOwner);
        }
        // Success goes to onSuccess as a single object; errors are turned into a code by
        // ErrorCodeParser before onFailure.
        return http.e(new ListResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 1),
                new ResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 2));
    }

    public final void consumeDiamond(ConsumeDiamondReq entity, final HttpResponeListener listener) {
        HttpClientHolder instance = HttpClientHolder.Instance.instance;
        ListenerDelegate listenerDelegate = new ListenerDelegate(listener);

        String path = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
        // Builds the full address directly instead of going through buildJsonRequest, so this call
        // skips the parameter encryption used elsewhere.
        String url = AppConfig.testMode ? "https://test-api.service.example/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg=="
                : "https://api.service.example/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
        t_2 mediaType = t_2.a_2.b("text/x-markdown; charset=utf-8");
        w_2.a_2 builder = new w_2.a_2();
        builder.f(url);
        String json = new Gson().toJson(entity);
        builder.d("POST", a0_2.a_2.a(json, mediaType));
        builder.e(Object.class, this);
        w_2 request = builder.b();
        // onStart must reach the listener on the main thread: it is called directly when already
        // there, otherwise posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            listenerDelegate.onStart(path);
        } else {
            instance.mainHandler.post(new DelayedRunnable(8, listenerDelegate, path));
        }
        // Fails with a null pointer if HttpClientHolder.httpClient was never set.
        instance.httpClient.b(request).e(new ResponseCallback(instance, listenerDelegate));
    }
}
