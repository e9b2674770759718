package com.lannelio.woodata.entities;

/**
 * A failed request: its error code, message and URL; data carries whatever the caller attaches
 * (e.g. the position of the row it was for).
 */
public class ErrorData<T> {
    public int code;
    public String msg;
    public String url;
    public T data;

    public ErrorData(int code, String msg, String url) {
        this.code = code;
        this.msg = msg;
        this.url = url;
    }
}
