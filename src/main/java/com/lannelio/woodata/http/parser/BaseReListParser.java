/*
 * RxHttp parser that reads a response as BaseRe<List<T>> and returns only the list. It turns any
 * nonzero code into a BaseReParseException carrying the code and message.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;

import app.http.request.HttpHelper;

import okhttp3.Response;

import rxhttp.wrapper.parse.TypeParser;

/**
 * @description: 通用列表参数类型
 */
public class BaseReListParser<T> extends TypeParser<List<T>> implements Serializable {

    public BaseReListParser() {
        super();
    }

    public BaseReListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        // mType is the element type, so with mType = UserBean the built type is
        // BaseRe<List<UserBean>>.
        Type[] actualTypes = {List.class, mType};
        BaseRe<List<T>> baseRe = convert(response, ParameterizedTypeImpl.getParameterized(BaseRe.class, actualTypes));
        int code = baseRe.getCode();

        // A code of 0 means success; the list is returned as is, which may be null.
        if (code == 0) {
            return baseRe.getData();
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
