package com.lannelio.wooui.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.lannelio.wooui.views.CircleProgressView;
import com.lannelio.wooui.views.FluorescenceTextView;
import com.lannelio.wooui.views.StrokeTextView;
import com.lannelio.wooui.views.QuickMatchView;
import com.lannelio.wooui.views.VoiceProgress;
import com.lannelio.wooui.views.playloading.PlayLoadingView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsDrawTest {

    @Test
    public void customViewsDraw() {
        Context c = RuntimeEnvironment.getApplication();
        QuickMatchView quick = new QuickMatchView(c, null);
        quick.onFinishInflate();
        quick.setData(Arrays.asList("a", "b", "c"));
        ((android.os.Handler) quick.handler).handleMessage(android.os.Message.obtain(null, 1));
        PlayLoadingView play = new PlayLoadingView(c, null);
        play.onFinishInflate();
        play.setLayoutParams(new FrameLayout.LayoutParams(200, 200));
        play.initialize();
        View[] views = {new CircleProgressView(c, null), new FluorescenceTextView(c, null),
                new StrokeTextView(c, null), new VoiceProgress(c, null), quick, play};
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        for (View v : views) {
            v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 200, 200);
            v.draw(canvas);
        }
    }
}
