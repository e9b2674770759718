/*
 * Reacts to a successful bind on the user-information screen. It hides the loading indicator,
 * shows a short success toast and switches the Facebook label to its bound look.
 */
package app.setting.ui;

import android.graphics.Typeface;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.spark.chat.R;
import com.spark.chat.ui.setting.UserInformationActivity;

public final class UserBindSuccessObserver implements Observer<Object> {

    public final UserInformationActivity activity;

    public UserBindSuccessObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.dismissLoading();
        String bindSuccess = activity.getResources().getString(R.string.bind_success);
        Toast toast = Toast.makeText(activity.getApplicationContext(), bindSuccess, Toast.LENGTH_SHORT);
        toast.setText(bindSuccess);
        toast.show();
        // Only the Facebook label changes. The grey, normal-weight, 14sp unlink style is the same
        // one BindStatusObserver gives a bound account.
        activity.binding.tvFacebook.setText(activity.getResources().getString(R.string.unlink));
        activity.binding.tvFacebook.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
        activity.binding.tvFacebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        activity.binding.tvFacebook.setTextSize(14);
    }
}
