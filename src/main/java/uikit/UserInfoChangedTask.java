package uikit;

import java.util.List;

/**
 * Posted to the observable's handler: hands the changed accounts to every observer.
 */
public final class UserInfoChangedTask implements Runnable {
    public final UserInfoObservable observable;
    public final List<String> accounts;

    public UserInfoChangedTask(UserInfoObservable observable, List<String> accounts) {
        this.observable = observable;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        for (UserInfoObservable.UserInfoObserver observer : observable.observers) {
            observer.onUserInfoChanged(accounts);
        }
    }
}
