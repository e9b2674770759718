package com.lannelio.woodata.entities.response;

/**
 * Whether the user's diamonds cover the asked action.
 */
public class DiamondEnoughRe {
    public boolean enough;
}
