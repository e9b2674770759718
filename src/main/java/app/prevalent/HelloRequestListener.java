/*
 * Relays one say-hi request's result to PrevalentViewModel, tagged with the list position it was
 * made for so observers can tell which item it concerns. Success sets that position on the HelloRe
 * and posts it to helloData; failure posts an ErrorData carrying the position to sayHiErrorData.
 */
package app.prevalent;

import com.spark.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class HelloRequestListener extends HttpResponeListenerImpl {
    public final int position;
    public final PrevalentViewModel viewModel;

    public HelloRequestListener(PrevalentViewModel prevalentViewModel, int i) {
        this.viewModel = prevalentViewModel;
        this.position = i;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onFailure(String tag, int code, Throwable t) {
        super.onFailure(tag, code, t);
        // May be null when the throwable has no message; it is passed on unchanged.
        String message = t.getMessage();
        ErrorData errorData = new ErrorData(code, message, tag);
        errorData.data = this.position;
        this.viewModel.sayHiErrorData.setValue(errorData);
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl
    public final void onSuccess(String tag, Object o) {
        HelloRe response = (HelloRe) o;
        super.onSuccess(tag, response);
        response.position = this.position;
        this.viewModel.helloData.setValue(response);
    }
}
