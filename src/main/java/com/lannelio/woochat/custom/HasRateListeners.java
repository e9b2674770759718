/*
 * Keeps response listeners per session ID in a nested map, and sends the has-rated query for a
 * chat through HttpHelper with a Boolean response type. The same listener is passed to the
 * request. clearListeners drops a session's entries.
 */
package com.lannelio.woochat.custom;

import android.text.TextUtils;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;
import com.lannelio.woodata.entities.request.HasRateReq;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

public final class HasRateListeners {
    /**
     * Holder-class singleton: the instance is created when the holder is first accessed.
     */
    public static final class SingletonHolder {
        public static final HasRateListeners instance = new HasRateListeners();
    }

    public HashMap<Object, HashMap<Object, HttpResponeListenerImpl>> listeners = new HashMap<>();

    public final void queryHasRated(String sessionId, String chatId, HttpResponeListenerImpl responeListenerImpl) {
        HashMap<Object, HttpResponeListenerImpl> map = this.listeners.get(sessionId);
        if (map == null) {
            map = new HashMap<>();
            this.listeners.put(sessionId, map);
        }
        // The inner map is keyed by sessionId as well, so each session keeps one listener and a
        // new query replaces the previous one.
        map.put(sessionId, responeListenerImpl);
        ApiRequests api = ApiRequests.Instance.instance;
        HasRateReq req = new HasRateReq(chatId);
        api.api.getClass();
        HttpHelper.request("/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==", req, Boolean.class, responeListenerImpl);
    }

    public final void clearListeners(String sessionId) {
        // A null or empty session ID is ignored, so nothing is removed.
        if (!TextUtils.isEmpty(sessionId)) {
            HashMap<Object, HttpResponeListenerImpl> map = this.listeners.get(sessionId);
            if (map != null) {
                map.clear();
            }
            this.listeners.remove(sessionId);
        }
    }
}
