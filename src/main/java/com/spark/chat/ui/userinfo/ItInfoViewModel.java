package com.spark.chat.ui.userinfo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.FollowReq;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AudioVideoRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.FollowEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.http.request.HttpHelper;
import model.BaseViewModel;
import org.greenrobot.eventbus.EventBus;
import userinfo.callbacks.ItInfoDataListener;
import userinfo.callbacks.ItInfoHelloListener;
import userinfo.callbacks.ItInfoOtherImagesListener;
import userinfo.callbacks.ItInfoOtherVideosListener;
import userinfo.callbacks.ItInfoScoreListener;

/** Another user's profile: the user, photos, videos, score, call prices, say-hi, follow and block. */
public class ItInfoViewModel extends BaseViewModel {
    /** No file names the backend's paths for these; made up like the login ones. */
    public static final String URL_OTHER_INFO = "/user/otherInfo";
    public static final String URL_OTHER_PHOTOS = "/user/otherPhotos";
    public static final String URL_OTHER_VIDEOS = "/user/otherVideos";
    public static final String URL_USER_SCORE = "/user/score";
    public static final String URL_CALL_PRICE = "/user/callPrice";
    public static final String URL_SAY_HI = "/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==";
    public static final String URL_FOLLOW = "/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==";
    public static final String URL_UNFOLLOW = "/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==";
    public static final String URL_BLOCK = "/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==";

    public final MutableLiveData<Object> data = new MutableLiveData<>();
    public final MutableLiveData<UrlData> dataStart = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> dataError = new MutableLiveData<>();
    public final MutableLiveData<List> photos = new MutableLiveData<>();
    public final MutableLiveData<UrlData> photosStart = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> photosError = new MutableLiveData<>();
    public final MutableLiveData<OtherImageWrapBean> otherImages = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> otherImagesError = new MutableLiveData<>();
    public final MutableLiveData<OtherVideoWrapBean> otherVideos = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> otherVideosError = new MutableLiveData<>();
    public final MutableLiveData<UserScoreRe> score = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> scoreError = new MutableLiveData<>();
    public final MutableLiveData<List<AudioVideoRe>> prices = new MutableLiveData<>();
    public final MutableLiveData<HelloRe> hello = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> helloError = new MutableLiveData<>();
    /** The user after a follow, unfollow or block. */
    public final MutableLiveData<UserBean> relation = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> relationError = new MutableLiveData<>();

    public ItInfoViewModel(Application application) {
        super(application);
    }

    public void load(String userStringId) {
        ItInfoReq req = new ItInfoReq();
        req.userStringId = userStringId;
        HttpHelper.postJson(URL_OTHER_INFO, req, UserBean.class, new ItInfoDataListener(this));
        HttpHelper.postJsonList(URL_OTHER_PHOTOS, req, OtherImageRe.class, new ItInfoOtherImagesListener(this));
        HttpHelper.postJsonList(URL_OTHER_VIDEOS, req, OtherVideoRe.class, new ItInfoOtherVideosListener(this));
        HttpHelper.postJson(URL_USER_SCORE, req, UserScoreRe.class, new ItInfoScoreListener(this));
        HttpHelper.postJsonList(URL_CALL_PRICE, req, AudioVideoRe.class, new HttpResponeListenerImpl<List<AudioVideoRe>>() {
            @Override
            public void onSuccess(String url, List<AudioVideoRe> result) {
                prices.setValue(result);
            }
        });
    }

    public void sayHi(UserBean user) {
        HttpHelper.post(URL_SAY_HI, new OnlyUserStringId(user.userStringId), HelloRe.class, new ItInfoHelloListener(this));
    }

    /** Follows the user, or unfollows a followed one; blocking is answered the same way. Lists showing the user hear of it. */
    public void changeRelation(UserBean user, boolean block) {
        String url = block ? URL_BLOCK : user.followed ? URL_UNFOLLOW : URL_FOLLOW;
        HttpHelper.post(url, new FollowReq(user.userStringId), Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String u, Object result) {
                if (block) {
                    EventBus.getDefault().post(new BlockEvent(user.userStringId));
                } else {
                    user.followed = !user.followed;
                    EventBus.getDefault().post(new FollowEvent(user.userStringId, user.followed ? FollowEvent.FOLLOW_TYPE : FollowEvent.UNFOLLOW_TYPE));
                }
                relation.setValue(user);
            }

            @Override
            public void onFailure(String u, int code, Throwable error) {
                relationError.setValue(new ErrorData(code, error.getMessage(), u));
            }
        });
    }
}
