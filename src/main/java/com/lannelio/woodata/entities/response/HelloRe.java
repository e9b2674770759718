package com.lannelio.woodata.entities.response;

/** Answer to a say-hi; position is the list row the greeting was sent from. */
public class HelloRe {
    public int position;
}
