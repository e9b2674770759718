package app.text;

import android.widget.TextView;

/** Builds short texts into a view. */
public final class TextAppender {

    /** Shows the cost followed by the suffix, built in the given builder. */
    public static void appendCost(StringBuilder builder, int cost, String suffix, TextView view) {
        builder.append(cost).append(suffix);
        view.setText(builder.toString());
    }
}
