/*
 * Implements PlayerCallback for the preview screen and holds its activity, but overrides none of
 * the callback's methods.
 */
package com.lannelio.woochat.agora.activities;

import app.player.PlayerCallback;

public final class PreviewVideoStrategyListener implements PlayerCallback {

    public final PreviewVideoStrategyActivity activity;

    public PreviewVideoStrategyListener(final PreviewVideoStrategyActivity activity) {
        this.activity = activity;
    }
}
