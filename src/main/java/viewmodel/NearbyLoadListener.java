package viewmodel;

import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.spark.chat.ui.setting.GetNearbyViewModel;

import java.util.List;

/** Puts the nearby list, or the failure, into the view model. */
public final class NearbyLoadListener extends HttpResponeListenerImpl<List<NearbyBean>> {
    public final GetNearbyViewModel viewModel;

    public NearbyLoadListener(GetNearbyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String url) {
        viewModel.postUrl(url);
    }

    @Override
    public void onSuccess(String url, List<NearbyBean> list) {
        viewModel.setData(list);
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        viewModel.postError(code, error.getMessage(), url);
    }
}
