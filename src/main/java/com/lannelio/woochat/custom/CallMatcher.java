/*
 * Keeps one shared match session that asks the server for a call partner until one is found or the
 * session is cancelled. startMatch sends the request and sends it again on a null result or a
 * failure, unless cancelled is set; a found match is posted to matchLiveData. observeLifecycle
 * waits for a given call screen to be destroyed and only then calls navigateToCall. navigateToCall
 * needs activity, which is set around that call, converts the match to a UserBean and starts the
 * call if SwCallHelper is ready.
 */
package com.lannelio.woochat.custom;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.event.FinishCallingEvent;
import com.lannelio.woodata.event.FinishMatchCallEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.http.request.ApiRequests;
import app.call.SwCallHelper;

import io.reactivex.internal.observers.LambdaObserver;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户匹配：请求失败或没有结果时，只要未取消就重新请求
 */
public final class CallMatcher {

    /**
     * Non-null only while observeLifecycle's callback runs navigateToCall; null makes
     * navigateToCall return at once.
     */
    public Activity activity;

    /**
     * Read by every retry. startMatch resets it to false, so to stop the loop it must be set after
     * startMatch is called.
     */
    public boolean cancelled = false;

    /**
     * Holds the observer of the latest request only; each retry overwrites it.
     */
    public LambdaObserver requestObserver;

    public final static class Holder {
        /**
         * Holder idiom: the shared instance is created when Holder is first used.
         */
        public final static CallMatcher instance = new CallMatcher();

    }

    /**
     * postValue delivers on the main thread; if several values are posted before it runs,
     * observers see only the last.
     */
    public MutableLiveData<ClientMatchRe> matchLiveData = new MutableLiveData<>();

    public MutableLiveData<ClientMatchRe> failureLiveData = new MutableLiveData<>();


    public final void navigateToCall(ClientMatchRe result) {
        Activity targetActivity = this.activity;
        if (targetActivity == null) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(result);
        // The JSON round trip copies the fields whose names match in UserBean and drops the rest.
        UserBean bean = gson.fromJson(json, UserBean.class);
        SwCallHelper instance = SwCallHelper.Holder.instance;
        if (instance.ready) {
            // ready is cleared before the call starts, so a second match reaching here cannot
            // start another call until ready is set again.
            instance.ready = false;
            instance.startCallActivity(bean, true, RtcVideoCallActivity.class);
        }
    }

    public final void observeLifecycle(RtcVideoCallActivity activity, ClientMatchRe result) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            // the matching screen closes for the match found: the call to it starts then
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer first makes this run once per registration.
                    source.getLifecycle().removeObserver(this);
                    CallMatcher.this.activity = activity;
                    navigateToCall(result);
                    // Cleared again so the singleton does not keep the destroyed activity.
                    CallMatcher.this.activity = null;
                }
            }
        });

    }

    public final void startMatch(LifecycleOwner owner) {
        this.cancelled = false;
        ClientMatchReq params = new ClientMatchReq("1");
        this.requestObserver = ApiRequests.Instance.instance.matchClient(params, owner, new HttpResponeListenerImpl() {
            @Override
            public final void onSuccess(String msg, Object result) {
                ClientMatchRe response = (ClientMatchRe)result;
                // A null response sends a new request straight from the callback with the same
                // owner. The loop ends as soon as a non-null result arrives or cancelled is true.
                if (response != null) {
                    CallMatcher.this.matchLiveData.postValue(response);
                } else {
                    if (!CallMatcher.this.cancelled) {
                        CallMatcher.this.startMatch(owner);
                    }

                }
            }

            @Override
            public final void onFailure(String msg, int code, Throwable error) {
                if (!CallMatcher.this.cancelled) {
                    CallMatcher.this.startMatch(owner);
                }

            }
        });


    }

    public static void postFinishCallingEvent() {
        EventBus.getDefault().post(new FinishCallingEvent());
    }

    public static void postFinishMatchEvent() {
        EventBus.getDefault().post(new FinishMatchCallEvent());
    }
}
