package login;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;
import com.spark.chat.ui.setting.UserInformationViewModel;

import signin.SignInService;

/** The link button's sign-in step: a Google account signed in is the link made. */
public final class ThirdPartyLoginHelper {
    public static void link(Activity activity) {
        GoogleSignInAccount account = SignInService.google();
        if (account != null) {
            ThirdPartyLinkActivity screen = (ThirdPartyLinkActivity) activity;
            screen.showLoading();
            ((UserInformationViewModel) screen.viewModel).bindResult.setValue(account);
        }
    }
}
