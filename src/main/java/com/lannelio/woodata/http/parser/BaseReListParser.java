package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import wb.b_2;

import ya.b0;

import zb.a_2;

/**
 * @description: 通用列表参数类型
 */
public class BaseReListParser<T> extends a_2<List<T>> implements Serializable {

    public BaseReListParser() {
        super();
    }

    public BaseReListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(b0 response) throws IOException {
        // Describes BaseRe<List<T>> by nesting List with the element type mType.
        Type[] actualTypes = {List.class, mType};
        BaseRe<List<T>> baseRe = convert(response, b_2.a_2.a(BaseRe.class, actualTypes));
        int code = baseRe.getCode();

        // Code 0 means success; any other code is thrown along with the server message.
        if (code == 0) {
            return baseRe.getData();
        } else {
            // Keeps the response in the exception so callers can inspect it.
            throw new BaseReParseException(code, baseRe.getMsg(), response);
        }
    }
}
