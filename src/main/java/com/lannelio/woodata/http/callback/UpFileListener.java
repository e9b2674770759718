package com.lannelio.woodata.http.callback;

/**
 * Callbacks of a file upload: progress as it goes, then success with the parsed answer or failure.
 */
public interface UpFileListener<T> {
    void onSuccess(String url, T result);

    void onFailure(String url, int code, Throwable error);

    void onProgressUpdate(int progress, long currentSize, long totalSize);
}
