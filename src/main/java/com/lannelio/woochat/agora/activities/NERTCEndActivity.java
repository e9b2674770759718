/*
 * Screen shown after a call ends; it bumps a persisted "firstCall" counter and then shows a rating
 * dialog over a fixed layout.
 */
package com.lannelio.woochat.agora.activities;

import android.app.Activity;
import android.os.Bundle;

import com.spark.chat.R;

import j8.BaseViewModelActivity;
import cache.KeyValueCache;
import app.dialog.CommentAppDialog;
import app.dialog.RatingDialogListeners;

/**
 * 通话结束界面
 */
public class NERTCEndActivity extends BaseViewModelActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nertc_end);

        KeyValueCache keyValueCache = KeyValueCache.Holder.instance;
        // The stored count defaults to 0 and is written back plus one, so the first ended call
        // stores 1 and the next stores 2.
        int firsCall = (int) keyValueCache.getValue(0, "firstCall");
        keyValueCache.putValue(++firsCall, "firstCall");

        final CommentAppDialog commentAppDialog = new CommentAppDialog();
        commentAppDialog.dismissCallback = new EndDialogCallback(this);
        commentAppDialog.listener = new CommentAppDialog.Listener() {
            @Override
            public void onClose() {
                finish();
            }
        };

        // The activity class name is the fragment tag, so a later lookup by that tag finds this
        // dialog.
        commentAppDialog.show(getSupportFragmentManager(), NERTCEndActivity.class.getName());
    }

    /**
     * The base class is told not to build a view model for this screen.
     */
    @Override
    public final boolean needsViewModel() {
        return false;
    }

    /**
     * Tells the rating dialog which screen to finish when it is dismissed by a touch outside.
     */
    public static final class EndDialogCallback implements RatingDialogListeners.RatingCallback {
        public final Activity activity;

        public EndDialogCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
