package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Only a single-View constructor exists, so the ViewConstructor lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class HeaderScrollView extends j5.b_2 implements f5.b_2 {

    public HeaderScrollView(View view) {
        super(view);
    }
}
