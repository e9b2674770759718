package com.lannelio.woodata.entities.request;

/** Asks whether the user has diamonds enough for an action (type) with another user. */
public class DiamondEnoughReq {
    public String type;
    public String stringId;
}
