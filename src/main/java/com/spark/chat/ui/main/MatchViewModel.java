/*
 * View model for matching with an untyped Object payload and no behaviour beyond its TViewModel
 * base.
 */
package com.spark.chat.ui.main;

import android.app.Application;

import com.lannelio.wooui.viewmodel.TViewModel;

public class MatchViewModel extends TViewModel<Object> {
    public MatchViewModel(Application application) {
        super(application);
    }
}
