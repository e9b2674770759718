/*
 * Passes the result of a match request to CallMatcher's failureLiveData: the response object on
 * success, which may itself be null, and null on failure. A null value therefore covers both a
 * failed request and an empty response.
 */
package com.lannelio.woochat.custom;

import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class MatchResultCallback extends HttpResponeListenerImpl {
    public final CallMatcher owner;

    public MatchResultCallback(CallMatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String msg, Object result) {
        ClientMatchRe responeBody = (ClientMatchRe)result;
        this.owner.failureLiveData.postValue(responeBody);
    }

    @Override
    public final void onFailure(String msg, int code, Throwable error) {
        this.owner.failureLiveData.postValue(null);
    }

}
