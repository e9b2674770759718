package com.spark.chat.ui.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.wooui.viewmodel.TViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.http.request.HttpHelper;
import app.lannelio.data.ActionGuard;

/**
 * Recent visitors of my profile and my VIP state (only a VIP sees who they are).
 */
public class VisitorsViewModel extends TViewModel<List<UserBean>> {
    /** Made up: no file names the visitors path. */
    public static final String VISITORS = "/user/visitors";

    public final MutableLiveData<ActionGuard.VipState> vipState = new MutableLiveData<>();

    public VisitorsViewModel(Application application) {
        super(application);
    }

    public final void loadVisitors() {
        HttpHelper.postJson(ActionGuard.PATH_VIP_STATE, new Object(), ActionGuard.VipState.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object result) {
                vipState.setValue((ActionGuard.VipState) result);
            }
        });
        HttpHelper.postJsonList(VISITORS, new Object(), UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object result) {
                setData(result);
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                postError(code, error.getMessage(), url);
            }
        });
    }

    public final void refresh() {
        loadVisitors();
    }
}
