package com.spark.chat.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.BindRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.http.request.HttpHelper;
import app.setting.ui.UserIconUploadListener;
import app.setting.ui.UserInfoListener;

/**
 * The signed-in user (data, refreshed from the backend and kept as the login user), the answer of
 * an info edit (updateResult), of an icon upload (iconResult) and the third-party link states.
 */
public class UserInformationViewModel extends TViewModel<UserBean> {
    /** No file names the backend's paths for these; made up like the login one. */
    public static final String URL_USER_INFO = "/user/info";
    public static final String URL_BIND_STATUS = "/user/bindStatus";
    public static final String URL_EDIT_INFO = "/ZWxq5y2wpxJ9o-oFs-kiwg==/xZMLj0mfNWYvPrm6A0Pea9CbayFE1QqWBKC_F2Zbplk=";
    public static final String URL_UPLOAD_ICON = "/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=";
    public static final String URL_BIND_GOOGLE = "/user/bindGoogle";
    public static final String URL_BIND_FACEBOOK = "/user/bindFacebook";
    public static final String URL_UNBIND = "/user/unbind";

    public final MutableLiveData<Object> updateResult = new MutableLiveData<>();
    public final MutableLiveData<ModifyUserIcon> iconResult = new MutableLiveData<>();
    public final MutableLiveData<Object> bindStatus = new MutableLiveData<>();
    /** A third-party link made (told by the link sign-in step). */
    public final MutableLiveData<Object> bindResult = new MutableLiveData<>();
    /** A Facebook link made, and one undone (My information's Facebook label). */
    public final MutableLiveData<Object> bindSuccess = new MutableLiveData<>();
    public final MutableLiveData<Object> unbindSuccess = new MutableLiveData<>();

    public UserInformationViewModel(Application application) {
        super(application);
    }

    /** The own tab's names for the user data, its errors and its reload. */
    public final MutableLiveData<UserBean> userState = data;
    public final MutableLiveData<ErrorData> errorState = errorData;

    public void loadData() {
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        HttpHelper.postJson(URL_USER_INFO, new Object(), UserBean.class, new HttpResponeListenerImpl<UserBean>() {
            @Override
            public void onSuccess(String url, UserBean user) {
                KeyValueData.getInstance().setLoginUser(user);
                setData(user);
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                notifyError(code, error.getMessage(), url);
            }
        });
    }

    /** Saves the login user's edited name, icon and sign; the answer goes to updateResult. */
    public void updateUserInfo(UserBean user) {
        HttpHelper.postJson(URL_EDIT_INFO, user, UserBean.class, new UserInfoListener(this));
    }

    public void uploadIcon(File file) {
        HttpHelper.uploadFile(URL_UPLOAD_ICON, "icon", file, ModifyUserIcon.class, new UserIconUploadListener(this));
    }

    public void loadBindStatus() {
        HttpHelper.postJsonList(URL_BIND_STATUS, new Object(), BindRe.class, new HttpResponeListenerImpl<List<BindRe>>() {
            @Override
            public void onSuccess(String url, List<BindRe> result) {
                bindStatus.setValue(result);
            }
        });
    }

    /** Sends a service account signed in (its login request) to the backend, which links it; the answer goes to result. */
    public void bind(String url, Object req, MutableLiveData<Object> result) {
        HttpHelper.postJson(url, req, Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String u, Object answer) {
                result.setValue(u);
            }

            @Override
            public void onFailure(String u, int code, Throwable error) {
                notifyError(code, error.getMessage(), u);
            }
        });
    }

    /** Undoes the link of a third-party sign-in ("facebook", "google"). */
    public void unbind(String name) {
        bind(URL_UNBIND, Collections.singletonMap("name", name), unbindSuccess);
    }
}
