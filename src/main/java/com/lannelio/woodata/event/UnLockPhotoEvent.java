/*
 * Generic event that wraps a message of any type T in msg.
 */
package com.lannelio.woodata.event;

/**
 * @description: 解锁私密图片
 */
public class UnLockPhotoEvent<T> {
    public T msg;

    public UnLockPhotoEvent(T message) {
        this.msg = message;
    }
}
