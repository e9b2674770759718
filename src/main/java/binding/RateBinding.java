package binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

/** The rate screen's views: the stars, the tag list, the submit button and the loading view. */
public final class RateBinding implements BaseBinding {
    public final RatingBar ratingBar;
    public final RecyclerView tagList;
    public final View submitView;
    public final View loadingView;

    public RateBinding(RatingBar ratingBar, RecyclerView tagList, View submitView, View loadingView) {
        this.ratingBar = ratingBar;
        this.tagList = tagList;
        this.submitView = submitView;
        this.loadingView = loadingView;
    }
}
