package com.lannelio.wooui.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanImageActivityTest {

    @Test
    public void pagesThroughTheGivenUrls() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://x/1.png", "https://x/2.png", "https://x/3.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanImageActivity.class);
        intent.putExtra("list", urls);
        intent.putExtra("position", 1);
        ScanImageActivity activity = Robolectric.buildActivity(ScanImageActivity.class, intent).setup().get();
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("2/3", indicator.getText().toString());
        activity.binding.viewPager.setCurrentItem(2, false);
        assertEquals("3/3", indicator.getText().toString());
        assertEquals("https://x/3.png", activity.adapter.getItem(2));
    }
}
