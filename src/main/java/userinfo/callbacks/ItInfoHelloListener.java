/*
 * Relays the hello request result into ItInfoViewModel. It publishes the HelloRe on hello, or an
 * ErrorData built from code, message and URL on helloError.
 */
package userinfo.callbacks;

import com.spark.chat.ui.userinfo.ItInfoViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ItInfoHelloListener extends HttpResponeListenerImpl<HelloRe> {
    public final ItInfoViewModel viewModel;

    public ItInfoHelloListener(ItInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable strMsg) {
        // In both callbacks the base class handling runs first, before the view model field is
        // set.
        super.onFailure(url, errorNo, strMsg);
        ErrorData errorData = new ErrorData(errorNo, strMsg.getMessage(), url);
        viewModel.helloError.setValue(errorData);
    }

    @Override
    public final void onSuccess(String url, HelloRe helloRe) {
        super.onSuccess(url, helloRe);
        viewModel.hello.setValue(helloRe);
    }
}
