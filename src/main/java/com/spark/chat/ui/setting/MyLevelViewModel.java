package com.spark.chat.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.wooui.viewmodel.TViewModel;

/** The signed-in user's level (data). */
public class MyLevelViewModel extends TViewModel<MyLevelRe> {
    public MyLevelViewModel(Application application) {
        super(application);
    }
}
