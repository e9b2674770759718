/*
 * Handles the allow-call response for the preview screen by sending the user to the VIP or diamond
 * page when needed, and finishes the preview activity on every path.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;

public final class PreviewVideoStrategyCallback extends HttpResponeListenerImpl<AllowCallRe> {
    public final PreviewVideoStrategyActivity activity;

    public PreviewVideoStrategyCallback(PreviewVideoStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String apiUrl, int httpCode, Throwable throwable) {
        VipActivity.open(activity);
        activity.finish();
    }

    @Override
    public final void onSuccess(String apiUrl, AllowCallRe response) {
        // If response.member is false, the VIP page opens. If it is true but response.enough is
        // false, the diamond page opens. If both are true, only the finish below runs.
        if (!response.member) {
            VipActivity.open(activity);
        } else {
            if (!response.enough) {
                DiamondActivity.start(activity, false);
            }
        }
        activity.finish();
    }
}
