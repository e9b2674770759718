package app.call2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lannelio.woochat.agora.activities.NERTCSmallRequestActivity;
import com.spark.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import j8.BaseActivity;

/** The application registers the float window manager: screens other than the call screens carry the float view while it is on. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewManagerTest {

    @Test
    public void floatViewFollowsTheSwitchOnEveryScreenButTheCallScreens() {
        FloatViewManager manager = FloatViewManager.InstanceHolder.instance;
        manager.floatVisible = true;
        BaseActivity screen = Robolectric.setupActivity(BaseActivity.class);
        assertNotNull(screen.findViewById(R.id.ll_out_float_view));
        NERTCSmallRequestActivity request = Robolectric.buildActivity(NERTCSmallRequestActivity.class).setup().get();
        assertNull(request.findViewById(R.id.ll_out_float_view_out));

        BaseActivity other = Robolectric.setupActivity(BaseActivity.class);
        manager.removeFloatView();
        assertNull(other.findViewById(R.id.ll_out_float_view_out));
        Robolectric.setupActivity(BaseActivity.class);
        assertNull(manager.activity.findViewById(R.id.ll_out_float_view_out));
    }
}
