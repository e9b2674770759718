// Stand-in for the IM SDK's Observer: an event callback registered with the observer services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
