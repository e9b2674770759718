package com.lannelio.woodata.entities.request;

/** Asks for up to size users near me. */
public class NearbyRequest {
    public int size;

    public NearbyRequest(int size) {
        this.size = size;
    }
}
