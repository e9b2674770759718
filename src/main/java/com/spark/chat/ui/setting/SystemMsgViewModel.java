package com.spark.chat.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.SystemMsgReq;
import com.lannelio.woodata.entities.response.SystemMsgRe;

import java.util.List;

import app.http.request.HttpHelper;
import app.setting.ui.SystemMsgListener;
import model.BaseViewModel;

/** The system messages: a page of them, its start and its failure. */
public class SystemMsgViewModel extends BaseViewModel {
    public static final String URL_SYSTEM_MSG = "/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=";

    public final MutableLiveData<List<SystemMsgRe.DataBean>> messageData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorData = new MutableLiveData<>();
    public final MutableLiveData<UrlData> startData = new MutableLiveData<>();

    public SystemMsgViewModel(Application application) {
        super(application);
    }

    /** The first page of up to 50 messages. */
    public void load() {
        SystemMsgReq systemMsgReq = new SystemMsgReq();
        systemMsgReq.page = 1;
        systemMsgReq.size = 50;
        HttpHelper.postJson(URL_SYSTEM_MSG, systemMsgReq, SystemMsgRe.class, new SystemMsgListener(this));
    }
}
