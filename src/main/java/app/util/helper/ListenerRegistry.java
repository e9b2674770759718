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
}
