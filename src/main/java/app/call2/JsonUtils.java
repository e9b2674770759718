/*
 * Parses a JSON string into the given class through one shared Gson.
 */
package app.call2;

import com.google.gson.Gson;

public final class JsonUtils {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String json, final Class<T> classOfT){
        return gson.fromJson(json, classOfT);
    }

}
