/*
 * Receives the third-party sign-in options offered by the server and publishes them to the view
 * model's thirdLoginOptions, after the base listener has handled the reply.
 */
package app.login2;

import com.spark.chat.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ThirdLoginListener extends HttpResponeListenerImpl {

    public final LoginIndexViewModel viewModel;

    public ThirdLoginListener(LoginIndexViewModel loginIndexViewModel) {
        this.viewModel = loginIndexViewModel;
    }

    @Override
    public final void onSuccess(String tag, Object data) {
        ShowThirdLoginRsp showThirdLoginRsp = (ShowThirdLoginRsp) data;
        super.onSuccess(tag, showThirdLoginRsp);
        this.viewModel.thirdLoginOptions.setValue(showThirdLoginRsp);
    }
}
