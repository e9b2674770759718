package com.lannelio.woodata.event;

/**
 * Posted when a payment has finished; subscribers refresh what depends on the balance or the
 * membership. Only its type carries meaning.
 */
public class PayFinishEvent {
}
