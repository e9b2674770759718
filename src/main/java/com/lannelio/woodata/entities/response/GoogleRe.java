package com.lannelio.woodata.entities.response;

/**
 * Answer of the purchase verification: result 1 means the order was verified and credited.
 */
public class GoogleRe {
    public Integer result;
}
