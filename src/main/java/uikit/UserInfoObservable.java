package uikit;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered observers, on the main thread, which accounts' user info changed.
 */
public final class UserInfoObservable {
    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
