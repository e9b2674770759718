package com.spark.chat.ui.rank;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.vmbean.MaleGodRankListWrapBean;

import model.BaseViewModel;

/** State of the male rank page: the list, a failed request and the request urls. */
public class MaleGoddessRankViewModel extends BaseViewModel {
    public final MutableLiveData<MaleGodRankListWrapBean> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> urlLiveData = new MutableLiveData<>();

    public MaleGoddessRankViewModel(Application application) {
        super(application);
    }
}
