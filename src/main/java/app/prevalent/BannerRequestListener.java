/*
 * Relays the banner request result to PrevalentViewModel. On success the GetRandomUser4Banner
 * response goes to bannerData; on failure an ErrorData of code, throwable message and tag goes to
 * bannerErrorData. Both callbacks run the base handling first.
 */
package app.prevalent;

import com.spark.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class BannerRequestListener extends HttpResponeListenerImpl {
    public final PrevalentViewModel viewModel;

    public BannerRequestListener(PrevalentViewModel prevalentViewModel) {
        this.viewModel = prevalentViewModel;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onFailure(String tag, int code, Throwable t) {
        super.onFailure(tag, code, t);
        String message = t.getMessage();
        this.viewModel.bannerErrorData.setValue(new ErrorData<>(code, message, tag));
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onSuccess(String tag, Object o) {
        // The response object must be a GetRandomUser4Banner or this cast throws
        // ClassCastException.
        GetRandomUser4Banner response = (GetRandomUser4Banner) o;
        super.onSuccess(tag, response);
        this.viewModel.bannerData.setValue(response);
    }
}
