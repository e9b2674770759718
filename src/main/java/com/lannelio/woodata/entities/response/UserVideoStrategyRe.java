package com.lannelio.woodata.entities.response;

/**
 * Answer of the strategy video check: whether the user may take the call (false: not a member).
 */
public class UserVideoStrategyRe {
    public boolean flag;
}
