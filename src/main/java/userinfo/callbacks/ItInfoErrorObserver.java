/*
 * Reacts to a data error by ending the activity's loading state and showing a network-unavailable
 * toast.
 */
package userinfo.callbacks;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class ItInfoErrorObserver implements Observer<ErrorData> {
    public final ItInfoActivity activity;

    public ItInfoErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ErrorData errorData) {
        // The ErrorData contents are not read, so every failure shows the same message.
        activity.dismissLoading();
        ToastUtil.show(R.string.network_is_not_available, 0);
    }
}
