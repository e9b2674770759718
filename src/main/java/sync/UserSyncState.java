package sync;

import android.os.Handler;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;

/**
 * State of the IM data sync after login, the observers waiting for it to complete, and the
 * handler and task that end the wait after a timeout. Log-out puts it back to NO_BEGIN.
 */
public final class UserSyncState {
    public LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    public final ArrayList<Observer<Void>> observers = new ArrayList<>();
    public Handler handler;
    public Runnable timeoutTask;

    public static final class Holder {
        public static final UserSyncState INSTANCE = new UserSyncState();
    }
}
