/*
 * Adapts an HTTP response listener to the view model, forwarding success payloads and failures.
 */
package app.location;

import com.lannelio.woochat.chat.activitys.P2PMoreViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ViewModelCallback extends HttpResponeListenerImpl<Object> {

	public final P2PMoreViewModel viewModel;

	public ViewModelCallback(P2PMoreViewModel viewModel){

		super();
		this.viewModel = viewModel;
	}

	@Override
	public void onFailure(String msg, int code, Throwable t) {

		// A missing throwable is passed as an empty string; the view model receives the code
		// first, then the throwable text, then the server message.
		viewModel.onRequestFailed(code, t != null ? t.getMessage() : "", msg);
	}

	@Override
	public void onSuccess(String msg, Object o) {

		viewModel.onRequestSuccess(o);
	}
}
