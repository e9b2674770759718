package util;

import android.widget.TextView;

/** Small text helpers of the list screens. */
public final class TextHelper {
    private TextHelper() {
    }

    /** Shows the builder's text followed by the value and the suffix. */
    public static void setText(StringBuilder builder, long value, String suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }
}
