/*
 * Relays the my-level request to MyLevelViewModel. Start and failure go to its notify methods, and
 * on success the reply is passed to notifySuccess.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.MyLevelViewModel;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class MyLevelListener extends HttpResponeListenerImpl {

    public final MyLevelViewModel viewModel;

    public MyLevelListener(MyLevelViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The reply must be a MyLevelRe; any other type throws here before the view model is told.
        MyLevelRe bean = (MyLevelRe) data;
        viewModel.notifySuccess(bean);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        viewModel.notifyError(errorCode, e.getMessage(), url);
    }

    @Override
    public void onStart(String url) {
        viewModel.notifyStart(url);
    }
}
