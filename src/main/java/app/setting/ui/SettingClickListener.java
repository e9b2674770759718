/*
 * Click handler for settings rows, where type picks the action: 0 opens UserInformationActivity,
 * and any other value shows the CommentAppDialog.
 */
package app.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.CommentAppDialog;
import com.spark.chat.ui.setting.SettingActivity;
import com.spark.chat.ui.setting.UserInformationActivity;

/*区分类型使用*/
public final class SettingClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final int type;

    public SettingClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // As in ContactUsClickListener, the Intent is built from SettingActivity's
                // activity field.
                Context context = activity.activity;
                context.startActivity(new Intent(context, UserInformationActivity.class));

                break;
            default:
                // The dialog is added through SettingActivity's fragment manager and tagged with
                // the SettingActivity class name.
                new CommentAppDialog().show(activity.getSupportFragmentManager(), SettingActivity.class.getName());
                break;
        }
    }
}
