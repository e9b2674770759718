package login;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.binding.AppConfig;

/**
 * Keeps the account of the last IM login across starts.
 */
public final class LoginDataStore {
    private static final String PREFS = "nim_login";

    public void saveAccount(String account) {
        prefs().edit().putString("account", account).apply();
    }

    public String getAccount() {
        return prefs().getString("account", null);
    }

    private SharedPreferences prefs() {
        return AppConfig.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
