package com.lannelio.woodata.http.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lannelio.woodata.entities.response.BaseRe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import ja.a_2;

import kb.h;

import ya.b0;
import ya.c0_2;
import ya.t_2;

/**
 * Listener with empty callbacks; subclasses override only what they need, and must bind T to a
 * concrete type for parseResponse.
 */
public abstract class HttpResponeListenerImpl2<T> implements HttpResponeListener<T> {

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String url, T result) {

    }

    @Override
    public void onFailure(String url, int code, Throwable error) {

    }

    @Override
    public void onFinished() {

    }

    /**
     * 自定义解析响应参数对象
     */
    public BaseRe<T> parseResponse(b0 response){
        try {
            // Any status other than 200 yields null, with no error body parsed.
            if (response.d_3 != 200) {
                return null;
            }
            c0_2 responseBody = response.g;
            if (responseBody == null) {
                return null;
            }
            // Builds BaseRe<T> from the subclass's type argument; a raw or indirect subclass makes
            // the cast or index fail, which is caught and gives null.
            ParameterizedType parameterizedType = new
                    ParameterizedTypeImpl(BaseRe.class, new Type[]{
                    ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0] });
            Gson gson = new Gson();
            // Reuses a reader already cached on the body so the stream is not opened twice.
            c0_2.a_2 bodyReader = responseBody.a;
            if (bodyReader == null) {
                h bodySource = responseBody.o();
                t_2 contentType =  responseBody.n();
                // Falls back to a_2.b when there is no content type or it names no charset.
                Charset charset = contentType != null ? contentType.a(a_2.b) : a_2.b;
                if (charset == null) {
                    charset = a_2.b;
                }
                bodyReader = new c0_2.a_2(bodySource, charset);
                // Caches the new reader on the body so later reads share it.
                responseBody.a = bodyReader;
            }
            JsonReader jsonReader = new JsonReader(bodyReader);
            BaseRe<T> result = gson.fromJson(jsonReader, parameterizedType);
            if(result!=null){
                // Lets subclasses post-process data before it is returned.
                result.data = getResult(result.data);
            }
            return result;
        } catch (Exception e) {
            // Any parse failure is swallowed and reported as a null result.
            e.printStackTrace();
        } finally {
            // The response is closed on every path, including the early null returns.
            response.close();
        }
        return null;
    }

    /**
     * 可根据需求重写方法
     */
    public T getResult(T data){
        // Default passes data through unchanged.
        return data;
    }


    /**
     * Minimal ParameterizedType so Gson can resolve BaseRe<T> at runtime.
     */
    public final class ParameterizedTypeImpl implements ParameterizedType {
        public final Class rawType;
        public final Type[] actualTypeArguments;

        public ParameterizedTypeImpl(Class rawType, Type[] actualTypeArguments) {
            this.rawType = rawType;
            this.actualTypeArguments = actualTypeArguments;
        }

        @Override
        public final Type[] getActualTypeArguments() {
            return actualTypeArguments;
        }

        @Override
        public final Type getRawType() {
            return rawType;
        }

        @Override
        public final Type getOwnerType() {
            // Top-level type, so there is no owner type.
            return null;
        }
    }
}
