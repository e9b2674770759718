/*
 * Shows or hides the two third-party sign-in panels from the server's options. The left panel
 * follows the facebook flag and the right panel follows the google flag, and GONE makes a hidden
 * panel take no space.
 */
package app.login2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.ScrollImageBinding;
import com.spark.chat.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;

public final class ThirdLoginObserver implements Observer<ShowThirdLoginRsp> {

    public final LoginIndexActivity activity;

    public ThirdLoginObserver(LoginIndexActivity loginIndexActivity) {
        this.activity = loginIndexActivity;
    }

    @Override
    public final void onChanged(ShowThirdLoginRsp showThirdLoginRsp) {
        this.activity.binding.leftPanel.setVisibility(showThirdLoginRsp.facebook ? View.VISIBLE : View.GONE);
        this.activity.binding.rightPanel.setVisibility(showThirdLoginRsp.google ? View.VISIBLE : View.GONE);
    }
}
