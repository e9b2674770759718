/*
 * Adapts the picture selector's result listener to PictureSelectHelper.ResultListener, passing the
 * chosen LocalMedia list through unchanged.
 */
package app.lannelio.data;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public final class PictureSelectCallback implements OnResultCallbackListener
<LocalMedia> {
    public final PictureSelectHelper.ResultListener callback;

    public PictureSelectCallback(PictureSelectHelper.ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        callback.onResult(result);
    }

    @Override
    public void onCancel() {
        // Cancel is forwarded only to listeners that also implement CancelableResultListener;
        // other listeners never hear of it.
        if (callback instanceof PictureSelectHelper.CancelableResultListener) {
            ((PictureSelectHelper.CancelableResultListener)callback).onCancel();
        }
    }
}
