/*
 * RxHttp parser that reads a response as BaseRe<T> and returns its data. On a nonzero code it
 * throws with the server code and message.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;

import app.http.request.HttpHelper;

import okhttp3.Response;

import rxhttp.wrapper.parse.TypeParser;

/**
 * @description: 通用参数类型
 */
public class BaseReParser<T> extends TypeParser<T> implements Serializable {

    public BaseReParser() {
        super();
    }

    public BaseReParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // mType is T itself, so the parsed type is BaseRe<T>.
        Type[] actualTypes = {mType};
        BaseRe<T> baseRe = convert(response, ParameterizedTypeImpl.getParameterized(BaseRe.class, actualTypes));
        int code = baseRe.getCode();

        if (code == 0) {
            T obj = baseRe.getData();
            // On success, null data is replaced by a new Object so the result is never null; the
            // cast is unchecked, so no type check happens at this line.
            if(obj == null){
                return (T)new Object();
            }else {
                return obj;
            }
        } else {
            // NOT_LOGGED_IN first notifies the token listener, if one is registered, and then
            // still throws like any other error code.
            if (code == HttpHelper.NOT_LOGGED_IN && HttpHelper.tokenErrorListener != null) {
                HttpHelper.tokenErrorListener.onTokenError();
            }
            throw new BaseReParseException(code, baseRe.getMsg(), response);
        }
    }
}
