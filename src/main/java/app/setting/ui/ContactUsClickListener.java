/*
 * Click handler on the settings screen that opens ContactusActivity.
 */
package app.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.spark.chat.ui.setting.ContactusActivity;
import com.spark.chat.ui.setting.SettingActivity;

//Contact us
public final class ContactUsClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ContactUsClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from SettingActivity's activity field rather than from the clicked
        // view.
        Context context = activity.activity;
        context.startActivity(new Intent(context, ContactusActivity.class));
    }
}
