package app.http.request;

import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.io.IOException;

import ya.b0;

/**
 * Bridges one network call to a listener, always reporting on the main thread; the path passed to
 * the listener is fixed, so this callback fits only one endpoint.
 */
public final class ResponseCallback implements ya.e_2 {
    public final HttpClientHolder holder;
    public final HttpResponeListenerImpl2 listener;
    public final String path;

    public ResponseCallback(HttpClientHolder holder, ListenerDelegate listener) {
        this.holder = holder;
        this.listener = listener;
        this.path = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
    }

    @Override // ya.e_2
    public final void a(cb.e_2 call, IOException exception) {
        // Runs on the network thread, so the failure is posted to the main handler rather than
        // delivered here.
        holder.mainHandler.post(new com.google.android.exoplayer2.drm.g_2(listener, path, exception, 1));
    }

    @Override // ya.e_2
    public final void c(b0 response) {
        // Parsing happens here, off the main thread; only the parsed result is handed to the main
        // handler.
        BaseRe parseResponse = listener.parseResponse(response);
        holder.mainHandler.post(new com.netease.nimlib.push.net.lbs.f_2(listener, parseResponse, path));
    }
}
