/*
 * Observer that stores each delivered back-intercept response on the diamond activity. If the
 * activity's back dialog already exists, it also refreshes that dialog's title with the response's
 * retainingWords, rendered as HTML.
 */
package app.vip;

import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;

public final class BackInterceptObserver2 implements Observer {
    public final DiamondActivity activity;

    public BackInterceptObserver2(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object backInterceptRe) {
        final BackInterceptRe backInterceptRe2 = (BackInterceptRe) backInterceptRe;
        final DiamondActivity diamondActivity = this.activity;
        // The response is stored even when no dialog exists yet, so it stays available on the
        // activity.
        diamondActivity.backInterceptRe = backInterceptRe2;
        if (diamondActivity.backDialog != null) {
            String str = backInterceptRe2.retainingWords;
            TextView textView = diamondActivity.backDialog.titleView;
            // If the dialog has no title view, only the stored response changes.
            if (textView != null) {
                textView.setText(Html.fromHtml(str));
            }
        }
    }
}
