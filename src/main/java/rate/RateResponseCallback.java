package rate;

import android.view.View;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.spark.chat.R;
import com.spark.chat.ui.rate.RateActivity;

import app.util.ToastUtil;
import binding.RateBinding;

/** The rating's answer: a rating sent closes the rate screen, a failed one says so. */
public final class RateResponseCallback extends HttpResponeListenerImpl<Object> {
    public final RateActivity activity;

    public RateResponseCallback(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object result) {
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.finish();
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        activity.binding.loadingView.setVisibility(View.GONE);
        ToastUtil.show(R.string.network_is_not_available, 0);
    }
}
