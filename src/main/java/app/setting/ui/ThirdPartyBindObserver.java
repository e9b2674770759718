/*
 * Runs on a successful third-party bind from ThirdPartyLinkActivity. It dismisses the loading
 * indicator, shows a short bind-success toast and finishes the activity, and it ignores the value
 * it receives.
 */
package app.setting.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.spark.chat.R;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;

public final class ThirdPartyBindObserver implements Observer<Object> {

    public final ThirdPartyLinkActivity activity;

    public ThirdPartyBindObserver(ThirdPartyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.dismissLoading();
        String bindSuccess = activity.getResources().getString(R.string.bind_success);
        Toast toast = Toast.makeText(activity.getApplicationContext(), bindSuccess, Toast.LENGTH_SHORT);
        toast.setText(bindSuccess);
        toast.show();
        activity.finish();
    }
}
