/*
 * Reports the outcome of a block-user request to SettingBlocksModel, forwarding start, success and
 * failure to its notify methods.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.SettingBlocksModel;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class BlockUserListener extends HttpResponeListenerImpl<Object> {

    public final SettingBlocksModel viewModel;
    public final BlockUserInfoBeanRe blockUserInfo;

    public BlockUserListener(SettingBlocksModel viewmodel, BlockUserInfoBeanRe blockUserInfo) {
        super();
        this.viewModel = viewmodel;
        this.blockUserInfo = blockUserInfo;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The server reply is dropped. Observers get the BlockUserInfoBeanRe given at
        // construction, so they can tell which entry the request was for.
        viewModel.notifySuccess(blockUserInfo);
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
