package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Only a single-View constructor exists, so the ViewConstructor lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class FooterScrollView extends j5.b_2 implements f5.c_2 {

    public FooterScrollView(View view) {
        super(view);
    }
}
