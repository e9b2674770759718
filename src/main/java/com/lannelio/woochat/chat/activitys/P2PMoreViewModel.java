package com.lannelio.woochat.chat.activitys;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The chat screen's view model: the last answer of its request (ViewModelCallback), or the failure's message. */
public class P2PMoreViewModel extends ViewModel {
    public final MutableLiveData<Object> result = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public void onRequestSuccess(Object o) {
        result.setValue(o);
    }

    public void onRequestFailed(int code, String detail, String msg) {
        error.setValue(msg);
    }
}
