/*
 * Reacts to a login result on the sign-in screen. It hides the keyboard and the loading view, then
 * opens the main screen for a complete account or the profile-completion screen otherwise. It then
 * posts FinishLoginEvent and closes the sign-in activity.
 */
package app.login2;

import androidx.lifecycle.Observer;

import app.util.ViewFinder;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.login.CompleteUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public final class LoginSuccessObserver implements Observer<LoginRe> {

    public final LoginIndexActivity activity;

    public LoginSuccessObserver(LoginIndexActivity loginIndexActivity) {
        this.activity = loginIndexActivity;
    }

    @Override
    public final void onChanged(LoginRe loginRe) {
        ViewFinder.hideSoftInput(this.activity.getWindow().getDecorView());
        this.activity.dismissLoading();
        // An incomplete account (a new third-party sign-in) completes its info first.
        if (loginRe.dataComplete) {
            MainActivity.start(this.activity);
        } else {
            CompleteUserInfoActivity.start(this.activity, loginRe);
        }
        // Other subscribers receive the event before this activity finishes.
        EventBus.getDefault().post(new FinishLoginEvent());
        this.activity.finish();
    }
}
