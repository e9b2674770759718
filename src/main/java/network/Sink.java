package network;

import values.Value;

/**
 * Named values that can be read and written.
 */
public interface Sink {
    Value get(String key);

    void setValue(String key, Value value);
}
