// Stand-in for RxHttp (not served): parser base class that knows the type it parses into and
// reads a response body as JSON with Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class TypeParser<T> implements Parser<T> {

    protected Type mType;

    /** Takes the type from the subclass's first type argument, e.g. new MyParser<Foo>() {}. */
    protected TypeParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    protected TypeParser(Type type) {
        mType = type;
    }

    @Override
    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body as JSON into the given type; the body is closed afterwards. */
    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Response body is null");
        }
        try {
            R result = new Gson().fromJson(body.string(), type);
            if (result == null) {
                throw new IOException("Response body is empty");
            }
            return result;
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException(e);
        } finally {
            body.close();
        }
    }
}
