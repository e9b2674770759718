package drawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer toggle whose opened and closed steps subclasses take over: it keeps the drawer, the
 * host's action-bar delegate and the arrow drawable the drawer's slide moves.
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {
    public final ActionBarDrawerToggle.Delegate delegate;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable slider;
    public boolean drawerIndicatorEnabled = true;
    public boolean warnedForDisplayHomeAsUp;
    public final int openDescRes = 0;
    public final int closeDescRes = 0;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        this.delegate = activity instanceof ActionBarDrawerToggle.DelegateProvider
                ? ((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate() : null;
        this.drawerLayout = drawerLayout;
        this.slider = new DrawerArrowDrawable(activity);
    }

    /** 0 shows the menu icon, 1 the arrow. */
    public void setPosition(float position) {
        if (position == 1.0F) {
            slider.setVerticalMirror(true);
        } else if (position == 0.0F) {
            slider.setVerticalMirror(false);
        }
        slider.setProgress(position);
    }

    public void onDrawerOpened() {
        setPosition(1.0F);
    }

    public void onDrawerClosed() {
        setPosition(0.0F);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        onDrawerOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        onDrawerClosed();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
