package com.lannelio.woodata.event;

/**
 * Event carrying one updated object, such as a stored message whose local extension changed.
 */
public class LocationUpdateEvent<T> {
    public final T t;

    public LocationUpdateEvent(T t) {
        this.t = t;
    }
}
