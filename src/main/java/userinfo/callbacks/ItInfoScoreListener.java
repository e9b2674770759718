/*
 * Relays the user score request into ItInfoViewModel. It publishes the UserScoreRe on score, or an
 * ErrorData built from code, message and URL on scoreError.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ItInfoScoreListener extends HttpResponeListenerImpl<UserScoreRe> {
    public final ItInfoViewModel viewModel;

    public ItInfoScoreListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        // In both callbacks the base class handling runs first, before the view model is updated.
        super.onFailure(url, errorNo, strMsg);
        viewModel.scoreError.setValue(new ErrorData(errorNo, strMsg.getMessage(), url));
    }

    @Override
    public final void onSuccess(String url, UserScoreRe userScoreRe) {
        super.onSuccess(url, userScoreRe);
        viewModel.score.setValue(userScoreRe);
    }
}
