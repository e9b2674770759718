package com.spark.chat.ui.follow;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import model.BaseViewModel;

/** State of a follow list page: the users of the relation and a failed request. */
public class FollowViewModel extends BaseViewModel {
    public final MutableLiveData<List<UserBean>> userList = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorData = new MutableLiveData<>();

    public FollowViewModel(Application application) {
        super(application);
    }
}
