package j8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.lannelio.data.ProductQuery;

import com.lannelio.wooui.ui.ScanImageActivity;
import com.spark.chat.ui.welcome.WelcomeActivity;

import lifecycle.CallLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static Intent scan() {
        Intent intent = new Intent();
        intent.putExtra("list", new ArrayList<>(Arrays.asList("a.png")));
        return intent;
    }

    @After
    public void reset() {
        CallLauncher.needsRedirect = false;
        ProductQuery.ProductQueryHolder.INSTANCE.activityClass = null;
        ProductQuery.ProductQueryHolder.INSTANCE.pendingProduct = null;
    }

    @Test
    public void pendingRedirectWithAProductOpensWelcomeAndFinishes() {
        CallLauncher.needsRedirect = true;
        ProductQuery.ProductQueryHolder.INSTANCE.pendingProduct = "vip_month";
        ScanImageActivity activity = Robolectric.buildActivity(ScanImageActivity.class, scan()).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noRedirectKeepsTheScreen() {
        ScanImageActivity activity = Robolectric.buildActivity(ScanImageActivity.class, scan()).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadingDialogShowsAfterDelayAndHides() {
        ScanImageActivity activity = Robolectric.buildActivity(ScanImageActivity.class, scan()).setup().get();
        activity.showLoading();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.loadingDialog.isAdded());
        activity.dismissLoading();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.loadingDialog.isAdded());
    }
}
