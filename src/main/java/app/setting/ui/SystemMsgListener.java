/*
 * Implements HttpResponeListener directly for the system-message request and writes every stage
 * into SystemMsgViewModel's LiveData fields. Start is written as a UrlData, success as the
 * messages taken from the SystemMsgRe, and failure as an ErrorData.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.SystemMsgViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class SystemMsgListener implements HttpResponeListener {

    public final SystemMsgViewModel viewModel;

    public SystemMsgListener(SystemMsgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        SystemMsgRe msgRe = (SystemMsgRe) data;
        // Observers receive the result of getData(), not the SystemMsgRe itself.
        viewModel.messageData.setValue(msgRe.getData());
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        // The arguments come in message, url order, the same as the other listeners, so the
        // fields of this ErrorData match theirs.
        ErrorData<Object> errorData = new ErrorData<>(errorCode, e.getMessage(), url);
        viewModel.errorData.setValue(errorData);
    }

    /**
     * Required by the interface; nothing happens when the request finishes.
     */
    @Override
    public void onFinished() {
    }

    @Override
    public void onStart(String url) {
        viewModel.startData.setValue(new UrlData(url));
    }
}
