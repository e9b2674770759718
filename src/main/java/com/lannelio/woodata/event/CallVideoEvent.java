/*
 * Fieldless event type; only its class carries meaning for whoever receives it.
 */
package com.lannelio.woodata.event;

public class CallVideoEvent {
}
