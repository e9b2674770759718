package com.lannelio.woochat.chat.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WomanLocationActivityTest {

    @Test
    public void withoutPlayServicesLocatingEndsWithNoFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WomanLocationActivity activity = Robolectric.buildActivity(WomanLocationActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.loadingView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(activity.locationPermissionGranted);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(null, activity.lastLocation);
        assertFalse(activity.isFinishing());
    }
}
