/*
 * Turns HTTP callbacks into LiveData values on FollowViewModel: a success posts the list to
 * userList, and a failure posts the code, message and URL to errorData. postValue lets this run
 * off the main thread.
 */
package app.follow;

import com.spark.chat.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class FollowListRequestCallback implements HttpResponeListener {
	public final FollowViewModel viewModel;

	public FollowListRequestCallback(FollowViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void onFailure(String URL, int code, Throwable error) {
		viewModel.errorData.postValue(new ErrorData<>(code, error.getMessage(), URL));
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onStart(String URL) {
	}

	@Override
	public final void onSuccess(String URL, Object data) {
		List<UserBean> list = (List<UserBean>) data;
		viewModel.userList.postValue(list);
	}
}
