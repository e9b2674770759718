// Stand-in for the Facebook and Google sign-in services (not reachable here): the sign-in step that
// the Facebook login dialog or the Google account picker runs. The tester names the user who signs
// in (signInAs); the step hands back what the service would, that user's id with a fresh token, and
// the backend stand-in checks a token here (verify). With no user named the sign-in is cancelled.
package signin;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SignInService {

    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";

    private static String user;
    /** Issued token to "provider:user id". */
    private static final Map<String, String> tokens = new HashMap<>();

    /** The user who signs in at the next step; null to cancel it. */
    public static synchronized void signInAs(String name) {
        user = name;
    }

    private static synchronized String issue(String provider) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, provider + ":" + user);
        return token;
    }

    /** The Facebook login dialog: the result the SDK hands to the login callback. */
    public static void facebook(FacebookCallback<LoginResult> callback) {
        if (user == null) {
            callback.onCancel();
            return;
        }
        Set<String> permissions = Collections.singleton("public_profile");
        AccessToken token = new AccessToken(issue(FACEBOOK), "app", user, permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        callback.onSuccess(new LoginResult(token, permissions, Collections.<String>emptySet()));
    }

    /** The Google account picker: the account signed in, or null when it is cancelled. */
    public static GoogleSignInAccount google() {
        return user == null ? null : new GoogleSignInAccount(user, issue(GOOGLE));
    }

    /** The user id a token of the provider was issued for, or null for a token it never issued. */
    public static synchronized String verify(String provider, String token) {
        String owner = tokens.get(token);
        return owner != null && owner.startsWith(provider + ":") ? owner.substring(provider.length() + 1) : null;
    }
}
