package com.lannelio.woodata.http.callback;

/**
 * Told when the server rejects the login token.
 */
public interface OnTokenErrorListener {
    void onTokenError();
}
