package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woochat.agora.activities.NERTCEndActivity;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommentAppDialogTest {

    @Test
    public void starChoiceAndSubmitReachTheEndScreen() {
        NERTCEndActivity activity = Robolectric.buildActivity(NERTCEndActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        CommentAppDialog dialog = (CommentAppDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NERTCEndActivity.class.getName());
        View root = dialog.getView();
        RecyclerView stars = root.findViewById(R.id.recyclerView);
        stars.measure(0, 0);
        stars.layout(0, 0, 1000, 200);
        stars.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, dialog.starCount);
        root.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
