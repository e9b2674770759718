package com.lannelio.woodata.event;

/**
 * Posted on the EventBus when the calling (or matching) screen is left without a call.
 */
public class FinishCallingEvent {
}
