package com.spark.chat.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

/** The nearby list (data) and the say-hi results of its rows, each tagged with its row. */
public class GetNearbyViewModel extends TViewModel<List<NearbyBean>> {
    public MutableLiveData<HelloRe> helloResult = new MutableLiveData<>();
    public MutableLiveData<ErrorData> helloError = new MutableLiveData<>();

    public GetNearbyViewModel(Application application) {
        super(application);
    }
}
