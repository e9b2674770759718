package app.chat.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.spark.chat.R;

public final class PageIndicator {
    /**
     * Rebuilds every dot on each call; with zero or one page no dots are shown.
     */
    public static void drawIndicators(
            ViewGroup container,
            int num,
            int index) {
        if (num <= 1) {
            container.removeAllViews();
        } else {
            container.removeAllViews();
            for (int i = 0; i < num; i++) {
                ImageView imageView = new ImageView(container.getContext());
                // View ids are the plain indices 0..num-1, which may collide with other ids in the
                // same hierarchy.
                imageView.setId(i);
                if (i == index) {
                    imageView.setBackgroundResource(R.drawable.woo_im_moon_page_select);
                } else {
                    imageView.setBackgroundResource(R.drawable.woo_im_moon_page_noselected);
                }
                container.addView(imageView);
            }
        }
    }
}
