/*
 * Paged video list model that posts VideoBean pages to a relay endpoint in pages of 15 and exposes
 * extra LiveData channels for greetings, errors, URLs and messages. Each successful load wraps or
 * updates a PageRe with the current request and then advances the page number, so repeated
 * loadData calls walk forward through the pages.
 */
package com.spark.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.http.request.HttpHelper;
import app.util.Logger;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.ListViewModel;

import java.util.List;

public class VideoViewModel extends ListViewModel<List<VideoBean>, PageReq> {

    public VideoViewModel(Application application) {
        super(application);
        // request comes from ListViewModel and is shared by every load; the page size is fixed
        // here before any request is sent.
        request.pageSize = 15;
    }


    /**
     * Although declared after the constructor, these initializers run before the constructor body,
     * so the channels already exist once construction finishes.
     */
    public MutableLiveData<SayHiBack> sayHiState = new MutableLiveData<>();
    public MutableLiveData<ErrorData<Integer>> errorCodeState = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorInfoState = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlInfoState = new MutableLiveData<>();

    public MutableLiveData<String> messageTextState = new MutableLiveData<>();
    public MutableLiveData<Integer> messageCountState = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlDataState = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorDetailState = new MutableLiveData<>();

    @Override
    public final void loadData() {
        // The same request object is sent on every call, so its current pageNum decides which page
        // is fetched.
        HttpHelper.postForList("/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=", request, VideoBean.class, new HttpResponeListenerImpl<List<VideoBean>>() {
            @Override
            public final void onFailure(String apiCode, int statusCode, Throwable e) {
                super.onFailure(apiCode, statusCode, e);
                // On failure, pageNum is left unchanged, so the next loadData asks for the same
                // page again.
                postError(statusCode, e.getMessage(), apiCode);
            }

            @Override
            public final void onSuccess(String apiCode, List<VideoBean> videoBeans) {
                super.onSuccess(apiCode, videoBeans);
                Logger.debug("getRandomVideos", "onSuccess");
                // The first success builds a new PageRe; later ones update the existing value's
                // request and response and post it again.
                if (data.getValue() == null) {
                    setData(new PageRe<>(request, videoBeans));
                } else {
                    setData(data.getValue().setPageReq(request).setResponse(videoBeans));
                }

                // Advanced only after a success: if page n has just loaded, the next call requests
                // n+1.
                request.pageNum++;
            }

        });
    }

}
