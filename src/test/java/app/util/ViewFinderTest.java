package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.TitleBarBinding;

import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ViewFinderTest {

    private static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void formatTimeLabelsTodayYesterdayAndOlderDays() {
        assertEquals("Today 09:30", ViewFinder.formatTime(at(0, 9, 30), false));
        assertEquals("09:30", ViewFinder.formatTime(at(0, 9, 30), true));
        assertEquals("Yesterday 23:05", ViewFinder.formatTime(at(1, 23, 5), false));
        Calendar old = Calendar.getInstance();
        old.set(2020, Calendar.JANUARY, 15, 10, 0);
        assertEquals("2020-01-15 10:00", ViewFinder.formatTime(old.getTimeInMillis(), false));
        assertEquals("2020-01-15", ViewFinder.formatTime(old.getTimeInMillis(), true));
    }

    @Test
    public void bindingsFindTheirViewsAndNameAMissingOne() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View bar = inflater.inflate(R.layout.layout_title_bar, null);
        assertNotNull(TitleBarBinding.bindTitleBar(bar).titleText);
        try {
            TitleBarBinding.bindTitleBar(new LinearLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.spark.chat:id/tv_title", e.getMessage());
        }
    }
}
