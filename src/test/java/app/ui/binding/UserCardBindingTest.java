package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCardBindingTest {
    @Test
    public void videoCardBindsItsPlayerWhichHidesTheCoverWhenPlaying() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_video_page, null);
        UserCardBinding binding = UserCardBinding.bindUserCard(page);
        binding.player.setUp("https://example.com/v.mp4", true, "");
        assertEquals(View.VISIBLE, binding.player.coverImage.getVisibility());
        binding.player.startPlayLogic();
        assertEquals(View.GONE, binding.player.coverImage.getVisibility());
        assertEquals(R.id.iv_report, binding.reportPanel.report.getId());
    }
}
