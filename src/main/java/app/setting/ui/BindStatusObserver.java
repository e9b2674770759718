/*
 * Restyles the Facebook and Google link labels on the user-information screen from a list of bind
 * statuses pushed through LiveData. Each entry is matched by its name, and its bind flag picks one
 * of two looks for that row's label.
 */
package app.setting.ui;

import android.graphics.Typeface;

import androidx.lifecycle.Observer;

import com.spark.chat.R;
import com.spark.chat.ui.setting.UserInformationActivity;
import com.lannelio.woodata.entities.response.BindRe;

import java.util.List;

public final class BindStatusObserver implements Observer<Object> {
    public final UserInformationActivity activity;

    public BindStatusObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a List of BindRe, or this cast fails. An empty list leaves both labels
        // as they were, and names other than "facebook" and "google" are skipped.
        List<BindRe> body = (List<BindRe>) o;
        // If one name appears more than once, the last matching entry in the list decides the
        // look.
        for (int i = 0; i < body.size(); i++) {
            if (body.get(i).name.equals("facebook")) {
                // Bound shows the unlink text in grey, normal weight, 14sp; unbound shows the link
                // text in color_c70795, bold, 15sp. The bind and unbind observers use these same
                // two styles.
                if (body.get(i).bind) {
                    activity.binding.tvFacebook.setText(activity.getResources().getString(R.string.unlink));
                    activity.binding.tvFacebook.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
                    activity.binding.tvFacebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    activity.binding.tvFacebook.setTextSize(14);
                } else {
                    activity.binding.tvFacebook.setText(activity.getResources().getString(R.string.link));
                    activity.binding.tvFacebook.setTextColor(activity.getResources().getColor(R.color.color_c70795));
                    activity.binding.tvFacebook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    activity.binding.tvFacebook.setTextSize(15);
                }
            }

            if (body.get(i).name.equals("google")) {
                if (body.get(i).bind) {
                    activity.binding.tvGoogle.setText(activity.getResources().getString(R.string.unlink));
                    activity.binding.tvGoogle.setTextColor(activity.getResources().getColor(R.color.color_B4B4B4));
                    activity.binding.tvGoogle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    activity.binding.tvGoogle.setTextSize(14);
                } else {
                    activity.binding.tvGoogle.setText(activity.getResources().getString(R.string.link));
                    activity.binding.tvGoogle.setTextColor(activity.getResources().getColor(R.color.color_c70795));
                    activity.binding.tvGoogle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    activity.binding.tvGoogle.setTextSize(15);
                }
            }
        }
    }
}
