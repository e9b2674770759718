package com.spark.chat.ui.report;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.parser.BaseReParser;
import com.lannelio.woodata.local.KeyValueData;

import java.io.File;
import java.util.HashMap;

import app.http.request.HttpHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.BaseViewModel;
import okhttp3.MultipartBody;
import report.ReportUploadListener;
import rxhttp.wrapper.param.RxHttpFormParam;

/** Sends a report on a user: the reason and, when one was picked, a screenshot, in one upload. */
public class ReportViewModel extends BaseViewModel {
    /** No file names the backend's path for this; made up like the login one. */
    public static final String URL_REPORT = "/user/report";

    public final MutableLiveData<String> uploadResult = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorData = new MutableLiveData<>();

    public ReportViewModel(Application application) {
        super(application);
    }

    public void handleError(int code, String msg, String url) {
        errorData.setValue(new ErrorData(code, msg, url));
    }

    public void report(String userStringId, String reason, File image) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userStringId", userStringId);
        params.put("reason", reason);
        RxHttpFormParam http = HttpHelper.buildPostRequest(URL_REPORT, params);
        if (image != null) {
            http.addFile("image", image);
        }
        http.param.multiType = MultipartBody.FORM;
        ReportUploadListener listener = new ReportUploadListener(this);
        http.asParser(new BaseReParser<>(Object.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> listener.onSuccess(URL_REPORT, o),
                        e -> listener.onFailure(URL_REPORT, -1, e));
    }
}
