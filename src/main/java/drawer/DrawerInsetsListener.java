/*
 * Passes system window insets to a DrawerLayout, stops it drawing when there is neither a top
 * inset nor a background, and consumes the insets so they are not dispatched further.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int topInset = insets.getSystemWindowInsetTop();
        boolean hasTopInset = topInset > 0;
        drawerLayout.setChildInsets(insets, hasTopInset);
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        // A new layout pass lets the children pick up the new insets.
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
