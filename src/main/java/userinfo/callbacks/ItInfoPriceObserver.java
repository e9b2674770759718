/*
 * Shows call prices from the audio/video price list. The voiceChat entry's cost goes to the voice
 * cost view and the videoChat entry's cost to the video cost view, each through
 * TextAppender.appendCost.
 */
package userinfo.callbacks;

import androidx.lifecycle.Observer;

import app.text.TextAppender;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.AudioVideoRe;

import java.util.List;

public final class ItInfoPriceObserver implements Observer<List<AudioVideoRe>> {
    public final ItInfoActivity activity;

    public ItInfoPriceObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<AudioVideoRe> audioVideoRes) {
        for (AudioVideoRe bean : audioVideoRes) {
            // Types match ignoring case, other types are skipped, and an empty list leaves both
            // views untouched.
            if ("voiceChat".equalsIgnoreCase(bean.type)) {
                TextAppender.appendCost(new StringBuilder(), bean.cost, "", activity.binding.voiceCallCost);
            } else if ("videoChat".equalsIgnoreCase(bean.type)) {
                TextAppender.appendCost(new StringBuilder(), bean.cost, "", activity.binding.videoCallCost);
            }
        }
    }
}
