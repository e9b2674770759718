package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.spark.chat.R;

import app.util.ViewFinder;
import j1.BaseBinding;

/**
 * Views of activity_scan_image: the image pager and its "current/total" label.
 */
public final class ScanImageBinding implements BaseBinding {
    public final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final TextView indicator;

    public ScanImageBinding(FrameLayout rootView, ViewPager2 viewPager, TextView indicator) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    public static ScanImageBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_scan_image, null, false);
        return new ScanImageBinding((FrameLayout) v,
                (ViewPager2) ViewFinder.findRequiredView(R.id.viewPager, v),
                (TextView) ViewFinder.findRequiredView(R.id.tv_indicator, v));
    }
}
