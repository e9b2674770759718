/*
 * Runs when a third-party bind on ThirdPartyLinkActivity succeeds. It hides the loading indicator,
 * shows a short bind-success toast and closes the activity. The value passed in is not read.
 */
package app.setting.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.spark.chat.R;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;

public final class ThirdPartyBindAltObserver implements Observer<Object> {

    public final ThirdPartyLinkActivity activity;

    public ThirdPartyBindAltObserver(ThirdPartyLinkActivity activity) {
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
