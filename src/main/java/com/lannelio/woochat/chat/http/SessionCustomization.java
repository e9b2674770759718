package com.lannelio.woochat.chat.http;

import java.io.Serializable;

/**
 * Customization of a chat session screen, handed to it as the "customization" extra.
 */
public class SessionCustomization implements Serializable {
    /** The chat's own actions, after the built-in ones. */
    public java.util.ArrayList<com.lannelio.woochat.chat.atcholder.BaseAction> actions;
}
