/*
 * Tracks the user-info update request. The raw reply goes to updateResult, and the start goes to
 * notifyStart.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class UserInfoListener extends HttpResponeListenerImpl<Object> {

    public final UserInformationViewModel viewModel;

    public UserInfoListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        viewModel.updateResult.setValue(data);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        // Failures are written straight into errorData as an ErrorData instead of going through
        // notifyError.
        viewModel.errorData.setValue(new ErrorData<>(errorCode, e.getMessage(), url));
    }

    @Override
    public void onStart(String url) {
        viewModel.notifyStart(url);
    }
}
