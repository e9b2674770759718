package com.lannelio.woodata.event;

/**
 * Posted when a web payment page is opened.
 */
public class StartCodaEvent {
}
