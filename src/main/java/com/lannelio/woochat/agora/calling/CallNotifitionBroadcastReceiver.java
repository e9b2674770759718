/*
 * Receives broadcasts carrying an incoming call's invite ids and, when the action is
 * "notification_cancelled", rejects that call through SwCallHelper.
 */
package com.lannelio.woochat.agora.calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

import app.call.SwCallHelper;

public class CallNotifitionBroadcastReceiver  extends BroadcastReceiver {
    public String requestId;
    public String channelId;
    public String fromAccountId;
    public String fromRaccid;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The four extras are copied into public fields on every broadcast whatever its action, so
        // they hold the latest values this instance received.
        requestId = intent.getStringExtra("invent_requestId");
        channelId = intent.getStringExtra("invent_channelId");
        fromAccountId = intent.getStringExtra("invent_fromAccountId");
        fromRaccid = intent.getStringExtra("invent_from_raccid");

        if(action.equals("notification_cancelled")) {
            // The reject is skipped unless the request, channel and sender account ids are all
            // non-empty. fromRaccid is not checked and is passed as is.
            if(!TextUtils.isEmpty(requestId)&&!TextUtils.isEmpty(channelId)&&!TextUtils.isEmpty(fromAccountId)){
                InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(channelId, fromAccountId, requestId);
                SwCallHelper.Holder.instance.rejectCall(inviteParamBuilder, fromAccountId, fromRaccid, true);
            }

        }
    }
}
