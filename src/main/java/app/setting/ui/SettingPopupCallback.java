/*
 * Popup listener that only carries the SettingActivity. PopupClickListener casts to this type to
 * reach that activity when logging out.
 */
package app.setting.ui;

import com.spark.chat.ui.setting.SettingActivity;
import popup.PopupHolder;

public final class SettingPopupCallback implements PopupHolder.PopupListener{

    public final SettingActivity activity;

    public SettingPopupCallback(SettingActivity activity) {
        this.activity = activity;
    }

}
