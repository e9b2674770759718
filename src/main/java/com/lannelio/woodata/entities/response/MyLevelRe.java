package com.lannelio.woodata.entities.response;

/** The signed-in user's level answer; its screen reads it. */
public class MyLevelRe {
}
