/*
 * Receives the goddess-ranking list response and forwards it to the view model instead of to
 * views. A success wraps the list in a GoddessRankListWrapBean and posts it to listLiveData. A
 * failure posts an ErrorData to errorLiveData.
 */
package app.rank;

import com.spark.chat.ui.rank.GoddessRankViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.vmbean.GoddessRankListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.util.Logger;

import java.util.List;

public final class GoddessRankHttpCallback implements HttpResponeListener {
    public final GoddessRankViewModel viewModel;

    public GoddessRankHttpCallback(GoddessRankViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String str, Object result) {
        // The result is cast to a raw List without checking element types.
        List list = (List) result;
        GoddessRankListWrapBean vm = new GoddessRankListWrapBean();
        vm.list = list;
        // postValue can be called from a background thread, and observers then receive the value
        // on the main thread.
        this.viewModel.listLiveData.postValue(vm);
        Logger.log("getgoddessRankList", "onSuccess");
    }

    @Override
    public final void onFailure(String url, int code, Throwable e) {
        // Packs the failure code, the exception message and the request URL into one ErrorData.
        ErrorData errorData = new ErrorData(code, e.getMessage(), url);
        this.viewModel.errorLiveData.postValue(errorData);
    }

    @Override
    public final void onFinished() {
    }
}
