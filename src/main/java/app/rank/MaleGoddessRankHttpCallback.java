/*
 * Receives the male ranking list response and hands it to the view model. A success wraps the list
 * in a MaleGodRankListWrapBean and posts it to listLiveData. A failure posts an ErrorData to
 * errorLiveData.
 */
package app.rank;

import com.spark.chat.ui.rank.MaleGoddessRankViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.vmbean.MaleGodRankListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.util.Logger;

import java.util.List;

public final class MaleGoddessRankHttpCallback implements HttpResponeListener {
    public final MaleGoddessRankViewModel viewModel;

    public MaleGoddessRankHttpCallback(MaleGoddessRankViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String str, Object result) {
        // The raw List cast does not check element types.
        List list = (List) result;
        MaleGodRankListWrapBean vm = new MaleGodRankListWrapBean();
        vm.list = list;
        // postValue is usable from a background thread, and the observer runs on the main thread.
        // It logs under the same tag as the goddess callback.
        this.viewModel.listLiveData.postValue(vm);
        Logger.log("getgoddessRankList", "onSuccess");
    }

    @Override
    public final void onFailure(String url, int code, Throwable e) {
        // Combines the failure code, the exception message and the request URL into one ErrorData.
        ErrorData errorData = new ErrorData(code, e.getMessage(), url);
        this.viewModel.errorLiveData.postValue(errorData);
    }

    @Override
    public final void onFinished() {
    }
}
