/*
 * Process-wide store of result listeners in two-level maps, keyed first by an outer key and then
 * by a sub-key. PrimaryActionCallback and SecondaryActionCallback look up primaryListeners and
 * secondaryListeners by their key pair to report HTTP outcomes, and listeners holds the can-send
 * listeners in the same shape.
 */
package app.util.helper;

import java.util.HashMap;

public final class ListenerRegistry {
    public interface PrimaryResultListener {
        void onSuccess();
        void onFailure();
    }

    public interface SecondaryResultListener {
        void onSuccess();
        void onFailure();
    }

    public HashMap<Object, HashMap<Object, PrimaryResultListener>> primaryListeners = new HashMap<>();
    public HashMap<Object, HashMap<Object, SecondaryResultListener>> secondaryListeners = new HashMap<>();

    public static ListenerRegistry instance;

    /** Told whether messages may be sent to the chat's peer. */
    public interface Listener {
        void onCanSendChanged(boolean canSendMsg);

        void onCanSendError();
    }

    public HashMap<Object, HashMap<Object, Listener>> listeners = new HashMap<>();

    public static final class RegistryHolder {
        public static final ListenerRegistry instance = new ListenerRegistry();
    }
}
