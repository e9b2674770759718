package com.spark.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.chat.app.WooApplication;
import com.spark.chat.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherComesUpUnderTheApplication() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        assertSame(RuntimeEnvironment.getApplication(), WooApplication.instance);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Spark Chat", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
