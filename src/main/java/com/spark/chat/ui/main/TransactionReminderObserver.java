/*
 * Hands each emitted transaction-reminder response to the KeyValueData singleton for storage.
 */
package com.spark.chat.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.local.KeyValueData;

public final class TransactionReminderObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // Observer is raw, so any other emitted type throws ClassCastException here.
        TransactionReminderRsp rsp = (TransactionReminderRsp)obj;
        KeyValueData.getInstance().setTransactionReminder(rsp);
    }
}
