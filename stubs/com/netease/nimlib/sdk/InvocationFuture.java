// Stand-in for the IM SDK's InvocationFuture: the stand-in has the result ready when the call
// returns, so setCallback reports it at once.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
