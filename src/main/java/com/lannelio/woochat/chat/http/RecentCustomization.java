package com.lannelio.woochat.chat.http;

import java.io.Serializable;

/**
 * Customization of the recent-contacts list.
 */
public class RecentCustomization implements Serializable {
}
