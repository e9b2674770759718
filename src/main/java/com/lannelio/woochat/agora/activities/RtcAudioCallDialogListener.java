/*
 * Supplies a dialog button handler with an empty body, so a press runs no code of its own.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

public final class RtcAudioCallDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog.
    }
}
