package login;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woodata.entities.request.GoogleLoginReq;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;
import com.spark.chat.ui.setting.UserInformationViewModel;

import signin.SignInService;

/** The link button's sign-in step: the Google account signed in goes to the backend, which links it to the user. */
public final class ThirdPartyLoginHelper {
    public static void link(Activity activity) {
        GoogleSignInAccount account = SignInService.google();
        if (account != null) {
            ThirdPartyLinkActivity screen = (ThirdPartyLinkActivity) activity;
            screen.showLoading();
            GoogleLoginReq req = new GoogleLoginReq();
            req.idToken = account.getIdToken();
            UserInformationViewModel model = screen.viewModel;
            model.bind(UserInformationViewModel.URL_BIND_GOOGLE, req, model.bindResult);
        }
    }
}
