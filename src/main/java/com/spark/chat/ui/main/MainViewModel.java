/*
 * View model holding LiveData channels for loading, errors, retention data, register guidance and
 * transaction reminders. Observers subscribe to these fields, and posting to them is done
 * elsewhere.
 */
package com.spark.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import model.BaseViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

public class MainViewModel extends BaseViewModel {

    /**
     * Each channel starts with no value until something posts to it.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorState = new MutableLiveData<>();
    public MutableLiveData<BlissRetentionRsp> retentionState = new MutableLiveData<>();
    public MutableLiveData<ErrorData> retentionError = new MutableLiveData<>();
    public MutableLiveData<RegisterGuideRe> registerGuide = new MutableLiveData<>();
    public MutableLiveData<TransactionReminderRsp> transactionReminder;
    public MainViewModel(Application application) {
        super(application);
        // Two live data instances that nothing references
        new MutableLiveData<>();
        new MutableLiveData<>();
        // Assigned in the constructor, after super(application) and after the field initializers
        // above have already run.
        transactionReminder = new MutableLiveData<>();
    }

}
