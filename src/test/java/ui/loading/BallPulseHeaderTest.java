package ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BallPulseHeaderTest {
    @Test
    public void headerAnimatesWhileRefreshingAndGoesIdleWhenFinished() {
        Context context = RuntimeEnvironment.getApplication();
        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        BallPulseHeader header = new BallPulseHeader(context);
        layout.setRefreshHeader(header);
        assertSame(header, layout.getRefreshHeader());
        header.onStartAnimator(layout, 100, 200);
        assertEquals(header.mAnimatingColor, header.mPaint.getColor());
        assertEquals(0, header.onFinish(layout, true));
        assertEquals(header.mColor, header.mPaint.getColor());
    }
}
