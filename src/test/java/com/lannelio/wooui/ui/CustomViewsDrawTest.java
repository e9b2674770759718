package com.lannelio.wooui.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lannelio.wooui.views.CircleProgressView;
import com.lannelio.wooui.views.FluorescenceTextView;
import com.lannelio.wooui.views.StrokeTextView;
import com.lannelio.wooui.views.VoiceProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsDrawTest {

    @Test
    public void customViewsDraw() {
        Context c = RuntimeEnvironment.getApplication();
        View[] views = {new CircleProgressView(c, null), new FluorescenceTextView(c, null),
                new StrokeTextView(c, null), new VoiceProgress(c, null)};
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        for (View v : views) {
            v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 200, 200);
            v.draw(canvas);
        }
    }
}
