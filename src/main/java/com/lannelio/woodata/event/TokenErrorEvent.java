package com.lannelio.woodata.event;

/**
 * Posted when the server rejects the login token; only its type carries meaning.
 */
public class TokenErrorEvent {
}
