package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/**
 * The envelope of every server answer: code 0 means success, msg is the server's message and data
 * the payload.
 */
public class BaseRe<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
