package login;

/**
 * Runs after an IM login on the worker thread: records the account that logged in.
 */
public final class LoginSyncTask implements Runnable {
    public final LoginDataStore store;
    public final String account;

    public LoginSyncTask(LoginDataStore store, String account) {
        this.store = store;
        this.account = account;
    }

    @Override
    public void run() {
        store.saveAccount(account);
    }
}
