// Stand-in for RxHttp (not served): a ParameterizedType built at run time, so Gson can read
// generic wrappers such as BaseRe<T> or BaseRe<List<T>>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /**
     * Nests the types from the right: (BaseRe, List, T) gives BaseRe<List<T>>, (BaseRe, T) gives
     * BaseRe<T>.
     */
    public static ParameterizedTypeImpl getParameterized(Class<?> rawType, Type... types) {
        if (types.length <= 1) {
            return new ParameterizedTypeImpl(rawType, types);
        }
        Type inner = types[types.length - 1];
        for (int i = types.length - 2; i >= 0; i--) {
            inner = new ParameterizedTypeImpl(types[i], inner);
        }
        return new ParameterizedTypeImpl(rawType, inner);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
