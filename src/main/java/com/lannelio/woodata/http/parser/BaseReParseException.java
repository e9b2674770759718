package com.lannelio.woodata.http.parser;

import java.io.IOException;

import okhttp3.Response;

/**
 * Thrown by the BaseRe parsers when the server answers with a non-zero code; keeps the code, the
 * server's message and the response it came with.
 */
public class BaseReParseException extends IOException {
    public final int code;
    public final transient Response response;

    public BaseReParseException(int code, String message, Response response) {
        super(message);
        this.code = code;
        this.response = response;
    }
}
