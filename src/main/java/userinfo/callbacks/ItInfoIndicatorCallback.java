/*
 * Applies an ActionGuard mode to both the photos and the videos adapter of the observer's activity
 * and redraws them. Failures are ignored.
 */
package userinfo.callbacks;

import app.lannelio.data.ActionGuard;

public final class ItInfoIndicatorCallback implements ActionGuard.ActionCallback {
    public final ItInfoImagesObserver owner;

    public ItInfoIndicatorCallback(ItInfoImagesObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int mode) {
        owner.activity.photosAdapter.mode = mode;
        // notifyDataSetChanged rebinds every item, so the new mode shows at once.
        owner.activity.photosAdapter.notifyDataSetChanged();

        owner.activity.videosAdapter.mode = mode;
        owner.activity.videosAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailed() {

    }
}
