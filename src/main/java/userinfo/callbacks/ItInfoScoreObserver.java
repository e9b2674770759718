/*
 * Shows a user's score. It rounds floatScore to one decimal and feeds that value to the rating bar
 * and the score text. It hides the score layout for non-positive scores and lists the score tags.
 */
package userinfo.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.UserScoreRe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ItInfoScoreObserver implements Observer<UserScoreRe> {
    public final ItInfoActivity activity;

    public ItInfoScoreObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UserScoreRe userScoreRe) {
        // US symbols force a dot as decimal separator, so Float.valueOf can parse the result in
        // any locale. For example, 4.26 becomes "4.3".
        DecimalFormat myFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        String score = myFormat.format(userScoreRe.floatScore);

        activity.binding.ratingBar.setRating(Float.valueOf(score));
        activity.binding.ratingBar.setClickable(false);
        activity.binding.scoreText.setText(score);

        activity.binding.scoreLayout.setVisibility(userScoreRe.floatScore > 0 ? View.VISIBLE : View.GONE);

        activity.scoreTagAdapter.setList(userScoreRe.tags);
    }
}
