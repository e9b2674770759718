/*
 * Builds a greeting-word popup from the server's match info and routes each word click back to the
 * activity's handleMatchInfo.
 */
package com.lannelio.woochat.agora.activities;

import android.util.Log;

import com.lannelio.woodata.entities.response.RtcMatchInfoResponse;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import greeting.HiWordsPopup;

import java.util.List;

public final class MatchInfoListener extends HttpResponeListenerImpl {

    public final RtcVideoCallActivity activity;

    public MatchInfoListener(RtcVideoCallActivity rtcVideoCallActivity) {
        activity = rtcVideoCallActivity;
    }

    @Override
    public void onFailure(String url, int statusCode, Throwable throwable) {
        super.onFailure(url, statusCode, throwable);
        Log.e("RtcVideoCallActivity", "onFailure: ");
    }

    @Override
    public void onSuccess(String url, Object t) {
        RtcMatchInfoResponse response = (RtcMatchInfoResponse) t;
        super.onSuccess(url, response);
        // A null response leaves hiWordsPopup as it was, so nothing is created or replaced.
        if (response == null) {
            return;
        }
        // Each successful reply creates a new popup that replaces any earlier one, and its adapter
        // is then filled with the hiWords list.
        activity.hiWordsPopup = new HiWordsPopup(activity);
        List<String> psd = response.hiWords;
        activity.hiWordsPopup.wordsAdapter.setList(psd);
        activity.hiWordsPopup.onWordClickListener = word -> activity.handleMatchInfo(word);
    }
}
