package app.login.callback;

import com.facebook.FacebookException;

import billing.BillingDefaults;

/**
 * Reports the outcome of a Facebook login: cancelled, failed, or succeeded.
 */
public interface FacebookLoginCallback {

    void onCancel();

    void onError(FacebookException facebookException);

    void onSuccess(BillingDefaults billingDefaults);
}
