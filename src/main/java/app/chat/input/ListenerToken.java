/*
 * An empty marker object; only its identity is stored in ForegroundClassRegistry.
 */
package app.chat.input;

public final class ListenerToken {
    public ListenerToken() {
    }
}
