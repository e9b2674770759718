package com.lannelio.woochat.custom;

import android.app.Activity;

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

/**
 * 用户匹配：请求失败或没有结果时，只要未取消就重新请求
 */
public final class CallMatcher {

    public Activity activity;

    public boolean cancelled = false;

    public LambdaObserver requestObserver;

    public final static class CallMatcherHolder {
        public final static CallMatcher instance = new CallMatcher();

    }

    public androidx.lifecycle.n_2<ClientMatchRe> matchLiveData = new androidx.lifecycle.n_2<>();

    public androidx.lifecycle.n_2<ClientMatchRe> failureLiveData = new androidx.lifecycle.n_2<>();


    public final void navigateToCall(ClientMatchRe result) {
        Activity targetActivity = this.activity;
        // Without an activity, no call is started.
        if (targetActivity == null) {
            return;
        }

        Gson gson = new Gson();
        // A JSON round trip copies the match result's fields with matching names into a UserBean.
        String json = gson.toJson(result);
        UserBean bean = gson.fromJson(json, UserBean.class);
        SwCallHelper instance = SwCallHelper.HOLDER.instance;
        // ready is cleared before the call starts, so each time it is set, at most one call
        // activity is launched.
        if (instance.ready) {
            instance.ready = false;
            instance.startCallActivity(bean, true, RtcVideoCallActivity.class);
        }
    }

    public final void observeLifecycle(RtcVideoCallActivity activity, ClientMatchRe result) {
        activity.getLifecycle().a(new CallingUtils$1(this, result));

    }

    /**
     * Every new match clears the cancel flag, so a cancel only stops the retry loop that is
     * already running.
     */
    public final void startMatch(androidx.lifecycle.i_2 owner) {
        this.cancelled = false;
        ClientMatchReq params = new ClientMatchReq("1");
        this.requestObserver = ApiRequests.Instance.instance.matchClient(params, owner, new HttpResponeListenerImpl() {
            @Override
            public final void onSuccess(String msg, Object result) {
                ClientMatchRe response = (ClientMatchRe)result;
                // A null result counts as "no match" and is retried like a failure.
                if (response != null) {
                    CallMatcher.this.matchLiveData.i(response);
                } else {
                    if (!CallMatcher.this.cancelled) {
                        // Retries start right away, with no delay or limit, until cancelled
                        // becomes true.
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
        mb.c_2.b().e(new FinishCallingEvent());
    }

    public static void postFinishMatchEvent() {
        mb.c_2.b().e(new FinishMatchCallEvent());
    }
}
