/*
 * Stores each BackInterceptRe from the observed data on the VipActivity and, if the retain dialog
 * already exists, sets its title to the retaining words.
 */
package app.vip;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;

public final class BackInterceptObserver implements Observer {

    public final VipActivity activity;

    public BackInterceptObserver(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        var re = (BackInterceptRe) t;
        activity.backInterceptRe = re;
        // When the dialog is not yet created, only the stored response changes.
        if (activity.retainDialog != null) {
            activity.retainDialog.setTitle(re.retainingWords);
        }
    }
}
