package com.lannelio.woodata.event;

/**
 * Posted on the EventBus when a match call ends, so the match screens close.
 */
public class FinishMatchCallEvent {
}
