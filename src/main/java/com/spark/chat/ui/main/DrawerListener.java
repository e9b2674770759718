/*
 * Drawer toggle for IndexFragment that, besides the standard toggle updates, shows the quick match
 * overlay while the drawer is open and hides it once the drawer closes. The overlay is touched
 * only when the fragment's current host is a MainActivity.
 */
package com.spark.chat.ui.main;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import drawer.DrawerToggle;

public final class DrawerListener extends DrawerToggle {

    public final IndexFragment fragment;

    public DrawerListener(
            final IndexFragment fragment,
            FragmentActivity activity,
            final DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.fragment = fragment;
    }

    @Override
    public final void onDrawerOpened() {
        // Sets the toggle to the fully open position (1.0); the action bar description switches to
        // the close text only when the drawer indicator is enabled.
        setPosition(1.0F);
        if (drawerIndicatorEnabled) {
            delegate.setActionBarDescription(closeDescRes);
        }
        // The activity is read at event time rather than stored. A detached fragment returns null,
        // which fails the instanceof test, so the overlay is simply left alone.
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickMatchOutVisible(true);
        }
    }

    @Override
    public final void onDrawerClosed() {
        // Mirror of the open case: position 0.0, the open description, and the overlay hidden.
        setPosition(0.0F);
        if (drawerIndicatorEnabled) {
            delegate.setActionBarDescription(openDescRes);
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickMatchOutVisible(false);
        }
    }
}
