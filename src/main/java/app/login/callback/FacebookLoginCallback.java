/*
 * Narrows the Facebook SDK callback to LoginResult, redeclaring its cancel, error and success
 * methods.
 */
package app.login.callback;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface FacebookLoginCallback extends FacebookCallback<LoginResult> {

    void onCancel();

    void onError(FacebookException facebookException);

    void onSuccess(LoginResult loginResult);
}
