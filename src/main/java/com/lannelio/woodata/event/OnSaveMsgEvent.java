package com.lannelio.woodata.event;

/**
 * A message saved to the local history outside the chat screen, for an open chat to show it.
 */
public class OnSaveMsgEvent<T> {
    public T t;

    public OnSaveMsgEvent(T t) {
        this.t = t;
    }
}
