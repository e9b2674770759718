/*
 * Reacts to a say-hi failure according to its ErrorData code. Code 14 opens a PayPromptDialog
 * whose confirm leads to VipActivity through VipDialogCallback. Code 27 is silent, and every other
 * code shows a failure toast.
 */
package userinfo.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;
import app.dialog.PayPromptDialog;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class ItInfoSayHiErrorObserver implements Observer<ErrorData> {
    public final ItInfoActivity activity;

    public ItInfoSayHiErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ErrorData errorData) {
        switch (errorData.code) {
            case 14:
                PayPromptDialog dialog = new PayPromptDialog(activity);
                dialog.setTitle(activity.getString(R.string.five_say_hello_to_recharge));
                String buyNow = activity.getString(R.string.buy_now);
                TextView confirmView = dialog.confirmView;
                // The confirm view may be null. In that case only the title is customised, and the
                // dialog still opens.
                if (confirmView != null) {
                    confirmView.setText(buyNow);
                }
                dialog.callback = new VipDialogCallback(activity);
                dialog.showPopup();
                break;
            case 27:
                // this code shows no message
                break;
            default:
                // Any code besides 14 and 27, for example 5, ends here with the say-hi failure
                // toast.
                ToastUtil.show(R.string.sayhi_failed, 0);
        }
    }
}
