/*
 * Handles two VideoStrategyActivity buttons, chosen by the stored code. Code 0 flips the camera
 * facing and runs the permission-gated camera step again; any other code calls AppConfig.openVip.
 */
package com.lannelio.woochat.agora.activities;

import android.Manifest;
import android.view.View;

import app.ui.binding.AppConfig;
import permission.ChatPermissions;
import io.reactivex.internal.functions.Functions;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final int which;
    public final VideoStrategyActivity activity;

    public CameraSwitchClickListener(VideoStrategyActivity activity, int which) {
        super();
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                // toggle between front (1) and back (2) camera
                if (activity.cameraFacing == 1) {
                    // Only 1 becomes 2; every other value becomes 1, so both 2 and an unexpected 0
                    // end up as 1.
                    activity.cameraFacing = 2;
                } else {
                    activity.cameraFacing = 1;
                }
                // The new facing is already stored before the permission request runs, and before
                // its l_2 follow-up on the main executor.
                new ChatPermissions(activity)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(activity::switchCamera, Functions.ON_ERROR_MISSING);
                break;
            default:
                AppConfig.openVip(activity);
                break;
        }
    }
}
