/*
 * ActionGuard callback that switches the profile tab between VIP and non-VIP layouts according to
 * the status it receives. In the VIP layout it also shows the guard's stored timestamp as a date
 * and time.
 */
package com.spark.chat.ui.main;

import android.view.View;

import app.lannelio.data.ActionGuard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class StatusCallback implements ActionGuard.ActionCallback {

    public final OwnFragment fragment;

    public StatusCallback(final OwnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int status) {
        // Only status 1 counts as VIP; any other value, including 0, selects the non-VIP layout.
        if (status == 1) {
            fragment.binding.ivVip.setVisibility(View.VISIBLE);
            fragment.binding.llVipTag.setVisibility(View.VISIBLE);
            // The timestamp is read from the shared guard at the moment the callback runs and is
            // treated as milliseconds since the epoch.
            long timestamp = ActionGuard.ActionGuardHolder.instance.timestamp;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(timestamp);
            TimeZone timeZone = TimeZone.getDefault();
            simpleDateFormat.setTimeZone(timeZone);
            // The Long passes through DateFormat.format(Object) as milliseconds, giving
            // year-month-day hours:minutes in the device's default time zone and locale.
            String sDate = simpleDateFormat.format(Long.valueOf(date.getTime()));
            fragment.binding.tvTime.setText(sDate);
            fragment.binding.rlVip.setVisibility(View.GONE);
            fragment.binding.rlCommodity.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.ivVip.setVisibility(View.GONE);
            fragment.binding.llVipTag.setVisibility(View.GONE);
            fragment.binding.rlVip.setVisibility(View.VISIBLE);
            fragment.binding.rlCommodity.setVisibility(View.GONE);
        }
    }

    /**
     * A default answer changes no views, leaving the layout from the previous status or the XML.
     */
    @Override
    public final void onDefault() {}
}
