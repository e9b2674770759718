/*
 * View model for the message box that adds a single unread-count channel to its TViewModel base.
 */
package com.spark.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.wooui.viewmodel.TViewModel;

public class MsgBoxViewModel extends TViewModel<Object> {

    /**
     * Holds no value until a count is posted; observers should expect null before then.
     */
    public MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    public MsgBoxViewModel(Application application) {
        super(application);
    }
}
