/*
 * Receives the OkHttp outcome of consumeDiamond and reports it to the listener on the main thread
 * through the holder's handler, ending with onFinished in both cases. A transport failure becomes
 * onFailure with a code from ErrorCodeParser. A received response is parsed on the OkHttp thread
 * and then judged by deliver.
 */
package app.http.request;

import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.io.IOException;

import errors.ErrorCodeParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
    public final HttpClientHolder holder;
    public final HttpResponeListenerImpl2 listener;
    public final String path;

    public ResponseCallback(HttpClientHolder holder, ListenerDelegate listener) {
        this.holder = holder;
        this.listener = listener;
        // Matches the path consumeDiamond sends, so these callbacks report the same url as its
        // onStart.
        this.path = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        holder.mainHandler.post(() -> {
            listener.onFailure(path, ErrorCodeParser.parse(exception), exception);
            listener.onFinished();
        });
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Parsing runs on the OkHttp callback thread before posting, which keeps reading the body
        // off the main thread.
        BaseRe parseResponse = listener.parseResponse(response);
        holder.mainHandler.post(() -> deliver(parseResponse));
    }

    /** An unreadable answer or a non-zero code fails with the server's code; code 0 succeeds with the data. */
    private void deliver(BaseRe parsed) {
        if (parsed == null) {
            listener.onFailure(path, -1, new IOException("unreadable response"));
        } else if (parsed.code != 0) {
            listener.onFailure(path, parsed.code, new IOException(parsed.msg));
        } else {
            listener.onSuccess(path, parsed.data);
        }
        listener.onFinished();
    }
}
