/*
 * Base listener whose four callbacks do nothing, plus parseResponse, which turns an OkHttp
 * response into a BaseRe<T> with Gson. It reads T from the subclass's generic superclass, builds
 * BaseRe<T> as a reflective type, parses the body, and passes data through getResult. The response
 * is closed on every path, and any failure ends as null.
 */
package com.lannelio.woodata.http.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lannelio.woodata.entities.response.BaseRe;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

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
    public BaseRe<T> parseResponse(Response response){
        try {
            // Any status but 200, even another 2xx, gives null without reading the body; the
            // finally block still closes the response.
            if (response.code() != 200) {
                return null;
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return null;
            }
            // T is the first type argument of the direct superclass, so a subclass must fix it,
            // e.g. new HttpResponeListenerImpl2<LoginRe>(){}; a subclass that extends this class
            // raw makes the cast throw, which the catch turns into null.
            ParameterizedType parameterizedType = new
                    ParameterizedTypeImpl(BaseRe.class, new Type[]{
                    ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0] });
            Gson gson = new Gson();
            // Reuses a reader already cached on the body so the stream is not opened twice; the
            // charset falls back to UTF-8 when there is no content type or it names no charset.
            Reader bodyReader = responseBody.charStream();
            JsonReader jsonReader = new JsonReader(bodyReader);
            BaseRe<T> result = gson.fromJson(jsonReader, parameterizedType);
            // When Gson yields null, getResult is skipped and null is returned.
            if(result!=null){
                // Lets a subclass post-process data before the caller sees it.
                result.data = getResult(result.data);
            }
            return result;
        } catch (Exception e) {
            // Any parse or reflection error is printed and ends as null, so the caller cannot tell
            // a failure from a non-200 status.
            e.printStackTrace();
        } finally {
            // Closing the response also closes its body stream and releases the connection,
            // whether or not the body was read.
            response.close();
        }
        return null;
    }

    /**
     * 可根据需求重写方法
     */
    public T getResult(T data){
        // The default returns data unchanged; parseResponse calls this only on a non-null parse
        // result.
        return data;
    }


    /**
     * Minimal ParameterizedType that Gson accepts as BaseRe<T>. It is an inner class, so each
     * instance holds a reference to its listener.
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
            // No owner type, since BaseRe is treated here as a top-level class.
            return null;
        }
    }
}
