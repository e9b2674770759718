package com.spark.chat.ui.prevalent;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.http.request.HttpHelper;
import model.BaseViewModel;

/** State of the popular page: the user pages, the hot header, single and batch greetings. */
public class PrevalentViewModel extends BaseViewModel {
    /** One page of popular users. */
    public static final String POPULAR_LIST = "/WGmq9Vu1s_lCuLgGgjWEEw==/popular";

    public final MutableLiveData<PopularListWrapBean> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> urlLiveData = new MutableLiveData<>();
    public final MutableLiveData<HelloRe> helloData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> sayHiErrorData = new MutableLiveData<>();
    public final MutableLiveData<GetRandomUser4Banner> bannerData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> bannerErrorData = new MutableLiveData<>();
    public final MutableLiveData<String> batchSayHiData = new MutableLiveData<>();
    public final MutableLiveData<String> batchSayHiErrorData = new MutableLiveData<>();

    public PrevalentViewModel(Application application) {
        super(application);
    }

    /** Asks for one page; the answer carries the request so stale countries can be dropped. */
    public void loadPopularList(int page, int size, String country, String requestType) {
        PrevalentReq req = new PrevalentReq(page, size, country);
        HttpHelper.postForList(POPULAR_LIST, req, UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String tag, Object o) {
                listLiveData.setValue(new PopularListWrapBean((List<UserBean>) o, requestType, req));
            }

            @Override
            public void onFailure(String tag, int code, Throwable t) {
                super.onFailure(tag, code, t);
                errorLiveData.setValue(new ErrorData(code, t.getMessage(), tag));
            }
        });
    }
}
