package com.lannelio.woodata.entities.response;

/**
 * The user's diamond balance ("stone").
 */
public class DiamondRe {
    public long stone;
}
