package com.lannelio.woodata.event;

/**
 * Posted when the pay success popup closes.
 */
public class PaySuccessEvent {
}
