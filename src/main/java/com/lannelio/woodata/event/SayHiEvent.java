/*
 * Event carrying one user string id, fixed in the constructor.
 */
package com.lannelio.woodata.event;

public class SayHiEvent {
    public String userStringId;

    public SayHiEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
