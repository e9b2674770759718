package com.lannelio.woochat.custom;

/**
 * Kind of call a screen starts: voice only or video.
 */
public enum CallType {
    AUDIO,
    VIDEO
}
