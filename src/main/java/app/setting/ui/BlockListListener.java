/*
 * Feeds the block-list request result into SettingBlocksModel. A successful list becomes the
 * blockList value, and a failure goes through notifyError with the code, message and url.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.SettingBlocksModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public final class BlockListListener extends HttpResponeListenerImpl {

    public final SettingBlocksModel viewModel;

    public BlockListListener(SettingBlocksModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        List lists = (List) data;
        viewModel.blockList.setValue(lists);
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable e) {
        viewModel.notifyError(errorCode, e.getMessage(), url);
    }

    /**
     * Left empty, so this request sends no start notice to the view model.
     */
    @Override
    public void onStart(String url) {
    }
}
