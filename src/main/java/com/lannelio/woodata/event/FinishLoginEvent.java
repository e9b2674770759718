package com.lannelio.woodata.event;

/**
 * Posted when a sign-in is done and the main screen opens, so that the sign-in screens still open finish.
 */
public class FinishLoginEvent {
}
