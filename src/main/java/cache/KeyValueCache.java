package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.spark.chat.app.WooApplication;

/**
 * The app's persistent key-value store, kept in the application's SharedPreferences. A value is
 * read back with the type of the default passed to getValue (String, Integer, Boolean, Long or
 * Float).
 */
public class KeyValueCache {

    private static final String PREFS_NAME = "key_value_cache";

    public static final class Holder {
        public static final KeyValueCache instance = new KeyValueCache();
    }

    private SharedPreferences prefs() {
        return WooApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putValue(Object value, String key) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported value type for " + key);
        }
        editor.apply();
    }

    public Object getValue(Object defaultValue, String key) {
        SharedPreferences prefs = prefs();
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }
}
