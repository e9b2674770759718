/*
 * Negative-button handler in which every case does nothing. The dialog still closes through
 * AlertDialog's own button handling, and the stored code never changes the outcome.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissDialogClickListener(int which) {
        super();
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which_p) {
        switch (which) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default:
                break;
        }
    }
}
