/*
 * Stores a successful response, read as a TransactionReminderRsp, in the view model's
 * transactionReminder; start and failure are ignored, so a failed request changes nothing there.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class MainTransactionReminderCallback extends HttpResponeListenerImpl {
    public final MainViewModel viewModel;

    public MainTransactionReminderCallback(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onFailure(String url, final int code, final Throwable t) {
    }

    @Override
    public final void onSuccess(String url, Object data) {
        // The cast throws ClassCastException if the payload is any other type.
        TransactionReminderRsp result = (TransactionReminderRsp) data;
        viewModel.transactionReminder.setValue(result);
    }

}
