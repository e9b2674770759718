/*
 * Reacts to a successful unbind on the user-information screen. It hides the loading indicator,
 * shows a short unbind-success toast and returns the Facebook label to its unbound look.
 */
package app.setting.ui;

import android.graphics.Typeface;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.spark.chat.R;
import com.spark.chat.ui.setting.UserInformationActivity;

public final class UserUnbindSuccessObserver implements Observer<Object> {

    public final UserInformationActivity activity;

    public UserUnbindSuccessObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.dismissLoading();
        String unbindSuccess = activity.getResources().getString(R.string.unbind_success);
        Toast toast = Toast.makeText(activity.getApplicationContext(), unbindSuccess, Toast.LENGTH_SHORT);
        toast.setText(unbindSuccess);
        toast.show();
        // This is the link style, color_c70795 in bold at 15sp, that BindStatusObserver uses for
        // an unbound account. The Google label is left unchanged.
        activity.binding.tvFacebook.setText(activity.getResources().getString(R.string.link));
        activity.binding.tvFacebook.setTextColor(activity.getResources().getColor(R.color.color_c70795));
        activity.binding.tvFacebook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        activity.binding.tvFacebook.setTextSize(15);
    }
}
